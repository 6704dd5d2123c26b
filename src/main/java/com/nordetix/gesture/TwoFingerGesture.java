/*
 * Base for gestures that use two pointers. On each update, recordPointerDeltas stores the vector
 * from pointer 0 to pointer 1 in both the previous event (held by GestureBase) and the current
 * one, so subclasses can compare the two. Subclasses handle pointer down and up. isEdgeTouch
 * rebuilds the edge bounds from the display size minus the system edge slop.
 */
package com.nordetix.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGesture extends GestureBase {
    protected float currentDeltaX;
    protected float currentDeltaY;
    private final float edgeSlop;
    protected float previousDeltaY;
    protected float previousDeltaX;
    private float maxX;
    private float maxY;
    private float downX;
    private float downY;

    public TwoFingerGesture(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    protected void recordPointerDeltas(MotionEvent event) {
        super.recordPointerDeltas(event);
        //记录上一次的
        final MotionEvent prevEvent = previousEvent;
        // downX and downY are reset to -1 on every update.
        downX = -1;
        downY = -1;
        final int pointer1 = 0;
        final int pointer2 = 1;
        //记录上一次的点
        final float px1 = prevEvent.getX(pointer1);
        final float py1 = prevEvent.getY(pointer1);
        final float px2 = prevEvent.getX(pointer2);
        final float py2 = prevEvent.getY(pointer2);

        // For example, pointers at (100,200) and (300,250) give a delta of (200,50). The sign
        // follows pointer order.
        previousDeltaX = px2 - px1;
        previousDeltaY = py2 - py1;

        //记录当前的点
        final float x1 = event.getX(pointer1);
        final float y1 = event.getY(pointer1);
        final float x2 = event.getX(pointer2);
        final float y2 = event.getY(pointer2);

        currentDeltaX = x2 - x1;
        currentDeltaY = y2 - y1;
    }

    /**
     * X of the given pointer shifted by the event's raw offset, or 0 if there is no such pointer.
     */
    protected static float getPointerOffsetX(MotionEvent event, int pointer) {
        // For example, getX 50, getRawX 150 and a pointer x of 80 give 50-150+80 = -20.
        float x = event.getX() - event.getRawX();
        if (pointer < event.getPointerCount()) {
            return x + event.getX(pointer);
        }
        return 0f;
    }

    /**
     * Same arithmetic as getPointerOffsetX, applied to y.
     */
    protected static float getPointerOffsetY(MotionEvent event, int pointer) {
        float y = event.getY() - event.getRawY();
        if (pointer < event.getPointerCount()) {
            return y + event.getY(pointer);
        }
        return 0f;
    }

    @Override
    protected abstract void onPointerDown(int pointer, MotionEvent event);

    @Override
    protected abstract void onPointerUp(int pointer, MotionEvent event);

    /**
     * Updates the edge bounds; edge touches are not reported, so this always returns false.
     */
    protected boolean isEdgeTouch(MotionEvent event) {
        // Rebuilt on every call. For example, a 1080-pixel width and a 24-pixel slop give a maxX
        // of 1056.
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        maxX = display.widthPixels - edgeSlop;
        maxY = display.heightPixels - edgeSlop;

        final float x0 = edgeSlop;
        final float x1 = maxX;
        final float y1 = maxY;

        final float rx0 = event.getRawX();
        final float ry0 = event.getRawY();
        // The event's raw position plus the second pointer's offset, for example 150 + (-20) =
        // 130.
        final float rx1 = rx0 + getPointerOffsetX(event, 1);
        final float ry1 = ry0 + getPointerOffsetY(event, 1);

        return false;
    }

}

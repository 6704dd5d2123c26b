package com.nordetix.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the touch gestures: feed it the view's touch events; it tells its subclass when a further
 * finger goes down or up and keeps the previous event, so the subclass can measure against it.
 */
public abstract class GestureBase {
    protected final Context context;
    /** The event before the one being handled. */
    protected MotionEvent previousEvent;
    /** The event being handled. */
    protected MotionEvent currentEvent;

    public GestureBase(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both this event and the one before it must have two or more fingers down.
        if (previousEvent != null && previousEvent.getPointerCount() > 1 && event.getPointerCount() > 1) {
            recordPointerDeltas(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            onPointerDown(event.getActionIndex(), event);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            onPointerUp(event.getActionIndex(), event);
        }
        if (previousEvent != null) {
            // The system reuses the events it dispatches, so a copy is kept, and the old copy is
            // recycled before it is replaced.
            previousEvent.recycle();
        }
        previousEvent = MotionEvent.obtain(event);
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    /** Records the event being handled; previousEvent still holds the one before it. */
    protected void recordPointerDeltas(MotionEvent event) {
        // The old copy is recycled before the new one replaces it.
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        currentEvent = MotionEvent.obtain(event);
    }

    protected abstract void onPointerDown(int pointer, MotionEvent event);

    protected abstract void onPointerUp(int pointer, MotionEvent event);
}

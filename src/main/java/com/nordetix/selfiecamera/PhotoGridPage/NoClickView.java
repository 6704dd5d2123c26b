/*
 * A relative layout that takes every touch for itself, acting as one clickable area over its
 * children.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 拦截所有触摸事件，子视图不会收到点击
 */
public class NoClickView extends RelativeLayout {
    public NoClickView(Context context) {
        super(context);
    }

    public NoClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true from the first down event sends the rest of each gesture to this layout's own
     * touch handling and click listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's android.support.v4.view.ViewPager (the served support aars are not on this build's classpath):
 * the framework's com.android.internal.widget.ViewPager does the work (it holds one page listener).
 */
public class ViewPager extends com.android.internal.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // This replaces any earlier listener. The support ViewPager keeps a list and calls all of
        // them.
        setOnPageChangeListener(listener);
    }

    public interface OnPageChangeListener extends com.android.internal.widget.ViewPager.OnPageChangeListener {
    }
}

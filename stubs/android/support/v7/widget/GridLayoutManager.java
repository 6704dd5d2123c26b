package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's android.support.v7.widget.GridLayoutManager (the served support aars are not on this build's classpath):
 * the framework's com.android.internal.widget.GridLayoutManager does the work.
 */
public class GridLayoutManager extends com.android.internal.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public abstract static class SpanSizeLookup extends com.android.internal.widget.GridLayoutManager.SpanSizeLookup {
    }
}

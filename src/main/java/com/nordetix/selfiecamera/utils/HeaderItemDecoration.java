package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid whose first item may be a full-width header: a gap under the header while it
 * is shown, and a small interval between the cells after it.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int interval;
    private boolean headerVisible;

    public HeaderItemDecoration(Context context) {
        // 2 dp in pixels, e.g. 6 at density 3.
        interval = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether adapter position 0 is the header. */
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        if (headerVisible && position == 0) {
            outRect.set(0, 0, 0, interval);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // The header is skipped, so columns count from the first cell after it.
        int column = (headerVisible ? position - 1 : position) % spanCount;
        // each cell gives up the same width; the interval lies between the columns
        outRect.left = column * interval / spanCount;
        outRect.right = interval - (column + 1) * interval / spanCount;
        outRect.bottom = interval;
    }
}

package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid: left/right/top/bottom around the whole grid and interval between cells, shared
 * out so that every column keeps the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int interval;

    public DividerGridItemDecoration(Context context, int left, int top, int right, int bottom, int interval) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.interval = interval;
    }

    public int getTopPadding() {
        return top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs a GridLayoutManager. Any other manager throws ClassCastException.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // A view with no adapter position, e.g. while it is being removed, keeps outRect as given.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int row = position / spanCount;
        // each cell gets the same share of the horizontal spacing
        int share = (left + right + interval * (spanCount - 1)) / spanCount;
        outRect.left = left + column * (interval - share);
        outRect.right = share - outRect.left;
        outRect.top = row == 0 ? top : interval;
        // Only the last row gets bottom. For example, 7 items in 3 columns make row 2 the last.
        outRect.bottom = row == (count - 1) / spanCount ? bottom : 0;
    }
}

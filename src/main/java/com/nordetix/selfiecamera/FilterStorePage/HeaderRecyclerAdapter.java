package com.nordetix.selfiecamera.FilterStorePage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with an optional header view as its first item. The
 * header spans the whole row of a grid. Subclasses create and bind the item holders.
 */
public abstract class HeaderRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private List<T> datas = new ArrayList<>();
    private View headerView;

    /** The adapter shows this list itself: later changes to it show after a notify. */
    public void addDatas(List<T> datas) {
        // The caller's list is kept, not a copy.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** Sets or replaces the header; setting the same view again only rebinds. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        if (headerView != null) {
            headerView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is only ever at position 0, and only while one is set.
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // one header view: take it from the holder it was in before
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // MATCH_PARENT width makes the header fill the row.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header view is filled in by whoever set it; there is nothing to bind.
            return;
        }
        int index = getRealPosition(position);
        onBind(holder, index, datas.get(index));
    }

    /** Index in the data list of an adapter position. */
    public int getRealPosition(int position) {
        // Only valid for item positions: with a header, position 0 gives -1.
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One more than the data when a header is set.
        return headerView == null ? datas.size() : datas.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The layout manager must be set before the adapter is attached, or no span lookup is
        // installed.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes every span so it sits alone on its row; each item takes one
                    // span.
                    return getItemViewType(position) == TYPE_HEADER ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int position, T data);
}

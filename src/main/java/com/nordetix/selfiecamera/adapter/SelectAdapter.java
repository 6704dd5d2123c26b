/*
 * A RecyclerView adapter base that keeps at most one selected position and passes click and
 * long-click listeners to each SelectViewHolder it binds. Binding stores the listeners and the
 * adapter in the holder, and the holder then works out its own selected look from
 * getSelectedPosition. Taps come back through setItemSelected, which repaints the new and old
 * positions with updateItemState. Subclasses must create SelectViewHolder instances, because
 * onBindViewHolder casts every holder to that type.
 */
package com.nordetix.selfiecamera.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class SelectAdapter extends RecyclerView.Adapter {

    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    /**
     * -1 means nothing is selected; this field is the only record of which item is selected.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectViewHolder((SelectViewHolder) holder, position);
    }

    private boolean selectable = true;

    public SelectAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

    }

    /**
     * Example: with 1 selected, selecting 3 sets holder 3, clears holder 1, and stores 3.
     * Deselecting clears selectedPosition only if it equals the given position. Selecting the
     * current position again just refreshes its holder.
     */
    public void setItemSelected(int position, boolean selected) {
        if (selectable) {
            updateItemState(position, selected);
            if (selected && position != selectedPosition) {
                updateItemState(selectedPosition, false);
                selectedPosition = position;
            } else if (!selected && isPositionSelected(position)) {
                selectedPosition = -1;
            }
        }
    }

    private boolean isPositionSelected(int position) {
        return position != -1 && selectedPosition == position;
    }

    /**
     * Negative positions, including -1, are ignored. A holder on screen is updated directly. A
     * position with no bound holder but within getItemCount is marked changed, so its next bind
     * calls refreshSelection. Positions past the end are skipped.
     */
    private void updateItemState(int position, boolean selected) {
        if (position > -1) {
            // findViewHolderForAdapterPosition is used as a position-to-holder lookup that may return null.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                if (((SelectViewHolder) viewHolder).isSelectedState() != selected) {
                    ((SelectViewHolder) viewHolder).setSelectedState(selected);
                }
            }
            // a holder that is not on screen gets rebound instead
            if (position >= 0 && position < getItemCount()) {
                if (viewHolder == null) {
                    notifyItemChanged(position);
                }
            }
        }
    }


    /**
     * Runs on every bind, so a recycled holder picks up the current listeners and recomputes its
     * selected state from selectedPosition.
     */
    public void bindSelectViewHolder(SelectViewHolder holder, int position) {
        Log.e("adapter", "position is " + position);
        holder.setItemClickListener(itemClickListener);
        holder.setItemLongClickListener(itemLongClickListener);
        holder.setAdapter(this);
        holder.refreshSelection();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public abstract Object getItem(int position);

    /**
     * Read by SelectViewHolder.refreshSelection during binding.
     */
    protected int getSelectedPosition() {
        return selectedPosition;
    }
}

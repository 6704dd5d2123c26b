/*
 * Passes a long press on a holder's view to the item long-click listener, without touching
 * selection.
 */
package com.nordetix.selfiecamera.adapter;

import android.view.View;

class ViewHolderLongClickListener implements View.OnLongClickListener {

    final SelectViewHolder holder;

    ViewHolderLongClickListener(SelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the press. Returning false when the holder is unbound lets the
        // platform keep handling the touch.
        if (holder.itemLongClickListener != null && holder.adapter != null) {
            holder.itemLongClickListener.onItemLongClick(holder.getPosition(), holder.adapter);
            return true;
        }
        return false;
    }
}

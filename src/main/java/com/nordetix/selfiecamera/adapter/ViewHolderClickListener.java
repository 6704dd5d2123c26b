/*
 * Turns a tap on a holder's view into a selection change on the adapter, then passes the tap to
 * the item click listener.
 */
package com.nordetix.selfiecamera.adapter;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {

    final SelectViewHolder holder;

    ViewHolderClickListener(SelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Both fields are set only by a bind. With no click listener set, a tap also leaves
        // selection unchanged.
        if (holder.itemClickListener != null && holder.adapter != null) {
            holder.adapter.setItemSelected(holder.getPosition(), true);
            holder.itemClickListener.onItemClick(holder.getPosition(), holder.adapter);
        }
    }
}

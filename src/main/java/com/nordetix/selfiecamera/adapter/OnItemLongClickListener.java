/*
 * Receives a long-pressed item's position and its SelectAdapter; selection is left unchanged.
 */
package com.nordetix.selfiecamera.adapter;

public interface OnItemLongClickListener {
    void onItemLongClick(int position, SelectAdapter adapter);
}

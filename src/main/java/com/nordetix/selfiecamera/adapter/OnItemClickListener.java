/*
 * Receives the tapped item's position and its SelectAdapter, after the adapter has selected it.
 */
package com.nordetix.selfiecamera.adapter;

public interface OnItemClickListener {

    void onItemClick(int position, SelectAdapter adapter);
}

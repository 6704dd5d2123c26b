/*
 * Lets the hosting activity hear how many local stickers are selected.
 */
package com.nordetix.selfiecamera.fragment;

public interface OnStickerSelectionListener {
    public void onSelectedCountChanged(int selectedCount);
}

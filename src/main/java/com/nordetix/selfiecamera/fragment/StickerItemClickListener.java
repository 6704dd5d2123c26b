/*
 * When a preview is tapped, toggles that sticker's selection using the name in the view's tag,
 * rebinds that one cell, and reports the new count to the activity.
 */
package com.nordetix.selfiecamera.fragment;

import android.view.View;

import com.nordetix.selfiecamera.analytics.ManagePageEvents;

class StickerItemClickListener implements View.OnClickListener {
    final LocalStickerFragment fragment;

    StickerItemClickListener(LocalStickerFragment localStickerFragment) {
        super();
        fragment = localStickerFragment;
    }

    public void onClick(View view) {
        String name = (String) view.getTag();
        if (fragment.selectedNames.contains(name)) {
            fragment.selectedNames.remove(name);
        } else {
            // Only selecting is logged; deselecting sends no event.
            ManagePageEvents.dynamicPick();
            fragment.selectedNames.add(name);
        }
        // indexOf finds the cell by name, which works because a folder holds each file name once.
        fragment.stickerAdapter.notifyItemChanged(fragment.stickerNames.indexOf(name));
        if (fragment.getActivity() instanceof OnStickerSelectionListener) {
            ((OnStickerSelectionListener) fragment.getActivity()).onSelectedCountChanged(fragment.selectedNames.size());
        }
    }
}

/*
 * Runs when the delete dialog is confirmed: it logs the event, drops the selected names from the
 * shown list, deletes them through the sticker model, then refreshes the grid and the activity's
 * count.
 */
package com.nordetix.selfiecamera.fragment;

import android.content.DialogInterface;

import com.nordetix.selfiecamera.DynamicSticker.DynamicStickerModel;
import com.nordetix.selfiecamera.analytics.ManagePageEvents;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final LocalStickerFragment fragment;

    DeleteConfirmListener(LocalStickerFragment localStickerFragment) {
        super();
        fragment = localStickerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ManagePageEvents.dynamicDelete();
        fragment.stickerNames.removeAll(fragment.selectedNames);
        DynamicStickerModel.getInstance().deleteSticker(fragment.selectedNames);
        // Cleared only after deleteSticker, which receives this same list object; clearing it
        // earlier would hand deleteSticker an empty list.
        fragment.selectedNames.clear();
        fragment.stickerAdapter.notifyDataSetChanged();
        fragment.onStickersChanged();
    }
}

/*
 * Binds the fragment's sticker names to grid cells, reading the fragment's lists directly instead
 * of keeping a copy, so every change to those lists needs a notify call. Each cell loads its image
 * from the local folder, shows a mark when its name is selected, and shares the fragment's click
 * listener.
 */
package com.nordetix.selfiecamera.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;

class StickerAdapter extends RecyclerView.Adapter

{
    final LocalStickerFragment fragment;

    StickerAdapter(LocalStickerFragment localStickerFragment) {
        super();
        fragment = localStickerFragment;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StickerViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dyn_sticker_list, viewGroup, false);
        return new StickerViewHolder(this, view);
    }

    public void bindHolder(StickerViewHolder stickerViewHolder, int index) {
        String stickerName = fragment.stickerNames.get(index);
        String stickerPath = "file://" + AppConstants.LOCAL_STICKER_ROOT + "/" + stickerName;
        boolean changed;
        // The preview's tag holds the name last loaded into it. The image is reloaded only for a
        // new cell or a recycled one with a different name, so a rebind after a selection toggle
        // keeps the current image.
        if (stickerViewHolder.preview.getTag() == null) {
            changed = true;
        } else {
            changed = !((String) stickerViewHolder.preview.getTag()).equals(stickerName);
        }
        if (changed) {
            ImageLoader.getInstance().displayImage(stickerPath, stickerViewHolder.preview);
        }

        if (fragment.selectedNames.contains(stickerName)) {
            stickerViewHolder.selectHint.setVisibility(View.VISIBLE);
        } else {
            stickerViewHolder.selectHint.setVisibility(View.INVISIBLE);
        }
        // Set after the check so both the next bind and the click listener read this sticker's
        // name.
        stickerViewHolder.preview.setTag(stickerName);
        stickerViewHolder.preview.setOnClickListener(fragment.itemClickListener);

    }

    public int getItemCount() {
        return fragment.stickerNames.size();
    }
}

/*
 * Holds a sticker cell's preview image and selection mark, looked up once when the cell is
 * created.
 */
package com.nordetix.selfiecamera.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.kyuyzb.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    final StickerAdapter adapter;
    /**
     * Its tag carries the sticker name, set in bindHolder.
     */
    ImageView preview;
    ImageView selectHint;

    public StickerViewHolder(StickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        preview = (ImageView) view.findViewById(R.id.iv_preview);
        selectHint = (ImageView) view.findViewById(R.id.iv_select_hint);
    }
}

package com.nordetix.selfiecamera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.adapter.SelectViewHolder;

/**
 * One item of the ratio menu: a ratio's name or a pane layout's picture, and the "new" badge.
 */
public class RatioViewHolder extends SelectViewHolder {
    TextView name;
    ImageView preview;
    View badge;

    public RatioViewHolder(View itemView) {
        super(itemView);
        // Each id must exist in item_ratio. A missing one leaves its field null, and binding then
        // throws.
        name = (TextView) itemView.findViewById(R.id.tv_ratio_name);
        preview = (ImageView) itemView.findViewById(R.id.iv_ratio_preview);
        badge = itemView.findViewById(R.id.iv_ratio_badge);
    }
}

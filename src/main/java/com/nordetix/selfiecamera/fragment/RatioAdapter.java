package com.nordetix.selfiecamera.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.ApplicationPreference;
import com.nordetix.selfiecamera.adapter.SelectAdapter;
import com.nordetix.selfiecamera.bean.PhotoPaneRoot;

/**
 * Items of the ratio menu: 0 is 1:1, 1 is 4:3, 2 is full, 3 shows nothing, and from 4 on the pane
 * layouts of AppConstants.PANE_ROOTS; the emoji layout carries a badge until it is first picked.
 */
public class RatioAdapter extends SelectAdapter {
    /**
     * Positions 0..3 are the fixed ratio entries. Pane index is position - 4, so position 5 is
     * PANE_ROOTS[1].
     */
    private static final int PANE_OFFSET = 4;
    private static final int[] RATIO_NAMES = {R.string.ratio_1_1, R.string.ratio_4_3, R.string.ratio_full};

    private final RatioListFragment fragment;
    private final Activity activity;

    public RatioAdapter(RatioListFragment fragment, RecyclerView recyclerView, Activity activity) {
        super(recyclerView);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RatioViewHolder viewHolder = (RatioViewHolder) holder;
        // RATIO_NAMES covers only 0..2, so position 3 and every pane item get an empty name.
        viewHolder.name.setText(position < RATIO_NAMES.length ? activity.getString(RATIO_NAMES[position]) : "");
        // Holders are reused, so picture and badge are reset first. Otherwise a recycled pane's
        // picture or badge would show on a ratio item.
        viewHolder.preview.setImageDrawable(null);
        viewHolder.badge.setVisibility(View.GONE);
        if (position >= PANE_OFFSET) {
            PhotoPaneRoot root = (PhotoPaneRoot) getItem(position);
            // the layout's preview is named by its drawable
            viewHolder.preview.setImageResource(activity.getResources().getIdentifier(root.getPreview(), "drawable", activity.getPackageName()));
            // The badge shows only for the emoji layout, and only while isEmojiClicked is false.
            if (fragment.isEmojiPane(root) && !ApplicationPreference.isEmojiClicked()) {
                viewHolder.badge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Follows PANE_ROOTS. For example, three layouts give 7 items.
        return PANE_OFFSET + AppConstants.PANE_ROOTS.length;
    }

    /** The pane layout at a position from 4 on; null for the ratio items. */
    @Override
    public Object getItem(int position) {
        return position >= PANE_OFFSET ? AppConstants.PANE_ROOTS[position - PANE_OFFSET] : null;
    }
}

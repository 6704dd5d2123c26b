/*
 * Handles clicks on any star of a StarRatingController: it repaints the stars up to the clicked
 * one and reports that star's index to the listener.
 */
package com.nordetix.selfiecamera.controller;

import android.view.View;
import android.widget.ImageView;

import com.nordetix.kyuyzb.R;

class StarClickListener implements View.OnClickListener {
    final StarRatingController owner;

    StarClickListener(StarRatingController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // stars up to the clicked one are highlighted, the rest turn grey
        int resId = R.drawable.icon_star_pressed;
        for (ImageView star : owner.stars) {
            star.setImageResource(resId);
            // The switch happens after painting, so the clicked star stays highlighted; clicking
            // the third of five lights stars 0 to 2.
            resId = star.equals(v) ? R.drawable.icon_satr_grey : resId;
        }

        if (owner.listener != null) {
            owner.listener.onStarSelected(owner.stars.indexOf(v));
        }
    }
}

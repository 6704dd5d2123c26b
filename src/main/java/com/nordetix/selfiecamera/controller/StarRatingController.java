/*
 * Keeps stars in the order they were added; that order sets the index reported to the listener,
 * and all stars share one click handler.
 */
package com.nordetix.selfiecamera.controller;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class StarRatingController {
    List<ImageView> stars = new ArrayList<>();
    OnStarSelectedListener listener;

    public void addStar(ImageView star) {
        stars.add(star);
        star.setOnClickListener(clickListener);
    }

    public void setOnStarSelectedListener(OnStarSelectedListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener clickListener = new StarClickListener(this);
}

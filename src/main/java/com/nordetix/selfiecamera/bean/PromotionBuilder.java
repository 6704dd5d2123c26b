/*
 * Collects a promotion's package name, display name, group, animation, enabled flag and image
 * resource through chainable setters. build then passes the builder itself to the ActionItem
 * constructor.
 */
package com.nordetix.selfiecamera.bean;

import android.view.animation.Animation;

class PromotionBuilder {
    final String packageName;
    final String name;
    private Animation animation;
    int group;
    /**
     * Defaults to false unless setEnabled is called.
     */
    boolean enabled = false;
    int imageResId;

    public PromotionBuilder(String packageName, String name, int group) {
        this.packageName = packageName;
        this.name = name;
        this.group = group;
    }

    public PromotionBuilder setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public PromotionBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public PromotionBuilder setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    /**
     * Each call creates a new ActionItem from the builder's current state, so one builder can
     * produce several items.
     */
    public AppItem build(PromotionType type) {
        return new ActionItem(this);
    }
}

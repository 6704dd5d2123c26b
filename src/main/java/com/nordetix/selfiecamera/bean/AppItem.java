/*
 * Base for promoted app entries built from a PromotionBuilder, which supplies the name, package,
 * visibility, image and group at construction. activate launches the app when it is installed and
 * otherwise opens its store page, logging either outcome. Equality is decided by tracking name.
 */
package com.nordetix.selfiecamera.bean;

import android.content.Context;

import com.nordetix.moreapp.util.AppIdUtil;
import com.nordetix.selfiecamera.analytics.PromotionLogger;

abstract public class AppItem {

    private PromotionBuilder config;
    private final String packageName;
    private boolean visible;
    private int imageResId;
    private int position;
    private final String name;

    AppItem(PromotionBuilder builder) {
        this.name = builder.name;
        this.packageName = builder.packageName;
        this.config = builder;
        this.visible = builder.enabled;
        this.imageResId = builder.imageResId;
        this.position = builder.group;
    }

    /**
     * The click is logged after either branch, so an uninstalled app records both a store visit
     * and a click.
     */
    public void activate(Context context) {
        if (AppIdUtil.isInstalled(context, packageName)) {
            AppIdUtil.launchApp(context, packageName);
        } else {
            AppIdUtil.openStore(context, packageName);
            PromotionLogger.logToStore(name, position);
        }
        PromotionLogger.logClick(name, position);
    }

    public String getTrackingName() {
        return name;
    }

    @Override public boolean equals(Object o) {
        if (o instanceof AppItem) {
            return ((AppItem) o).getTrackingName().equals(getTrackingName());
        }
        return false;
    }
}

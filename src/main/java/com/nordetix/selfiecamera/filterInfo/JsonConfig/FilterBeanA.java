/*
 * Holds one filter entry read from config: a name, colour text, preview and three image names, an
 * index, a type and two arrays. Colour and preview have no setter here. getColor is the only
 * getter that converts its field instead of returning it as stored.
 */
package com.nordetix.selfiecamera.filterInfo.JsonConfig;

import android.graphics.Color;

public class FilterBeanA{


    private String name;
    private String color;
    private String preview;
    private int    filterIndex;

    private String lookUpPhoto;
    private String lomoPhoto;
    private String shadowPhoto;
    /**
     * The setters for order and controll keep the caller's array itself, so later changes to that
     * array show through the getters.
     */
    private int[] order;

    private boolean[] controll;

    private int filterType;

    public String getPreview() {
        return preview;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Colour text must start with '#'. Null or any other text gives Color.TRANSPARENT; otherwise
     * Color.parseColor converts it, e.g. "#FF0000" gives opaque red 0xFFFF0000. Text it cannot
     * parse makes it throw IllegalArgumentException.
     */
    public int getColor() {
        if (color == null || !color.startsWith("#")) {
            return Color.TRANSPARENT;
        } else {
            return Color.parseColor(color);
        }

    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setLookUpPhoto(String lookUpPhoto) {
        this.lookUpPhoto = lookUpPhoto;
    }

    public void setLomoPhoto(String lomoPhoto) {
        this.lomoPhoto = lomoPhoto;
    }

    public void setShadowPhoto(String shadowPhoto) {
        this.shadowPhoto = shadowPhoto;
    }

    public void setOrder(int[] order) {
        this.order = order;
    }

    public void setControll(boolean[] controll) {
        this.controll = controll;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public String getLookUpPhoto() {
        return lookUpPhoto;
    }

    public String getLomoPhoto() {
        return lomoPhoto;
    }

    public String getShadowPhoto() {
        return shadowPhoto;
    }

    public int[] getOrder() {
        return order;
    }

    public boolean[] getControll() {
        return controll;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}

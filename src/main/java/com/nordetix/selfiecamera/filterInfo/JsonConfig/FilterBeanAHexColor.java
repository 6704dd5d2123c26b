/*
 * Holds the same filter fields as FilterBeanA, with the same setters and getters, but reads the
 * colour text as bare hexadecimal digits instead of '#'-prefixed colour notation.
 */
package com.nordetix.selfiecamera.filterInfo.JsonConfig;

public class FilterBeanAHexColor {


    private String name;
    private String color;
    private String preview;
    private int filterIndex;

    private String lookUpPhoto;
    private String lomoPhoto;
    private String shadowPhoto;
    /**
     * The setters for order and controll keep the caller's array, not a copy.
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
     * Null or '#'-prefixed text gives 0. Other text is parsed as base 16 with no alpha added, so
     * "FF0000" gives 0x00FF0000. Any later '#' is stripped first. Non-hex text, or a value above
     * 0x7FFFFFFF such as "FFFF0000", throws NumberFormatException.
     */
    public int getColor() {
        if (color == null||color.startsWith("#")) {
            return 0;
        }
        return Integer.parseInt(color.replace("#", ""), 16);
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

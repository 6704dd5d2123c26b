/*
 * Read-only filter entry with an index, a type and two colour values kept as raw strings; no
 * getter parses them, so callers must convert them.
 */
package com.nordetix.selfiecamera.filterInfo.JsonConfig;

public class FilterBeanC {


    private int    filterIndex;

    private String redColor;
    private String gbColor;

    private int filterType;

    public int getFilterIndex() {
        return filterIndex;
    }

    public String getGbColor() {
        return gbColor;
    }

    public String getRedColor() {
        return redColor;
    }

    public int getFilterType() {
        return filterType;
    }

}

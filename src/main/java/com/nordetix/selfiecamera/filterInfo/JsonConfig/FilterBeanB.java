package com.nordetix.selfiecamera.filterInfo.JsonConfig;

import java.util.List;

/**
 * Filter entry whose settings are a list of FilterBeanBItem; all fields come only from the
 * JSON, as there are no setters.
 */
public class FilterBeanB {


    private int filterIndex;

    private int filterType;

    private List<FilterBeanBItem> filterList;

    public int getFilterIndex() {
        return filterIndex;
    }

    public List<FilterBeanBItem> getFilterList() {
        return filterList;
    }

    public int getFilterType() {
        return filterType;
    }
}

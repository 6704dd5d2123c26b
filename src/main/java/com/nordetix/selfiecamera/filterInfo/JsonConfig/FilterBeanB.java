package com.nordetix.selfiecamera.filterInfo.JsonConfig;

import java.util.List;

/**
 * Filter entry whose settings are a list of FilterBeanB1 items; all fields come only from the
 * JSON, as there are no setters.
 */
public class FilterBeanB {


    private int filterIndex;

    private int filterType;

    private List<FilterBeanB1> filterList;

    public int getFilterIndex() {
        return filterIndex;
    }

    public List<FilterBeanB1> getFilterList() {
        return filterList;
    }

    public int getFilterType() {
        return filterType;
    }
}

package com.nordetix.selfiecamera.FilterStorePage.net;

import java.util.List;

/**
 * The filter server's list reply, as NetFilterDataRequest parses it.
 */
public class FilterDataStruct {

    public static class FilterItem {
        public String name;
        /** "#rrggbb", for Color.parseColor. */
        public String color;
        /** Milliseconds, as a decimal string. */
        public String updateTime;
        /** Preview image URL. */
        public String image1;
        /** Filter package (zip) URL. */
        public String zipPackage;
    }

    /**
     * count covers all pages while list holds one page; e.g. count 23 with PAGE_SIZE 10 means 3
     * pages.
     */
    public static class NetReturn {
        /** All filters the server holds, over all pages. */
        public int count;
        public List<FilterItem> list;
    }
}

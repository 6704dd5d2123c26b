package com.nordetix.selfiecamera.FilterStorePage;

import java.util.List;

/**
 * The promotion (ad) list reply, as RecommandDataRequest parses it.
 */
public class PromotionDataStruct {

    public static class ADItem {
        /** The promoted app's package name. */
        public String address;
        public String name;
        /** Image URL. */
        public String image;
    }

    /**
     * The whole reply: one ADItem per promotion in list.
     */
    public static class NetReturn {
        public List<ADItem> list;
    }
}

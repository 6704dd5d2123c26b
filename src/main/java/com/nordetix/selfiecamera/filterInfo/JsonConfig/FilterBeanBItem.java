/*
 * Holds one item of a filter's settings: main and shadow image names, a brightness flag, a float
 * array and a nested list of float arrays, all with getters only.
 */
package com.nordetix.selfiecamera.filterInfo.JsonConfig;

import java.util.List;

public class FilterBeanBItem {
    private String mainPhoto;

    public String getMainPhoto() {
        return mainPhoto;
    }

    private boolean brightness;
    private String shadowPhoto;
    private float[] boarder;


    private List<List<float[]>> textureMap;

    public boolean isBrightness() {
        return brightness;
    }

    public List<List<float[]>> getTextureMap() {
        return textureMap;
    }

    public float[] getBoarder() {
        return boarder;
    }

    public String getShadowPhoto() {
        return shadowPhoto;
    }
}

/*
 * Top-level shape of MainJson.json that the parser maps JSON into.
 */
package com.nordetix.selfiecamera.PhotoGridPage.JsonConfig;

public class MainJsonObject {
    public int configType;
    public CollagePointSet[] moveLines;
    public CollagePointSet[] rects;
    public String preview;
}

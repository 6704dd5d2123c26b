/*
 * Plain holder for one point's float x and y coordinates.
 */
package com.nordetix.selfiecamera.PhotoGridPage.JsonConfig;

public class CollagePoint {
    float x;
    float y;
}

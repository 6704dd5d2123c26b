/*
 * Groups the points of one line or rectangle read from the config.
 */
package com.nordetix.selfiecamera.PhotoGridPage.JsonConfig;

import android.graphics.PointF;

public class CollagePointSet {
    public PointF[] pointArr;
}

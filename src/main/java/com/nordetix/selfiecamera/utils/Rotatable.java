package com.nordetix.selfiecamera.utils;

import com.nordetix.selfiecamera.bean.OrientationListener;

/**
 * Something that follows the device orientation: OrientationListener's onOrientationChanged, called
 * by OrientationManager with the angle views turn to.
 */
public interface Rotatable extends OrientationListener {
}

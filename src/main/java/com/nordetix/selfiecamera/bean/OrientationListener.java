/*
 * Callback for orientation changes, set through CameraController.setOrientationListener.
 */
package com.nordetix.selfiecamera.bean;

public interface OrientationListener {

	public void onOrientationChanged(int orientation);
	
}

/*
 * Contract for a camera back end: opening a camera by id, preview and capture, facing and
 * switching, orientation and rotation queries, supported sizes, zoom, autofocus and an orientation
 * listener.
 */
package com.nordetix.selfiecamera.bean;

import android.app.Activity;
import android.hardware.Camera;

import com.nordetix.selfiecamera.exceptions.ConnectCameraFailedException;

public interface CameraController {
	/**
	 * A failure to connect surfaces as ConnectCameraFailedException, which callers must catch or
	 * declare.
	 */
	public void openCamera(int cameraId)
			throws ConnectCameraFailedException;

	public void releaseCamera();

	public void startPreview();

	public void stopPreview();
	
	public void takePicture();

	public Camera getCamera();

	public void setCameraFacing(int cameraFacing);

	public boolean isFrontCamera();

	public int getCameraOrientation(int cameraId);

	public int[] getSupportedSizes();

	public int getDisplayRotation(Activity activity, int cameraId);
	
	public void setZoom(int zoom, float touchZoom);
	
	public void autoFocus(Camera.AutoFocusCallback autoFocusCallback);
	
	public void setOrientationListener(OrientationListener listener);

	public void switchCamera();
}

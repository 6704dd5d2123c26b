package com.nordetix.filter.opengl.camera;

/**
 * A camera that a CameraRenderController takes frames from.
 */
public interface CameraSource {
}

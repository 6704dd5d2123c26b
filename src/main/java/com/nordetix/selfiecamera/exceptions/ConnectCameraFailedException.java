package com.nordetix.selfiecamera.exceptions;

/**
 * Thrown by CameraController.openCamera when the camera can't be opened.
 */
public class ConnectCameraFailedException extends Exception {
}

/*
 * Five camera-control hooks each pass one fixed label to the private sendEvent. Its body is empty,
 * so none of these calls records anything; they are kept as call points only.
 */
package com.nordetix.selfiecamera.analytics;

public class CameraControlEvents {
	// Events in this group are not reported.
	private static void sendEvent(String action) { }
	public static void flashButton() {
		sendEvent("FlashButton");
	}
	public static void backOrFrontCameraButton() {
		sendEvent("BackorFrontCameraButton");
	}
	public static void vignetteButton() {
		sendEvent("VignetteButton");
	}
	public static void timerButton() {
		sendEvent("TimerButton");
	}
	public static void settingsButton() {
		sendEvent("SettingsButton");
	}
}

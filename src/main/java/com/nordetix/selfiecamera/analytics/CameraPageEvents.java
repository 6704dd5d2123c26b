/*
 * Reports camera-page actions to the Umeng analytics agent. Each public method passes one fixed
 * label to sendEvent, which files it under the event ID CameraPageN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class CameraPageEvents {

	/**
	 * The object from SelfieApplication.getInstance() is the context MobclickAgent needs; the
	 * action string becomes the event label.
	 */
	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "CameraPageN", action);
	}
	
	public static void back() {
		sendEvent("Back");
	}
	
	public static void cameraSwitch() {
		sendEvent("CameraSwitch");
	}
	
	public static void grid() {
		sendEvent("Grid");
	}

	public static void more() {
		sendEvent("More");
	}
	
}

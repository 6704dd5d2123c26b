/*
 * Reports actions from the camera page's extra menu to Umeng. Each method sends one fixed label
 * under the shared event ID CameraPageMoreN and takes no arguments.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class CameraPageMoreEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "CameraPageMoreN", action);
	}
	
	public static void flash() {
		sendEvent("Flash");
	}
	
	public static void vignette() {
		sendEvent("Vignette ");
	}
	
	public static void delay() {
		sendEvent("Delay");
	}
	
	public static void settings() {
		sendEvent("Settings");
	}
	
}

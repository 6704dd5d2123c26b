package com.nordetix.selfiecamera.analytics;

/**
 * Both methods reach an empty sendEvent and have no effect.
 */
public class ActivityEvents {
	// Events in this group are not reported.
	private static void sendEvent(String action) { }
	public static void back() {
		sendEvent("Back");
	}
	public static void activityNow() {
		sendEvent("ActvityNow");
	}
}

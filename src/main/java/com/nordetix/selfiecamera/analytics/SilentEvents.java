package com.nordetix.selfiecamera.analytics;

/**
 * logEvent reaches an empty sendEvent, so whatever item is passed is dropped.
 */
public class SilentEvents {

	// Events in this group are not reported.
	private static void sendEvent(String action) {
	}

	public static void logEvent(String eventItem) {
		sendEvent(eventItem);
	}

}

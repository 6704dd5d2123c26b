package com.nordetix.selfiecamera.analytics;

/**
 * The sendEvent below is empty, so these failures are not reported anywhere.
 */
public class FailureEvents {

	// Events in this group are not reported.
	private static void sendEvent(String action) {

	}

	public static void generateFailure() {
		sendEvent("GenerateFailure");
	}

	public static void saveFailure() {
		sendEvent("SaveFailure");
	}
}

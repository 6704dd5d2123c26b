package com.nordetix.selfiecamera.analytics;

/**
 * All three methods reach an empty sendEvent and have no effect.
 */
public class TagSendEvents {
	// Events in this group are not reported.
	private static void sendEvent(String action) { }
	public static void changeBackground() {
		sendEvent("ChangeBackground");
	}
	public static void chooseTag() {
		sendEvent("ChooseTag");
	}
	public static void send() {
		sendEvent("Send");
	}
}

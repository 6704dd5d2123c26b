/*
 * Reports edit-page actions to Umeng. Each of the six methods takes no argument and sends one
 * fixed label under the shared event ID EditPageN through sendEvent.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class EditPageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "EditPageN", action);
	}

	public static void filter() {
		sendEvent("Filter");
	}

	public static void sticker() {
		sendEvent("Sticker");
	}

	public static void save() {
		sendEvent("Save");
	}

	public static void back() {
		sendEvent("Back");
	}

	public static void pullDown() {
		sendEvent("PullDown");
	}

	public static void share() {
		sendEvent("Share");
	}

}

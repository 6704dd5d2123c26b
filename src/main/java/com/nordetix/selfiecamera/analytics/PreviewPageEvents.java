/*
 * Reports preview-page actions to Umeng under the event ID PreviewPageN. Five methods send fixed
 * labels, and shareTo builds its label from the caller's target.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class PreviewPageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "PreviewPageN", action);
	}

	public static void back() {
		sendEvent("Back");
	}

	/**
	 * For example, shareTo("Facebook") reports Share_Facebook, while plain share() sends Share
	 * with no suffix.
	 */
	public static void shareTo(String action) {
		sendEvent("Share_" + action);
	}

	public static void edit() {
		sendEvent("Edit ");
	}

	public static void delete() {
		sendEvent("Delete");
	}

	public static void share() {
		sendEvent("Share");
	}

	public static void save() {
		sendEvent("Save");
	}

}

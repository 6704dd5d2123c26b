/*
 * Reports settings-page taps to Umeng under the event ID SettingPageN. Each method sends one fixed
 * label, except autoSave, which chooses between two labels.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class SettingPageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "SettingPageN", action);
	}

	public static void filterStore() {
		sendEvent("FilterStore");
	}

	/**
	 * The current boolean picks the label: true sends AutoSaveYes and false sends AutoSaveNo. Each
	 * state therefore gets its own count, not one shared toggle count.
	 */
	public static void autoSave(boolean isAutoSave) {
		sendEvent(isAutoSave ? "AutoSaveYes" : "AutoSaveNo");
	}

	public static void savePath() {
		sendEvent("SavePath");
	}

	public static void waterMark() {
		sendEvent("WaterMark");
	}

	public static void rateUs() {
		sendEvent("RateUs");
	}

	public static void followUs() {
		sendEvent("FollowUs");
	}
	
	public static void shareToFriends() {
		sendEvent("ShareToFriends");
	}

	public static void feedBack() {
		sendEvent("FeedBack");
	}
}

/*
 * Reports filter unlocks to Umeng under the event ID FilterUnlockN. Each method sends one
 * per-filter label and one total label, tagged with a suffix.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterUnlockEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterUnlockN", action);
	}
	
	public static void unlockAd(String filterId) {
		sendEvent("filter_" + filterId + "_AD");
		sendEvent("filter_total" + "_AD");
	}
	
	/**
	 * This is the general form of the other two methods. For example, unlock("5", "AD") yields
	 * filter_5_AD and filter_total_AD, the same pair unlockAd("5") sends, and the action NoAD
	 * matches unlockNoAd.
	 */
	public static void unlock(String filterId, String action) {
		sendEvent("filter_" + filterId + "_"+action);
		sendEvent("filter_total_" + action);
	}

	public static void unlockNoAd(String filterId) {
		sendEvent("filter_" + filterId + "_NoAD");
		sendEvent("filter_total_" + "NoAD");
	}

}

/*
 * Reports filter clicks to Umeng under the event ID FilterUnlockClickN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterUnlockClickEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterUnlockClickN",
				action);
	}

	/**
	 * Each call sends two events. For example, filterUnlockClick("3") sends filter_3 and then
	 * filter_total_click, so every call also counts toward the total.
	 */
	public static void filterUnlockClick(String filterId) {
		sendEvent("filter_" + filterId);
		sendEvent("filter_total_click");
	}
}

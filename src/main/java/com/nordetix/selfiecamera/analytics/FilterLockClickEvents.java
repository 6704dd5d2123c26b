/*
 * Reports clicks on filters to Umeng under the event ID FilterLockClickN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterLockClickEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterLockClickN", action);
	}

	/**
	 * Each call sends two events. For example, filterLockClick("3") sends filter_3 and then
	 * filter_total_click, so per-filter and overall counts rise together.
	 */
	public static void filterLockClick(String filterId) {
		sendEvent("filter_" + filterId);
		sendEvent("filter_total_click");
	}
}

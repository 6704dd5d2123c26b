/*
 * Reports clicks on filters to Umeng under the event ID FilterFreeClikcN, exactly as spelled.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterFreeClickEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterFreeClikcN", action);
	}

	/**
	 * Each call sends two events. For example, filterFreeClick("3") sends filter_3 and then
	 * filter_total_click, which adds up all filters.
	 */
	public static void filterFreeClick(String filterId) {
		sendEvent("filter_" + filterId);
		sendEvent("filter_total_click");
	}
}

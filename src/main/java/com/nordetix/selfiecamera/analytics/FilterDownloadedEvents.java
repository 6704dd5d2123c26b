/*
 * Reports filter downloads to Umeng under the event ID FilterDownloadedN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterDownloadedEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterDownloadedN", action);
	}

	/**
	 * Each call sends two events. For example, filterDownloaded("8") reports Filter_8 and then
	 * filter_total, so the second label sums all filters.
	 */
	public static void filterDownloaded(String filterId) {
		sendEvent("Filter_" + filterId);
		sendEvent("filter_total");
	}
}

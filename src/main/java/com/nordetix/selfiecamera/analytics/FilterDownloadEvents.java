/*
 * Reports filter downloads to Umeng under the event ID FilterDownloadN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterDownloadEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterDownloadN", action);
	}

	/**
	 * Each call sends two events. For example, filterDownload("8") reports Filter_8 and then
	 * filter_total, so the total label counts every filter together.
	 */
	public static void filterDownload(String filterId) {
		sendEvent("Filter_" + filterId);
		sendEvent("filter_total");
	}
}

/*
 * Reports successful unlocks to Umeng under the event ID UnlockSuccessN, with total labels and
 * per-filter labels.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class UnlockSuccessEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "UnlockSuccessN", action);
	}

	// The argument is not part of the reported event.
	public static void unlockSuccessTotalAd(String filterId) {
		sendEvent("filter_total_AD");
	}
	
	/**
	 * The argument becomes the suffix, so unlockSuccessTotal("AD") sends filter_total_AD, the same
	 * label unlockSuccessTotalAd sends for any id.
	 */
	public static void unlockSuccessTotal(String filterId) {
		sendEvent("filter_total_" + filterId);
	}

	public static void unlockSuccess(String filterId) {
		sendEvent("filter_" + filterId);
	}

}

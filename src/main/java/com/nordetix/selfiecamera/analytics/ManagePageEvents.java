/*
 * Reports filter and dynamic-sticker management actions to Umeng under the event ID ManagePage.
 * Each method sends one fixed label starting with manage_ and takes no arguments.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class ManagePageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "ManagePage", action);
	}

	public static void filterPageView() {
		sendEvent("manage_filterpage_view");
	}

	public static void dynamicPageView() {
		sendEvent("manage_dynamicpage_view");
	}

	public static void dynamicPick() {
		sendEvent("manage_dynamic_pick");
	}
	
	public static void dynamicDelete() {
		sendEvent("manage_dynamic_delete");
	}
}

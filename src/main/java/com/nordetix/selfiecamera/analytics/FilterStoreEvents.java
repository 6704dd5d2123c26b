/*
 * Reports filter-store navigation and actions to Umeng under the event ID FilterStoreN. Each of
 * the ten methods takes no argument and sends one fixed label, so callers pick the event by method
 * alone.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterStoreEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterStoreN", action);
	}

	public static void camera() {
		sendEvent("Camera");
	}

	public static void album() {
		sendEvent("Album");
	}

	public static void collage() {
		sendEvent("Collage");
	}

	/**
	 * The label sent is New, not the method name.
	 */
	public static void newFilter() {
		sendEvent("New");
	}

	public static void hot() {
		sendEvent("Hot");
	}

	public static void filterManage() {
		sendEvent("FilterManage");
	}

	public static void manageDelete() {
		sendEvent("ManageDelete");
	}

	public static void filterClick() {
		sendEvent("FilterClick");
	}

	public static void filterDownload() {
		sendEvent("FilterDownload");
	}

	public static void filterUse() {
		sendEvent("FilterUse");
	}

}

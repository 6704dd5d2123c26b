/*
 * Reports camera-page filter actions to Umeng under the event ID CameraPageFilterN, using fixed
 * labels or a label built from a filter id.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class CameraPageFilterEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "CameraPageFilterN", action);
	}
	
	public static void filterStore() {
		sendEvent("FilterStore");
	}
	
	public static void favor() {
		sendEvent("Favor");
	}
	
	public static void filterSwitch() {
		sendEvent("FilterSwitch");
	}

	/**
	 * The label is built from the id. For example, filter("12") reports Filter_12, and Java
	 * concatenation turns a null id into Filter_null.
	 */
	public static void filter(String filterID) {
		sendEvent("Filter_" + filterID);
	}
	
}

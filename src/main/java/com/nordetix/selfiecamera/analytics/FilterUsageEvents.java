/*
 * Reports filter-panel usage to Umeng under the event ID FilterUsage. Each of the six methods
 * takes no argument and sends one fixed label beginning with filter_, so the skin, face, adjust
 * and recover actions differ only by label.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class FilterUsageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "FilterUsage", action);
	}

	public static void skin() {
		sendEvent("filter_skin");
	}

	public static void skinAdjust() {
		sendEvent("filter_skin_adjust");
	}

	public static void face() {
		sendEvent("filter_face");
	}

	public static void faceAdjust() {
		sendEvent("filter_face_adjust");
	}
	
	public static void screenRecover() {
		sendEvent("filter_screenrecover");
	}
	
	public static void arrowRecover() {
		sendEvent("filter_arrowrecover");
	}

}

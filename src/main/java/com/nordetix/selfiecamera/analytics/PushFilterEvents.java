/*
 * Reports filter pushes to Umeng under the event ID PushReceiveN. pushFilter("9") sends
 * Push_Filter_9, so only the event ID separates it from PushClickEvents.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class PushFilterEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "PushReceiveN", action);
	}

	public static void pushFilter(String filterId) {
		sendEvent("Push_Filter_" + filterId);
	}

}

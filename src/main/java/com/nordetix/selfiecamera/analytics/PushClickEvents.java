/*
 * Reports taps on filter pushes to Umeng under the event ID PushClickN. For example,
 * pushClick("9") sends Push_Filter_9.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class PushClickEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "PushClickN", action);
	}

	public static void pushClick(String filterId) {
		sendEvent("Push_Filter_" + filterId);
	}

}

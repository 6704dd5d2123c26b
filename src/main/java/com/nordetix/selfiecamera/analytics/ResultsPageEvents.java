/*
 * Reports results-page actions to Umeng under the event ID ResultsPage, with no N suffix. Each
 * method sends one fixed label: Camera for the camera result, or Share_ plus a target name for the
 * share buttons.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class ResultsPageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "ResultsPage", action);
	}

	public static void cameraResult() {
		sendEvent("Camera");
	}

	/**
	 * Labels are sent exactly as written here, Share_Whatapp included, so any report query must
	 * use these strings.
	 */
	public static void shareWhatsapp() {
		sendEvent("Share_Whatapp");
	}

	public static void shareMore() {
		sendEvent("Share_More");
	}

	public static void shareInstagram() {
		sendEvent("Share_Instagram");
	}

	public static void shareFacebook() {
		sendEvent("Share_Facebook");
	}

	public static void shareLiveChat() {
		sendEvent("Share_LiveChat");
	}
	
	public static void shareTwitter() {
		sendEvent("Share_Twitter");
	}
}

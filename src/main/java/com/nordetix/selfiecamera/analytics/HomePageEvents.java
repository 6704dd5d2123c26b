/*
 * Reports home-page navigation and tooltip taps to Umeng. Each of the five methods takes no
 * argument and sends one fixed label under the shared event ID HomePageN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class HomePageEvents {
	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "HomePageN", action);
	}
	public static void cameraPage() {
		sendEvent("CameraPage");
	}
	public static void storePage() {
		sendEvent("StorePage");
	}
	public static void previewPage() {
		sendEvent("PreviewPage");
	}
	public static void shareTooltip() {
		sendEvent("ShareTooltip");
	}
	public static void downloadTooltip() {
		sendEvent("DownloadTooltip");
	}
}

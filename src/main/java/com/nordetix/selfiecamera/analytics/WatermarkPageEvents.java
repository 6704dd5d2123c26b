/*
 * Reports watermark choices to Umeng under the event ID WatermarkPageN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class WatermarkPageEvents {
	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "WatermarkPageN", action);
	}

	public static void watermarkNone() {
		sendEvent("watermark_none");
	}

	/**
	 * watermark(4) sends watermark_04, padded to two digits. watermarkNone uses the separate label
	 * watermark_none, so it never collides with a numbered id.
	 */
	public static void watermark(int watermarkId) {
		sendEvent("watermark_" + String.format("%02d", watermarkId));
	}
}

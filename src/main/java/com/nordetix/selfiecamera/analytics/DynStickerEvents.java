/*
 * Reports dynamic-sticker use to Umeng under the event ID DynStickerUsage. Every label starts with
 * camera_, and most continue with camera_dynamic, so a report can group them by prefix.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class DynStickerEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "DynStickerUsage", action);
	}

	public static void cameraDynamic() {
		sendEvent("camera_dynamic");
	}

	/**
	 * The id is appended without padding, so dynamicSticker(7) gives camera_dynamic_7. A negative
	 * id keeps its minus sign, as in camera_dynamic_-1.
	 */
	public static void dynamicSticker(int stickerId) {
		sendEvent("camera_dynamic_" + stickerId);
	}
	
	public static void photoDynamic() {
		sendEvent("camera_photo_dynamic");
	}
	
	public static void dynamicNone() {
		sendEvent("camera_dynamic_none");
	}
	
	public static void screenRecover() {
		sendEvent("camera_dynamic_screenrecover");
	}
	
	public static void arrowRecover() {
		sendEvent("camera_dynamic_arrowrecover");
	}
	
	public static void adjust() {
		sendEvent("camera_dynamic_adjust");
	}
}

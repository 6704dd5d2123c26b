/*
 * Reports collage-page steps to Umeng under the event ID CollagePageN. Four methods send fixed
 * labels, and collage builds a label from two numbers.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class CollagePageEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "CollagePageN", action);
	}

	public static void allPhotos() {
		sendEvent("AllPhotos");
	}

	public static void galleryNext() {
		sendEvent("GalleryNext");
	}

	public static void collageNext() {
		sendEvent("CollageNext");
	}

	public static void collageFunction() {
		sendEvent("CollageFunction");
	}

	/**
	 * Both numbers are zero-padded to at least two digits. For example, collage(3, 12) gives
	 * Collage_03_12, while 100 stays 100 and -1 stays -1.
	 */
	public static void collage(int collageType, int type) {
		sendEvent("Collage_" + String.format("%02d", collageType) + "_" + String.format("%02d", type));
	}

}

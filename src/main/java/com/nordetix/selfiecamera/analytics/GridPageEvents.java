/*
 * Reports grid-page ratio and layout choices to Umeng under the event ID GridPageN.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class GridPageEvents {
	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "GridPageN", action);
	}
	public static void ratio1x1() {
		sendEvent("1_1");
	}
	public static void ratio4x3() {
		sendEvent("4_3");
	}
	public static void full() {
		sendEvent("Full");
	}
	/**
	 * grid(3) reports Grid_03. Ids of 100 or more keep all their digits, for example Grid_100.
	 */
	public static void grid(int gridId) {
		sendEvent("Grid_" + String.format("%02d", gridId));
	}
}

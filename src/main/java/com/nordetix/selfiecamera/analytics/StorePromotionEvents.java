/*
 * Reports store promotions to Umeng under the event ID StorePromotioN, exactly as spelled. For
 * example, promotion("3") sends Promotion_3.
 */
package com.nordetix.selfiecamera.analytics;

import com.nordetix.selfiecamera.SelfieApplication;
import com.umeng.analytics.MobclickAgent;

public class StorePromotionEvents {

	private static void sendEvent(String action) {
		MobclickAgent.onEvent(SelfieApplication.getInstance(), "StorePromotioN", action);
	}

	public static void promotion(String filterId) {
		sendEvent("Promotion_" + filterId);
	}

}

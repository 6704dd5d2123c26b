/*
 * Writes promotion clicks and store visits to the Android debug log under the tag Promotion, not
 * to the analytics service. The type number picks the key.
 */
package com.nordetix.selfiecamera.analytics;

import android.util.Log;

public class PromotionLogger {

	private static final String TAG = "Promotion";
	/**
	 * The key and the action are joined with eight underscores. For example, logClick("p1", 0)
	 * logs Promotion_135_Filter________p1_Click.
	 */
	private static void logPromotion(String eventId, String keyInfo) {
		Log.d(TAG, eventId + "________" + keyInfo);
	}
	
	public static void logClick(String promotionID, int type) {
		String action = promotionID + "_Click";
		logPromotion(promotionKey(type), action);
	}
	/**
	 * For example, logToStore("p1", 2) logs Promotion_135_Save________p1_ToStore.
	 */
	public static void logToStore(String promotionID, int type) {
		String action = promotionID + "_ToStore";
		logPromotion(promotionKey(type), action);
	}
	
	// Type 0 is the filter promotion; any other type is the save promotion.
	private static String promotionKey(int type) {
		if (type == 0) {
			return "Promotion_135_Filter";
		} else {
			return "Promotion_135_Save";
		}
	}
}

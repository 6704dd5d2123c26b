/*
 * Sends an "ADImpression" event to Umeng analytics, with the ad id as the event label.
 */
package com.nordetix.adlibrary;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AdAnalytics {

	private static void sendImpressionEvent(Context context, String adId) {
		MobclickAgent.onEvent(context, "ADImpression", adId);
	}

	public static void logImpression(Context context, String adId) {
		sendImpressionEvent(context, adId);
	}

}

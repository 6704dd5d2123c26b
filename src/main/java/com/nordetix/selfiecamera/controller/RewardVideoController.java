/*
 * Singleton around the Mobile Ads rewarded video instance, with a retry counter spread over two ad
 * unit ids. init creates the instance, attaches the shared listener and, when the counter is zero,
 * starts a load. The listener calls loadAdWithRetry again after a failed load or a close, and
 * zeroes the counter after a successful load.
 */
package com.nordetix.selfiecamera.controller;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardVideoController {
    private static RewardVideoController INSTANCE = new RewardVideoController();
    private RewardedVideoAd rewardedAd;

    /**
     * Package-private so the listener can zero it after a successful load.
     */
    int retryCount = 0;

    private final String[] adUnitIds = new String[]{
            "ADMOB_REWARD_UNIT_ID_1",
            "ADMOB_REWARD_UNIT_ID_2"
    };
    /**
     * Holds this controller, so its events can reach the counter and callback.
     */
    private RewardedVideoAdListener adListener = new RewardedAdListener(this);

    RewardCallback callback;

    private RewardVideoController() {
    }

    public void init(Context context) {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(adListener);
        resetRetry();
    }

    public RewardedVideoAd getRewardedAd() {
        return rewardedAd;
    }

    /**
     * A zero counter starts a load; a non-zero counter is only cleared, and no load starts in that
     * call.
     */
    public void resetRetry() {
        if (retryCount != 0) {
            retryCount = 0;
        } else {
            loadAdWithRetry();
        }
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    // first three attempts use the primary unit, the next three the fallback, then the counter resets
    final void loadAdWithRetry() {
        // Before init there is no instance, so a call here does nothing.
        if (rewardedAd == null) {
            return;
        }
        if (retryCount < 3) {
            Log.e("RewardVideoController", "failRetryTime:（<3） " + retryCount + " key: " + adUnitIds[0]);
            rewardedAd.loadAd(adUnitIds[0], new AdRequest.Builder().build());
            retryCount++;
        } else if (retryCount >= 3 && retryCount < 6) {
            Log.e("RewardVideoController", "failRetryTime: ( >=3 && < 6)" + retryCount + " key: " + adUnitIds[1]);
            rewardedAd.loadAd(adUnitIds[1], new AdRequest.Builder().build());
            retryCount++;
        } else {
            // At counter 6 no load is started, so the failure chain stops until resetRetry or a
            // close calls this again.
            retryCount = 0;
        }
    }

    public static RewardVideoController getInstance() {
        return INSTANCE;
    }
}

/*
 * Forwards rewarded video events to the controller's optional callback and drives its retries. A
 * successful load zeroes the retry counter, a failed load tries again through loadAdWithRetry, and
 * a close starts a new load. The opened, started, left-application and completed events are
 * ignored.
 */
package com.nordetix.selfiecamera.controller;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedAdListener implements RewardedVideoAdListener {
    final RewardVideoController controller;

    RewardedAdListener(RewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (controller.callback != null) {
            controller.callback.onAdLoaded();
        }
        // After a success the next failure chain starts again from the primary unit.
        controller.retryCount = 0;
        Log.e("RewardVideoController", "onRewardedVideoAdLoaded ");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (controller.callback != null) {
            controller.callback.onAdClosed();
        }
        // Loads the next ad after the callback has run; the counter is not reset, so it continues
        // from its current value.
        controller.loadAdWithRetry();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (controller.callback != null) {
            controller.callback.onRewarded();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.e("RewardVideoController", "onRewardedVideoAdFailedToLoad " + errorCode);
        controller.loadAdWithRetry();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}

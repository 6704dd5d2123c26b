/*
 * Notified by the reward-video listener when an ad loads, closes or grants a reward.
 */
package com.nordetix.selfiecamera.controller;

public interface RewardCallback {
    void onAdLoaded();
    void onAdClosed();
    void onRewarded();
}

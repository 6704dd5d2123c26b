/*
 * Loads a rewarded video through the app's RewardVideoController singleton and records the
 * callback order as text. A load reports loaded; showing the ad then reports rewarded, closed and
 * loaded again.
 */
package com.nordetix.selfiecamera.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoControllerTest {

    @Test
    public void rewardedVideoLoadsShowsAndRewards() {
        // init ran at the app's start.
        RewardVideoController controller = RewardVideoController.getInstance();
        final StringBuilder events = new StringBuilder();
        controller.setCallback(new RewardCallback() {
            @Override
            public void onAdLoaded() {
                events.append("loaded ");
            }

            @Override
            public void onAdClosed() {
                events.append("closed ");
            }

            @Override
            public void onRewarded() {
                events.append("rewarded ");
            }
        });
        controller.loadAdWithRetry();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start of the text is checked, so further events after the load do not fail the
        // test; the buffer is then cleared so it records the show alone.
        assertTrue(events.toString().startsWith("loaded "));
        events.setLength(0);
        controller.getRewardedAd().show();
        shadowOf(Looper.getMainLooper()).idle();

        // The close starts loading the next video.
        assertEquals("rewarded closed loaded ", events.toString());
    }
}

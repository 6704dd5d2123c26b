package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): hands out the rewarded video
 * ad and holds what every stand-in ad shares. Each load answers asynchronously on the main looper:
 * loaded, unless a test's own call has set that ad unit failing.
 */
public class MobileAds {
    private static final Set<String> failingUnits = new HashSet<>();
    private static Handler mainHandler;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** Makes every later load of this ad unit fail (ERROR_CODE_NO_FILL), or succeed again. */
    public static void setAdUnitFailing(String adUnitId, boolean failing) {
        if (failing) {
            failingUnits.add(adUnitId);
        } else {
            failingUnits.remove(adUnitId);
        }
    }

    public static void clearFailingAdUnits() {
        failingUnits.clear();
    }

    public static boolean isAdUnitFailing(String adUnitId) {
        return failingUnits.contains(adUnitId);
    }

    /** Posts an ad answer to the main looper. */
    public static void answer(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}

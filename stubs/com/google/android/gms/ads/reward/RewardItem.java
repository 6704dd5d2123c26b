package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' RewardItem (the SDK is not served). */
public class RewardItem {
    private final String type;

    public RewardItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

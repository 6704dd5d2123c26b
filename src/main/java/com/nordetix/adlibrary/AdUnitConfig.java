/*
 * Settings for one ad unit, plus a mutable use counter and the ad instance that AdManager.initAd
 * attaches. The ad classes reuse some fields: size chooses a banner size or a native layout,
 * priority caps load retries, and weight supplies a native layout resource.
 */
package com.nordetix.adlibrary;

import android.util.Log;

public class AdUnitConfig {
    private final String key;
    private final int type;
    private final int priority;
    private final int size;
    private final int maxUses;
    private int useCount;
    private BaseAd ad;
    /**
     * Stays 0 unless the six-argument constructor is used, and native ads read 0 as "use the
     * default layout".
     */
    private int weight;

    public AdUnitConfig(String key, int type, int size, int maxUses, int priority) {
        this.key = key;
        this.type = type;
        this.size = size;
        this.maxUses = maxUses;
        this.priority = priority;
    }

    public AdUnitConfig(String key, int type, int size, int weight, int maxUses, int priority) {
        this(key, type, size, maxUses, priority);
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    /**
     * @return true if uses are unlimited (max uses is 0) or the use count is less than max uses
     */
    public boolean canShow() {
        return maxUses == 0 || useCount < maxUses;
    }

    public void resetUseCount() {
        this.useCount = 0;
    }

    public void recordUse() {
        useCount ++;
        Log.d("AdInfo", "ad " + key + " use " + useCount + " times");
    }

    public BaseAd getAd() {
        return ad;
    }

    public void setAd(BaseAd ad) {
        this.ad = ad;
    }

    public int getPriority() {
        return priority;
    }


}

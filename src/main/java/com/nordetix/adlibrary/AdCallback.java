/*
 * One no-argument method; BaseAd.setCallback accepts it but does nothing with it.
 */
package com.nordetix.adlibrary;

/**
 * 回调接口类。
 */
public interface AdCallback {

    void onAdEvent();
}

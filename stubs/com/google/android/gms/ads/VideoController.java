package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoController (the SDK is not served): stand-in ads carry no video. */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}

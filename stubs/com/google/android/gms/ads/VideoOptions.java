package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions (the SDK is not served): there is no video to play. */
public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

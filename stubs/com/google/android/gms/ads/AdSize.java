package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (the SDK is not served): width and height in dp, -1 = full width. */
public class AdSize {
    /**
     * Height 50 here, where the SDK's smart banner reports -2.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

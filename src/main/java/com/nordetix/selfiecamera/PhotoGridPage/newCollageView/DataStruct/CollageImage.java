package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct;

import android.graphics.Bitmap;

/**
 * A chosen photo: its file path and the bitmap decoded from it.
 */
public class CollageImage {
    private final String imagePath;
    private final Bitmap bitmap;

    /**
     * Both values are held as given; nothing is decoded or checked here.
     */
    public CollageImage(String imagePath, Bitmap bitmap) {
        this.imagePath = imagePath;
        this.bitmap = bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

package com.nordetix.selfiecamera.PhotoGridPage.newCollageView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Photo;

/**
 * Decodes image files no larger than needed: the largest power-of-two sample size that keeps the
 * image at least the requested size.
 */
public class RCImageUtils {
    public static Bitmap decodeSampledBitmapFromFile(Photo photo, int reqWidth, int reqHeight) {
        return decodeSampledBitmapFromFile(photo.getPath(), reqWidth, reqHeight);
    }

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while half again still meets both sizes. E.g. 4000x3000 asked at
        // 1000x1000: 2 gives 2000x1500, but 4 would give 750 high, so it stays 2. Smaller images
        // stay at 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}

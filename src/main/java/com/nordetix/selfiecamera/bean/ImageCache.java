/*
 * Process-wide static holder for one bitmap, a preview bitmap, a tag object and an orientation.
 * snapshot and restore save and put back all four together, and clear resets them to null and 0.
 */
package com.nordetix.selfiecamera.bean;

import android.graphics.Bitmap;

public class ImageCache {
	public static void setBitmap(Bitmap bitmap) {
		ImageCache.bitmap = bitmap;
	}

	public static void setPreviewBitmap(Bitmap previewBitmap) {
		ImageCache.previewBitmap = previewBitmap;
	}

	public static Bitmap getPreviewBitmap() {
		return previewBitmap;
	}

	public static Bitmap getBitmap() {
		return bitmap;
	}

	private static Bitmap bitmap;
	private static Bitmap previewBitmap;
	private static Object tag;
	private static int orientation;

	public static void clear() {
		bitmap = null;
		previewBitmap = null;
		orientation = 0;
		tag = null;
	}

	public static void setTag(Object tag, int orientation) {
		ImageCache.tag = tag;
		ImageCache.orientation = orientation;
	}

	public static Object getTag() {
		return tag;
	}

	public static int getOrientation() {
		return orientation;
	}

	/**
	 * Copies references, so the snapshot shares the same Bitmap objects rather than their pixels.
	 */
	public static ImageCacheSnapshot snapshot() {
		ImageCacheSnapshot snapshot = new ImageCacheSnapshot();
		snapshot.bitmap = bitmap;
		snapshot.tag = tag;
		snapshot.previewBitmap = previewBitmap;
		snapshot.orientation = orientation;
		return snapshot;
	}

	public static void restore(ImageCacheSnapshot snapshot) {
		setBitmap(snapshot.bitmap);
		setPreviewBitmap(snapshot.previewBitmap);
		// Tag and orientation are set together, since setTag takes both.
		setTag(snapshot.tag, snapshot.orientation);
	}
}

/*
 * Plain holder of the four ImageCache values exchanged by snapshot and restore.
 */
package com.nordetix.selfiecamera.bean;

import android.graphics.Bitmap;

public class ImageCacheSnapshot {
	public Bitmap bitmap;
	public Bitmap previewBitmap;
	public Object tag;
	public int orientation;
}

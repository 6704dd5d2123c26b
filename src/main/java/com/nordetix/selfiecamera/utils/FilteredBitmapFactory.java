package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.nordetix.filter.opengl.OpenGLFilter;
import com.nordetix.selfiecamera.bean.FilterItem;
import com.nordetix.selfiecamera.filterInfo.FilterCannotAnalyzeException;

import org.json.JSONException;

/**
 * Turns a camera capture into the picture of one pane: decode, crop, turn upright, mirror the
 * front camera, then the pane's filter.
 */
public class FilteredBitmapFactory {

	/**
	 * @param scale    decode sample size (1 = full size)
	 * @param rect     the part of the capture to keep, as fractions of its width and height
	 * @param rotation degrees the capture is turned to stand upright
	 * @param hasAlpha passed on to the filter
	 * @param border   whether the filter item's border is drawn
	 */
	public static Bitmap create(Context context, byte[] data, int scale, RectF rect, boolean front, int rotation,
			FilterItem filter, boolean hasAlpha, boolean border) throws FilterCannotAnalyzeException, JSONException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Values below 1 become 1. BitmapFactory rounds the sample size down to a power of two, so
		// 3 acts as 2.
		options.inSampleSize = Math.max(1, scale);
		// Returns null for data it can't decode, and getWidth then throws.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		RectF crop = rect == null || rect.isEmpty() ? new RectF(0, 0, 1, 1) : rect;
		// Example: 4000 px wide with crop 0.25..0.75 gives x = 1000, cw = 2000. cw and ch are kept
		// at least 1 and within the bitmap.
		int x = Math.round(w * crop.left);
		int y = Math.round(h * crop.top);
		int cw = Math.max(1, Math.min(w - x, Math.round(w * crop.width())));
		int ch = Math.max(1, Math.min(h - y, Math.round(h * crop.height())));
		Matrix matrix = new Matrix();
		// Rotation comes before mirroring, so the flip acts across the upright picture's width.
		matrix.postRotate(rotation);
		if (front) {
			matrix.postScale(-1, 1);
		}
		// true turns on filtering while the picture is turned and scaled.
		Bitmap result = Bitmap.createBitmap(bitmap, x, y, cw, ch, matrix, true);
		if (filter != null) {
			OpenGLFilter openGLFilter = filter.getOpenGLFilter(context);
			if (border && filter.getBoarder() != null) {
				openGLFilter.setBoarder(filter.getBoarder());
			}
			result = openGLFilter.filterBitmap(context, result, hasAlpha);
		}
		return result;
	}
}

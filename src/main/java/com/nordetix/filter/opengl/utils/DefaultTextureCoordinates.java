package com.nordetix.filter.opengl.utils;

import android.graphics.RectF;

/**
 * Texture coordinates for the full-screen quad, whose vertices are in strip order bottom-left,
 * bottom-right, top-left, top-right. A bitmap texture has its top row at t = 0.
 */
public class DefaultTextureCoordinates {

	/**
	 * The bottom-left vertex shows t = 1, the bitmap's bottom row, so a bitmap appears upright.
	 */
	public static final float[] TEXTURE_COORDINATES = new float[] {
			0.0f, 1.0f,
			1.0f, 1.0f,
			0.0f, 0.0f,
			1.0f, 0.0f
	};

	/**
	 * These are the same quad with t reversed, so the image is shown upside down.
	 */
	public static final float[] TEXTURE_MIRROR_VERTICAL = new float[] {
			0.0f, 0.0f,
			1.0f, 0.0f,
			0.0f, 1.0f,
			1.0f, 1.0f
	};

	/**
	 * The coordinates that show the crop rect (0..1 of the texture) turned clockwise by the angle
	 * (0, 90, 180 or 270; others count as 0). A rect with top > bottom shows it mirrored.
	 */
	public static float[] createTextureCoordinates(int angle, RectF crop) {
		float l = crop.left, t = crop.top, r = crop.right, b = crop.bottom;
		// This maps any angle into 0..359: -90 becomes 270 and 450 becomes 90.
		switch (((angle % 360) + 360) % 360) {
		case 90:
			return new float[] { r, b, r, t, l, b, l, t };
		case 180:
			return new float[] { r, t, l, t, r, b, l, b };
		case 270:
			return new float[] { l, t, l, b, r, t, r, b };
		default:
			// At angle 0, a crop of 0, 0, 1, 1 gives exactly TEXTURE_COORDINATES.
			return new float[] { l, b, r, b, l, t, r, t };
		}
	}
}

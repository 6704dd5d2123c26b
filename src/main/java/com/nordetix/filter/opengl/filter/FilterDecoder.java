/*
 * Decodes images and shader source text from input streams using an Android context.
 */
package com.nordetix.filter.opengl.filter;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;

public interface FilterDecoder {
	public Bitmap decodeImage(Context context, InputStream in);

	public String decodeShader(Context context, InputStream in);
}

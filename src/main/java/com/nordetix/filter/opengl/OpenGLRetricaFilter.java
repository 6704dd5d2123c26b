/*
 * Freedom filter variant that overrides createFilter to build a RetricaLookupFilter from two raw
 * shader files and a fixed lookup image.
 */
package com.nordetix.filter.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordetix.filter.opengl.filter.FreedomFilter;
import com.nordetix.filter.opengl.filter.RetricaLookupFilter;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.io.IOException;

public class OpenGLRetricaFilter extends OpenGLFreedomFilter {
	private static final long serialVersionUID = 1L;
	public OpenGLRetricaFilter(int key, boolean isDownload,
			FilterConfig config) {
		super(key, isDownload, config);
	}
	@Override
	protected FreedomFilter createFilter(Context context) throws IOException {
		// The shaders are read and the bitmap is decoded again on every call; nothing is cached.
		FreedomFilter filter = new RetricaLookupFilter(GLProgramUtils.readRawTextFile(context, R.raw.retrica_lookup_vertext), 
				GLProgramUtils.readRawTextFile(context, R.raw.retrica_lookup_fragment_filter));
		// The decoded lookup bitmap is bound to the second sampler, inputImageTexture2.
		filter.setTexture(new String[]{"inputImageTexture2"}, new Bitmap[]{BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_wi_classic)});
		return filter;
	}
}

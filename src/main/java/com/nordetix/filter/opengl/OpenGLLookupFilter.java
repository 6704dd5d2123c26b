/*
 * Lookup-table filter whose setup comes from a raw resource found by name at construction. Each
 * time a render filter is created, the stored lookup bitmap is bound to the inputImageTexture2
 * sampler.
 */
package com.nordetix.filter.opengl;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.opengl.filter.AbsOpenGLImageFilter;
import com.nordetix.filter.opengl.filter.FreedomFilter;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.io.IOException;

import org.json.JSONException;

public class OpenGLLookupFilter extends OpenGLFreedomFilter  {
	private static final long serialVersionUID = 1L;
	private Bitmap mLookup;
	public OpenGLLookupFilter(Context context) throws IOException, JSONException{
		this(context,null);
	}
	
	public OpenGLLookupFilter(Context context,FilterConfig config) throws IOException, JSONException{
		super(-1,false,config);
		// The raw resource is resolved by name at runtime; getIdentifier returns 0 if no such
		// resource exists.
		setConfig(context, GLProgramUtils.readRawTextFile(
				context,
				context.getResources().getIdentifier(
						"com_nordetix_lookup_filter_config", "raw",
						context.getPackageName())));
	}

	public void setLookup(Bitmap lookup) {
		this.mLookup = lookup;
	}
	
	@Override
	public AbsOpenGLImageFilter getOpenGLFilter(Context context)
			throws IOException {
		FreedomFilter filter = createFilter(context);
		// mLookup is whatever setLookup last stored, and it is still null if setLookup was never
		// called.
		filter.setTexture(new String[]{"inputImageTexture2"}, new Bitmap[]{mLookup});
		return filter;
	}
}

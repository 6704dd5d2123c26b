/*
 * Wraps one SpecialFilter constant so it can be used as an OpenGLFilter. Each getOpenGLFilter call
 * creates a new render filter by reflection, and the filter reports itself as progress-capable.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.RenderFilterInf;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class OpenGLSpecialFilter extends OpenGLFilter {
	private static final long serialVersionUID = 1L;
	private SpecialFilter mFilter;

	public OpenGLSpecialFilter(SpecialFilter filter) {
		super(-1, false);
		this.mFilter = filter;
	}

	@Override
	public RenderFilterInf getOpenGLFilter(Context context)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// Reflection exceptions from SpecialFilter.getFilter pass straight to the caller.
		return mFilter.getFilter();
	}

	@Override
	public boolean isFilterProgressAble() {
		return true;
	}

	@Override
	public boolean isLomoEnable() {
		return false;
	}

	@Override
	protected void onConfig(Context context, JSONObject config) {
	}

	@Override
	public void setLomo(boolean enable) {
	}

}

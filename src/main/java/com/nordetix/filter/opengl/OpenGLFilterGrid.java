/*
 * Combines several OpenGLFilter instances into one FilterGrid. Each child builds its own render
 * filter with its own progress, mappings and border, and the results are passed on in constructor
 * order. The grid has id -1, uses packaged mode and reports no progress, so no intensity is set on
 * the combined filter.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.FilterGrid;
import com.nordetix.filter.opengl.filter.RenderFilterInf;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class OpenGLFilterGrid extends OpenGLFilter {

	private static final long serialVersionUID = 1L;

	private OpenGLFilter[] mFilters;

	public OpenGLFilterGrid(OpenGLFilter... filters) {
		super(-1, false);
		mFilters = filters;
	}

	@Override
	protected RenderFilterInf getOpenGLFilter(Context context) throws IOException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {
		List<RenderFilterInf> filters = new ArrayList<RenderFilterInf>();
		for (OpenGLFilter f : mFilters) {
			filters.add(f.getRenderFilter(context));
		}
		return new FilterGrid(filters);
	}

	@Override
	public boolean isFilterProgressAble() {
		return false;
	}

	@Override
	public boolean isLomoEnable() {
		return false;
	}

	@Override
	public void setLomo(boolean enable) {
	}

}

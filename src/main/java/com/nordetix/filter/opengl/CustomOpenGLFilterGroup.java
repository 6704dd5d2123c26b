/*
 * Wraps several OpenGLFilter objects as one filter and, when asked for its render filter, builds a
 * FilterGroup from each child's render filter. Progress is set per child by index, and the group
 * itself reports no overall progress and no lomo.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.FilterGroup;
import com.nordetix.filter.opengl.filter.RenderFilterInf;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another, each drawing the output of the one before.
 */
public class CustomOpenGLFilterGroup extends OpenGLFilter {

	private static final long serialVersionUID = 1L;

	private OpenGLFilter[] mFilters;

	public CustomOpenGLFilterGroup(OpenGLFilter[] filters) {
		super(-1, false);
		mFilters = filters;
	}

	/**
	 * The index must lie inside the array, or this throws ArrayIndexOutOfBoundsException; each
	 * child keeps its own progress.
	 */
	public void setFilterProgress(int index, int progress) {
		mFilters[index].setFilterProgress(progress);
	}

	@Override
	protected RenderFilterInf getOpenGLFilter(Context context) throws IOException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {
		// Children are built in array order, so the first entry draws the source and the last
		// draws the final output; any exception a child throws while building passes straight out.
		List<RenderFilterInf> filters = new ArrayList<RenderFilterInf>();
		for (OpenGLFilter f : mFilters) {
			filters.add(f.getRenderFilter(context));
		}
		return new FilterGroup(filters);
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

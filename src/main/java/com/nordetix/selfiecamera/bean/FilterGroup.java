/*
 * Combines several FilterItems into one OpenGL pipeline. The shared brightness filter, set to the
 * current global brightness, runs first, followed by a grid holding each sub-filter's own OpenGL
 * filter. The group's texture mappings are added when present. The group offers no lomo, shadow or
 * brightness control and reports index 0 for each.
 */
package com.nordetix.selfiecamera.bean;

import android.content.Context;

import com.nordetix.filter.opengl.CustomOpenGLFilterGroup;
import com.nordetix.filter.opengl.OpenGLFilter;
import com.nordetix.filter.opengl.OpenGLFilterGrid;
import com.nordetix.selfiecamera.filterInfo.FilterCannotAnalyzeException;

import org.json.JSONException;

public class FilterGroup extends FilterItem{

	private FilterItem[] subFilters; 

	@Override
	public OpenGLFilter getOpenGLFilter(Context context) throws FilterCannotAnalyzeException, JSONException {
		OpenGLFilterGrid grid;
		{
			OpenGLFilter[] filters = new OpenGLFilter[subFilters.length];
			for(int i = 0; i < filters.length; i++){
				filters[i] = subFilters[i].getOpenGLFilter(context);
			}
			grid = new OpenGLFilterGrid(filters);
		}

		CustomOpenGLFilterGroup group;
		{
			OpenGLFilter[] filters = new OpenGLFilter[2];
			OpenGLFilter brightnessFilter = getBrightnessFilter();
			// The brightness filter is one static instance, so this progress setting applies to
			// every user of it.
			brightnessFilter.setFilterProgress(getBrightness());
			filters[0] = brightnessFilter;
			filters[1] = grid;
			group = new CustomOpenGLFilterGroup(filters);
		}
		if(!getTextureMappings().isEmpty()){
			group.addVertexAndTextureCoordinate(getTextureMappings());
		}
				
		return group;
	}

	@Override
	public int getLomoFilterIndex() {
		return 0;
	}

	@Override
	public int getShadowFilterIndex() {
		return 0;
	}

	@Override
	public int getBrightnessFilterIndex() {
		return 0;
	}

	@Override
	public boolean isHasLomo() {
		return false;
	}

	@Override
	public boolean isHasShadow() {
		return false;
	}

	@Override
	public boolean isHasBrightness() {
		return false;
	}

	/**
	 * filterIndex is 0, and the varargs array is kept as passed.
	 */
	protected FilterGroup(FilterItem... subFilters) {
		super(0);
		this.subFilters = subFilters;
	}
	
}

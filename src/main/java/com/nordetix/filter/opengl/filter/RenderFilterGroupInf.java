package com.nordetix.filter.opengl.filter;

import java.util.List;

/**
 * A render step made of child steps.
 */
public interface RenderFilterGroupInf extends RenderFilterInf {
	/**
	 * This sets the intensity of one child, chosen by its place in getFilters().
	 */
	void setSpecIntensity(int index, float intensity);

	int getFilterCount();

	List<RenderFilterInf> getFilters();
}

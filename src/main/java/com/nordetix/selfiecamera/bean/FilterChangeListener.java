/*
 * Callback receiving the current filter whenever FilterManager changes or re-announces it.
 */
package com.nordetix.selfiecamera.bean;

public interface FilterChangeListener{
	public void onFilterChanged(boolean useAni, FilterItem currentFilter, FilterState state);
}

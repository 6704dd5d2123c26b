/*
 * Vignette filter that returns a new VignetteFilter on each call and inverts the base progress
 * value.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.filter.opengl.filter.VignetteFilter;

/**
 * 山寨的暗角Filter
 */
public class OpenGLVignetteFilter extends OpenGLFilter {
	private static final long serialVersionUID = 1L;

	public OpenGLVignetteFilter() {
		super(-1, false);
	}

	@Override
	public RenderFilterInf getOpenGLFilter(Context context) {
		return new VignetteFilter();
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
	public void setLomo(boolean enable) {
	}

	@Override
	public float getRealProgress() {
		// Inverts the base progress, so a base value of 0.25 gives 0.75; base values in 0..1 keep
		// the result in 0..1.
		return 1- super.getRealProgress();
	}
}

/*
 * Enumerates render filter types by their class so callers can create a fresh instance of any of
 * them by reflection. Each constant stores one RenderFilterInf subclass, and getFilter calls that
 * class's public no-argument constructor, so every listed class needs one.
 */
package com.nordetix.filter.opengl;

import com.nordetix.filter.opengl.filter.BoxBlurFilter;
import com.nordetix.filter.opengl.filter.BrightnessFilter;
import com.nordetix.filter.opengl.filter.ContrastFilter;
import com.nordetix.filter.opengl.filter.ExposureFilter;
import com.nordetix.filter.opengl.filter.HueFilter;
import com.nordetix.filter.opengl.filter.PixelationFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.filter.opengl.filter.RippleFilter;
import com.nordetix.filter.opengl.filter.SharpenFilter;
import com.nordetix.filter.opengl.filter.WhiteBalanceFilter;

import java.lang.reflect.InvocationTargetException;

public enum SpecialFilter {
	/**
	 * BLUR_HOR and BLUR_VER use classes nested in BoxBlurFilter, and FLUID maps to RippleFilter.
	 */
	BLUR(BoxBlurFilter.class), BLUR_HOR(BoxBlurFilter.BlurFilterHorizontal.class), BLUR_VER(BoxBlurFilter.BlurFilterVertical.class), SHARPEN(
			SharpenFilter.class), EXPOSURE(ExposureFilter.class), WHITE_BALANCE(
					WhiteBalanceFilter.class), HUE(HueFilter.class), BRIGHTNESS(
					BrightnessFilter.class), PIXELATION(PixelationFilter.class), CONTRAST(
					ContrastFilter.class),FLUID(RippleFilter.class);

	private Class<? extends RenderFilterInf> mFilterClass;

	private SpecialFilter(Class<? extends RenderFilterInf> filterClazz) {
		this.mFilterClass = filterClazz;
	}

	public RenderFilterInf getFilter() throws IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// getConstructor finds only a public no-argument constructor and throws
		// NoSuchMethodException otherwise; an exception thrown inside the constructor arrives
		// wrapped in InvocationTargetException.
		return mFilterClass.getConstructor().newInstance();
	}
}

/*
 * Image-adjust filter that records seven integer settings and turns them into a configured
 * ImageAdjustFilter on demand. The setters only store values; nothing reaches the GL side until
 * getOpenGLFilter builds a fresh filter, initialises it and applies each setting divided by 100.
 * JSON configuration, lomo and progress are not used.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.ImageAdjustFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;

import java.io.IOException;

import org.json.JSONObject;

public class OpenGLImageAdjustFilter extends OpenGLFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * The settings are percent-like: the default 100 maps to 1.0f for brightness, contrast,
	 * saturation and temperature, and the default 0 maps to 0.0f for blur, sharpen and vignette.
	 */
	private static final int  BRIGHTNESS_DEFAULT = 100;
	private static final int  CONTRAST_DEFAULT = 100;
	private static final int  SATURATION_DEFAULT = 100;
	private static final int  TEMPERATURE_DEFAULT = 100;
	private static final int  BLUR_DEFAULT = 0;
	private static final int  SHARPEN_DEFAULT = 0;
	private static final int  VIGNETTE_DEFAULT = 0;
	private int mBrightness = BRIGHTNESS_DEFAULT;
	private int mContrast = CONTRAST_DEFAULT;
	private int mSaturation = SATURATION_DEFAULT;
	private int mTemperature = TEMPERATURE_DEFAULT;
	private int mBlur = BLUR_DEFAULT;
	private int mSharpen = SHARPEN_DEFAULT;
	private int mVignette = VIGNETTE_DEFAULT;
	
	public OpenGLImageAdjustFilter(FilterConfig config) {
		// Passes key -100 and a false download flag to OpenGLFilter.
		super(-100, false,config);
	}
	/**
	 * Delegates with a null config.
	 */
	public OpenGLImageAdjustFilter() {
		this(null);
	}
	@Override
	protected void onConfig(Context context, JSONObject config){
	}
	@Override
	public RenderFilterInf getOpenGLFilter(Context context) throws IOException {

		// initialise runs before the setters, so the values are applied to an initialised filter;
		// for example brightness 150 becomes 1.5f.
		ImageAdjustFilter filter = new ImageAdjustFilter(context,mConfig);
		filter.initialise();
		filter.setBrightness(mBrightness/100.0f);
		filter.setBlur(mBlur/100.0f);
		filter.setContrast(mContrast/100.0f);
		filter.setSaturation(mSaturation/100.0f);
		filter.setSharpen(mSharpen/100.0f);
		filter.setTemperature(mTemperature/100.0f);
		filter.setVignette(mVignette/100.0f);
		return filter;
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

	/**
	 * There is no range check; the value is only divided by 100 when the filter is built.
	 */
	public void setBrightness(int brightness) {
		this.mBrightness = brightness;
	}
	
	public void setContrast(int contrast){
		mContrast = contrast;
	}
	
	public void setSaturation(int saturation){
		this.mSaturation = saturation;
	}
	
	public void setTemperature(int temperature){
		this.mTemperature = temperature;
	}
	
	public void setSharpen(int sharpen){
		this.mSharpen = sharpen;
	}
	
	public void setBlur(int blur){
		this.mBlur = blur;
	}

	public void setVignette(int vignette) {
		this.mVignette = vignette;
	}
}

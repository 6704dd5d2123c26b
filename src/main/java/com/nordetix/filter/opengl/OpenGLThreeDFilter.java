/*
 * 3D color-shift filter whose setup is loaded from a raw config resource at construction.
 * createFilter builds a ThreeDFilter from the configured shader sources, and getRenderFilter casts
 * the base result back to ThreeDFilter before applying optional red and green-blue colors. Those
 * two colors are fixed at construction and are applied only when they are non-zero.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.FreedomFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.filter.opengl.filter.ThreeDFilter;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

public class OpenGLThreeDFilter extends OpenGLFreedomFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Zero means "not set": the matching setter is skipped in getRenderFilter.
	 */
	private int mRedColor = 0;
	private int mGBColor = 0;

	public OpenGLThreeDFilter(Context context,FilterConfig config) throws IOException, JSONException {
		super(-1, false,config);
		// The config resource is looked up by name in the app package; both constructors load the
		// same one.
		setConfig(context, GLProgramUtils.readRawTextFile(context, context.getResources().getIdentifier(
				"com_nordetix_3d_filter_config", "raw", context.getPackageName())));
	}
	
	public OpenGLThreeDFilter(Context context,FilterConfig config,int gbColor, int redColor) throws IOException, JSONException {
		super(-1, false,config);
		setConfig(context, GLProgramUtils.readRawTextFile(context, context.getResources().getIdentifier(
				"com_nordetix_3d_filter_config", "raw", context.getPackageName())));
		// The colors are assigned after setConfig, so a failure while reading the config throws
		// before they are stored.
		this.mGBColor = gbColor;
		this.mRedColor = redColor;
	}

	@Override
	protected FreedomFilter createFilter(Context context) throws IOException {
		return new ThreeDFilter(getVertexShaderSource(context), getFragmentShaderSource(context));
	}

	@Override
	public boolean isLomoEnable() {
		return false;
	}

	@Override
	public boolean isFilterProgressAble() {
		return false;
	}

	@Override
	public RenderFilterInf getRenderFilter(Context context)
			throws IOException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// The cast relies on the base building its filter through createFilter above, which
		// returns a ThreeDFilter here.
		ThreeDFilter threeDFilter = (ThreeDFilter) super.getRenderFilter(context);
		// Because zero is the "unset" value, a color of 0 can't be applied; for example gbColor 0
		// with redColor 0xFF0000 calls only setColorRed.
		if (mGBColor != 0) {
			threeDFilter.setColorGB(mGBColor);
		}
		if (mRedColor != 0) {
			threeDFilter.setColorRed(mRedColor);
		}
		return threeDFilter;
	}

}

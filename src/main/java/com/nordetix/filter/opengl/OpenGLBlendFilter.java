/*
 * Builds a blend render filter by reflectively creating the configured BlendFilter subclass, then
 * passing it the crop, swap and blend-image settings each time a filter is built. The blend source
 * is chosen in a fixed order: a single bitmap first, then a bitmap sequence with its interval,
 * then the first texture from the inherited texture configuration.
 */
package com.nordetix.filter.opengl;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.opengl.filter.BlendFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;

public class OpenGLBlendFilter extends OpenGLFreedomFilter {

	private static final long serialVersionUID = 1L;

	private Bitmap mBlendBitmap;

	private Bitmap[] mBlendBitmaps;

	private Class<? extends BlendFilter> mFilterClass;

	private int mSpaceTime;

	private boolean isSwap = false;

	private boolean mIsNeedCropToFitTexture;

	public OpenGLBlendFilter(Class<? extends BlendFilter> filterClass, AnalyzeConfiguration configration) {
		// Id -1 and download mode, so configured textures load from the configuration's resource
		// directory.
		super(-1, true, configration);
		mFilterClass = filterClass;
	}

	@Override
	protected RenderFilterInf getOpenGLFilter(Context context) throws IllegalAccessException, InstantiationException {
		// Needs an accessible no-argument constructor; a failure here is caught and logged by
		// filterBitmap.
		BlendFilter openGLFilter = mFilterClass.newInstance();
		openGLFilter.setNeedCropToFit(mIsNeedCropToFitTexture);
		openGLFilter.setSwap(isSwap);
		if (mBlendBitmap != null) {
			openGLFilter.setBlendBitmap(mBlendBitmap);
		} else if (mBlendBitmaps != null) {
			openGLFilter.setBlendBitmap(mBlendBitmaps, mSpaceTime);
		} else {
			Bitmap[] textureBitmaps = getTextureBitmaps(context);
			if (textureBitmaps != null && textureBitmaps.length != 0) {
				openGLFilter.setBlendBitmap(textureBitmaps[0]);
			}
		}
		return openGLFilter;
	}

	@Override
	public boolean isLomoEnable() {
		return false;
	}

	@Override
	public void setLomo(boolean enable) {
	}

	@Override
	public Bitmap filterBitmap(Context context, Bitmap bitmap, boolean hasAlpha) {
		// Starts from the input so that any exception returns the original bitmap unfiltered.
		Bitmap newBitmap = bitmap;
		try {
			newBitmap = doFilter(context, getRenderFilter(context), bitmap, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newBitmap;
	}

	@Override
	public boolean isFilterProgressAble() {
		return true;
	}

	public void setBlendBitmap(Bitmap blendBitmap) {
		// The two setters clear each other, so only the most recent blend source is used.
		mBlendBitmaps = null;
		this.mBlendBitmap = blendBitmap;
	}

	public void setBlendBitmap(Bitmap[] bitmaps, int spaceTime) {
		mBlendBitmap = null;
		this.mBlendBitmaps = bitmaps;
		this.mSpaceTime = spaceTime;
	}

	/**
	 * set blend bitmap is crop to texture
	 */
	public void setNeedCropToFitTexture(boolean b) {
		this.mIsNeedCropToFitTexture = b;
	}

	public void setSwap(boolean b) {
		isSwap = b;
	}
}

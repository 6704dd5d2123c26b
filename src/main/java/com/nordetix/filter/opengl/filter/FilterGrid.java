/*
 * Holds its own copy of a filter list and forwards lifecycle, draw and setting calls to every
 * filter in list order. All draws get the same input texture and buffers, so the filters don't
 * feed each other. Intensity can go to all filters or to one by index. Source texture is
 * forwarded, but coordinate and border setters do nothing; getSourceTexture returns 0 and isInited
 * returns false.
 */
package com.nordetix.filter.opengl.filter;

import android.annotation.SuppressLint;

import com.nordetix.filter.opengl.model.TextureMapping;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("WrongCall")
public class FilterGrid implements RenderFilterGroupInf {
	private List<RenderFilterInf> mFilters;

	public FilterGrid(List<RenderFilterInf> filters) {
		// Copied so later changes to the caller's list don't change this group.
		mFilters = new ArrayList<RenderFilterInf>();
		mFilters.addAll(filters);
	}

	@Override
	public void destroy() {
		for (RenderFilterInf filter : mFilters) {
			filter.destroy();
		}
	}

	@Override
	public void init() {
		for (RenderFilterInf filter : mFilters) {
			filter.init();
		}
	}

	@SuppressLint("WrongCall")
	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
		// Each filter draws from the same textureId, not from the previous filter's output.
		for (RenderFilterInf filter : mFilters) {
			filter.onDraw(textureId, vertexBuffer, textureCoordinateBuffer);
		}
	}

	@Override
	public void onDraw(int textureId) {
		for (RenderFilterInf filter : mFilters) {
			filter.onDraw(textureId);
		}
	}

	@Override
	public void onViewChange(int width, int height) {
		for (RenderFilterInf filter : mFilters) {
			filter.onViewChange(width, height);
		}
	}

	@Override
	public void onInited() {
		for (RenderFilterInf filter : mFilters) {
			filter.onInited();
		}
	}

	@Override
	public void setSpecIntensity(float intensity) {
		for (RenderFilterInf filter : mFilters) {
			filter.setSpecIntensity(intensity);
		}
	}

	@Override
	public void setTextureAngle(int angle) {
		for (RenderFilterInf filter : mFilters) {
			filter.setTextureAngle(angle);
		}
	}

	@Override
	public void onTextureSizeChange(int textureWidth, int textureHeight) {
		for (RenderFilterInf filter : mFilters) {
			filter.onTextureSizeChange(textureWidth, textureHeight);
		}
	}

	@Override
	public void setSourceTexture(int textureId) {
		for (RenderFilterInf filter : mFilters) {
			filter.setSourceTexture(textureId);
		}
	}

	@Override
	public int getSourceTexture() {
		return 0;
	}

	@Override
	public void setSpecIntensity(int index, float intensity) {
		// The index must be from 0 to getFilterCount() - 1, or List.get throws
		// IndexOutOfBoundsException.
		mFilters.get(index).setSpecIntensity(intensity);
	}

	@Override
	public void addVertextAndTextureCoordinate(TextureMapping textureMapping) {

	}

	@Override
	public boolean isInited() {
		return false;
	}

	@Override
	public int getFilterCount() {
		return mFilters.size();
	}

	@Override
	public List<RenderFilterInf> getFilters() {
		// Returns the internal list itself, so changes made through it change the group.
		return mFilters;
	}

	@Override
	public void setDeviceOrientation(int deviceOrientation) {
		for (RenderFilterInf filter : mFilters) {
			filter.setDeviceOrientation(deviceOrientation);
		}
	}

	@Override
	public void setMirrorVertical(boolean flag) {
		for (RenderFilterInf filter : mFilters) {
			filter.setMirrorVertical(flag);
		}
	}

	@Override
	public void addVertextAndTextureCoordinate(Collection<TextureMapping> textureMappings) {

	}

	@Override
	public void setBoarder(float[] boarder) {

	}

	@Override
	public void setBoarderEnable(boolean flag) {

	}
}

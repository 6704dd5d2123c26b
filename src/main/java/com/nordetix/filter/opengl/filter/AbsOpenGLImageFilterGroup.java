/*
 * Hands every filter call to a FilterGroup built by the subclass in createFilterGroup().
 * initialise() has to run before any other method, since every other method except setBoarder and
 * setBoarderEnable calls through mFilterGroup and throws a NullPointerException while it is unset.
 * setBoarder and setBoarderEnable are not forwarded and do nothing.
 */
package com.nordetix.filter.opengl.filter;

import android.annotation.SuppressLint;

import com.nordetix.filter.opengl.model.TextureMapping;

import java.nio.FloatBuffer;
import java.util.Collection;
import java.util.List;

@SuppressLint("WrongCall")
public abstract class AbsOpenGLImageFilterGroup implements RenderFilterGroupInf {

	private FilterGroup mFilterGroup;
	
	/**
	 * Creates the filter group that all calls are delegated to.
	 */
	public final void initialise(){
		// Each call builds a new group and drops the old one without destroying it, so a group
		// that already holds GL resources should be destroyed before calling this again.
		mFilterGroup = createFilterGroup();
	}
	
	/**
	 * Called once per initialise(); the returned group handles all forwarded drawing, setup and
	 * mapping calls.
	 */
	protected abstract FilterGroup createFilterGroup();

	@Override
	public void destroy() {
		mFilterGroup.destroy();
	}

	@Override
	public void init() {
		mFilterGroup.init();
	}

	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer,
			FloatBuffer textureBuffer) {
		mFilterGroup.onDraw(textureId, vertexBuffer, textureBuffer);
	}

	@Override
	public void onDraw(int textureId) {
		mFilterGroup.onDraw(textureId);
	}

	@Override
	public void onViewChange(int surfaceWidth, int surfaceHeight) {
		mFilterGroup.onViewChange(surfaceWidth, surfaceHeight);
	}

	@Override
	public void onInited() {
		mFilterGroup.onInited();
	}

	@Override
	public void setSpecIntensity(float intensity) {
		mFilterGroup.setSpecIntensity(intensity);
	}

	@Override
	public void setTextureAngle(int angle) {
		mFilterGroup.setTextureAngle(angle);
	}

	@Override
	public void onTextureSizeChange(int width, int height) {
		mFilterGroup.onTextureSizeChange(width, height);
	}

	@Override
	public void setSourceTexture(int sourceTexture) {
		mFilterGroup.setSourceTexture(sourceTexture);
	}
	
	@Override
	public int getSourceTexture(){
		return mFilterGroup.getSourceTexture();
	}

	@Override
	public void addVertextAndTextureCoordinate(TextureMapping textureMapping) {
		mFilterGroup.addVertextAndTextureCoordinate(textureMapping);
	}

	@Override
	public void setBoarder(float[] boarderPathPoints) {
	}

	@Override
	public void setSpecIntensity(int index, float intensity) {
		mFilterGroup.setSpecIntensity(index, intensity);
	}

	@Override
	public int getFilterCount() {
		return mFilterGroup.getFilterCount();
	}

	@Override
	public List<RenderFilterInf> getFilters() {
		return mFilterGroup.getFilters();
	}

	@Override
	public boolean isInited() {
		return mFilterGroup.isInited();
	}

	@Override
	public void setDeviceOrientation(int rotation) {
		mFilterGroup.setDeviceOrientation(rotation);
	}

	@Override
	public void setMirrorVertical(boolean isMirror) {
		mFilterGroup.setMirrorVertical(isMirror);
	}

	@Override
	public void addVertextAndTextureCoordinate(
			Collection<TextureMapping> textureMappings) {
		mFilterGroup.addVertextAndTextureCoordinate(textureMappings);
	}

	@Override
	public void setBoarderEnable(boolean isEnable) {
		
	}
	
}

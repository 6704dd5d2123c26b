/*
 * Drives a one-uniform fragment shader. toValue maps an intensity to the uniform's value, which is
 * stored at construction and on each setSpecIntensity. onInited looks up both uniform locations
 * once the program exists, and onPreDrawArray uploads the value and texel size before each draw.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

/**
 * A one-pass effect whose strength is one float uniform, computed from the intensity (0..1 from the
 * progress) by {@link #toValue(float)}; texelSize (1/width, 1/height) follows the texture size.
 */
abstract class SingleValueFilter extends AbsOpenGLImageFilter {
	private final String mUniformName;
	private int mValueLocation;
	private int mTexelSizeLocation;
	private float mValue;
	private float[] mTexelSize = new float[] { 0f, 0f };

	SingleValueFilter(String fragmentShader, String uniformName, float intensity) {
		super(NO_FILTER_VERTEX_SHADER, fragmentShader);
		mUniformName = uniformName;
		// toValue runs from this constructor, before a subclass's own fields are set, so overrides
		// may use only their argument and constants.
		mValue = toValue(intensity);
	}

	protected abstract float toValue(float intensity);

	@Override
	public void setSpecIntensity(float intensity) {
		mValue = toValue(intensity);
	}

	float getValue() {
		return mValue;
	}

	@Override
	public void onTextureSizeChange(int width, int height) {
		// A zero or negative size keeps the old texel size instead of dividing by zero; 720 x 1280
		// gives about (0.00139, 0.00078).
		if (width > 0 && height > 0) {
			mTexelSize = new float[] { 1.0f / width, 1.0f / height };
		}
	}

	@Override
	public void setTextureAngle(int angle) {
	}

	@Override
	public void onInited() {
		mValueLocation = GLES20.glGetUniformLocation(getProgram(), mUniformName);
		mTexelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
	}

	@Override
	public void onPreDrawArray() {
		GLES20.glUniform1f(mValueLocation, mValue);
		GLES20.glUniform2f(mTexelSizeLocation, mTexelSize[0], mTexelSize[1]);
	}

	static String fragment(String body) {
		return "precision mediump float;\n" +
				"varying vec2 textureCoordinate;\n" +
				"uniform sampler2D inputImageTexture;\n" +
				"uniform vec2 texelSize;\n" +
				body;
	}
}

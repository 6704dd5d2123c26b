/*
 * The screen result is never darker than the base, and the amount blended in is intensity x
 * overlay alpha, so a transparent overlay leaves the base as it is. The base alpha is kept.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

/**
 * Screen blend of the blend texture over the input, 1 - (1 - a)(1 - b), mixed in by the intensity.
 */
public class ScreenBlendFilter extends BlendFilter {
	private static final String SCREEN_BLEND_FRAGMENT_SHADER = "" +
			"precision mediump float;\n" +
			"varying vec2 textureCoordinate;\n" +
			"varying vec2 textureCoordinate2;\n" +
			"uniform sampler2D inputImageTexture;\n" +
			"uniform sampler2D inputImageTexture2;\n" +
			"uniform float intensity;\n" +
			"void main()\n" +
			"{\n" +
			"    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
			"    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
			"    vec4 screen = vec4(1.0) - (vec4(1.0) - overlay) * (vec4(1.0) - base);\n" +
			"    gl_FragColor = vec4(mix(base.rgb, screen.rgb, intensity * overlay.a), base.a);\n" +
			"}";

	private int mIntensityLocation;
	/**
	 * Defaults to a full blend. For example, base 0.5 under overlay 0.5 screens to 0.75, and
	 * intensity 0.5 with an opaque overlay gives 0.625.
	 */
	private float mIntensity = 1.0f;

	public ScreenBlendFilter() {
		super(SCREEN_BLEND_FRAGMENT_SHADER);
	}

	@Override
	public void onInited() {
		// The base class sets up its own uniforms first; this class then looks up the intensity
		// uniform in the same program.
		super.onInited();
		mIntensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
	}

	@Override
	public void onPreDrawArray() {
		super.onPreDrawArray();
		GLES20.glUniform1f(mIntensityLocation, mIntensity);
	}

	@Override
	public void setSpecIntensity(float intensity) {
		mIntensity = intensity;
	}
}

/*
 * The vertex shader computes the centre coordinate and four offset coordinates once per vertex, so
 * the fragment shader only samples and averages. The base class is given the same shader pair for
 * both passes. The two ratio getters scale the texel offsets used in the horizontal and vertical
 * directions, and the nested subclasses zero one of them to blur along a single axis.
 */
package com.nordetix.filter.opengl.filter;

/**
 * Box blur in two passes, horizontal then vertical, each averaging five samples spaced by
 * intensity x 2 texels (0 leaves the image as it is).
 */
public class BoxBlurFilter extends TextureSamplingFilter {
	/**
	 * The offsets are added after uSTMatrix transforms the input coordinate, so the steps of one
	 * and two offsets are taken in the transformed texture space.
	 */
	private static final String VERTEX_SHADER = "" +
			"attribute vec4 position;\n" +
			"attribute vec4 inputTextureCoordinate;\n" +
			"uniform mat4 uMVPMatrix;\n" +
			"uniform mat4 uSTMatrix;\n" +
			"uniform float texelWidthOffset;\n" +
			"uniform float texelHeightOffset;\n" +
			"varying vec2 centerTextureCoordinate;\n" +
			"varying vec2 oneStepLeftTextureCoordinate;\n" +
			"varying vec2 twoStepsLeftTextureCoordinate;\n" +
			"varying vec2 oneStepRightTextureCoordinate;\n" +
			"varying vec2 twoStepsRightTextureCoordinate;\n" +
			"void main()\n" +
			"{\n" +
			"    gl_Position = uMVPMatrix * position;\n" +
			"    vec2 coordinate = (uSTMatrix * inputTextureCoordinate).xy;\n" +
			"    vec2 offset = vec2(texelWidthOffset, texelHeightOffset);\n" +
			"    centerTextureCoordinate = coordinate;\n" +
			"    oneStepLeftTextureCoordinate = coordinate - offset;\n" +
			"    twoStepsLeftTextureCoordinate = coordinate - 2.0 * offset;\n" +
			"    oneStepRightTextureCoordinate = coordinate + offset;\n" +
			"    twoStepsRightTextureCoordinate = coordinate + 2.0 * offset;\n" +
			"}";

	/**
	 * Five equal weights of 0.2 add up to 1, so a flat area keeps its colour; samples that fall
	 * past the edge depend on the texture's wrap mode.
	 */
	private static final String FRAGMENT_SHADER = "" +
			"precision mediump float;\n" +
			"uniform sampler2D inputImageTexture;\n" +
			"varying vec2 centerTextureCoordinate;\n" +
			"varying vec2 oneStepLeftTextureCoordinate;\n" +
			"varying vec2 twoStepsLeftTextureCoordinate;\n" +
			"varying vec2 oneStepRightTextureCoordinate;\n" +
			"varying vec2 twoStepsRightTextureCoordinate;\n" +
			"void main()\n" +
			"{\n" +
			"    vec4 sum = texture2D(inputImageTexture, centerTextureCoordinate)\n" +
			"            + texture2D(inputImageTexture, oneStepLeftTextureCoordinate)\n" +
			"            + texture2D(inputImageTexture, twoStepsLeftTextureCoordinate)\n" +
			"            + texture2D(inputImageTexture, oneStepRightTextureCoordinate)\n" +
			"            + texture2D(inputImageTexture, twoStepsRightTextureCoordinate);\n" +
			"    gl_FragColor = sum * 0.2;\n" +
			"}";

	/**
	 * Starts at 2.0, the value intensity 1 would give, until setSpecIntensity is called.
	 */
	private float mBlurSize = 2.0f;

	public BoxBlurFilter() {
		super(VERTEX_SHADER, FRAGMENT_SHADER, VERTEX_SHADER, FRAGMENT_SHADER);
	}

	@Override
	public void setSpecIntensity(float intensity) {
		// For example, intensity 0.5 gives a step of 1.0, so the outer samples sit 2 texels out;
		// intensity 0 puts all five samples on the centre.
		mBlurSize = intensity * 2.0f;
	}

	@Override
	public float getHorizontalTexelOffsetRatio() {
		return mBlurSize;
	}

	@Override
	public float getVerticalTexelOffsetRatio() {
		return mBlurSize;
	}

	/**
	 * Blurs along the width only.
	 */
	public static class BlurFilterHorizontal extends BoxBlurFilter {
		/**
		 * With the vertical ratio at zero, every offset lies along the width.
		 */
		@Override
		public float getVerticalTexelOffsetRatio() {
			return 0f;
		}
	}

	/**
	 * Blurs along the height only.
	 */
	public static class BlurFilterVertical extends BoxBlurFilter {
		@Override
		public float getHorizontalTexelOffsetRatio() {
			return 0f;
		}
	}
}

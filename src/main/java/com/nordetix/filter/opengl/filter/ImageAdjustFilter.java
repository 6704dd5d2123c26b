/*
 * Chains three passes through a FilterGroup: a combined adjustment pass, then SharpenFilter, then
 * BoxBlurFilter. The setters write straight into those pass objects. Because the adjustment pass
 * uploads its uniforms on every draw, a new value shows up on the next frame.
 */
package com.nordetix.filter.opengl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.AnalyzeConfiguration;

import java.util.Arrays;

/**
 * Brightness, contrast, saturation, temperature and vignette in one pass, then sharpen, then blur.
 * Factors of 1 (brightness, contrast, saturation, temperature) and amounts of 0 (sharpen, blur,
 * vignette) leave the image as it is.
 */
public class ImageAdjustFilter extends AbsOpenGLImageFilterGroup {
	private final AdjustFilter mAdjust = new AdjustFilter();
	private final SharpenFilter mSharpen = new SharpenFilter();
	private final BoxBlurFilter mBlur = new BoxBlurFilter();

	public ImageAdjustFilter(Context context, AnalyzeConfiguration configuration) {
		// Without this, the blur would keep BoxBlurFilter's default step of 2 texels and blur
		// every image.
		mBlur.setSpecIntensity(0f);
	}

	@Override
	protected FilterGroup createFilterGroup() {
		// The order matters: sharpening works on the adjusted colours, and the blur runs last.
		return new FilterGroup(Arrays.<RenderFilterInf>asList(mAdjust, mSharpen, mBlur));
	}

	public void setBrightness(float brightness) {
		// mValues uses the order of NAMES: 0 brightness, 1 contrast, 2 saturation, 3 temperature,
		// 4 vignette.
		mAdjust.mValues[0] = brightness;
	}

	public void setContrast(float contrast) {
		mAdjust.mValues[1] = contrast;
	}

	public void setSaturation(float saturation) {
		mAdjust.mValues[2] = saturation;
	}

	public void setTemperature(float temperature) {
		mAdjust.mValues[3] = temperature;
	}

	public void setVignette(float vignette) {
		mAdjust.mValues[4] = vignette;
	}

	public void setSharpen(float sharpen) {
		mSharpen.setSpecIntensity(sharpen);
	}

	public void setBlur(float blur) {
		mBlur.setSpecIntensity(blur);
	}

	private static class AdjustFilter extends AbsOpenGLImageFilter {
		private static final String[] NAMES = { "brightness", "contrast", "saturation", "temperature", "vignette" };
		/**
		 * Temperature scales red by t and blue by 2 - t, so 1.2 gives red x 1.2 and blue x 0.8.
		 * The vignette darkens as the distance from the centre rises from 0.3 to 0.75, scaled by
		 * the vignette amount.
		 */
		private static final String FRAGMENT_SHADER = "" +
				"precision mediump float;\n" +
				"varying vec2 textureCoordinate;\n" +
				"uniform sampler2D inputImageTexture;\n" +
				"uniform float brightness;\n" +
				"uniform float contrast;\n" +
				"uniform float saturation;\n" +
				"uniform float temperature;\n" +
				"uniform float vignette;\n" +
				"const vec3 luma = vec3(0.299, 0.587, 0.114);\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    vec3 rgb = color.rgb * brightness;\n" +
				"    rgb = (rgb - vec3(0.5)) * contrast + vec3(0.5);\n" +
				"    rgb = mix(vec3(dot(rgb, luma)), rgb, saturation);\n" +
				"    rgb *= vec3(temperature, 1.0, 2.0 - temperature);\n" +
				"    float d = distance(textureCoordinate, vec2(0.5));\n" +
				"    rgb *= 1.0 - vignette * smoothstep(0.3, 0.75, d);\n" +
				"    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n" +
				"}";

		/**
		 * The defaults are the settings that leave the image as it is: factors of 1 and a vignette
		 * of 0.
		 */
		final float[] mValues = { 1f, 1f, 1f, 1f, 0f };
		private final int[] mLocations = new int[NAMES.length];

		AdjustFilter() {
			super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
		}

		@Override
		public void setTextureAngle(int angle) {
		}

		@Override
		public void onInited() {
			for (int i = 0; i < NAMES.length; i++) {
				mLocations[i] = GLES20.glGetUniformLocation(getProgram(), NAMES[i]);
			}
		}

		/**
		 * All five values are sent on every draw, so a setter needs no flag to mark a change.
		 */
		@Override
		public void onPreDrawArray() {
			for (int i = 0; i < NAMES.length; i++) {
				GLES20.glUniform1f(mLocations[i], mValues[i]);
			}
		}
	}
}

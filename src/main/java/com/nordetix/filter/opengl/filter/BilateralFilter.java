/*
 * A bilateral filter whose shaders are loaded from raw resources looked up by name. onInited
 * caches the three uniform locations. onPreDrawArray sets them before each draw: a texel offset
 * along one axis, and the normalization factor taken from setSpecIntensity. The empty
 * setTextureAngle override makes angle changes have no effect here.
 */
package com.nordetix.filter.opengl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.io.IOException;

public class BilateralFilter extends AbsOpenGLImageFilter {
	private int muTexelWidthOffsetHandle;
	private int muTexelHeightOffsetHandle;
	private int muDistanceNormalizationFactorHandle;
	private int mWidth,mHeight;
	private float mSpecIntensity;
	private float mTextelWidthOffset,mTextelHeightOffset;
	private float mDistanceNormalizationFactor;
	public BilateralFilter(Context context)throws IOException {
		// getIdentifier returns 0 when a resource name is absent, and that id is passed straight
		// to readRawTextFile.
		super(GLProgramUtils
				.readRawTextFile(context, context.getResources().getIdentifier(
						"com_nordetix_filter_vertex_shader_bilateral", "raw",
						context.getPackageName())), 
						GLProgramUtils.readRawTextFile(context, context.getResources().getIdentifier("com_nordetix_filter_fragment_shader_bilateral",
								"raw", context.getPackageName())));
	}

	@Override
	public void setTextureAngle(int angle) {
		
	}

	@Override
	public void onPreDrawArray() {
		// The offset applies along the width only. At 90 or 270 degrees it moves to the height,
		// and abs makes -90 count too.
		float textelWidth=0.0045955884f,textelHeight=0.0f;
		float rotation=Math.abs(getRotation());
		if(rotation==90||rotation==270){
			textelWidth=0.0f;
			textelHeight=0.0045955884f;
		}
		GLES20.glUniform1f(muTexelHeightOffsetHandle, textelHeight);
		GLES20.glUniform1f(muTexelWidthOffsetHandle, textelWidth);
		// The spec intensity is used directly as distanceNormalizationFactor.
		GLES20.glUniform1f(muDistanceNormalizationFactorHandle, mSpecIntensity);
	}

	@Override
	public void onInited() {
		muTexelWidthOffsetHandle = GLES20.glGetUniformLocation(getProgram(),
                "texelWidthOffset");
		muTexelHeightOffsetHandle = GLES20.glGetUniformLocation(getProgram(),
                "texelHeightOffset");
		muDistanceNormalizationFactorHandle = GLES20.glGetUniformLocation(getProgram(),
                "distanceNormalizationFactor");
	}
	
	@Override
	public void onTextureSizeChange(int texWidth, int texHeight) {
		super.onTextureSizeChange(texWidth, texHeight);
		mWidth=texWidth;
		mHeight=texHeight;
	}
	
	@Override
	public void setSpecIntensity(float intensity) {
		super.setSpecIntensity(intensity);
		mSpecIntensity = intensity;
		Log.e(TAG,"spec intensity is "+intensity);
	}
	
}

package com.nordetix.filter.opengl.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.FilterArgument;
import com.nordetix.filter.opengl.OpenGLFreedomFilter;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter from a configuration's own shaders: float uniforms by name (special arguments), typed
 * uniforms (arguments), extra textures by sampler name, and the progress as uniform "intensity".
 */
public class FreedomFilter extends AbsOpenGLImageFilter {
	private String[] mSpecialNames;
	private float[] mSpecialValues;
	private int[] mSpecialLocations;
	private String[] mTextureNames;
	private Bitmap[] mTextureBitmaps;
	private int[] mTextures;
	private int[] mTextureLocations;
	/**
	 * Empty by default, so onInited sizes the argument locations to zero.
	 */
	private List<FilterArgument> mArguments = new ArrayList<FilterArgument>(0);
	private int[] mArgumentLocations;
	/**
	 * Stays -1 when the shader has no "intensity"; GL ignores uniform calls at location -1.
	 */
	private int mIntensityLocation = -1;
	private float mIntensity = 1.0f;

	public FreedomFilter(String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
	}

	/**
	 * Parallel arrays: values must be at least as long as names.
	 */
	public void setSpecialArguments(String[] names, float[] values) {
		mSpecialNames = names;
		mSpecialValues = values;
	}

	/**
	 * The bitmaps are uploaded on the GL thread at the next draw; a null bitmap leaves its sampler
	 * unbound.
	 */
	public void setTexture(String[] names, Bitmap[] bitmaps) {
		mTextureNames = names;
		mTextureBitmaps = bitmaps;
		// Cleared so bindTextures uploads the new bitmaps at the next draw.
		mTextures = null;
	}

	public void setArguments(List<FilterArgument> arguments) {
		mArguments = arguments;
	}

	@Override
	public void setSpecIntensity(float intensity) {
		mIntensity = intensity;
	}

	@Override
	public void setTextureAngle(int textureAngle) {
	}

	@Override
	public void onInited() {
		int program = getProgram();
		mIntensityLocation = GLES20.glGetUniformLocation(program, "intensity");
		// Names set after onInited are not looked up until the next init.
		if (mSpecialNames != null) {
			mSpecialLocations = new int[mSpecialNames.length];
			for (int i = 0; i < mSpecialNames.length; i++) {
				mSpecialLocations[i] = GLES20.glGetUniformLocation(program, mSpecialNames[i]);
			}
		}
		mArgumentLocations = new int[mArguments.size()];
		for (int i = 0; i < mArgumentLocations.length; i++) {
			// Locations are fixed here by list position; onPreDrawArray pairs them with the list
			// by index.
			mArgumentLocations[i] = GLES20.glGetUniformLocation(program, mArguments.get(i).getName());
		}
	}

	@Override
	public void onPreDrawArray() {
		if (mSpecialLocations != null) {
			for (int i = 0; i < mSpecialLocations.length; i++) {
				GLES20.glUniform1f(mSpecialLocations[i], mSpecialValues[i]);
			}
		}
		GLES20.glUniform1f(mIntensityLocation, mIntensity);
		for (int i = 0; i < mArgumentLocations.length; i++) {
			setArgument(mArgumentLocations[i], mArguments.get(i));
		}
		bindTextures();
	}

	private void setArgument(int location, FilterArgument argument) {
		Object value = argument.getValue();
		if (argument.getType() == OpenGLFreedomFilter.ArgumentType.FLOAT) {
			// A FLOAT argument must hold a Float, or the cast throws.
			GLES20.glUniform1f(location, (Float) value);
		} else if (argument.getType() == OpenGLFreedomFilter.ArgumentType.VECTOR_4_FLOAT) {
			float[] vector = (float[]) value;
			// One vec4 per four floats: 8 floats set two, and leftover floats are ignored.
			GLES20.glUniform4fv(location, vector.length / 4, vector, 0);
		} else if (argument.getType() == OpenGLFreedomFilter.ArgumentType.MATRIX) {
			float[] matrix = (float[]) value;
			// Exactly 9 floats make one mat3. Otherwise one mat4 is set per 16 floats, so 32
			// floats make two.
			if (matrix.length == 9) {
				GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
			} else {
				GLES20.glUniformMatrix4fv(location, matrix.length / 16, false, matrix, 0);
			}
		}
	}

	/**
	 * Extra textures take units 3 and up, leaving 0 to the input and 2 to blend filters.
	 */
	private void bindTextures() {
		if (mTextureNames == null) {
			return;
		}
		if (mTextures == null) {
			mTextures = new int[mTextureNames.length];
			mTextureLocations = new int[mTextureNames.length];
			for (int i = 0; i < mTextures.length; i++) {
				Bitmap bitmap = mTextureBitmaps == null || i >= mTextureBitmaps.length ? null : mTextureBitmaps[i];
				mTextures[i] = GLProgramUtils.loadTexture(bitmap, -1);
				mTextureLocations[i] = GLES20.glGetUniformLocation(getProgram(), mTextureNames[i]);
			}
		}
		for (int i = 0; i < mTextures.length; i++) {
			// A texture whose id is -1 leaves its sampler unbound.
			if (mTextures[i] != -1) {
				// The i-th texture uses unit 3 + i, so the third goes on unit 5 and its sampler is
				// set to 5.
				GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
				GLES20.glUniform1i(mTextureLocations[i], 3 + i);
			}
		}
		// Unit 0 is made active again for the input texture.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Null when nothing was uploaded or the textures were already freed.
		if (mTextures != null) {
			for (int texture : mTextures) {
				GLProgramUtils.deleteTexture(texture);
			}
			mTextures = null;
		}
	}
}

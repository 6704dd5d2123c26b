package com.nordetix.filter.opengl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.nordetix.filter.opengl.FileUtils;

import java.io.IOException;

/**
 * GL helpers: shader programs, textures, framebuffers, and raw resource text. All GL calls must run
 * on the thread that owns the context.
 */
public class GLProgramUtils {
	private static final String TAG = "GLProgramUtils";

	/**
	 * Compiles and links the two shaders; returns 0 (and logs why) when either fails.
	 */
	public static int createProgram(String vertexSource, String fragmentSource) {
		// A failed compile has already been logged and deleted in loadShader, so returning 0 leaks
		// nothing.
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		if (vertexShader == 0) {
			return 0;
		}
		int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		if (fragmentShader == 0) {
			// The vertex shader is deleted so that a failed fragment compile leaves no shader
			// behind.
			GLES20.glDeleteShader(vertexShader);
			return 0;
		}
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		// The link status is read before the shaders are deleted. Deleting an attached shader only
		// marks it, and it is freed with the program.
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		// The shaders are no longer needed once linked into the program.
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(fragmentShader);
		if (status[0] != GLES20.GL_TRUE) {
			Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
			// The failed program is deleted. Callers get 0, which GL treats as no program.
			GLES20.glDeleteProgram(program);
			return 0;
		}
		return program;
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		// GL_FALSE is 0.
		if (status[0] == 0) {
			Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
			GLES20.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	/**
	 * Uploads the bitmap into the texture textureId, or into a new texture when it is -1; returns
	 * the texture. A null bitmap leaves textureId as it is.
	 */
	public static int loadTexture(Bitmap bitmap, int textureId) {
		if (bitmap == null) {
			return textureId;
		}
		// -1 marks "no texture yet". Only a new texture gets the linear, clamp-to-edge parameters;
		// an existing one keeps its own.
		if (textureId == -1) {
			int[] textures = new int[1];
			GLES20.glGenTextures(1, textures, 0);
			textureId = textures[0];
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			setTextureParameters();
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		} else {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			// A new upload replaces the whole image, and the bitmap may have a different size.
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		}
		// The texture is unbound so later texture calls can't change it by accident.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		return textureId;
	}

	private static void setTextureParameters() {
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
	}

	public static void deleteTexture(int texture) {
		// -1, the "no texture" marker from loadTexture, is skipped.
		if (texture != -1) {
			GLES20.glDeleteTextures(1, new int[] { texture }, 0);
		}
	}

	public static void deleteTextures(int[] textures) {
		GLES20.glDeleteTextures(textures.length, textures, 0);
	}

	/**
	 * A framebuffer with an RGBA texture of the given size attached; returns {framebuffer, texture}.
	 */
	public static int[] createFrameBuffer(int width, int height) {
		int[] frameBuffers = new int[1];
		int[] textures = new int[1];
		GLES20.glGenFramebuffers(1, frameBuffers, 0);
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		// With null data, the storage is allocated but its contents are undefined until something
		// is drawn into it.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, null);
		// These parameters apply to the texture bound just above.
		setTextureParameters();
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
				textures[0], 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		// Both are unbound, so drawing goes to the default framebuffer until the caller binds this
		// one. The caller owns both names and frees them with deleteFrameBuffer.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		return new int[] { frameBuffers[0], textures[0] };
	}

	public static void deleteFrameBuffer(int frameBuffer, int texture) {
		// Zero and negative names are skipped, so a pair that was never created can be passed in.
		if (frameBuffer > 0) {
			GLES20.glDeleteFramebuffers(1, new int[] { frameBuffer }, 0);
		}
		if (texture > 0) {
			GLES20.glDeleteTextures(1, new int[] { texture }, 0);
		}
	}

	/**
	 * The text of a raw resource; an unknown id throws Resources.NotFoundException.
	 */
	public static String readRawTextFile(Context context, int rawId) throws IOException {
		return FileUtils.readStreamAsString(context.getResources().openRawResource(rawId));
	}
}

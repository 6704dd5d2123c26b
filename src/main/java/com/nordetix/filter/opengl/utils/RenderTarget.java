/*
 * The constructor creates an EGL display connection, an RGBA8888 GLES 2 context and a pbuffer of
 * the given size. render makes them current and drives a renderer's three callbacks once,
 * getBitmap then reads that frame back, and release detaches and destroys the surface and context.
 * getBitmap must run on the thread that called render, because glReadPixels reads the surface that
 * is current on that thread.
 */
package com.nordetix.filter.opengl.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An offscreen GLES 2.0 surface of a fixed size: a renderer draws one frame into it, and the frame
 * is read back as a bitmap.
 */
public class RenderTarget {
	private final int mWidth;
	private final int mHeight;
	private EGLDisplay mDisplay;
	private EGLContext mContext;
	private EGLSurface mSurface;

	public RenderTarget(int width, int height) {
		mWidth = width;
		mHeight = height;
		mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		EGL14.eglInitialize(mDisplay, version, 0, version, 1);
		int[] configAttributes = { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
				EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		// At most one matching config is asked for, and it serves both the context and the
		// pbuffer.
		EGL14.eglChooseConfig(mDisplay, configAttributes, 0, configs, 0, 1, count, 0);
		mContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
				new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE }, 0);
		mSurface = EGL14.eglCreatePbufferSurface(mDisplay, configs[0],
				new int[] { EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE }, 0);
	}

	/**
	 * Makes this surface current on the calling thread and draws one frame of the renderer.
	 */
	public void render(GLSurfaceView.Renderer renderer) {
		EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
		// The renderer gets null for its GL and config arguments, so it must use the static GLES20
		// calls.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, mWidth, mHeight);
		renderer.onDrawFrame(null);
	}

	/**
	 * The drawn frame; GL rows run bottom-up, so they are turned upright.
	 */
	public Bitmap getBitmap() {
		// Four bytes per pixel: 100 x 50 needs 20,000 bytes.
		ByteBuffer pixels = ByteBuffer.allocateDirect(mWidth * mHeight * 4).order(ByteOrder.nativeOrder());
		GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
		pixels.position(0);
		Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(pixels);
		Matrix flip = new Matrix();
		// Scaling y by -1 turns the bottom-up rows upright, and createBitmap shifts the result
		// back into the bitmap's area.
		flip.postScale(1, -1);
		Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, flip, false);
		// The unflipped copy is freed once a separate bitmap holds the result.
		if (upright != bitmap) {
			bitmap.recycle();
		}
		return upright;
	}

	public void release() {
		EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
		EGL14.eglDestroySurface(mDisplay, mSurface);
		EGL14.eglDestroyContext(mDisplay, mContext);
	}
}

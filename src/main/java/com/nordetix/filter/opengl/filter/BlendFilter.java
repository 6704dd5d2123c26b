/*
 * Draws the input texture together with a second blend texture through a caller-supplied fragment
 * shader. The blend texture goes on unit 2 and has its own coordinate attribute. That texture is
 * either a single bitmap or texture id, or a list of bitmaps that onPreDrawArray steps through by
 * elapsed time. Bitmap uploads are queued with addTaskRunOnDraw, and the blend coordinates are
 * rebuilt from mOrientation and mCropRectF whenever mirroring, device orientation or, with
 * crop-to-fit on, texture size changes. Handles looked up in onInited are used by onPreDrawArray
 * on every draw.
 */
package com.nordetix.filter.opengl.filter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.utils.DefaultTextureCoordinates;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BlendFilter extends AbsOpenGLImageFilter {
	/**
	 * Passes both coordinate sets through unchanged, using only their xy parts.
	 */
	private static final String VERTEX_SHADER = "" + "attribute vec4 position;\n" + "attribute vec4 inputTextureCoordinate;\n" + "attribute vec4 inputTextureCoordinate2;\n" + " \n" + "varying vec2 textureCoordinate;\n" + "varying vec2 textureCoordinate2;\n" + " \n" + "void main()\n" + "{\n" + "    gl_Position = position;\n" + "    textureCoordinate = inputTextureCoordinate.xy;\n" + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" + "}";

	private int maInputTextureCoordinate2Handle;
	private int muInputImageTexture2Handle;
	private FloatBuffer mInputTextureCoordinate2Buffer;
	private int mOrientation;
	/**
	 * -1 marks that no blend texture is set, and onDraw skips swapping in that case.
	 */
	int mTextureBlend = -1;

	/**
	 * When non-null, onPreDrawArray overwrites mTextureBlend with an entry of this array on each
	 * frame change.
	 */
	int[] mTextureBlends;
	/**
	 * Blend texture region in 0..1 units, starting as the whole texture.
	 */
	RectF mCropRectF = new RectF(0, 0, 1, 1);
	private int mCurrentBitmapIndex;
	/**
	 * Minimum milliseconds between frames of the blend texture list.
	 */
	private long mSpaceTime;
	private long mLastRefreshTime;
	private float mBitmapWidth;
	private float mBitmapHeight;
	private boolean isCropBlend = false;
	private boolean mIsNeedCropToFit = false;

	private boolean mIsSwaped = false;

	public BlendFilter(String fragmentShader) {
		super(VERTEX_SHADER, fragmentShader);
		// Built from orientation 0 and the full rectangle, since no orientation has been set yet.
		float[] textureCoordinates = DefaultTextureCoordinates.createTextureCoordinates(mOrientation, mCropRectF);
		// Four bytes per float, in a direct native-order buffer so glVertexAttribPointer can read
		// it.
		ByteBuffer bb = ByteBuffer.allocateDirect(textureCoordinates.length * 4);
		bb.order(ByteOrder.nativeOrder());
		mInputTextureCoordinate2Buffer = bb.asFloatBuffer();
		mInputTextureCoordinate2Buffer.put(textureCoordinates);
		mInputTextureCoordinate2Buffer.position(0);
	}

	@Override
	public void setTextureAngle(int orientation) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onPreDrawArray() {
		if (mTextureBlends != null) {
			long now = System.currentTimeMillis();
			// A zero mLastRefreshTime makes the first draw advance at once. With 3 textures, the
			// index goes 0, 1, 2 and then wraps to 0 after showing the last one.
			if (now - mLastRefreshTime >= mSpaceTime) {
				mTextureBlend = mTextureBlends[mCurrentBitmapIndex++];
				if (mCurrentBitmapIndex >= mTextureBlends.length) {
					mCurrentBitmapIndex = 0;
				}
				mLastRefreshTime = now;
			}
		}
		// The sampler uniform is set to 2 so it reads the unit the blend texture is bound on.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBlend);
		GLES20.glUniform1i(muInputImageTexture2Handle, 2);
		// A stride of 8 bytes is two floats per vertex.
		GLES20.glVertexAttribPointer(maInputTextureCoordinate2Handle, 2, GLES20.GL_FLOAT, false, 8, mInputTextureCoordinate2Buffer);
		GLES20.glEnableVertexAttribArray(maInputTextureCoordinate2Handle);
	}

	@SuppressLint("NewApi")
	@Override
	public void onInited() {
		maInputTextureCoordinate2Handle = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
		muInputImageTexture2Handle = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
	}

	/**
	 * The size is kept at once for crop-to-fit, while the upload waits for the draw thread. The
	 * current id is passed in, and the id returned replaces it.
	 */
	public void setBlendBitmap(final Bitmap bitmap) {
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();
		addTaskRunOnDraw(new Runnable() {

			@Override
			public void run() {
				mTextureBlend = GLProgramUtils.loadTexture(bitmap, mTextureBlend);
			}
		});
	}

	@Override
	public void destroy() {
		super.destroy();
		addTaskRunAfterDraw(new Runnable() {

			@Override
			public void run() {
				// With a list, only the list is deleted; otherwise the single blend texture is.
				if (mTextureBlends != null && mTextureBlends.length > 0) {
					GLProgramUtils.deleteTextures(mTextureBlends);
				} else {
					GLProgramUtils.deleteTexture(mTextureBlend);
				}
			}
		});
	}

	/**
	 * mSpaceTime is set at once, but the textures only exist after the queued task runs on the
	 * draw thread.
	 */
	public void setBlendBitmap(final Bitmap[] bitmaps, long spacetime) {
		addTaskRunOnDraw(new Runnable() {

			@Override
			public void run() {
				// Textures from an earlier list are deleted, and the new list is shown from its
				// first texture at the next draw.
				if (mTextureBlends != null) {
					GLProgramUtils.deleteTextures(mTextureBlends);
				}
				mTextureBlends = new int[bitmaps.length];
				mCurrentBitmapIndex = 0;
				mLastRefreshTime = 0;
				for (int i = 0; i < mTextureBlends.length; i++) {
					mTextureBlends[i] = GLProgramUtils.loadTexture(bitmaps[i], -1);
				}
			}
		});
		mSpaceTime = spacetime;
	}

	private void cropBitmap2FitTexture() {
		// The bitmap is scaled to cover the texture, and the overflow is split evenly between the
		// two sides. For a 1000x500 texture and a 500x500 bitmap: ratio 2, scaled 1000x1000, crops
		// of 0 and 0.25, giving (0, 0.25, 1, 0.75). This relies on sizes from
		// setBlendBitmap(Bitmap).
		float currentRatio = Math.max(mTextureWidth / mBitmapWidth, mTextureHeight / mBitmapHeight);
		float cropLeftRight = (mBitmapWidth * currentRatio - mTextureWidth) / (mBitmapWidth * currentRatio) / 2;
		float cropTopBottom = (mBitmapHeight * currentRatio - mTextureHeight) / (mBitmapHeight * currentRatio) / 2;
		// This overwrites any top/bottom flip set by setMirrorVertical.
		mCropRectF.set(cropLeftRight, cropTopBottom, 1 - cropLeftRight, 1 - cropTopBottom);
		setInputTextureCoordinate2();
	}

	private int mTextureWidth;
	private int mTextureHeight;

	@Override
	public void onTextureSizeChange(int textureWidth, int textureHeight) {
		super.onTextureSizeChange(textureWidth, textureHeight);
		mTextureWidth = textureWidth;
		mTextureHeight = textureHeight;
		// Texture size is stored first so a later crop can use it.
		if (mIsNeedCropToFit) {
			cropBitmap2FitTexture();
		}

	}

	@Override
	public void setMirrorVertical(boolean mirrorVertical) {
		super.setMirrorVertical(mirrorVertical);
		// Swapping top and bottom flips the blend texture, and it replaces any vertical crop.
		if (mirrorVertical) {
			mCropRectF.top = 1;
			mCropRectF.bottom = 0;
		} else {
			mCropRectF.top = 0;
			mCropRectF.bottom = 1;
		}
		setInputTextureCoordinate2();
	}

	@Override
	public void setDeviceOrientation(int deviceOrientation) {
		super.setDeviceOrientation(deviceOrientation);
		mOrientation = deviceOrientation;
		setInputTextureCoordinate2();
	}

	/**
	 * clear() resets the limit so the new array fits. The buffer's capacity is fixed by the
	 * constructor, so the array must be no longer than the first one.
	 */
	private void setInputTextureCoordinate2() {
		float[] textureCoordinates = DefaultTextureCoordinates.createTextureCoordinates(mOrientation, mCropRectF);
		mInputTextureCoordinate2Buffer.clear();
		mInputTextureCoordinate2Buffer.put(textureCoordinates);
		mInputTextureCoordinate2Buffer.position(0);
	}

	public void setBlendTexture(int blendTexture) {
		mTextureBlend = blendTexture;
	}

	public void setNeedCropToFit(boolean isNeedCropToFit) {
		mIsNeedCropToFit = isNeedCropToFit;
	}

	public void setSwap(boolean isSwap) {
		mIsSwaped = isSwap;
	}

	@Override
	public void onDraw(int textureId) {
		super.onDraw(textureId);
	}

	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
		// when swapped, the blend texture is drawn as input and the input texture as blend
		boolean isSwaped = mIsSwaped && mTextureBlend != -1;
		// Example: blend 7 and input 3 draw as input 7 and blend 3.
		int oldInputTexture;
		if (isSwaped) {
			oldInputTexture = mTextureBlend;
			mTextureBlend = textureId;
			textureId = oldInputTexture;
		}
		super.onDraw(textureId, vertexBuffer, textureCoordinateBuffer);
		// After the swap, textureId holds the old blend id, so this puts blend 7 back for the next
		// frame.
		if (isSwaped) {
			mTextureBlend = textureId;
		}
	}

}

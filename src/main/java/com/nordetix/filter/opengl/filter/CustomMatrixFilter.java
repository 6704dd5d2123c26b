/*
 * A SimpleFilter that draws each overlay quad through a perspective camera, with a per-draw
 * translation and z-rotation. It also samples a second texture on unit 2. That texture is uploaded
 * from the owner's multiply bitmap by a task queued in onInited, so the upload runs during a draw.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

import com.nordetix.filter.opengl.utils.GLProgramUtils;
import com.nordetix.filter.opengl.utils.MatrixStack;

import java.nio.FloatBuffer;

class CustomMatrixFilter extends SimpleFilter {
	final AnimationBlendFilter blendFilter;
	private MatrixStack mMatrix;
	private float tx, ty,tz;
	private float r;
	private int mUInputImageTexture2Handle;
	int mTexture2=-1;
	public CustomMatrixFilter(AnimationBlendFilter filter,String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
		blendFilter=filter;
		mMatrix=new MatrixStack();
		mMatrix.initStack();
	}

	@Override
	public void onViewChange(int width, int height) {
		super.onViewChange(width, height);
		// Example: 1080x1920 gives aspect 0.5625. The frustum spans x ±0.5625, y ±1 and z from 1
		// to 4, seen from a camera at z = 1 looking at the origin.
		float aspect=(float)width/height;
		float near = 1;
		mMatrix.setCamera(0, 0,1,0,0, 0, 0,1,0);
		mMatrix.setProjectFrustum(-aspect,aspect,
				-1,1,
				near, near+3);
	}

	@Override
	public void onInited() {
		super.onInited();
		mUInputImageTexture2Handle = GLES20.glGetUniformLocation(getProgram(),
				"inputImageTexture2");
		addTaskRunOnDraw(new Runnable() {
		
			@Override
			public void run() {
				mTexture2=GLProgramUtils.loadTexture(blendFilter.mMultiplyBitmap, mTexture2);
				// Dropping the owner's reference after the upload keeps the bitmap from being
				// loaded again.
				blendFilter.mMultiplyBitmap=null;
			}
		});
	}
	
	@Override
	public void onPreDrawArray() {
		super.onPreDrawArray();
		GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture2);
		// The sampler uniform takes the unit index 2, not the texture id.
		GLES20.glUniform1i(mUInputImageTexture2Handle, 2);
	}

	@Override
	public void setTranslate(float x, float y, float z) {
		tx = x;
		ty = y;
		tz=z;
	}

	@Override
	public void setRotation(float r) {
		super.setRotation(r);
		this.r = r;
	}

	@Override
	public void onDraw(int textureId, FloatBuffer vertex,
			FloatBuffer textureCoord) {
		// Push and pop keep each draw's translate and rotate from building on the previous
		// overlay's.
		mMatrix.pushMatrix();
		mMatrix.translate(tx, ty, 0);
		mMatrix.rotate(r, 0,0, 1);
		setTransformMatrix(mMatrix.getFinalMatrix());
		super.onDraw(textureId, vertex, textureCoord);
		mMatrix.popMatrix();
	}
	
}

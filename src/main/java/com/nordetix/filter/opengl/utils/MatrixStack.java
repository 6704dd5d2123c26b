/*
 * Builds the transform for drawing. initStack resets the model matrix, translate and rotate
 * compose onto it, and push and pop save and restore it. getFinalMatrix then combines it with the
 * camera and the projection.
 */
package com.nordetix.filter.opengl.utils;

import android.opengl.Matrix;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A model matrix with push/pop, a camera (view) matrix and a projection; the final matrix is
 * projection x view x model.
 */
public class MatrixStack {
	private float[] mModelMatrix = new float[16];
	private final float[] mViewMatrix = new float[16];
	private final float[] mProjectMatrix = new float[16];
	private final Deque<float[]> mStack = new ArrayDeque<float[]>();

	public MatrixStack() {
		Matrix.setIdentityM(mViewMatrix, 0);
		Matrix.setIdentityM(mProjectMatrix, 0);
	}

	/**
	 * Call this before the first draw: the model matrix starts as all zeros, which would collapse
	 * every vertex to one point.
	 */
	public void initStack() {
		mStack.clear();
		Matrix.setIdentityM(mModelMatrix, 0);
	}

	public void pushMatrix() {
		// A copy is saved, so later translate or rotate calls leave it unchanged.
		mStack.push(mModelMatrix.clone());
	}

	public void popMatrix() {
		// On an empty stack this throws NoSuchElementException, so each pop needs an earlier push.
		mModelMatrix = mStack.pop();
	}

	public void translate(float x, float y, float z) {
		// The translation is multiplied on the right, so the most recent call acts on the vertices
		// first.
		Matrix.translateM(mModelMatrix, 0, x, y, z);
	}

	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(mModelMatrix, 0, angle, x, y, z);
	}

	public void setCamera(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ,
			float upX, float upY, float upZ) {
		Matrix.setLookAtM(mViewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
	}

	public void setProjectFrustum(float left, float right, float bottom, float top, float near, float far) {
		Matrix.frustumM(mProjectMatrix, 0, left, right, bottom, top, near, far);
	}

	public float[] getFinalMatrix() {
		float[] viewModel = new float[16];
		float[] result = new float[16];
		Matrix.multiplyMM(viewModel, 0, mViewMatrix, 0, mModelMatrix, 0);
		Matrix.multiplyMM(result, 0, mProjectMatrix, 0, viewModel, 0);
		return result;
	}
}

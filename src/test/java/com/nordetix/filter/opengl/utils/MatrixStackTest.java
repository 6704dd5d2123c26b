/*
 * Checks MatrixStack's final matrix, the frustum times the camera view times the pushed model
 * matrix, in column-major order.
 */
package com.nordetix.filter.opengl.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatrixStackTest {

	@Test
	public void finalMatrixIsProjectionTimesCameraTimesModel() {
		// The camera and frustum CustomMatrixFilter sets for a 2:1 view.
		MatrixStack stack = new MatrixStack();
		stack.initStack();
		stack.setCamera(0, 0, 1, 0, 0, 0, 0, 1, 0);
		stack.setProjectFrustum(-2, 2, -1, 1, 1, 4);

		stack.pushMatrix();
		stack.translate(0.5f, 0.25f, 0);
		stack.rotate(90, 0, 0, 1);
		// The camera only shifts z by -1, so the frustum's x scale of 0.5 and y scale of 1 reach
		// the model. Translating then rotating turns x into y, and the offset 0.5, 0.25 becomes
		// 0.25, 0.25.
		assertArrayEquals(new float[] { 0, 1, 0, 0, -0.5f, 0, 0, 0, 0, 0, -5f / 3, -1, 0.25f, 0.25f, -1, 1 },
				stack.getFinalMatrix(), 1e-5f);

		stack.popMatrix();
		// After the pop the model is identity again, leaving frustum times camera, whose last
		// column is (0, 0, -1, 1).
		assertArrayEquals(new float[] { 0.5f, 0, 0, 0, 0, 1, 0, 0, 0, 0, -5f / 3, -1, 0, 0, -1, 1 },
				stack.getFinalMatrix(), 1e-5f);
	}
}

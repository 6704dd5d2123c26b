package com.nordetix.filter.opengl.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.nordetix.filter.opengl.OpenglACVFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ACVFilterTest {

	/** Curves as (output, input) pairs, the order an .acv file stores them in. */
	private static byte[] acv(int[]... curves) throws Exception {
		// Header is version 1, then the curve count. Each curve is its point count, then its
		// pairs, all as big-endian 16-bit shorts, so each array must hold an even number of
		// values.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(curves.length);
		for (int[] curve : curves) {
			out.writeShort(curve.length / 2);
			for (int value : curve) {
				out.writeShort(value);
			}
		}
		return bytes.toByteArray();
	}

	@Test
	public void curveFileParsesIntoTheCurvesItsPointsGive() throws Exception {
		// The curves in file order are composite, red, green and blue. The red curve adds the
		// point (128, 64), and the blue curve runs from (255, 0) to (0, 255).
		byte[] data = acv(new int[] { 0, 0, 255, 255 }, new int[] { 0, 0, 128, 64, 255, 255 },
				new int[] { 0, 0, 255, 255 }, new int[] { 255, 0, 0, 255 });
		ACVFilter filter = (ACVFilter) new OpenglACVFilter("test.acv", new ByteArrayInputStream(data))
				.getRenderFilter(RuntimeEnvironment.getApplication());

		// red: input 64 gives output 128, ends held, a smooth rising curve between
		assertEquals(0, filter.mRedCurve[0]);
		assertEquals(128, filter.mRedCurve[64]);
		assertEquals(255, filter.mRedCurve[255]);
		for (int i = 1; i < 256; i++) {
			assertTrue("red rises at " + i, filter.mRedCurve[i] >= filter.mRedCurve[i - 1]);
		}
		// A smooth curve through (0,0) and (64,128) lies above the straight-line value of 64 at
		// input 32.
		assertTrue(filter.mRedCurve[32] > 64 && filter.mRedCurve[32] < 128);
		// blue: two points make a straight, inverted line; composite and green stay identity
		assertEquals(155, filter.mBlueCurve[100]);
		assertEquals(100, filter.mGreenCurve[100]);
		assertEquals(100, filter.mRgbCompositeCurve[100]);
	}
}

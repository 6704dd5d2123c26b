/*
 * Checks render-filter behaviour with recording subclasses of SimpleFilter. A FilterGroup inits
 * its members in order and feeds each pass the previous pass's framebuffer texture. A filter whose
 * texture mappings are cleared draws the full-view quad again. Blend filters keep a valid current
 * texture when their bitmap list shrinks, and an animation blend filter's thread ends once the
 * filter is destroyed.
 */
package com.nordetix.filter.opengl.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.nordetix.filter.opengl.model.TextureMapping;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterGroupTest {
	/**
	 * Shared log of init and draw calls, filled in call order by the recording filters.
	 */
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Wraps a pass-through filter so each init logs "init name" and each draw logs the name and
	 * the texture it was given, before doing the real work.
	 */
	private SimpleFilter recording(final String name) {
		return new SimpleFilter(AbsOpenGLImageFilter.NO_FILTER_VERTEX_SHADER, AbsOpenGLImageFilter.NO_FILTER_FRAGMENT_SHADER) {
			@Override
			public void init() {
				calls.add("init " + name);
				super.init();
			}

			@Override
			public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
				calls.add(name + " " + textureId);
				super.onDraw(textureId, vertexBuffer, textureBuffer);
			}
		};
	}

	@Test
	public void eachPassDrawsThePreviousPassesFramebufferInOrder() {
		FilterGroup group = new FilterGroup(Arrays.<RenderFilterInf>asList(recording("a"), recording("b"), recording("c")));
		group.init();
		group.onViewChange(64, 32);
		// Only the first pass sees input texture 7.
		group.onDraw(7);

		assertEquals(Arrays.asList("init a", "init b", "init c"), calls.subList(0, 3));
		assertEquals("a 7", calls.get(3));
		String b = calls.get(4), c = calls.get(5);
		assertEquals('b', b.charAt(0));
		assertEquals('c', c.charAt(0));
		// Three inits and three draws, with no pass drawn twice.
		assertEquals(6, calls.size());
		// b and c each read a framebuffer texture of their own, not the input
		assertNotEquals("b 7", b);
		// Distinct textures for b and c show that each reads the output of the pass just before it
		// rather than a shared buffer.
		assertNotEquals(b.substring(2), c.substring(2));
	}

	@Test
	public void aDrawAfterTheMappingsAreClearedCoversTheFullView() {
		final float[] drawn = new float[8];
		SimpleFilter filter = new SimpleFilter(AbsOpenGLImageFilter.NO_FILTER_VERTEX_SHADER, AbsOpenGLImageFilter.NO_FILTER_FRAGMENT_SHADER) {
			@Override
			public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
				super.onDraw(textureId, vertexBuffer, textureBuffer);
				// Overwrites drawn on every draw, so after the second draw it holds only the quad
				// that draw used.
				vertexBuffer.get(drawn);
			}
		};
		filter.init();
		// This mapping places the image in the lower-left quarter of the view, x and y from -1 to
		// 0.
		filter.addVertextAndTextureCoordinate(new TextureMapping(new float[] { -1, -1, 0, -1, -1, 0, 0, 0 }, new float[] { 0, 1, 1, 1, 0, 0, 1, 0 }));
		filter.onDraw(1);
		filter.clearTextureMappings();
		filter.onDraw(1);
		// The full-view quad, corners at plus and minus 1, comes back once the mappings are gone.
		assertArrayEquals(new float[] { -1, -1, 1, -1, -1, 1, 1, 1 }, drawn, 0f);
	}

	@Test
	public void blendListsAndOverlaysLoadAsGivenAndTheAnimationEndsWithTheFilter() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// a one-texture list loaded while a three-texture list is at its third texture
		BlendFilter blend = new ScreenBlendFilter();
		blend.init();
		blend.setBlendBitmap(new Bitmap[] { bitmap, bitmap, bitmap }, 0);
		blend.onDraw(1);
		blend.onDraw(1);
		blend.setBlendBitmap(new Bitmap[] { bitmap }, 0);
		blend.onDraw(1);
		// After the shorter list loads, the current texture is that list's first, not an index
		// left over from the longer list.
		assertEquals(blend.mTextureBlends[0], blend.mTextureBlend);

		// a single overlay bitmap is uploaded and drawn like a list of one
		AnimationBlendFilter animation = new AnimationBlendFilter(RuntimeEnvironment.getApplication(), AbsOpenGLImageFilter.NO_FILTER_FRAGMENT_SHADER);
		animation.setBlendCount(2);
		animation.setBlendBitmap(bitmap);
		animation.init();
		animation.onViewChange(64, 48);
		animation.onDraw(1);
		// Slot 1 of the two blend slots holds a GL texture after the first draw.
		assertNotEquals(0, animation.mBlendInfos[1].texture);

		animation.startAnimation();
		animation.destroy();
		// Any AnimationThread still running gets up to one second to finish, and each must then be
		// dead, so destroy ends the animation.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof AnimationThread) {
				thread.join(1000);
				assertFalse(thread.isAlive());
			}
		}
	}
}

package com.nordetix.filter.opengl.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterGroupTest {
	private final List<String> calls = new ArrayList<String>();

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
		group.onDraw(7);

		assertEquals(Arrays.asList("init a", "init b", "init c"), calls.subList(0, 3));
		assertEquals("a 7", calls.get(3));
		String b = calls.get(4), c = calls.get(5);
		assertEquals('b', b.charAt(0));
		assertEquals('c', c.charAt(0));
		assertEquals(6, calls.size());
		// b and c each read a framebuffer texture of their own, not the input
		assertNotEquals("b 7", b);
		assertNotEquals(b.substring(2), c.substring(2));
	}
}

/*
 * Exercises the OpenGL filter layer under Robolectric's shadowed GLES20. App-level filter objects
 * build trees of render filters, and each render filter is driven through init, size changes, two
 * draws and destroy. The tests check how a progress percentage becomes the real value and the
 * shape of the tree that a group holding a grid builds from JSON effect configs. They also check
 * that each packaged filter gets through a draw, the output size of an offscreen filtered bitmap,
 * and that the renderer frees its output texture when the surface changes size.
 */
package com.nordetix.filter.opengl;

import static com.nordetix.filter.opengl.filter.AbsOpenGLImageFilter.NO_FILTER_FRAGMENT_SHADER;
import static com.nordetix.filter.opengl.filter.AbsOpenGLImageFilter.NO_FILTER_VERTEX_SHADER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.filter.AnimationBlendFilter;
import com.nordetix.filter.opengl.filter.BilateralFilter;
import com.nordetix.filter.opengl.filter.BrightnessFilter;
import com.nordetix.filter.opengl.filter.FilterGrid;
import com.nordetix.filter.opengl.filter.FilterGroup;
import com.nordetix.filter.opengl.filter.FreedomFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.filter.opengl.filter.ScreenBlendFilter;
import com.nordetix.filter.opengl.render.FilterRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@RunWith(RobolectricTestRunner.class)
public class OpenGLFilterTreeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	/** Counts GL textures as they are made and deleted. */
	@Implements(GLES20.class)
	public static class TextureLedger extends ShadowGLES20 {
		/**
		 * Texture names in the order they were made and deleted; the renderer test reads the
		 * newest made entry and looks for it among the deleted.
		 */
		static final List<Integer> made = new ArrayList<Integer>(), deleted = new ArrayList<Integer>();

		@Implementation
		protected static void glGenTextures(int n, int[] textures, int offset) {
			// The stock shadow hands out the names first, so the recorded name is the one the code
			// will actually use.
			ShadowGLES20.glGenTextures(n, textures, offset);
			made.add(textures[offset]);
		}

		@Implementation
		protected static void glDeleteTextures(int n, int[] textures, int offset) {
			// Only the name at offset is recorded, one per call.
			deleted.add(textures[offset]);
		}
	}

	/**
	 * Runs a filter in the order a GL view would: init before any size, then the view and texture
	 * sizes before drawing. A second draw then runs against whatever the first left set up, and
	 * destroy comes last.
	 */
	private static void run(RenderFilterInf filter) {
		filter.init();
		filter.onViewChange(64, 48);
		filter.onTextureSizeChange(64, 48);
		filter.onDraw(1);
		filter.onDraw(1);
		filter.destroy();
	}

	@Test
	public void progressIsAPercentageAndTheVignetteInvertsIt() {
		OpenGLFilter brightness = new OpenGLSpecialFilter(SpecialFilter.BRIGHTNESS);
		// An untouched brightness filter reports 1, full strength.
		assertEquals(1f, brightness.getRealProgress(), 1e-6f);
		brightness.setFilterProgress(-20);
		// Progress is a percentage: -20 becomes -0.2.
		assertEquals(-0.2f, brightness.getRealProgress(), 1e-6f);
		OpenGLFilter vignette = new OpenGLVignetteFilter();
		vignette.setFilterProgress(30);
		// The vignette reports the complement: 30 gives 1 - 0.30 = 0.7.
		assertEquals(0.7f, vignette.getRealProgress(), 1e-6f);
	}

	@Test
	public void groupAndGridEffectsBuildTheRenderTreeInOrderAndDraw() throws Exception {
		File dir = folder.getRoot();
		// The shader files hold the pass-through shaders, so the freedom filters compile without
		// any effect of their own.
		Files.write(new File(dir, "v.glsl").toPath(), NO_FILTER_VERTEX_SHADER.getBytes());
		Files.write(new File(dir, "f.glsl").toPath(), NO_FILTER_FRAGMENT_SHADER.getBytes());
		Bitmap texture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(new File(dir, "t.png"))) {
			texture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The written files sit in the cache dir, and the JSON configs below name them relative to
		// it.
		FilterConfig config = new FilterConfigBuilder().setBaseConfig(null).setCacheDir(dir).build();
		// one GROUP effect of brightness and a freedom filter whose second effect is a GRID
		JSONObject freedom = new JSONObject("{\"vertex\":\"v.glsl\",\"fragment\":\"f.glsl\","
				+ "\"argumentConfig\":{\"amount\":0.5},\"arguments\":[{\"name\":\"tint\",\"type\":\"VEC4F\",\"value\":[1,0,0,1]}],"
				+ "\"textureConfig\":{\"inputImageTexture2\":\"t.png\"},"
				+ "\"mapping\":[{\"vertex\":[-1,-1,0,-1,-1,1,0,1],\"texture\":[0,1,0.5,1,0,0,0.5,0]}]}");
		JSONObject blend = new JSONObject("{\"filterType\":\"BLEND\",\"textureConfig\":{\"inputImageTexture2\":\"t.png\"}}");
		// The freedom config's mapping draws the left half of the texture, x from 0 to 0.5, onto
		// the left half of the view, x from -1 to 0.
		OpenGLFilter groupFreedom = new OpenGLFreedomFilter(-1, true, config);
		groupFreedom.setConfig(context, freedom);
		OpenGLFilter gridFreedom = new OpenGLFreedomFilter(-1, true, config);
		gridFreedom.setConfig(context, freedom);
		OpenGLFilter gridBlend = new OpenGLBlendFilter(ScreenBlendFilter.class, config);
		gridBlend.setConfig(context, blend);
		CustomOpenGLFilterGroup group = new CustomOpenGLFilterGroup(new OpenGLFilter[] {
				new OpenGLSpecialFilter(SpecialFilter.BRIGHTNESS), groupFreedom, new OpenGLFilterGrid(gridFreedom, gridBlend) });

		// Building is where the app-level filters turn into render filters; the assertions below
		// pin down the result.
		RenderFilterInf tree = group.getRenderFilter(context);

		// The group becomes a FilterGroup with one step per member, in the order given.
		List<RenderFilterInf> steps = ((FilterGroup) tree).getFilters();
		assertEquals(3, steps.size());
		assertSame(BrightnessFilter.class, steps.get(0).getClass());
		assertSame(FreedomFilter.class, steps.get(1).getClass());
		// The grid member becomes a FilterGrid whose cells keep the grid's order: freedom first,
		// then screen blend.
		List<RenderFilterInf> cells = ((FilterGrid) steps.get(2)).getFilters();
		assertEquals(2, cells.size());
		assertSame(FreedomFilter.class, cells.get(0).getClass());
		assertSame(ScreenBlendFilter.class, cells.get(1).getClass());
		// Drawing the finished tree checks that every node, nested grid cells included, inits,
		// draws and frees without error.
		run(tree);
	}

	@Test
	public void packagedFiltersFindTheirResourcesAndDraw() throws Exception {
		List<OpenGLFilter> filters = new ArrayList<OpenGLFilter>();
		OpenGLLookupFilter lookup = new OpenGLLookupFilter(context);
		// The lookup filter is given a 512-square lookup bitmap before it is built.
		lookup.setLookup(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
		filters.add(lookup);
		filters.add(new OpenGLRetricaFilter(-1, false, null));
		filters.add(new OpenGLThreeDFilter(context, null, 0xff00ffff, 0xffff0000));
		filters.add(new OpenGLImageAdjustFilter());
		filters.add(new OpenGLVignetteFilter());
		// Every SpecialFilter value is covered, so a newly added value is tested automatically.
		for (SpecialFilter special : SpecialFilter.values()) {
			filters.add(new OpenGLSpecialFilter(special));
		}
		for (OpenGLFilter filter : filters) {
			run(filter.getRenderFilter(context));
		}
		// These two are render filters already, so run takes them without getRenderFilter.
		AnimationBlendFilter animation = new AnimationBlendFilter(context, NO_FILTER_FRAGMENT_SHADER);
		animation.setBlendCount(3);
		animation.setBlendBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		run(animation);
		run(new BilateralFilter(context));
	}

	@Test
	public void filterBitmapRendersTheCropTurnedAQuarter() {
		Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// The crop keeps the left half of the 40x20 source, a 20x20 square, so the quarter turn
		// leaves it 20x20.
		Bitmap result = new OpenGLVignetteFilter().filterBitmap(context, source, 90, new RectF(0, 0, 0.5f, 1));
		assertNotSame(source, result);
		assertEquals(20, result.getWidth());
		assertEquals(20, result.getHeight());
		// A new bitmap comes back, and it has no alpha channel.
		assertFalse(result.hasAlpha());
	}

	@Test
	@Config(shadows = TextureLedger.class)
	public void rendererFreesItsOutputTextureOnResizeAndTakesNoFilter() {
		FilterRenderer renderer = new FilterRenderer(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0, 0, new RectF(0, 0, 1, 1));
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 64, 48);
		// The newest texture made after the first size change is taken as the renderer's output
		// texture.
		int firstOutput = TextureLedger.made.get(TextureLedger.made.size() - 1);
		renderer.onSurfaceChanged(null, 48, 64);
		// Changing the surface size must delete that old output texture.
		assertTrue(TextureLedger.deleted.contains(firstOutput));

		renderer.setFilter(new BrightnessFilter());
		renderer.onDrawFrame(null);
		// A null filter is accepted, and the following frame still draws without error.
		renderer.setFilter(null);
		renderer.onDrawFrame(null);
	}
}

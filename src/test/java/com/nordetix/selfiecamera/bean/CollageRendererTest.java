/*
 * Checks how CollageRenderer builds one bitmap from a PANE_ROOTS layout. Bitmaps or capture data
 * are stored per pane, then composed into an image whose shape follows the root's ratio. Panes are
 * looked up by index, and getEmptyPane finds the next one still without content.
 * composeFilteredBitmap decodes encoded capture bytes, then crops, turns and mirrors each pane
 * before placing it; pixels are sampled at pane centres and on the border between panes.
 */
package com.nordetix.selfiecamera.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.nordetix.selfiecamera.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageRendererTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Every pixel gets the one colour, so any sample inside a pane shows its source.
	 */
	private static Bitmap solid(int w, int h, int color) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void composeBitmapDrawsEachPaneWhereItIsAtTheRootsRatio() {
		CollageRenderer renderer = new CollageRenderer(AppConstants.PANE_ROOTS[1]); // two rows, 4:3
		renderer.putBitmap(renderer.getPane(0), solid(40, 30, Color.RED));
		renderer.putBitmap(renderer.getPane(1), solid(40, 30, Color.BLUE));
		Bitmap collage = renderer.composeBitmap(context);
		// A 4:3 root is IMAGE_SIZE tall and IMAGE_SIZE / 1.3333 wide, truncated to int.
		assertEquals(AppConstants.IMAGE_SIZE, collage.getHeight());
		assertEquals((int) (AppConstants.IMAGE_SIZE / 1.3333F), collage.getWidth());
		// x 480 is mid-width; y 320 and 960 fall in the top and bottom rows, and y 640 on the
		// white border between them.
		assertEquals(Color.RED, collage.getPixel(480, 320));
		assertEquals(Color.BLUE, collage.getPixel(480, 960));
		assertEquals(Color.WHITE, collage.getPixel(480, 640));
	}

	@Test
	public void getEmptyPaneWalksThePanesInOrder() {
		CollageRenderer renderer = new CollageRenderer(AppConstants.PANE_ROOTS[3]); // 2x2
		// With nothing put yet, the first pane is the empty one.
		assertSame(renderer.getPane(0), renderer.getEmptyPane());
		renderer.putBitmap(renderer.getPane(0), solid(1, 1, Color.RED));
		renderer.putBitmap(renderer.getPane(2), solid(1, 1, Color.RED));
		// With panes 0 and 2 filled, the walk returns pane 1, the lowest index still empty; with
		// all four filled it returns null.
		assertSame(renderer.getPane(1), renderer.getEmptyPane());
		renderer.putBitmap(renderer.getPane(1), solid(1, 1, Color.RED));
		renderer.putBitmap(renderer.getPane(3), solid(1, 1, Color.RED));
		assertNull(renderer.getEmptyPane());
	}

	@Test
	public void collageFromCaptureDataCropsTurnsAndMirrorsEachPane() throws Exception {
		// a landscape capture: left half red, right half green
		Bitmap capture = solid(400, 300, Color.RED);
		Canvas canvas = new Canvas(capture);
		// The clip limits drawColor to x 200 to 400, which leaves the left half red.
		canvas.clipRect(200, 0, 400, 300);
		canvas.drawColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		capture.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The PNG bytes are passed as capture data, which the renderer decodes itself.
		byte[] data = png.toByteArray();

		CollageRenderer renderer = new CollageRenderer(AppConstants.PANE_ROOTS[0]); // two columns, 1:1
		// 3/4 of the width kept (200 red, 100 green), turned a quarter clockwise: red above green
		renderer.putPaneData(renderer.getPane(0), null, new RectF(0, 0, 0.75f, 1), 1, 90, false, false, data);
		// front camera: mirrored, green left of red
		renderer.putPaneData(renderer.getPane(1), null, new RectF(0, 0, 1, 1), 1, 0, true, false, data);
		// The crop keeps 300 of the 400 px across by 300 high, a square; after the quarter turn
		// red fills the top two thirds of the left column, so y 300 is red and y 1150 is green.
		Bitmap collage = renderer.composeFilteredBitmap(context);
		assertEquals(AppConstants.IMAGE_SIZE, collage.getWidth());
		assertEquals(AppConstants.IMAGE_SIZE, collage.getHeight());
		assertEquals(Color.RED, collage.getPixel(320, 300));
		assertEquals(Color.GREEN, collage.getPixel(320, 1150));
		// In the right column the mirrored capture shows green at x 750 and red at x 1180.
		assertEquals(Color.GREEN, collage.getPixel(750, 640));
		assertEquals(Color.RED, collage.getPixel(1180, 640));

		// with the pane's filter the size still follows crop and turn (GL draws no pixels here)
		FilterItem filter = FilterManager.getCurrentFilter();
		PaneData filtered = new PaneData(filter, 1, new RectF(0, 0, 0.75f, 1), data, 90, false, false);
		// 0.75 of 400 gives 300 wide by the full 300 high, and a quarter turn of a square stays
		// 300 by 300.
		Bitmap pane = renderer.renderPane(context, renderer.getPane(0), filtered);
		assertEquals(300, pane.getWidth());
		assertEquals(300, pane.getHeight());
	}
}

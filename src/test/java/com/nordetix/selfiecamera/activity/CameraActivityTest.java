/*
 * Drives the camera page through its real views with Robolectric. The grid button opens a ratio
 * menu, a RecyclerView whose items are clicked by position, and the main looper is idled after
 * each click so posted work runs. The tests check the preview frame shape each ratio gives and the
 * shot-by-shot filling of a pane layout under the timer, ending in the hand-off to the result
 * page. They also check the timer's cycle, that it survives a new activity, and that the menu
 * closes.
 */
package com.nordetix.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.bean.ImageCache;
import com.nordetix.selfiecamera.bean.PhotoPane;
import com.nordetix.selfiecamera.bean.PhotoPaneRoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
	private CameraActivity activity;

	@Before
	public void setUp() {
		// setup takes the activity through create, start and resume, so its views exist before the
		// tests click them.
		activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
	}

	private void idle() {
		// Runs the tasks queued on the main looper up to the current clock time, without moving
		// the clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the ratio menu with the page's grid button. */
	private View openMenu() {
		activity.findViewById(R.id.btn_grid).performClick();
		idle();
		return activity.findViewById(R.id.hlv_ratios);
	}

	private void pick(RecyclerView ratios, int position) {
		// Scrolling only requests a layout; the explicit measure and layout at the list's current
		// size bind the item at that position, which findViewHolderForAdapterPosition needs to
		// return a holder.
		ratios.scrollToPosition(position);
		ratios.measure(View.MeasureSpec.makeMeasureSpec(ratios.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(ratios.getHeight(), View.MeasureSpec.EXACTLY));
		ratios.layout(ratios.getLeft(), ratios.getTop(), ratios.getRight(), ratios.getBottom());
		ratios.findViewHolderForAdapterPosition(position).itemView.performClick();
		idle();
	}

	private float frameShape() {
		View frame = activity.findViewById(R.id.fl_preview_frame);
		// Returns height over width, so a 4:3 frame gives 4 / 3, not 3 / 4.
		return (float) frame.getHeight() / frame.getWidth();
	}

	@Test
	public void picking43InTheMenuGivesThePreviewFrameA43Shape() {
		RecyclerView ratios = (RecyclerView) openMenu();
		// Position 2 selects the full-screen ratio; position 1 then selects 4:3.
		pick(ratios, 2);
		assertEquals(AppConstants.FULL_RATIO, frameShape(), 0.01F);
		pick(ratios, 1);
		assertEquals(4F / 3, frameShape(), 0.01F);
	}

	/** Whether the page's pane overlay shows the pane as shot (veiled). */
	private boolean shown(PhotoPane pane) {
		Bitmap overlay = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_pane_layout)).getDrawable()).getBitmap();
		// Pane bounds are fractions of the layout, so the centre is the midpoint times the overlay
		// size; a pane from 0 to 0.5 across on a 1000 px overlay is sampled at x 250.
		int x = Math.round(overlay.getWidth() * (pane.getLeft() + pane.getRight()) / 2);
		int y = Math.round(overlay.getHeight() * (pane.getTop() + pane.getBottom()) / 2);
		// Any non-zero pixel counts as shown, so a fully transparent centre means the pane has not
		// been shot yet.
		return overlay.getPixel(x, y) != 0;
	}

	@Test
	public void paneLayoutShotsFillItsPanesInOrderTimerApartAndEndOnTheResultPage() throws Exception {
		RecyclerView ratios = (RecyclerView) openMenu();
		activity.findViewById(R.id.ib_timer).performClick(); // 1 s between shots
		PhotoPaneRoot grid = AppConstants.PANE_ROOTS[3];
		// Position 4 + 3 picks the pane layout PANE_ROOTS[3], since the pane layouts follow four
		// other entries in the menu.
		pick(ratios, 4 + 3);
		// Back closes the menu before the shutter is pressed.
		activity.findViewById(R.id.ib_menu_back).performClick();
		idle();
		activity.findViewById(R.id.btn_shutter).performClick();
		PhotoPane[] panes = grid.getPanes();
		// After shot n, panes 0 to n - 1 show and the rest do not; the loop stops once the last
		// pane is filled.
		for (int shot = 1; ; shot++) {
			for (int i = 0; i < panes.length; i++) {
				assertEquals("pane " + i + " after shot " + shot, i < shot, shown(panes[i]));
			}
			if (shot == panes.length) {
				break;
			}
			// 900 ms after a shot the next pane is still empty; the further 100 ms reaches the 1 s
			// timer and the next shot.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
			assertFalse(shown(panes[shot]));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		Intent result = null;
		// Polls up to 100 times, about 5 s of real sleep, so work on other threads can finish, and
		// idles the looper to run what it posts back, until an activity start is recorded.
		for (int i = 0; i < 100 && result == null; i++) {
			Thread.sleep(50);
			idle();
			result = shadowOf(activity).peekNextStartedActivity();
		}
		assertNotNull(result);
		assertEquals(ImagePostProductionActivity.class.getName(), result.getComponent().getClassName());
		Bitmap collage = ImageCache.getBitmap();
		// The collage passed on through ImageCache has the layout's height-to-width ratio.
		assertEquals(grid.getRatio(), (float) collage.getHeight() / collage.getWidth(), 0.01F);
	}

	@Test
	public void timerCyclesZeroOneThreeAndIsRemembered() {
		openMenu();
		ImageView timer = activity.findViewById(R.id.ib_timer);
		// Starting from 0, each click moves the timer one step, 0 to 1 to 3 and back to 0; the
		// fourth click leaves it at 1.
		int[] icons = {R.drawable.ic_space_1, R.drawable.ic_space_3, R.drawable.ic_space_0, R.drawable.ic_space_1};
		for (int icon : icons) {
			timer.performClick();
			assertEquals(icon, shadowOf(timer.getDrawable()).getCreatedFromResId());
		}
		// A fresh activity must show the 1 left by the last click, which shows the setting is
		// remembered.
		activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
		openMenu();
		timer = activity.findViewById(R.id.ib_timer);
		assertEquals(R.drawable.ic_space_1, shadowOf(timer.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void menuBackClosesTheMenu() {
		View menu = openMenu();
		// isShown turns false as soon as the menu or any of its ancestors is not visible.
		assertTrue(menu.isShown());
		activity.findViewById(R.id.ib_menu_back).performClick();
		idle();
		assertFalse(menu.isShown());
	}
}

/*
 * Checks the rating popup rules across simulated restarts, with popupTime choosing the rule. Value
 * 0 waits for downloads and starts, 1 for the seventh start, and 2 for the second start after a
 * version change. The app's own start counts as the first, so each restart saves and then
 * refreshes the singleton, as leaving and coming back would. A last test checks that tapping a
 * star lights it and every star before it.
 */
package com.nordetix.selfiecamera.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.nordetix.kyuyzb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rating popup rules across app starts (the app's start already ran refresh once), and the stars. */
@RunWith(RobolectricTestRunner.class)
public class RatingUsControllerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final RatingUsController rating = RatingUsController.getInstance();

	/** Saves, as the app does on leaving, and starts again; answers whether the popup shows. */
	private boolean restart() {
		rating.save();
		rating.refresh(app);
		return rating.shouldPopup();
	}

	private void setVersionCode(int code) {
		// Changes the version code that Robolectric's package manager reports for this app, which
		// the next refresh sees.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
	}

	@Test
	public void downloadRuleNeedsFiveDownloadsAndThreeStarts() {
		rating.popupControl.popupTime = 0;
		// Start 2 is too early; at start 3, with 5 downloads, the popup shows; with 4 downloads,
		// at start 4, it does not.
		rating.popupControl.downloadFilterTime = 5;
		assertFalse(restart());
		assertTrue(restart());
		rating.popupControl.downloadFilterTime = 4;
		assertFalse(restart());
	}

	@Test
	public void seventhStartRuleShowsOnlyOnTheSeventhStart() {
		rating.popupControl.popupTime = 1;
		// Starts 2 to 6 show nothing, start 7 shows, start 8 does not, and a save on its own does
		// not bring the popup back.
		for (int start = 2; start < 7; start++) {
			assertFalse(restart());
		}
		assertTrue(restart());
		assertFalse(restart());
		rating.save();
		assertFalse(rating.shouldPopup());
	}

	@Test
	public void newVersionRuleShowsOnTheSecondStartAfterAnUpdate() {
		rating.popupControl.popupTime = 2;
		setVersionCode(12);
		// At version 12 neither start shows; after the change to 13, the first start does not
		// show, the second does and the third does not.
		assertFalse(restart());
		assertFalse(restart());
		setVersionCode(13);
		assertFalse(restart());
		assertTrue(restart());
		assertFalse(restart());
	}

	@Test
	public void clickOnThirdStarLightsThree() {
		StarRatingController controller = new StarRatingController();
		List<ImageView> stars = new ArrayList<>();
		final int[] selected = {-1};
		for (int i = 0; i < 5; i++) {
			ImageView star = new ImageView(app);
			stars.add(star);
			controller.addStar(star);
		}
		controller.setOnStarSelectedListener(position -> selected[0] = position);
		// Tapping index 2 lights stars 0 to 2 and greys 3 and 4, and the listener receives index
		// 2.
		stars.get(2).performClick();
		for (int i = 0; i < 5; i++) {
			int expected = i <= 2 ? R.drawable.icon_star_pressed : R.drawable.icon_satr_grey;
			assertEquals(expected, shadowOf(stars.get(i).getDrawable()).getCreatedFromResId());
		}
		assertEquals(2, selected[0]);
	}
}

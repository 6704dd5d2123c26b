/*
 * Before each test, three PNG files are put in the local sticker folder with rising modification
 * times, and the manage activity is started over them. The list is then read back in child order
 * through the tag on each cell's preview image. Every tap and dialog press is followed by a short
 * run of the main looper, so the page's list updates land before the checks.
 */
package com.nordetix.selfiecamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.activity.StickerManageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sticker manage page in its host, over sticker files in the local sticker folder. */
@RunWith(RobolectricTestRunner.class)
public class LocalStickerFragmentTest {

	private StickerManageActivity activity;
	private ViewGroup list;

	@Before
	public void setUp() throws Exception {
		// The image loader is one shared instance, so it is only set up when no earlier test has
		// already done so.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
		File dir = new File(AppConstants.LOCAL_STICKER_DIR);
		dir.mkdirs();
		String[] names = {"old.png", "mid.png", "new.png"};
		for (int i = 0; i < names.length; i++) {
			File file = new File(dir, names[i]);
			file.createNewFile();
			// Times of 100000, 200000 and 300000 ms for old, mid and new are what make the
			// newest-first order new, mid, old.
			file.setLastModified((i + 1) * 100000L);
		}
		activity = Robolectric.buildActivity(StickerManageActivity.class).setup().get();
		idle();
		list = (ViewGroup) activity.findViewById(R.id.rv_sticker_list);
	}

	private static void idle() {
		// Moves the paused main looper's clock on by 100 ms and runs whatever falls due in that
		// window.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	private List<String> shown() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// This relies on the adapter tagging each preview view with its file name.
			names.add((String) list.getChildAt(i).findViewById(R.id.iv_preview).getTag());
		}
		return names;
	}

	private View cell(String name) {
		// A name that is not shown gives index -1, and getChildAt returns null for it, so the
		// caller fails with a NullPointerException.
		return list.getChildAt(shown().indexOf(name));
	}

	private void tap(String name) {
		cell(name).findViewById(R.id.iv_preview).performClick();
		idle();
	}

	@Test
	public void listsStickerFilesNewestFirst() {
		assertEquals(Arrays.asList("new.png", "mid.png", "old.png"), shown());
	}

	@Test
	public void deletesTwoChosenStickersAfterConfirming() {
		tap("new.png");
		tap("old.png");
		assertEquals(View.VISIBLE, cell("old.png").findViewById(R.id.iv_select_hint).getVisibility());
		activity.findViewById(R.id.btn_delete_sticker).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Nothing is deleted until the dialog's positive button is pressed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("mid.png"), shown());
		// The deletion empties the selection, so the delete button goes back to disabled.
		assertFalse(activity.findViewById(R.id.btn_delete_sticker).isEnabled());
		assertFalse(new File(AppConstants.LOCAL_STICKER_DIR, "new.png").exists());
		assertFalse(new File(AppConstants.LOCAL_STICKER_DIR, "old.png").exists());
		assertTrue(new File(AppConstants.LOCAL_STICKER_DIR, "mid.png").exists());
	}

	@Test
	public void backClearsTheSelectionBeforeLeaving() {
		tap("mid.png");
		activity.onBackPressed();
		idle();
		// The first back press only clears the selection and hides the hint again; only the second
		// one finishes the activity.
		assertFalse(activity.isFinishing());
		assertEquals(View.INVISIBLE, cell("mid.png").findViewById(R.id.iv_select_hint).getVisibility());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}

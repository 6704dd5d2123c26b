/*
 * Tests the filter store page against a StandInServer serving a fresh temporary folder. Each test
 * writes filter zips or ad images into that folder, then opens FilterStoreActivity and waits for
 * NewFragment's refresh to end. It then checks the grid, the promotion pager or the download flow.
 * Setup points NetFilterDataRequest and ImageAd at the server before any page opens, and teardown
 * destroys the store before stopping the server. waitFor sleeps in real time and advances the main
 * looper's clock, so network threads and delayed posts both move forward.
 */
package com.nordetix.selfiecamera.FilterStorePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.adlibrary.ImageAd;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.FilterStorePage.net.NetFilterDataRequest;
import com.nordetix.selfiecamera.InstalledAdStore;
import com.nordetix.selfiecamera.activity.FilterDownloadActivity;
import com.nordetix.selfiecamera.activity.FilterStoreActivity;
import com.nordetix.selfiecamera.activity.StickerManageActivity;
import com.nordetix.selfiecamera.analytics.AnalyticsTest;
import com.nordetix.selfiecamera.bean.FilterItem;
import com.nordetix.selfiecamera.bean.FilterManager;
import com.nordetix.selfiecamera.utils.FilterPreferences;
import com.nordetix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The store page (FilterStoreActivity hosting NewFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewFragmentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandInServer server;
	private File data;
	private ActivityController<FilterStoreActivity> store;
	/**
	 * Base modification time in milliseconds for packed zips; tests add or subtract offsets from
	 * it to order the packages.
	 */
	private static final long T = 1_700_000_000_000L;

	@Before
	public void startServer() throws Exception {
		// A new folder per test, so packages and ads from one test never reach another.
		data = tmp.newFolder("data");
		server = new StandInServer(data).start();
		NetFilterDataRequest.HOST = server.url();
		ImageAd.AD_HOST = server.url();
	}

	@After
	public void stop() {
		// The store is null when no page was opened or when a test destroyed it itself, as the
		// rolling-pager test does.
		if (store != null) {
			store.pause().stop().destroy();
		}
		server.stop();
	}

	/** A filter package zip: the shipped "Warm" package under another name and colour. */
	private void pack(String base, String name, String color, long time) throws Exception {
		// Zips go under filterstore/ in the served folder, named by base; the download test shows
		// base "aqua" becoming the install folder CUSTOM_FILTER_DIR/aqua.
		File zip = new File(data, "filterstore/" + base + ".zip");
		zip.getParentFile().mkdirs();
		// Read from the project's shipped assets, relative to the working directory the tests run
		// in.
		String dir = "src/main/assets/filters/1/";
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String file : new String[] { "config.cfg", "vertex.glsl", "fragment.glsl", "preview.jpg" }) {
				byte[] bytes = Files.readAllBytes(Paths.get(dir + file));
				if (file.equals("config.cfg")) {
					// Only config.cfg is rewritten, swapping the name and the colour string; the
					// shader and preview files are copied unchanged.
					bytes = new String(bytes, "UTF-8").replace("Warm", name).replace("#FF8F00", color).getBytes("UTF-8");
				}
				out.putNextEntry(new ZipEntry(file));
				out.write(bytes);
			}
		}
		// The file time decides order and newness: with f0..f11 at T, T+1000 … T+11000, "Filter
		// 11" must come first.
		zip.setLastModified(time);
	}

	/**
	 * Up to 200 rounds of 20 ms, about 4 s in all, then a last 50 ms idle. It does not assert, so
	 * a timeout only shows in the caller's own asserts.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(20);
			// idleFor advances the looper clock as well, so delayed posts fire, not just posts
			// that are already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private NewFragment open() throws Exception {
		store = Robolectric.buildActivity(FilterStoreActivity.class).setup();
		// The cast assumes NewFragment is the fragment in fl_store_container after setup.
		final NewFragment fragment = (NewFragment) store.get().getFragmentManager().findFragmentById(R.id.fl_store_container);
		// The first load runs while the refresh indicator spins, so its end marks the load as
		// done.
		waitFor(() -> !fragment.swipeRefreshLayout.isRefreshing());
		return fragment;
	}

	private static View cell(NewFragment fragment, int position, int id) {
		// Only works for positions that have a bound view holder; an unbound position yields null
		// and an exception.
		return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	@Test
	public void pagesOneAndTwoFillTheGrid() throws Exception {
		for (int i = 0; i < 12; i++) {
			pack("f" + i, "Filter " + i, "#3366CC", T + i * 1000);
		}
		NewFragment fragment = open();
		// 12 packages but only 10 cells after the first page, newest first.
		assertEquals(10, fragment.newFilterAdapter.getItemCount());
		assertEquals("Filter 11", ((TextView) cell(fragment, 0, R.id.tv_name)).getText().toString());

		// a fling to the bottom: the idle scroll state there asks for the next page
		fragment.recyclerView.smoothScrollBy(0, 100000);
		// The second page adds the last two, so "Filter 0", the oldest, ends at index 11, and
		// netPageId reads 3.
		waitFor(() -> fragment.hotFilterList.size() == 12 && !fragment.swipeRefreshLayout.isRefreshing());
		assertEquals(12, fragment.newFilterAdapter.getItemCount());
		assertEquals("Filter 0", fragment.hotFilterList.get(11).name);
		assertEquals(3, fragment.netPageId);
	}

	@Test
	public void failedRequestShowsTheErrorHintOnAnEmptyList() throws Exception {
		// Stopped before opening, so the first request fails and the list stays empty.
		server.stop();
		NewFragment fragment = open();
		assertEquals(0, fragment.newFilterAdapter.getItemCount());
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_error_hint).getVisibility());

		// the store's manage action opens the sticker manage page
		store.get().findViewById(R.id.btn_manage).performClick();
		assertEquals(StickerManageActivity.class.getName(),
				shadowOf(store.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newBadgeFollowsTheSavedNewestTime() throws Exception {
		// Saved newest time T: the pack at T+60000 gets the badge, the one at T−60000 does not,
		// and the load stores T+60000 as the new newest time.
		FilterPreferences.getInstance().setNewestFilterUpdateTime(T);
		pack("older", "Older", "#3366CC", T - 60_000);
		pack("newer", "Newer", "#CC3366", T + 60_000);
		NewFragment fragment = open();
		assertEquals(View.VISIBLE, cell(fragment, 0, R.id.iv_new).getVisibility());
		assertEquals(View.INVISIBLE, cell(fragment, 1, R.id.iv_new).getVisibility());
		assertEquals(T + 60_000, FilterPreferences.getInstance().getNewestFilterUpdateTime());
	}

	@Test
	@Config(shadows = AnalyticsTest.RecordingMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
	public void promotionPagerLeavesOutAnInstalledApp() throws Exception {
		for (String app : new String[] { "com.example.installed", "com.example.other1", "com.example.other2" }) {
			// substring(12) drops the 12 characters of "com.example.", so e.g.
			// ads/com.example.installed/installed.png.
			File image = new File(data, "ads/" + app + "/" + app.substring(12) + ".png");
			image.getParentFile().mkdirs();
			Files.copy(Paths.get("stubs/data/ads/com.example.photoeditor/banner.png"), image.toPath());
		}
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		// Marking com.example.installed as installed must take it out of the pager, leaving other1
		// and other2.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		pack("f", "Filter", "#3366CC", T);
		NewFragment fragment = open();
		// Pager images load in the background; the wait ends once the first is in.
		waitFor(() -> fragment.promotionControl.pagerCombinedView.photos.size() > 0);

		PromotionControl promotions = fragment.promotionControl;
		assertEquals(2, promotions.dataList.size());
		assertEquals("com.example.other1", promotions.dataList.get(0).address);
		assertEquals(2, promotions.pagerCombinedView.photos.size());
		assertTrue(InstalledAdStore.getInstalledAds(fragment.getActivity()).contains("com.example.installed"));
		// the header takes the first row; the current page's dot is the selected one
		assertEquals(2, fragment.newFilterAdapter.getItemCount());
		ViewGroup dots = (ViewGroup) promotions.getView().findViewById(R.id.ll_dot_container);
		int current = promotions.pagerCombinedView.viewPager.getCurrentItem();
		for (int i = 0; i < dots.getChildCount(); i++) {
			// getCreatedFromResId tells which drawable resource each dot was made from.
			int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
			assertEquals(i == current ? R.drawable.icon_select_dot : R.drawable.icon_unselect_dot, dot);
		}
		// a tap on a page opens that app's store page and reports the promotion's name
		AnalyticsTest.RecordingMobclickAgent.events.clear();
		// Item 1 is other2 because the installed app was removed ahead of it.
		promotions.pagerCombinedView.itemList.get(1).performClick();
		assertEquals("market://details?id=com.example.other2", shadowOf(store.get()).getNextStartedActivity().getDataString());
		// The exact string the recording analytics shadow captured for this tap.
		assertEquals("StorePromotioN/Promotion_other2", AnalyticsTest.RecordingMobclickAgent.events.get(0));
	}

	@Test
	public void promotionReplyWithoutAListLeavesTheListInPlace() throws Exception {
		// A reply with a count but no list; moving AD_HOST under bare makes the promotion request
		// get it.
		File reply = new File(data, "bare/api/ad/getAd.json");
		reply.getParentFile().mkdirs();
		Files.write(reply.toPath(), "{\"count\":0}".getBytes("UTF-8"));
		ImageAd.AD_HOST = server.url() + "/files/bare";
		NewFragment fragment = open();
		// Joins every thread whose class name starts with RecommandDataRequest's, so the reply is
		// handled before the idle.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(RecommandDataRequest.class.getName())) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// coming back to the page checks the promotions for installed apps
		store.pause().resume();
		// The empty list stays empty instead of the page failing on the missing list.
		assertEquals(0, fragment.promotionControl.dataList.size());
	}

	@Test
	public void promotionPagerDeletesAPageAndStopsRollingWhenTheStoreCloses() throws Exception {
		// Snapshot of existing threads, so only Timer threads started by this page are checked
		// later.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		for (String app : new String[] { "com.example.one", "com.example.two", "com.example.three" }) {
			File image = new File(data, "ads/" + app + "/" + app.substring(12) + ".png");
			image.getParentFile().mkdirs();
			Files.copy(Paths.get("stubs/data/ads/com.example.photoeditor/banner.png"), image.toPath());
		}
		NewFragment fragment = open();
		PagerCombinedView pager = fragment.promotionControl.pagerCombinedView;
		waitFor(() -> pager.isAttachedToWindow());
		assertEquals(3, pager.photos.size());

		// pages 0 and 1 are made, then the first page is deleted and the last one asked for
		pager.viewPager.setCurrentItem(0, false);
		pager.delete(0);
		pager.viewPager.setCurrentItem(2, false);
		// With page 0 deleted only two pages remain, so ViewPager clamps the request for index 2
		// to 1.
		assertEquals(1, pager.viewPager.getCurrentItem());

		store.pause().stop().destroy();
		// Cleared so the @After teardown does not destroy the store a second time.
		store = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Every new Timer- thread must end within 2 s of the store being destroyed, i.e. the
			// rolling must stop.
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				thread.join(2000);
				assertFalse(thread.getName(), thread.isAlive());
			}
		}
	}

	@Test
	public void tappingAndDownloadingAFilterInstallsItAndFlagsItsCell() throws Exception {
		// Aqua is newer than Rose, so it sits in cell 0.
		pack("aqua", "Aqua", "#00ACC1", T);
		pack("rose", "Rose", "#D81B60", T - 1000);
		NewFragment fragment = open();
		assertEquals(View.INVISIBLE, cell(fragment, 0, R.id.tv_download_flag).getVisibility());

		cell(fragment, 0, R.id.iv_preview).performClick();
		Intent next = shadowOf(store.get()).getNextStartedActivity();
		assertEquals(FilterDownloadActivity.class.getName(), next.getComponent().getClassName());
		// Paused as if covered by the download page; the later resume is when the download flag is
		// refreshed.
		store.pause();
		ActivityController<FilterDownloadActivity> download = Robolectric.buildActivity(FilterDownloadActivity.class, next).setup();
		assertEquals("Aqua", ((TextView) download.get().findViewById(R.id.tv_filter_name)).getText().toString());
		download.get().findViewById(R.id.btn_download).performClick();
		String dir = AppConstants.CUSTOM_FILTER_DIR + "/aqua";
		// Install finishes in the background; FilterManager finds it by its source folder.
		waitFor(() -> FilterManager.findFilterBySource(dir) != null);
		download.pause().stop().destroy();
		store.resume();
		// The flag turns visible only after resume, hence a wait and not a plain assert.
		waitFor(() -> cell(fragment, 0, R.id.tv_download_flag).getVisibility() == View.VISIBLE);

		FilterItem added = FilterManager.findFilterBySource(dir);
		assertEquals("Aqua", added.getName());
		assertTrue(FilterManager.getFilters().contains(added));
		assertEquals(View.VISIBLE, cell(fragment, 0, R.id.tv_download_flag).getVisibility());
		assertEquals(View.INVISIBLE, cell(fragment, 1, R.id.tv_download_flag).getVisibility());

		View root = store.get().getWindow().getDecorView();
		// Draws the final store state to target/store-downloaded.png for inspection.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/store-downloaded.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

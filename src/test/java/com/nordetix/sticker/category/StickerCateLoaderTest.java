/*
 * Runs the sticker category loader for one type against a local StandInServer, which serves zip
 * packages from a temporary folder, with categories already saved in the sticker store. Results
 * reach the listener through the main looper, so each check polls until the expected number of
 * lists has arrived. One test checks that the server's packages come back carrying the local
 * fields saved for the same category, and that a second load within a day skips the server. The
 * other checks that a server that cannot be reached leaves the saved categories in place and keeps
 * a refresh due.
 */
package com.nordetix.sticker.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nordetix.standin.StandInServer;
import com.nordetix.sticker.bean.StickerCate;
import com.nordetix.sticker.data.StickerManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerCateLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Polls up to 100 times, 50 ms apart (about five seconds), and runs main-looper work after
	 * each sleep so that posted results are delivered. It then fails unless exactly count lists
	 * have arrived.
	 */
	private static void await(List<?> results, int count) throws InterruptedException {
		for (int i = 0; i < 100 && results.size() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, results.size());
	}

	@Test
	public void keepsLocalFieldsAcrossARefreshAndSkipsTheServerWithinADay() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The server lists what sits under data/stickers/3 for type 3. The part after the number
		// and underscore becomes the name, so "1_Cats.zip" gives "Cats".
		File packages = new File(tmp.getRoot(), "data/stickers/3");
		packages.mkdirs();
		Files.write(new File(packages, "1_Cats.zip").toPath(), new byte[]{1, 2, 3});
		Files.write(new File(packages, "2_Dogs.zip").toPath(), new byte[]{4, 5});
		StandInServer server = new StandInServer(new File(tmp.getRoot(), "data")).start();
		// The host is a static field, so setting it points every loader in the process at this
		// server.
		StickerCateLoader.STICKER_HOST = server.url();
		// This saved category with id 1 carries the local fields that the refreshed Cats entry is
		// expected to keep.
		StickerCate known = new StickerCate();
		known.setId(1);
		known.setType(3);
		known.setLooked(true);
		known.setStickerDirPath("/stickers/cats");
		known.setDownloadTime(1234L);
		StickerManager.getStore(app).saveCates(Collections.singletonList(known));

		StickerCateLoader loader = StickerCateLoader.getInstance(app, 3);
		List<List<StickerCate>> results = new ArrayList<>();
		loader.addListener(results::add);
		loader.load();
		await(results, 1);
		List<StickerCate> cates = results.get(0);
		assertEquals(2, cates.size());
		StickerCate cats = cates.get(0);
		assertEquals("Cats", cats.getName());
		assertEquals(server.url() + "/files/stickers/3/1_Cats.zip", cats.getDownloadUrl());
		assertEquals("5289df737df57326fcdd22597afb1fac", cats.getMd5());
		// This is the length of the three bytes written for 1_Cats.zip.
		assertEquals(3L, cats.getSize());
		assertTrue(cats.isLooked());
		assertEquals("/stickers/cats", cats.getStickerDirPath());
		assertEquals(1234L, cats.getDownloadTime());
		assertFalse(cates.get(1).isLooked());

		// Within a day in the same language the saved categories come back without asking the server.
		new File(packages, "2_Dogs.zip").delete();
		loader.load();
		await(results, 2);
		assertEquals(2, results.get(1).size());
		assertTrue(results.get(1).get(0).isLooked());
		server.stop();
	}

	@Test
	public void serverDownKeepsLocalCategoriesAndAsksAgainNextTime() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandInServer server = new StandInServer(tmp.getRoot()).start();
		StickerCateLoader.STICKER_HOST = server.url();
		// The server is stopped right after its address is taken, so the load's request to that
		// host fails.
		server.stop();
		StickerCate known = new StickerCate();
		known.setId(7);
		known.setType(5);
		StickerManager.getStore(app).saveCates(Collections.singletonList(known));

		StickerCateLoader loader = StickerCateLoader.getInstance(app, 5);
		List<List<StickerCate>> results = new ArrayList<>();
		loader.addListener(results::add);
		loader.load();
		await(results, 1);
		assertEquals(7, results.get(0).get(0).getId());
		assertEquals(1, StickerManager.getStore(app).getLocalCates(5).size());
		// A failed request does not count as a refresh, so the next load asks the server again.
		assertTrue(loader.needsRefresh());
	}
}

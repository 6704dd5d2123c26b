/*
 * Checks FileDownloader against a StandInServer that serves the test's temporary data folder under
 * /files/. Each test queues one FileRequest and polls until its listener reports a file or an
 * error. One download writes the served bytes to a target whose folders do not exist yet; the
 * other asks for an absent file and gets only an error.
 */
package com.nordetix.selfiecamera.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nordetix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** FileDownloader is started by the app; its requests go to the stand-in server's /files/. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandInServer server;

	static class Result extends FileDownloadListener {
		File file;
		VolleyError error;

		@Override
		public void onFileDownloadCompleted(File file) {
			this.file = file;
		}

		@Override
		public void onFileDownloadFailed(VolleyError error) {
			this.error = error;
		}
	}

	@Before
	public void startServer() throws Exception {
		// A new server runs on each test's fresh temporary folder and is stopped after the test.
		server = new StandInServer(tmp.newFolder("data")).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s, idling the main looper so callbacks posted there
	 * can run; if neither callback arrives, the result is returned as it stands.
	 */
	private Result download(String name, File target) throws InterruptedException {
		Result result = new Result();
		FileDownloader.getInstance().addFileRequest(new FileRequest(Request.Method.GET, server.url() + "/files/" + name, target, result));
		for (int i = 0; i < 100 && result.file == null && result.error == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result;
	}

	@Test
	public void writesTheServedBytesToItsFile() throws Exception {
		byte[] bytes = {1, 2, 3, 4, 5};
		Files.write(new File(tmp.getRoot(), "data/pack.zip").toPath(), bytes);
		// The folder out/sub does not exist yet, so the download has to create it to write the
		// file.
		File target = new File(tmp.getRoot(), "out/sub/pack.zip");
		Result result = download("pack.zip", target);
		assertNull(result.error);
		assertEquals(target, result.file);
		assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
	}

	@Test
	public void reportsFailureForAMissingFile() throws Exception {
		Result result = download("missing.zip", new File(tmp.getRoot(), "out/missing.zip"));
		assertNull(result.file);
		assertNotNull(result.error);
	}
}

/*
 * Tests push registration against a local file server rooted in a temporary folder, with the
 * registrar's static host pointed at it. Each accepted registration appears as a JSON line in
 * push/registrations.jsonl. A push/refuse file makes one attempt be turned away, and the file is
 * gone afterwards. Tests start the push service with a token and account, or call the registrar
 * directly, then poll the file system until the expected file state shows up.
 */
package com.nordetix.rcfcmlibrary.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nordetix.standin.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RCPushServiceTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private StandInServer server;
	private File registrations;
	private File refuse;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(data.getRoot()).start();
		PushRegistrar.HOST = server.url();
		registrations = new File(data.getRoot(), "push/registrations.jsonl");
		refuse = new File(data.getRoot(), "push/refuse");
		// The push folder must exist before a test creates the refuse file in it.
		refuse.getParentFile().mkdirs();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void startService() {
		Intent start = new Intent(context, RCPushService.class)
				.putExtra(RCPushService.EXTRA_TOKEN, "tok-1").putExtra(RCPushService.EXTRA_ACCOUNT, "me@example.com");
		// Runs the service's create and start steps as the system would when started with this
		// intent.
		Robolectric.buildService(RCPushService.class, start).create().startCommand(0, 1);
	}

	private static void await(File file, boolean exists) throws Exception {
		// Waits at most ten seconds, polling every 20 ms, because the test does not block on the
		// service's registration.
		long end = System.currentTimeMillis() + 10000;
		while (file.exists() != exists && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(exists, file.exists());
	}

	@Test
	public void startedServiceRegistersThisDevice() throws Exception {
		startService();
		await(registrations, true);
		List<String> lines = Files.readAllLines(registrations.toPath());
		assertEquals(1, lines.size());
		JSONObject reg = new JSONObject(lines.get(0));
		assertEquals("tok-1", reg.getString("token"));
		assertEquals("me@example.com", reg.getString("account"));
		// Device ID, language and timezone are compared with DeviceUtils itself, so the test holds
		// in any locale or time zone.
		assertEquals(DeviceUtils.getDeviceId(context), reg.getString("deviceId"));
		assertEquals("com.nordetix.kyuyzb", reg.getString("packageName"));
		assertEquals(DeviceUtils.getLanguage(context), reg.getString("language"));
		assertEquals(DeviceUtils.getTimezoneOffsetHours(context), reg.getInt("timezone"));
	}

	@Test
	public void noManifestMetaDataGivesRcadIdZero() {
		assertEquals(0, DeviceUtils.getRcadId(context));
	}

	@Test
	public void refusedFirstAttemptIsRetried() throws Exception {
		refuse.createNewFile();
		// Called directly, the registrar retries after the refusal before it returns: by then the
		// refuse file is gone and one registration is stored.
		PushRegistrar.register(context, "tok-2", "me@example.com", 0, 50);
		assertFalse(refuse.exists());
		assertEquals(1, Files.readAllLines(registrations.toPath()).size());
	}

	@Test
	public void connectivityChangeReachesActiveServiceAndRetriesAtOnce() throws Exception {
		refuse.createNewFile();
		startService();
		await(refuse, false); // first attempt refused; the next waits a minute
		// Cleared so that a nonzero value afterwards can only come from this broadcast.
		RCPushService.lastConnectivityChange = 0;
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling delivers the broadcast to its receiver on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(RCPushService.lastConnectivityChange > 0);
		// The registration lands within the ten-second wait rather than after the minute-long
		// back-off, so the connectivity change set off the retry.
		await(registrations, true);
	}
}

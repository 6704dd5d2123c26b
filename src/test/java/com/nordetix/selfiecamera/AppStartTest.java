/*
 * StartApp runs its setup inside onCreate, ahead of SelfieApplication's own startup: it starts a
 * StandInServer on stubs/data, points the ad, push, sticker and filter-store hosts at it, and maps
 * the billing bind intent to an unpaid BillingStandIn. The test finds the launcher through the
 * package manager, not by naming a class. It runs that activity, lets queued and background work
 * settle, and saves the drawn decor view.
 */
package com.nordetix.selfiecamera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingStandIn;
import com.nordetix.adlibrary.ImageAd;
import com.nordetix.rcfcmlibrary.data.PushRegistrar;
import com.nordetix.selfiecamera.FilterStorePage.net.NetFilterDataRequest;
import com.nordetix.standin.StandInServer;
import com.nordetix.sticker.category.StickerCateLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README start: the stand-in server on this machine, the Application, the LAUNCHER activity,
 * a PNG of its screen in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	/** The app as the host starts it, its server settings pointed at the stand-in server first. */
	public static class StartApp extends SelfieApplication {
		/**
		 * Static so the test method can reach and stop the server that onCreate started.
		 */
		static StandInServer server;

		@Override
		public void onCreate() {
			try {
				// The hosts are rewritten before super.onCreate, so any request the app makes at
				// startup already goes to the local server. onCreate cannot throw checked
				// exceptions, so a start failure is rethrown unchecked.
				server = new StandInServer(new File("stubs/data")).start();
				ImageAd.AD_HOST = server.url();
				PushRegistrar.HOST = server.url();
				StickerCateLoader.STICKER_HOST = server.url();
				NetFilterDataRequest.HOST = server.url();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// The host's billing service: the stand-in, unpaid.
			shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
					new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
					new ComponentName("com.android.vending", "BillingService"), new BillingStandIn(this));
			// Called last so the app starts up with the hosts and billing mapping already in
			// place.
			super.onCreate();
		}
	}

	@Test
	public void startsLauncherActivity() throws Exception {
		// @Config makes Robolectric instantiate StartApp, and getInstance must hand back that same
		// object.
		assertSame(RuntimeEnvironment.getApplication(), SelfieApplication.getInstance());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match; with no launcher activity, get(0) throws and the test fails.
		Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Idle, then a real-time pause so background threads can post, then idle again to run what
		// they posted.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		assertNotNull(root);
		// Math.max keeps both sides at least 1, since createBitmap refuses a zero width or height.
		Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Showing: " + activity.getClass().getName() + " (screen saved to target/screen.png)");
		// Stops the server once the screen is saved; an earlier failure skips this line.
		StartApp.server.stop();
	}
}

/*
 * Checks that activating a cover promotion for an app that is not installed starts an ACTION_VIEW
 * intent on that package's market details page.
 */
package com.nordetix.selfiecamera.bean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppItemTest {

	@Test
	public void activatingAMissingAppOpensItsStorePage() {
		Application app = RuntimeEnvironment.getApplication();
		// Initialises the promotion manager with the application before the item is built.
		PromotionManager.getInstance().init(app);
		AppItem item = new PromotionBuilder("com.nordetix.photoeditornew", "PIPLove", 0).build(PromotionType.COVER);
		item.activate(app);
		// Takes the next activity start recorded on the application.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.nordetix.photoeditornew", started.getDataString());
	}
}

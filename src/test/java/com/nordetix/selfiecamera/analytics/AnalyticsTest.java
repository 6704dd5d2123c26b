/*
 * Replaces the three-argument onEvent of the umeng MobclickAgent with a recording shadow, then
 * checks that a collage event reaches it with its event id and a zero-padded label.
 */
package com.nordetix.selfiecamera.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The umeng package must be instrumented so that Robolectric can apply the shadow to a class
 * outside Android.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.RecordingMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class AnalyticsTest {

	/** Records what reaches the served umeng SDK's MobclickAgent. */
	@Implements(MobclickAgent.class)
	public static class RecordingMobclickAgent {
		/**
		 * The list is static and shared by every use of the shadow, so each test clears it first.
		 */
		public static final List<String> events = new ArrayList<>();

		@Implementation
		protected static void onEvent(Context context, String id, String label) {
			events.add(id + "/" + label);
		}
	}

	@Test
	public void collageEventReachesMobclickAgentWithPaddedLabel() {
		RecordingMobclickAgent.events.clear();
		CollagePageEvents.collage(3, 2);
		// The arguments 3 and 2 are padded to two digits, giving 03 and 02 in the label.
		assertEquals("CollagePageN/Collage_03_02", RecordingMobclickAgent.events.get(0));
	}
}

/*
 * Tests the house image ad against a local file server. The test lays out a folder of ads, one
 * folder per package holding a banner image, and points ImageAd's static host at the server. It
 * then loads the ad and polls the main looper until the ad reports loaded or failed. The static
 * host is restored in a finally block because every ImageAd reads it. One test checks the shown
 * image and the store page a click opens; the other checks that an empty listing counts as a
 * failed load.
 */
package com.nordetix.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.nordetix.standin.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageAdTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void houseAdComesFromServerListAndOpensItsStorePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = temp.newFolder();
        // Two package folders make a list of two, so the assertions below show which entry the ad
        // picks: the first.
        for (String pkg : new String[]{"com.example.first", "com.example.second"}) {
            File dir = new File(data, "ads/" + pkg);
            dir.mkdirs();
            // A single byte is enough, since only the file's presence and path are checked, never
            // a decoded image.
            Files.write(new File(dir, "banner.png").toPath(), new byte[]{1});
        }
        StandInServer server = new StandInServer(data).start();
        try {
            // Set before load so the listing request goes to the local server.
            ImageAd.AD_HOST = server.url();
            AdUnitConfig info = new AdUnitConfig("HOUSE_AD", 2, 0, 0, 1);
            AdRegistry.getInstance().registerAd(info);
            ImageAd ad = (ImageAd) info.getAd();
            ad.load();
            // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper
            // each time so results posted there are delivered.
            for (int i = 0; i < 100 && !ad.isLoaded(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ad.isLoaded());

            FrameLayout container = new FrameLayout(app);
            ad.show(container);
            // The shown view carries the picked AdInfo as its tag.
            AdInfo shown = (AdInfo) container.getChildAt(0).getTag();
            assertEquals(server.url() + "/files/ads/com.example.first/banner.png", shown.imageUrl);
            container.getChildAt(0).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Clicking opens a market details intent for the same package the image came from.
            assertEquals("market://details?id=com.example.first", intent.getDataString());
        } finally {
            server.stop();
            ImageAd.AD_HOST = "http://ads.example";
        }
    }

    @Test
    public void emptyServerListIsReportedAsAFailedLoad() throws Exception {
        // An empty folder makes the server list no ads at all.
        StandInServer server = new StandInServer(temp.newFolder()).start();
        try {
            ImageAd.AD_HOST = server.url();
            ImageAd ad = new ImageAd(new AdUnitConfig("HOUSE_AD_EMPTY", 2, 0, 0, 1));
            final List<BaseAd> failed = new ArrayList<>();
            ad.addListener(new AdEventListener() {
                @Override
                public void onAdLoadFailed(BaseAd ad) {
                    failed.add(ad);
                }

                @Override
                public void onAdLoaded(BaseAd ad) {
                }
            });
            ad.load();
            for (int i = 0; i < 100 && failed.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one failure event arrives, and the ad stays not loaded.
            assertEquals(1, failed.size());
            assertFalse(ad.isLoaded());
        } finally {
            server.stop();
            ImageAd.AD_HOST = "http://ads.example";
        }
    }
}

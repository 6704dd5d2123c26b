/*
 * Drives the ad controller singleton from start to finish against the ad library's registered
 * units. A test asks for ads at a numbered location and idles the main looper so that posted load
 * callbacks run. It then shows or hides the ad in a plain FrameLayout and checks the container's
 * children. Controller state is reset before and after each test, and units marked failing are
 * cleared afterwards, so no test sees another's loads.
 */
package com.nordetix.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * One controller instance is shared by every test in the class, which is why both setUp and
     * tearDown reset it.
     */
    private final AdController controller = AdController.getController();

    @Before
    public void setUp() {
        // The app's start (SelfieApplication) has registered the units and locations.
        controller.reset();
    }

    @After
    public void tearDown() {
        // Units marked failing would otherwise stay failing for later tests in the same run.
        MobileAds.clearFailingAdUnits();
        controller.reset();
    }

    @Test
    public void location8ShowsBannerInContainerAndHideRemovesIt() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        controller.requestAds(8);
        controller.showAd(8, container);
        // Loading completes through main-looper callbacks; without idling here, the container
        // would still be empty when checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        // Any one of the three unit IDs the pattern allows passes.
        assertTrue(banner.getAdUnitId().matches("ADMOB_UNIT_ID_2[123]"));

        controller.hideAd(8);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedAdIsReportedAndNextSlotIsRequested() throws Exception {
        // Marking the placement failing makes its load report a failure instead of an ad.
        MobileAds.setAdUnitFailing("FB_PLACEMENT_ID_7", true);
        final List<BaseAd> failed = new ArrayList<>();
        AdRegistry.getInstance().findAd("FB_PLACEMENT_ID_7").getAd().addListener(new AdEventListener() {
            @Override
            public void onAdLoadFailed(BaseAd ad) {
                failed.add(ad);
            }

            @Override
            public void onAdLoaded(BaseAd ad) {
            }
        });
        controller.requestAds(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FB_PLACEMENT_ID_7", failed.get(0).getAdId());
        // Location 3 still counts as ready although one of its ads failed.
        assertTrue(controller.isAdReady(3));
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        controller.showAd(3, container);
        // The showing ad is placement 3, not the failed placement 7, so the failure moved the
        // location on to another slot.
        assertEquals("FB_PLACEMENT_ID_3", AdRegistry.getInstance().findLocation(3).getShowingAd().getKey());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void appInstallAdWithoutStarRatingIsShown() {
        AdmobNativeAd ad = new AdmobNativeAd(new AdUnitConfig("ADMOB_NATIVE_NO_RATING", 3, 1, 0, 1));
        ad.onAppInstallAdLoaded(new NativeAppInstallAd("ADMOB_NATIVE_NO_RATING") {
            @Override
            public Double getStarRating() {
                // A null star rating is the case under test; show must still add its view rather
                // than stop on the missing rating.
                return null;
            }
        });
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        ad.show(container);
        assertEquals(1, container.getChildCount());
    }
}

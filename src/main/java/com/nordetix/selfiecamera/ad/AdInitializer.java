/*
 * Registers every ad unit and placement with the ad registry, then groups them into numbered ad
 * locations, each with an ordered list of ids. Calls run in a fixed sequence: init the registry,
 * register each config, call loadAds for each location, and finally request location 3. The
 * singleton records whether this whole sequence has finished. The numeric config arguments are
 * passed to the ad library as given.
 */
package com.nordetix.selfiecamera.ad;

import android.content.Context;

import com.nordetix.adlibrary.AdController;
import com.nordetix.adlibrary.AdUnitConfig;
import com.nordetix.adlibrary.AdRegistry;
import com.nordetix.kyuyzb.R;

import java.util.HashMap;
import java.util.Map;

public class AdInitializer {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one initialized flag.
     */
    private static AdInitializer INSTANCE = new AdInitializer();

    /**
     * Starts false and is set only as the last step of initAds.
     */
    private boolean initialized;

    private AdInitializer() {
    }

    public static AdInitializer getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Nothing here reads initialized, so a second call registers and loads everything again;
     * callers that want a single run must check isInitialized first.
     */
    public void initAds(Context context) {
        AdRegistry registry = AdRegistry.getInstance();
        // Runs before any registration or loading below.
        registry.init(context);

        // Units 01 through 20 share one five-argument config.
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_01",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_02",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_03",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_04",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_05",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_06",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_07",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_08",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_09",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_10",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_11",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_12",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_13",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_14",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_15",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_16",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_17",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_18",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_19",
                0, 1, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_20",
                0, 1, 0, 1));
        // Units 21 to 23 differ from 01–20 only in the third argument, 0 instead of 1; they are
        // the only units listed for locations 8 and 7.
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_21",
                0, 0, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_22",
                0, 0, 0, 1));
        registry.registerAd(new AdUnitConfig("ADMOB_UNIT_ID_23",
                0, 0, 0, 1));

        // Placements use a six-argument constructor that also takes a layout resource; all eight
        // share the same layout and numbers.
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_1",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_2",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_3",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_4",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_5",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_6",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_7",
                1, 2, R.layout.layout_download_native, 0, 1));
        registry.registerAd(new AdUnitConfig("FB_PLACEMENT_ID_8",
                1, 2, R.layout.layout_download_native, 0, 1));

        // Location 1 also passes a map from key 1 to a layout resource. Every id listed here
        // matches a name registered above.
        Map<Integer, Integer> customLayoutMap = new HashMap<>();
        customLayoutMap.put(1, R.layout.layout_ad_facebook_full_screen);
        registry.loadAds(1, new String[]{
                "FB_PLACEMENT_ID_5",
                "FB_PLACEMENT_ID_1",
                "ADMOB_UNIT_ID_10",
                "ADMOB_UNIT_ID_11",
        }, null, new int[]{1, 2, 3}, customLayoutMap);

        // Location 5 follows the same pattern as location 1 but with its own layout under key 1
        // and a four-entry int array.
        Map<Integer, Integer> shareLayoutMap = new HashMap<>();
        shareLayoutMap.put(1, R.layout.share_layout_facebook_native);
        registry.loadAds(5, new String[]{
                "FB_PLACEMENT_ID_8",
                "FB_PLACEMENT_ID_4",
                "ADMOB_UNIT_ID_18",
                "ADMOB_UNIT_ID_19",
                "ADMOB_UNIT_ID_20",
        }, null, new int[]{1, 2, 3, 4}, shareLayoutMap);

        // Locations 3 and 4 each list two placements and three units. They use the same int array
        // as location 5 but pass no layout map.
        registry.loadAds(3, new String[]{
                "FB_PLACEMENT_ID_7",
                "FB_PLACEMENT_ID_3",
                "ADMOB_UNIT_ID_12",
                "ADMOB_UNIT_ID_13",
                "ADMOB_UNIT_ID_14",

        }, null, new int[]{1, 2, 3, 4});
        registry.loadAds(4, new String[]{
                "FB_PLACEMENT_ID_6",
                "FB_PLACEMENT_ID_2",
                "ADMOB_UNIT_ID_15",
                "ADMOB_UNIT_ID_16",
                "ADMOB_UNIT_ID_17",

        }, null, new int[]{1, 2, 3, 4});

        // Location 9 lists only units, with a two-entry int array.
        registry.loadAds(9, new String[]{
                "ADMOB_UNIT_ID_03",
                "ADMOB_UNIT_ID_01",
                "ADMOB_UNIT_ID_04",

        }, null, new int[]{1, 2});

        // Locations 8 and 7 use the two-argument overload with the same three units, so units
        // 21–23 serve both locations.
        registry.loadAds(8, new String[]{
                "ADMOB_UNIT_ID_21",
                "ADMOB_UNIT_ID_22",
                "ADMOB_UNIT_ID_23"
        });

        registry.loadAds(7, new String[]{
                "ADMOB_UNIT_ID_21",
                "ADMOB_UNIT_ID_22",
                "ADMOB_UNIT_ID_23"
        });
        // The collage page's interstitial (location 3) must be loading before the page asks whether it is ready.
        AdController.getController().requestAds(3);
        // Reached only if every call above returns normally, so an exception part way leaves
        // isInitialized false.
        initialized = true;
    }
}

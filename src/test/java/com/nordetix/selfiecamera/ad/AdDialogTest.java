/*
 * Shows an ad dialog for location 3 on a plain activity. It then checks that the ready ad view
 * sits in the dialog's container, and that the close button dismisses the dialog, calls the close
 * listener once and empties the container.
 */
package com.nordetix.selfiecamera.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.nordetix.adlibrary.AdController;
import com.nordetix.kyuyzb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {

    @Test
    public void dialogShowsReadyLocationAndCloseCallsListener() {
        // The controller is a shared singleton, reset before this test uses it.
        AdController.getController().reset();
        // Location 3 was requested at the app's start.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener count calls, since a captured local must
        // be effectively final.
        final int[] closed = {0};
        AdDialog dialog = new AdDialog(activity).setLocation(3).setCloseListener(new AdCloseListener() {
            @Override
            public void onClose() {
                closed[0]++;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // Exactly one child: the ad view for the location.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ad_container)).getChildCount());

        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, closed[0]);
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.ad_container)).getChildCount());
    }
}

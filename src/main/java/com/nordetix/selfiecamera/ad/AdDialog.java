/*
 * A dialog that shows an ad from the shared ad controller at a numbered location. setLocation
 * picks the location. show displays the dialog only when the controller reports that location
 * ready. The ad view is put into the container when the window attaches and hidden again when it
 * detaches. The close button dismisses the dialog and then calls any close listener.
 */
package com.nordetix.selfiecamera.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import com.nordetix.adlibrary.AdController;
import com.nordetix.adlibrary.NotRegistedException;
import com.nordetix.kyuyzb.R;

public class AdDialog extends Dialog {

    private AdController adManager = AdController.getController();
    /**
     * -1 means no location has been chosen; the attach and detach hooks then skip the controller.
     */
    private int location = -1;
    private int layoutId = R.layout.dialog_ad;
    /**
     * Package-private so the close-click handler can read it; it stays null unless
     * setCloseListener is called.
     */
    AdCloseListener closeListener;

    public AdDialog(Context context) {
        this(context, R.style.ad_dialog);
    }

    public AdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AdDialog setLocation(int location) {
        this.location = location;
        checkLocation();
        return this;
    }

    public AdDialog setCloseListener(AdCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(layoutId);
        this.setOnDismissListener(new AdDismissListener(AdDialog.this));

        // iv_close must exist in layoutId; otherwise findViewById returns null and this line
        // throws.
        findViewById(R.id.iv_close).setOnClickListener(new AdCloseClickListener(AdDialog.this));
    }

    @Override
    public void show() {
        // An unready or unregistered location leaves the dialog unshown, and the caller gets no
        // signal.
        if (canShowAd(location))
            super.show();
    }


    private void checkLocation() {
        if (location != -1) {
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the showAd call in onAttachedToWindow, so the ad is released every time the
        // window goes away.
        if (location != -1)
            adManager.hideAd(location);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (location != -1) {
            try {
                // The container comes from layoutId; if the location is not registered the
                // exception is only printed and the dialog stays up with an empty container.
                adManager.showAd(location, (ViewGroup) findViewById(R.id.ad_container));
            } catch (NotRegistedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the controller's unregistered-location exception into false, so callers only ever see
     * a boolean.
     */
    public boolean canShowAd(int location) {
        try {
            return adManager.isAdReady(location);
        } catch (NotRegistedException e) {
            Log.e("Ad", "location have not registed");
        }
        return false;
    }
}

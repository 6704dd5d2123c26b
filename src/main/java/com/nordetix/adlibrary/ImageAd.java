/*
 * An ad that shows one image fetched from AD_HOST. load starts an AdFetchThread, whose result
 * arrives on AdRegistry's handler as applyAdInfo (mark loaded, start the image download, notify
 * listeners) or as onFetchFailed. show adds one ImageView per container, hide removes it, and a
 * click opens the ad link through openMarket.
 */
package com.nordetix.adlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ImageAd extends BaseAd {
    /** Scheme and host of the ad server that lists the house ads. */
    public static String AD_HOST = "http://ads.example";

    private AdInfo adInfo;
    /**
     * Set by applyAdInfo and cleared by any hide, so after a dismissal isLoaded stays false until
     * another fetch succeeds.
     */
    private boolean loaded = false;
    private boolean fetchStarted = false;
    /**
     * One view per container. show skips a container already present, and hide uses the map to
     * find the view to remove.
     */
    private Map<ViewGroup,ImageView> viewsByGroup = new HashMap<ViewGroup, ImageView>();

    public ImageAd(AdUnitConfig adData) {
        super(adData);

    }


    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onDisplayedAt(int locationId) {

    }

    @Override
    public void showWithLayout(ViewGroup container, int layout) {

    }

    @Override
    public void show(ViewGroup container) {
        // Nothing is added before a fetch has succeeded.
        if(loaded && adInfo != null && !viewsByGroup.containsKey(container)) {
            ImageView imageView = new ImageView(AdRegistry.getInstance().getContext());
            // The view fills the width with adjustViewBounds on, so its height follows the image's
            // aspect ratio.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setTag(adInfo);
            container.addView(imageView);
            imageView.setOnClickListener(new ImageAdClickListener(this));
            ImageLoader.getInstance().displayImage(adInfo.imageUrl, imageView);
            viewsByGroup.put(container, imageView);
        }
    }

    @Override
    public void load() {
        if(!fetchStarted) {
            startFetch();
        }
    }

    public static void openMarket(Context context, String appId) {
        String target = "market://details?id=" + appId;
        Uri uri = Uri.parse(target);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appId);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    public void hide(ViewGroup container) {
        if(viewsByGroup.containsKey(container)) {
            ImageView view = viewsByGroup.remove(container);
            container.removeView(view);
            loaded = false;
        }

    }

    
    private void startFetch() {
        new AdFetchThread(this).start();
    }

    final void onFetchFailed() {
        notifyLoadFailed();
    }

    void applyAdInfo(AdInfo adInfo) {
        this.loaded = true;
        this.adInfo = adInfo;
        // Starts the image download ahead of show, with no listener.
        ImageLoader.getInstance().loadImage(adInfo.imageUrl, null);
        notifyLoaded();
    }

}

/*
 * Base for native ad views. Subclasses build the view; this class adds it to a container and
 * remembers both the container and the view. On hide it removes and destroys that view, but only
 * when the same container is passed back.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

abstract class NativeAdHolder {
    final AdmobNativeAd owner;

    NativeAdHolder(AdmobNativeAd owner) {
        this.owner = owner;
    }

    private ViewGroup parent;

    private View currentView;

    protected abstract View createViewWithLayout(ViewGroup parent, int layoutRes);

    public void show(ViewGroup parent, int layout) {
        View view = createViewWithLayout(parent, layout);
        if(view != null) {
            currentView = view;
            parent.addView(view);
            this.parent = parent;
            Log.e("AdmobNativeBanner",owner.index + " show admob native key: " + owner.adUnitId);
        }
    }

    protected abstract View createView(ViewGroup parent);

    public void show(ViewGroup parent) {
        View view = createView(parent);
        if(view != null) {
            currentView = view;
            parent.addView(view);
            this.parent = parent;
            Log.e("AdmobNativeBanner",owner.index + " show admob native key: " + owner.adUnitId);
        }
    }

    public void hide(ViewGroup parent) {
        // A different parent, or a second hide, does nothing, because the parent must match and
        // currentView is cleared after the first hide.
        if(this.parent == parent && currentView != null) {
            this.parent.removeView(currentView);
            destroyView(currentView);
            currentView = null;
        }
    }

    protected abstract void destroyView(View view);
}

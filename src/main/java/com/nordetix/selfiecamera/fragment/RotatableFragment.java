/*
 * Keeps a list of views to rotate and the last orientation value, registering itself with
 * OrientationManager in onResume and unregistering in onPause.
 */
package com.nordetix.selfiecamera.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.nordetix.selfiecamera.utils.OrientationManager;
import com.nordetix.selfiecamera.utils.Rotatable;
import com.nordetix.selfiecamera.utils.ViewRotator;

public class RotatableFragment extends Fragment implements Rotatable {
    private List<View> rotatableViews = new ArrayList<>();
    private int rotation;

    /**
     * Stores the new value for views added later, then passes every registered view to
     * ViewRotator.rotate.
     */
    public
    @Override
    void onOrientationChanged(int orientation) {
        rotation = orientation;
        for (View view : rotatableViews) {
            ViewRotator.rotate(view);
        }
    }

    protected void addRotatableViews(Collection<View> views) {
        this.rotatableViews.addAll(views);
        // Applies the stored rotation to every listed view, the earlier ones included, so newly
        // added views match the current orientation at once.
        for (View view : rotatableViews) {
            view.setRotation(rotation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        OrientationManager.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        OrientationManager.unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

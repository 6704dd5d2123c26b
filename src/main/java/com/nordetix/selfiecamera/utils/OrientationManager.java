package com.nordetix.selfiecamera.utils;

import android.view.OrientationEventListener;

import com.nordetix.selfiecamera.SelfieApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the device orientation while something is registered, and tells each registered
 * Rotatable the angle (0, 90, 180, 270) its views turn to so they stay upright.
 */
public class OrientationManager {
    private static final List<Rotatable> rotatables = new ArrayList<>();
    private static OrientationEventListener listener;
    private static int rotation;

    public static int getRotation() {
        return rotation;
    }

    public static void register(Rotatable rotatable) {
        // Duplicates are ignored, so one unregister removes a Rotatable.
        if (!rotatables.contains(rotatable)) {
            rotatables.add(rotatable);
        }
        // One listener serves all registrations and is created on the first one.
        if (listener == null) {
            listener = new OrientationEventListener(SelfieApplication.getInstance()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // The angle is unknown while the device lies flat, and the last rotation is
                    // kept.
                    if (orientation != ORIENTATION_UNKNOWN) {
                        setDeviceOrientation(orientation);
                    }
                }
            };
            listener.enable();
        }
    }

    public static void unregister(Rotatable rotatable) {
        rotatables.remove(rotatable);
        // Stopped and dropped with the last registration. The next register creates a new one.
        if (rotatables.isEmpty() && listener != null) {
            listener.disable();
            listener = null;
        }
    }

    /** The device turned clockwise by orientation degrees: views turn back by the nearest quarter. */
    static void setDeviceOrientation(int orientation) {
        // Example: 100° gives 145 / 90 = 1, then 90, so 360 - 90 = 270. Anything from 315° to 44°
        // gives 0.
        int newRotation = (360 - (orientation + 45) / 90 * 90) % 360;
        if (newRotation != rotation) {
            rotation = newRotation;
            // Iterates over a copy so a Rotatable may unregister during the call.
            for (Rotatable rotatable : new ArrayList<>(rotatables)) {
                rotatable.onOrientationChanged(rotation);
            }
        }
    }
}

/*
 * A callback carrying a single int result, registered through setResultListener.
 */
package com.nordetix.filter.opengl.render;

public interface IntCallback {
    void onResult(int result);
}

/*
 * A no-argument callback that setFilterWithCallback takes to report completion.
 */
package com.nordetix.filter.opengl.render;

public interface CompletionCallback {
    void onComplete();
}

/*
 * The contract for a GLSurfaceView renderer driven from outside. Callers set the filter,
 * optionally with a completion callback, along with its parameters, intensity, alpha and crop
 * rectangle. They queue GL-thread work with runOnDraw and release resources through recycle and
 * destroy.
 */
package com.nordetix.filter.opengl.render;

import android.graphics.RectF;
import android.opengl.GLSurfaceView;

import com.nordetix.filter.opengl.filter.RenderFilterInf;

public interface RenderController extends GLSurfaceView.Renderer {
    void setResultListener(IntCallback intCallback);
    void setFilterParam(int nodeId, float progress);
    void setCropRect(RectF cropRect);
    void setFilterIntensity(float intensity);
    void setFilterAlpha(float alpha);
    void setFilterWithCallback(RenderFilterInf filter, final CompletionCallback callback);
    void setFilter(RenderFilterInf filter);
    void runOnDraw(Runnable runnable);
    void recycle();
    int getTextureWidth();
    int getTextureHeight();
    void destroy();
}

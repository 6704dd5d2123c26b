package com.nordetix.filter.opengl.render;

import com.nordetix.filter.opengl.filter.RenderFilterInf;

/**
 * Replaces the filter on the GL thread, and setting the same instance again does nothing. The new
 * filter receives the orientation, view size and texture size already known; null clears it.
 */
class FilterSwitchTask implements Runnable {

    final FilterRenderer renderer;
    final RenderFilterInf filter;

    FilterSwitchTask(FilterRenderer renderer, RenderFilterInf filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        if(renderer.filter!=filter){
            if(renderer.filter!=null) renderer.filter.destroy();
            renderer.filter = filter;
            if(filter==null) return;
            renderer.filter.setDeviceOrientation(renderer.orientation);
            renderer.filter.init();
            renderer.filter.onViewChange(renderer.viewWidth,renderer.viewHeight);
            renderer.filter.onTextureSizeChange(renderer.textureWidth,renderer.textureHeight);
        }
    }
}

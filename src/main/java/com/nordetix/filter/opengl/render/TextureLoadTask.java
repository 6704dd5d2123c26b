/*
 * Uploads a bitmap into the renderer's input texture on the GL thread, records its width and
 * height, and passes them to the current filter.
 */
package com.nordetix.filter.opengl.render;

import android.graphics.Bitmap;

import com.nordetix.filter.opengl.utils.GLProgramUtils;

class TextureLoadTask implements Runnable {

    final FilterRenderer renderer;
    final Bitmap bitmap;

    TextureLoadTask(FilterRenderer renderer, Bitmap bitmap) {
        this.renderer = renderer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // This only runs while no input texture exists, so a second bitmap is ignored until
        // DestroyTask sets the id back to -1.
        if(renderer.inputTexture == -1){
            renderer.inputTexture = GLProgramUtils.loadTexture(bitmap,renderer.inputTexture);
            renderer.textureWidth = bitmap.getWidth();
            renderer.textureHeight = bitmap.getHeight();
            if(renderer.filter!=null) renderer.filter.onTextureSizeChange(renderer.textureWidth,renderer.textureHeight);
        }
    }
}

package com.nordetix.filter.opengl.render;

import android.opengl.GLES20;
import android.util.Log;

import com.nordetix.filter.opengl.utils.GLProgramUtils;

class DestroyTask implements Runnable {

    final FilterRenderer renderer;

    DestroyTask(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Frees both textures, the framebuffers, the program and the filter. Texture ids are set back
     * to -1 so a later bitmap can be loaded again, and the program id to 0.
     */
    @Override
    public void run() {
        GLProgramUtils.deleteTexture(renderer.inputTexture);
        GLProgramUtils.deleteTexture(renderer.outputTexture);
        renderer.deleteFramebuffers();
        GLES20.glDeleteProgram(renderer.program);
        renderer.program = 0;
        renderer.inputTexture = renderer.outputTexture = -1;
        if(renderer.filter!=null){
            renderer.filter.destroy();
        }
        Log.e("destroy","render destroied");
    }
}

package com.nordetix.filter.opengl.camera;

import android.graphics.SurfaceTexture;

/**
 * Something that draws its preview frames into a SurfaceTexture: the texture is set, then attached,
 * then the preview started.
 */
public abstract class PreviewSource {
    /**
     * Null until setSurfaceTexture; the class order is set texture, then attachTexture, then
     * startPreview.
     */
    private SurfaceTexture surfaceTexture;

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public abstract void attachTexture();

    public abstract PreviewSize getPreviewSize();

    public abstract void startPreview();
}

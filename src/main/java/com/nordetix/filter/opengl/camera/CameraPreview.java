/*
 * Adapts an android.hardware.Camera to the PreviewSource contract. attachTexture sends the
 * camera's preview frames to the SurfaceTexture inherited from PreviewSource, and prints and
 * swallows any IOException or RuntimeException. getPreviewSize reads the camera's current preview
 * parameters, and startPreview starts the stream.
 */
package com.nordetix.filter.opengl.camera;

import android.hardware.Camera;

import java.io.IOException;

public class CameraPreview extends PreviewSource {
    private Camera camera;
    public CameraPreview(Camera camera){
        this.camera = camera;
    }

    @Override
    public void attachTexture() {
        try {
            camera.setPreviewTexture(getSurfaceTexture());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    @Override
    public PreviewSize getPreviewSize() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new PreviewSize(size.width,size.height);
    }

    @Override
    public void startPreview() {
        camera.startPreview();
    }
}

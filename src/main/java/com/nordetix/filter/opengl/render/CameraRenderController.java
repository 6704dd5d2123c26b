/*
 * A render controller that can also be given a camera source and a preview source to draw from.
 */
package com.nordetix.filter.opengl.render;

import com.nordetix.filter.opengl.camera.CameraSource;
import com.nordetix.filter.opengl.camera.PreviewSource;

public interface CameraRenderController extends RenderController {
    void setCameraSource(CameraSource cameraSource);
    void setPreviewSource(PreviewSource previewSource);
}

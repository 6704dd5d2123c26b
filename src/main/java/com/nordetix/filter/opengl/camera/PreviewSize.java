package com.nordetix.filter.opengl.camera;

/**
 * Width and height of a preview source's frames.
 */
public class PreviewSize {
    /**
     * Stored as given; zero or negative sizes are not rejected.
     */
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

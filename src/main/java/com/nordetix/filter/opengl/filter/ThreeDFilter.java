/*
 * Passes two RGBA colours to the shader as uColorGB and uColorRed, uploaded on every draw from
 * arrays that the setters overwrite in place. They start as cyan (0,1,1,1) and red (1,0,0,1), and
 * the setters take packed Android colour ints.
 */
package com.nordetix.filter.opengl.filter;

import android.graphics.Color;
import android.opengl.GLES20;

public class ThreeDFilter extends FreedomFilter {
    private float[] mColorGB   = new float[]{0.0f, 1.0f, 1.0f, 1.0f};
    private float[] mColorRed = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
    private int     mUColorGBHandle;
    private int     mUColorRedHandle;

    public ThreeDFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInited() {
        super.onInited();
        mUColorGBHandle = GLES20.glGetUniformLocation(getProgram(), "uColorGB");
        mUColorRedHandle = GLES20.glGetUniformLocation(getProgram(), "uColorRed");

    }

    @Override
    public void onPreDrawArray() {
        super.onPreDrawArray();
        // A count of 1 uploads a single vec4 read from offset 0 of each array.
        GLES20.glUniform4fv(mUColorGBHandle, 1, mColorGB, 0);
        GLES20.glUniform4fv(mUColorRedHandle, 1, mColorRed, 0);
    }

    public void setColorGB(int color) {
        buildColorVec4(color, mColorGB);
    }

    private void buildColorVec4(int color, float[] colors) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        Color.alpha(color);
        // Each channel maps 0–255 to 0–1. For example, colour 0x80FF8000 gives (1.0, 0.502, 0.0),
        // and its 0x80 alpha is dropped.
        colors[0] = red / 255.0f;
        colors[1] = green / 255.0f;
        colors[2] = blue / 255.0f;
        // alpha is always opaque
        colors[3] = 1.0f;
    }

    public void setColorRed(int color) {
        buildColorVec4(color, mColorRed);
    }
}

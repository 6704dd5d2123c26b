/*
 * Applies a ripple distortion. The fragment shader maps each pixel to a -1..1 position around the
 * centre and shifts its sample point along the radial direction by a cosine of distance and time.
 * The resolution uniform comes from the last size passed to onTextureSizeChange. Time is held at
 * 20.0, so the ripple pattern does not move between frames.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

public class RippleFilter extends AbsOpenGLImageFilter {
    /**
     * Example: at pixel (0.75w, 0.5h), cPos is (0.5, 0) and cLength is 0.5, and cos(6 - 80) is
     * about 0.17, so u shifts by about 0.17 * 0.03, roughly 0.005.
     */
    private final static String FRAGMENT_SHADER = "" +
            "precision lowp float;\n" +
            "uniform float time;\n" +
            "uniform vec2 resolution;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main(void) {\n" +
            "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n" +
            "\tfloat cLength = length(cPos);\n" +
            "\n" +
            "vec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*12.0-time*4.0)*0.03;\n" +
            "vec3 col = texture2D(inputImageTexture,uv).xyz;\n" +
            "gl_FragColor = vec4(col,1.0);\n" +
            "}\n";

    private int mTextureWidth;
    private int mTextureHeight;
    private int muTimeHandle;
    private int muResolutionHandle;

    public RippleFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void setTextureAngle(int textureAngle) {

    }

    @Override
    public void onTextureSizeChange(int width, int height) {
        super.onTextureSizeChange(width, height);
        mTextureWidth = width;
        mTextureHeight = height;
    }

    @Override
    public void onPreDrawArray() {
        GLES20.glUniform1f(muTimeHandle, 20.0f);
        GLES20.glUniform2f(muResolutionHandle, mTextureWidth, mTextureHeight);
    }

    @Override
    public void onInited() {
        muTimeHandle = GLES20.glGetUniformLocation(getProgram(), "time");
        muResolutionHandle = GLES20.glGetUniformLocation(getProgram(), "resolution");
    }
}

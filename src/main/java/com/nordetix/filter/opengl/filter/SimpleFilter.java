/*
 * Runs the given shader pair with no extra uniforms or attributes, since each hook it overrides is
 * left empty.
 */
package com.nordetix.filter.opengl.filter;

public class SimpleFilter extends AbsOpenGLImageFilter {

    public SimpleFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void setTextureAngle(int textureAngle) {

    }

    @Override
    public void onPreDrawArray() {
    }

    @Override
    public void onInited() {
    }

}

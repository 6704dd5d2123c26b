/*
 * Samples the input in two passes through a FilterGroup of two SimpleFilters. The first filter
 * gets a horizontal texel step and the second a vertical one, through the texelWidthOffset and
 * texelHeightOffset uniforms. Each step is a ratio divided by the texture size stored in
 * onTextureSizeChange. The steps are handed to each filter with addTaskRunOnDraw from onInited,
 * from onTextureSizeChange and from each onDraw.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class TextureSamplingFilter extends AbsOpenGLImageFilterGroup {
    private List<RenderFilterInf> mFilters = new ArrayList<RenderFilterInf>();
    private FilterGroup mGroup;

    public TextureSamplingFilter(String vertexShader0, String fragmentShader0, String vertexShader1, String fragmentShader1) {
        mFilters.add(new SimpleFilter(vertexShader0, fragmentShader0));
        mFilters.add(new SimpleFilter(vertexShader1, fragmentShader1));
        // mGroup must be set before initialise() runs, since createFilterGroup returns this field.
        mGroup = new FilterGroup(mFilters);
        initialise();
    }

    @Override
    protected FilterGroup createFilterGroup() {
        return mGroup;
    }

    protected FilterGroup getFilterGroup() {
        return mGroup;
    }

    @Override
    public void onInited() {
        super.onInited();
        initTexelOffsets();
    }

    @Override
    public void setSpecIntensity(float intensity) {

    }

    @Override
    public void setSpecIntensity(int id, float intensity) {

    }

    protected void initTexelOffsets() {
        final float widthOffset = getHorizontalTexelOffsetRatio();
        // The cast holds because both list entries are SimpleFilter instances built in the
        // constructor.
        final AbsOpenGLImageFilter filter = (AbsOpenGLImageFilter) mFilters.get(0);
        filter.addTaskRunOnDraw(new Runnable() {

            @Override
            public void run() {
                int texelWidthOffset = GLES20.glGetUniformLocation(filter.getProgram(), "texelWidthOffset");
                int texelHeightOffset = GLES20.glGetUniformLocation(filter.getProgram(), "texelHeightOffset");
                // The width is read when the task runs, not when it is queued. A 720-wide texture
                // with ratio 1 gives 1/720, about 0.00139. Before any size arrives the width is 0,
                // and the float division gives Infinity rather than throwing.
                float width = widthOffset / mTextureWidth;
                GLES20.glUniform1f(texelWidthOffset, width);
                GLES20.glUniform1f(texelHeightOffset, 0);
            }

        });
        final float heightOffset = getVerticalTexelOffsetRatio();
        final AbsOpenGLImageFilter filter2 = (AbsOpenGLImageFilter) mFilters.get(1);
        filter2.addTaskRunOnDraw(new Runnable() {

            @Override
            public void run() {
                int texelWidthOffset = GLES20.glGetUniformLocation(filter2.getProgram(), "texelWidthOffset");
                int texelHeightOffset = GLES20.glGetUniformLocation(filter2.getProgram(), "texelHeightOffset");
                // The second pass divides by the height and writes a zero horizontal step, so it
                // steps along y only.
                float height = heightOffset / mTextureHeight;
                GLES20.glUniform1f(texelWidthOffset, 0);
                GLES20.glUniform1f(texelHeightOffset, height);
            }

        });
    }

    float mTextureHeight;
    float mTextureWidth;

    public float getVerticalTexelOffsetRatio() {
        return 1.0f;
    }

    /**
     * Overriding these ratios scales the step: a ratio of 2 on a 720-wide texture gives 2/720.
     */
    public float getHorizontalTexelOffsetRatio() {
        return 1.0f;
    }

    @Override
    public void onTextureSizeChange(int width, int height) {
        // The group gets the size first, and the stored width and height then feed the tasks
        // queued just after.
        mGroup.onTextureSizeChange(width, height);

        mTextureHeight = height;
        mTextureWidth = width;
        initTexelOffsets();
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        initTexelOffsets();
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

}

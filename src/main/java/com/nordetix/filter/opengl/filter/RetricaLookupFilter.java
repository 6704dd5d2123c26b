/*
 * Sets up a lookup-style filter on top of FreedomFilter. It builds a native float buffer of
 * texture coordinates once, at construction. After the parent's onInited has built the program, it
 * looks up two extra attribute handles and six uniform handles. On every draw it binds that one
 * buffer to both extra attributes and writes fixed uniform values. onPreDrawArray writes to the
 * handles fetched in onInited, so onInited has to run before the first draw.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

import com.nordetix.filter.opengl.utils.DefaultTextureCoordinates;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public class RetricaLookupFilter extends FreedomFilter {
    /**
     * Copying the shared default array gives this instance its own coordinates, so the buffer
     * filled from it does not pick up later changes to the shared array.
     */
    private final float[] TEXTURE_COORDINATES = Arrays.copyOf(DefaultTextureCoordinates.TEXTURE_COORDINATES, DefaultTextureCoordinates.TEXTURE_COORDINATES.length);

    private FloatBuffer mTextureCoordinateBuffer;
    private int        maInputTextureCoordinate2Handle;
    private int        maInputTextureCoordinate3Handle;
    private int        muIntensityEditModeHandle;
    private int        muIntensityHandle;
    private int        muFlipHorizontallyHandle;
    private int        muFlipVerticallyHandle;
    private int        muStyleHandle;
    private int        muDebugHandle;

    public RetricaLookupFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        initTextureCoordinateBuffer();
    }

    private void initTextureCoordinateBuffer() {
        // The buffer holds four bytes per float, and glVertexAttribPointer reads it from client
        // memory as a direct buffer in native byte order.
        mTextureCoordinateBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDINATES.length * 4) //
                .order(ByteOrder.nativeOrder()) //
                .asFloatBuffer() //
                .put(TEXTURE_COORDINATES);
        // put leaves the position at the end, so it is reset to zero; otherwise GL would start
        // reading after the last coordinate.
        mTextureCoordinateBuffer.position(0);
    }

    @Override
    public void setTextureAngle(int textureAngle) {

    }

    @Override
    public void onInited() {
        super.onInited();
        maInputTextureCoordinate2Handle = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        maInputTextureCoordinate3Handle = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate3");
        muIntensityEditModeHandle = GLES20.glGetUniformLocation(getProgram(), "intensityEditMode");
        muIntensityHandle = GLES20.glGetUniformLocation(getProgram(), "intensity");
        muFlipHorizontallyHandle = GLES20.glGetUniformLocation(getProgram(), "flipHorizontally");
        muFlipVerticallyHandle = GLES20.glGetUniformLocation(getProgram(), "flipVertically");
        muStyleHandle = GLES20.glGetUniformLocation(getProgram(), "style");
        muDebugHandle = GLES20.glGetUniformLocation(getProgram(), "debug");
    }

    @Override
    public void onPreDrawArray() {
        super.onPreDrawArray();
        // Both attributes read the same buffer as two floats per vertex with stride 0, so the
        // shader receives identical second and third coordinates.
        GLES20.glVertexAttribPointer(maInputTextureCoordinate2Handle, 2, GLES20.GL_FLOAT, false, 0, mTextureCoordinateBuffer);
        GLES20.glVertexAttribPointer(maInputTextureCoordinate3Handle, 2, GLES20.GL_FLOAT, false, 0, mTextureCoordinateBuffer);
        GLES20.glEnableVertexAttribArray(maInputTextureCoordinate2Handle);
        GLES20.glEnableVertexAttribArray(maInputTextureCoordinate3Handle);
        // These values are written on every frame: intensity 0.9, style 3, both flips off, and
        // debug and intensity edit mode off.
        GLES20.glUniform1f(muIntensityHandle, 0.9f);
        GLES20.glUniform1i(muDebugHandle, 0);
        GLES20.glUniform1i(muFlipHorizontallyHandle, 0);
        GLES20.glUniform1i(muFlipVerticallyHandle, 0);
        GLES20.glUniform1i(muStyleHandle, 3);
        GLES20.glUniform1i(muIntensityEditModeHandle, 0);
    }

}

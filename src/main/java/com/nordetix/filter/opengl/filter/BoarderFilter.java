/*
 * Draws white line segments from the caller's vertex buffer with its own minimal program, ignoring
 * texture ids and coordinates. init builds the program and finds the position attribute.
 * setVertexCount sets how many vertices onDraw passes to glDrawArrays. All other interface methods
 * do nothing, and isInited always returns false.
 */
package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

import com.nordetix.filter.opengl.model.TextureMapping;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.nio.FloatBuffer;
import java.util.Collection;

public class BoarderFilter implements RenderFilterInf {
	public static final String BOARDER_VERTEX_SHADER = "" + "attribute vec4 position;\n" + " \n" + "void main()\n" + "{\n" + "    gl_Position = position;\n" + "}";
	public static final String BOARDER_FRAGMENT_SHADER = "" + "void main()\n" + "{\n" + "     gl_FragColor = vec4(1.0,1.0,1.0,1.0);\n" + "}";

	private int mProgram;
	private int mPositionHandle;
	private int vCount;

	@Override
	public void onViewChange(int width, int height) {

	}

	@Override
	public void onDraw(int textureId) {

	}

	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
		GLES20.glUseProgram(mProgram);
		// GL may clamp this width to the range the device supports.
		GLES20.glLineWidth(20f);
		// The buffer is rewound so the attribute reads from its first vertex, as two tightly
		// packed floats per vertex.
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(mPositionHandle);
		// GL_LINES joins vertices in pairs, so an odd last vertex draws nothing.
		GLES20.glDrawArrays(GLES20.GL_LINES, 0, vCount);
		GLES20.glDisableVertexAttribArray(mPositionHandle);
	}

	/**
	 * Must match the number of vertices in the buffer passed to onDraw.
	 */
	public void setVertexCount(int vCount) {
		this.vCount = vCount;
	}

	@Override
	public void init() {
		mProgram = GLProgramUtils.createProgram(BOARDER_VERTEX_SHADER, BOARDER_FRAGMENT_SHADER);
		mPositionHandle = GLES20.glGetAttribLocation(mProgram, "position");
	}

	@Override
	public void destroy() {
		GLES20.glDeleteProgram(mProgram);
	}

	@Override
	public void onInited() {
	}

	@Override
	public void onTextureSizeChange(int textureWidth, int textureHeight) {
	}

	@Override
	public void setTextureAngle(int angle) {
	}

	@Override
	public void setMirrorVertical(boolean flag) {
	}

	@Override
	public void setSourceTexture(int textureId) {
	}

	@Override
	public int getSourceTexture() {
		// Always 0, since this filter samples no texture.
		return 0;
	}

	@Override
	public void setDeviceOrientation(int deviceOrientation) {
	}

	@Override
	public void addVertextAndTextureCoordinate(TextureMapping textureMapping) {
	}

	@Override
	public void addVertextAndTextureCoordinate(Collection<TextureMapping> textureMappings) {
	}

	@Override
	public boolean isInited() {
		return false;
	}

	@Override
	public void setBoarder(float[] boarder) {

	}

	@Override
	public void setBoarderEnable(boolean flag) {

	}

	@Override
	public void setSpecIntensity(float intensity) {
	}
}

package com.nordetix.filter.opengl.model;

/**
 * One quad to draw: four vertices (x,y pairs, strip order) and the texture coordinates they show.
 */
public class TextureMapping {
	private final float[] mVertices;
	private final float[] mTextureCoordinates;

	public TextureMapping(float[] vertices, float[] textureCoordinates) {
		// The arrays are stored as passed, not copied, so changing them later changes what is
		// drawn.
		mVertices = vertices;
		mTextureCoordinates = textureCoordinates;
	}

	public float[] getVertices() {
		return mVertices;
	}

	public float[] getTextureCoordinates() {
		return mTextureCoordinates;
	}
}

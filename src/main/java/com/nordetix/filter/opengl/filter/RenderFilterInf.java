/*
 * The GL lifecycle of one render step, as FilterGroup drives it: init, then onViewChange with the
 * target size, then draws, and destroy to free it. The setters change what later draws do.
 */
package com.nordetix.filter.opengl.filter;

import com.nordetix.filter.opengl.model.TextureMapping;

import java.nio.FloatBuffer;
import java.util.Collection;

/**
 * A render step: init and destroy its GL state, and draw a texture into the current framebuffer.
 */
public interface RenderFilterInf {
	void init();

	void onInited();

	void destroy();

	boolean isInited();

	void onDraw(int textureId);

	/**
	 * The buffers give the quad's vertices and texture coordinates; FilterGroup passes these for
	 * every pass after the first.
	 */
	void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer);

	void onViewChange(int width, int height);

	void onTextureSizeChange(int width, int height);

	void setTextureAngle(int angle);

	void setDeviceOrientation(int deviceOrientation);

	void setMirrorVertical(boolean isMirror);

	void setSourceTexture(int textureId);

	int getSourceTexture();

	void setSpecIntensity(float intensity);

	/**
	 * A mapping places the texture within part of the target; FilterGroup keeps mappings for its
	 * last pass.
	 */
	void addVertextAndTextureCoordinate(TextureMapping textureMapping);

	void addVertextAndTextureCoordinate(Collection<TextureMapping> textureMappings);

	void setBoarder(float[] boarder);

	void setBoarderEnable(boolean isEnable);
}

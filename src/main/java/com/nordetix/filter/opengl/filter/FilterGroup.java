/*
 * Runs a chain of render filters. Framebuffers are made at the view size, one per pass except the
 * last, recreated on onViewChange, or made lazily on the first draw. Orientation, source texture
 * and intensity go to every child. Angle and mirroring go to the first child only, the border goes
 * to the last, and texture mappings are held by the group for the last pass. init must run before
 * drawing, and destroy frees both the framebuffers and the children.
 */
package com.nordetix.filter.opengl.filter;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.model.TextureMapping;
import com.nordetix.filter.opengl.utils.DefaultTextureCoordinates;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs its filters as a chain: each one but the last draws into a framebuffer of the view size, and
 * the next one draws that framebuffer's texture. The last draws into the framebuffer bound when the
 * group is drawn.
 */
@SuppressLint("WrongCall")
public class FilterGroup implements RenderFilterGroupInf {
	/**
	 * Full-view quad in clip space, corners in the order bottom-left, bottom-right, top-left,
	 * top-right.
	 */
	private static final float[] VERTICES = new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };

	/**
	 * A copy of the constructor's list, so later changes to the caller's list do not reach the
	 * chain; getFilters hands out this copy itself.
	 */
	private final List<RenderFilterInf> mFilters;
	private int[] mFrameBuffers;
	private int[] mFrameTextures;
	private int mWidth;
	private int mHeight;
	/**
	 * Stays -1 until setSourceTexture is called.
	 */
	private int mSourceTexture = -1;
	private boolean mIsInited;
	private final FloatBuffer mVertexBuffer = toBuffer(VERTICES);
	// A framebuffer texture holds its top row at t = 1, so later passes read it mirrored back.
	private final FloatBuffer mFrameTextureBuffer = toBuffer(DefaultTextureCoordinates.TEXTURE_MIRROR_VERTICAL);
	// Where the last pass places the result: {vertices, texture coordinates} per quad.
	private final List<FloatBuffer[]> mMappings = new ArrayList<FloatBuffer[]>();

	public FilterGroup(List<RenderFilterInf> filters) {
		mFilters = new ArrayList<RenderFilterInf>(filters);
	}

	private static FloatBuffer toBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	@Override
	public void init() {
		for (RenderFilterInf filter : mFilters) {
			// Children are initialised in chain order; init creates no framebuffers, and the first
			// draw does that if needed.
			filter.init();
		}
		mIsInited = true;
	}

	@Override
	public void onInited() {
	}

	@Override
	public void destroy() {
		// Framebuffers are deleted first, then the children; a draw after destroy recreates the
		// framebuffers lazily.
		deleteFrameBuffers();
		for (RenderFilterInf filter : mFilters) {
			filter.destroy();
		}
		mIsInited = false;
	}

	@Override
	public boolean isInited() {
		return mIsInited;
	}

	@Override
	public void onViewChange(int width, int height) {
		mWidth = width;
		mHeight = height;
		for (RenderFilterInf filter : mFilters) {
			filter.onViewChange(width, height);
		}
		// The children get the new size first, then every intermediate texture is rebuilt so it
		// matches that size.
		deleteFrameBuffers();
		createFrameBuffers();
	}

	private void createFrameBuffers() {
		// n filters need n - 1 intermediate framebuffers. For example, 3 filters need 2, and a
		// single filter needs none. The max keeps an empty list at 0 instead of -1.
		int count = Math.max(0, mFilters.size() - 1);
		mFrameBuffers = new int[count];
		mFrameTextures = new int[count];
		for (int i = 0; i < count; i++) {
			// createFrameBuffer returns {framebuffer, texture}, and the two are kept in parallel
			// arrays at the same index.
			int[] fb = GLProgramUtils.createFrameBuffer(mWidth, mHeight);
			mFrameBuffers[i] = fb[0];
			mFrameTextures[i] = fb[1];
		}
	}

	private void deleteFrameBuffers() {
		if (mFrameBuffers != null) {
			for (int i = 0; i < mFrameBuffers.length; i++) {
				GLProgramUtils.deleteFrameBuffer(mFrameBuffers[i], mFrameTextures[i]);
			}
			mFrameBuffers = null;
			mFrameTextures = null;
		}
	}

	@Override
	public void onDraw(int textureId) {
		draw(textureId, null, null);
	}

	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
		draw(textureId, vertexBuffer, textureCoordinateBuffer);
	}

	private void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
		// Covers a draw before any onViewChange, when the size is still 0 x 0, and a draw after
		// destroy.
		if (mFrameBuffers == null) {
			createFrameBuffers();
		}
		int[] target = new int[1];
		// Read on every draw so the last pass writes wherever the caller had bound, such as the
		// default framebuffer 0 or the caller's own.
		GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
		int input = textureId;
		for (int i = 0, size = mFilters.size(); i < size; i++) {
			boolean last = i == size - 1;
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? target[0] : mFrameBuffers[i]);
			if (!last) {
				// Only the intermediate targets are cleared; the caller's target keeps its
				// contents, and the last pass draws over them.
				GLES20.glClearColor(0f, 0f, 0f, 0f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}
			RenderFilterInf filter = mFilters.get(i);
			// How each pass draws: the first (i = 0) uses the caller's buffers, or its own when
			// none are given; middle passes draw the full quad with mirrored coordinates; a last
			// pass with mappings draws once per mapping. With a single filter, i = 0 is also last,
			// so it takes the caller's branch.
			if (i > 0 && last && !mMappings.isEmpty()) {
				for (FloatBuffer[] mapping : mMappings) {
					filter.onDraw(input, mapping[0], mapping[1]);
				}
			} else if (i > 0) {
				filter.onDraw(input, mVertexBuffer, mFrameTextureBuffer);
			} else if (vertexBuffer != null) {
				filter.onDraw(input, vertexBuffer, textureCoordinateBuffer);
			} else {
				filter.onDraw(input);
			}
			if (!last) {
				// The next pass reads this pass's output texture.
				input = mFrameTextures[i];
			}
		}
	}

	private RenderFilterInf first() {
		return mFilters.get(0);
	}

	private RenderFilterInf last() {
		return mFilters.get(mFilters.size() - 1);
	}

	@Override
	public void onTextureSizeChange(int width, int height) {
		for (RenderFilterInf filter : mFilters) {
			filter.onTextureSizeChange(width, height);
		}
	}

	@Override
	public void setTextureAngle(int angle) {
		// Only the first pass reads the source texture, so rotation and mirroring apply there;
		// later passes read the group's own framebuffers.
		first().setTextureAngle(angle);
	}

	@Override
	public void setMirrorVertical(boolean isMirror) {
		first().setMirrorVertical(isMirror);
	}

	@Override
	public void setDeviceOrientation(int deviceOrientation) {
		for (RenderFilterInf filter : mFilters) {
			filter.setDeviceOrientation(deviceOrientation);
		}
	}

	@Override
	public void setSourceTexture(int textureId) {
		mSourceTexture = textureId;
		for (RenderFilterInf filter : mFilters) {
			filter.setSourceTexture(textureId);
		}
	}

	@Override
	public int getSourceTexture() {
		return mSourceTexture;
	}

	@Override
	public void setSpecIntensity(float intensity) {
		for (RenderFilterInf filter : mFilters) {
			filter.setSpecIntensity(intensity);
		}
	}

	@Override
	public void setSpecIntensity(int index, float intensity) {
		// The index is the position in the chain; an index out of range throws
		// IndexOutOfBoundsException.
		mFilters.get(index).setSpecIntensity(intensity);
	}

	@Override
	public int getFilterCount() {
		return mFilters.size();
	}

	@Override
	public List<RenderFilterInf> getFilters() {
		return mFilters;
	}

	/**
	 * The mapping places the result, so the last pass draws it; behind a framebuffer its texture
	 * coordinates are mirrored like the framebuffer. A single filter takes it itself.
	 */
	@Override
	public void addVertextAndTextureCoordinate(TextureMapping textureMapping) {
		if (mFilters.size() == 1) {
			first().addVertextAndTextureCoordinate(textureMapping);
			return;
		}
		// Cloned so the caller's array is left as it was. Each odd entry is a t coordinate and
		// becomes 1 - t, so t = 0.25 turns into 0.75; the vertices are buffered as they are.
		float[] coordinates = textureMapping.getTextureCoordinates().clone();
		for (int i = 1; i < coordinates.length; i += 2) {
			coordinates[i] = 1.0f - coordinates[i];
		}
		mMappings.add(new FloatBuffer[] { toBuffer(textureMapping.getVertices()), toBuffer(coordinates) });
	}

	@Override
	public void addVertextAndTextureCoordinate(Collection<TextureMapping> textureMappings) {
		for (TextureMapping textureMapping : textureMappings) {
			addVertextAndTextureCoordinate(textureMapping);
		}
	}

	@Override
	public void setBoarder(float[] boarder) {
		// Only the last pass gets the border, since it draws the final output.
		last().setBoarder(boarder);
	}

	@Override
	public void setBoarderEnable(boolean isEnable) {
		last().setBoarderEnable(isEnable);
	}
}

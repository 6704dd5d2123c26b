/*
 * Builds the overlay quad: fixed texture coordinates, plus vertices scaled by the blend bitmap's
 * size relative to the view. The vertices are rebuilt whenever either size changes. draw passes a
 * BlendInfo's rotation and translation to the filter before drawing its texture with these
 * buffers.
 */
package com.nordetix.filter.opengl.filter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class TextureAnimationObject {
	private final int FLOAT_SIZE = 4;
	private FloatBuffer mVertexBuffer;
	private FloatBuffer mTextureCoordinateBuffer;
	private float mBlendWidth, mBlendHeight;
	private int mViewWidth,mViewHeight;

	public TextureAnimationObject() {
		initTextureCoordinate();
	}

	private void initTextureCoordinate() {
		float[] textureCoord = new float[] {
                0f, 0f,
                0f, 1f,
                1f, 0f,
                1f, 1f };
		// Direct, native-order buffers can be handed to GL as vertex attribute data. position(0)
		// makes reads start at the first float.
		mTextureCoordinateBuffer = ByteBuffer
				.allocateDirect(FLOAT_SIZE * textureCoord.length)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTextureCoordinateBuffer.put(textureCoord);
		((Buffer) mTextureCoordinateBuffer).position(0);
	}
	
	/**
	 * 跟OpenGL的viewport有关。大小比如跟OpenGL的Viewport一样
	 */
	public void onViewChange(int width,int height) {
		mViewWidth=width;
		mViewHeight=height;
		initVertexBuffer();
	}
	private void initVertexBuffer(){
		// Half-extent in normalized units. For example, a 200 px wide bitmap on a 1080 px view
		// gives ±0.185.
		float scaleX=mBlendWidth/mViewWidth;
		float scaleY=mBlendHeight/mViewHeight;
		// Strip order is top-left, bottom-left, top-right, bottom-right, matched one to one with
		// texture coordinates (0,0), (0,1), (1,0), (1,1).
		float [] vertex=new float[]{
			-scaleX,scaleY,
			-scaleX,-scaleY,
			scaleX,scaleY,
			scaleX,-scaleY
		};
		mVertexBuffer = ByteBuffer.allocateDirect(FLOAT_SIZE * vertex.length)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mVertexBuffer.put(vertex);
		((Buffer) mVertexBuffer).position(0);
	}
	
	public void draw(AbsOpenGLImageFilter filter, BlendInfo blendInfo){
		// Set before onDraw, because CustomMatrixFilter reads the stored rotation and translation
		// while drawing.
		filter.setRotation(blendInfo.blendRotation);
		filter.setTranslate(blendInfo.blendTranslateX, blendInfo.blendTranslateY, blendInfo.blendTranslateZ);
		filter.onDraw(blendInfo.texture, mVertexBuffer, mTextureCoordinateBuffer);
	}
	public void setBlendSize(float width,float height){
		mBlendWidth=width;
		mBlendHeight=height;
		initVertexBuffer();
	}
}

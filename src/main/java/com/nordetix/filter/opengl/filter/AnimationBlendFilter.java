/*
 * Draws several randomly placed, rotating overlay textures into an offscreen framebuffer, then
 * hands that framebuffer's texture to the parent blend pass as its blend texture. setBlendCount
 * creates the BlendInfo slots. setBlendBitmap queues an InitBlendTask, which the next onDraw runs
 * on the GL thread to upload the bitmaps and randomize the slots. An AnimationThread moves the
 * slots between frames, and onViewChange rebuilds the framebuffer at the view size. setBlendCount
 * must run before the first onDraw, because fillBlendInfo and drawOnFrameBuffer both iterate
 * mBlendInfos.
 */
package com.nordetix.filter.opengl.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.R;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Random;

@SuppressLint("WrongCall")
public class AnimationBlendFilter extends BlendFilter{
	/**
	 * One slot per overlay instance. AnimationThread advances these objects while
	 * drawOnFrameBuffer reads them.
	 */
	BlendInfo[] mBlendInfos;
	/**
	 * GL texture ids, at the same indices as the bitmaps passed to setBlendBitmap. They are filled
	 * in later by InitBlendTask.
	 */
	int[] mBlendTextures;
	private final int ON_SECOND=1000;
	// 每秒多少帧
	final int FPS=60;
	private AnimationThread mAnimationThread;
	private TextureAnimationObject mDrawObject;
	private SimpleFilter mNormalFilter;
	private int mViewWidth,mViewHeight;
	private InitBlendTask mInitBlendTask;
	private int mFrameBuffer,mFrameTexture;
	/**
	 * CustomMatrixFilter uploads this bitmap on its first draw and then sets this field to null.
	 */
	Bitmap mMultiplyBitmap;
	public AnimationBlendFilter(Context context,String blendShader) throws IOException {
		super(blendShader);
		mDrawObject=new TextureAnimationObject();
		mMultiplyBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.animation_color_multiply_red);
		// Draws each overlay quad. It receives this filter so it can reach mMultiplyBitmap.
		mNormalFilter=new CustomMatrixFilter(this,
				NO_FILTER_VERTEX_SHADER,
				GLProgramUtils.readRawTextFile(context, R.raw.animation_blend_fragment_shader));
	}
	@Override
	public void init() {
		super.init();
		mNormalFilter.init();
	}
	/**
	 * 要在onDraw之前调用
	 */
	public void setBlendCount(int count){
		// Replaces any earlier slots. Once bitmaps are set, the count must be at least one,
		// because fillBlendInfo reads element 0.
		mBlendInfos=new BlendInfo[count];
		for(int i=0;i<count;i++){
			mBlendInfos[i]=new BlendInfo(this);
		}
	}
	/**
	 * A single overlay goes through the list setter, so it is animated like several.
	 */
	@Override
	public void setBlendBitmap(Bitmap bitmap){
		setBlendBitmap(new Bitmap[]{bitmap});
	}
	public void setBlendBitmap(Bitmap...bitmaps){
		// Only allocates the ids here; the upload waits for onDraw, so this method makes no GL
		// calls.
		mBlendTextures=new int[bitmaps.length];
		InitBlendTask task=new InitBlendTask(this);
		task.bitmaps=bitmaps;
		// Only the latest task is kept, so a second call before a draw replaces the first.
		mInitBlendTask=task;
	}
	/**
	 * 用随机元素填充Blendinfo.在InitBlendTask里调用
	 */
	final void fillBlendInfo(Bitmap[] bitmaps){
		Random random=new Random();
		for (BlendInfo info : mBlendInfos) {
			// Each slot picks its bitmap on its own, so bitmaps may repeat or go unused; for
			// example, 5 slots over 3 bitmaps.
			int index= random.nextInt(mBlendTextures.length);
			Bitmap bmp = bitmaps[index];
			info.texture=mBlendTextures[index];
			info.blendWidth=bmp.getWidth();
			info.blendHeight=bmp.getHeight();
			// Positions fall in [-1, 1), rotation in [0, 360) degrees, rotation speed is a whole
			// number from 0 to 89, and |u - 0.5| gives translate speeds in [0, 0.5].
			info.blendTranslateX=(random.nextFloat()*2-1);
			info.blendTranslateY=(random.nextFloat()*2-1);
			info.blendTranslateZ=(random.nextFloat()*2-1);
			info.blendRotation=(random.nextFloat()*360);
			info.rotationPerSecond=(random.nextInt(90));
			info.translateYPerSecond=(float) Math.abs((random.nextFloat()-0.5));
			info.translateZPerSecond=(float) Math.abs((random.nextFloat()-0.5));
		}
		// The quad is sized from the first slot only, so every overlay is drawn with that bitmap's
		// size.
		mDrawObject.setBlendSize(mBlendInfos[0].blendWidth, mBlendInfos[0].blendHeight);
	}
	
	public void destroy() {
		super.destroy();
		endAnimation();
		deleteFrameBuffer();
		mNormalFilter.destroy();
		if(mBlendTextures!=null){
			GLProgramUtils.deleteTextures(mBlendTextures);
		}
	}
	
	public void startAnimation(){
		// Starting again while a thread is still running does nothing.
		if(mAnimationThread==null||mAnimationThread.isEnded()){
			mAnimationThread=new AnimationThread(this);
			mAnimationThread.start();
		}
	}
	
	public void endAnimation(){
		if(mAnimationThread!=null&&!mAnimationThread.isEnded()){
			mAnimationThread.end();
		}
	}
	
	public void onViewChange(int width, int height) {
		super.onViewChange(width, height);
		mViewWidth=width;
		mViewHeight=height;
		mNormalFilter.onViewChange(width, height);
		mDrawObject.onViewChange(width, height);
		// Delete first, then create the framebuffer at the new view size.
		deleteFrameBuffer();
		loadFrameBuffer();
	}
	
	private void deleteFrameBuffer(){
		GLProgramUtils.deleteFrameBuffer(mFrameBuffer,mFrameTexture);
		// Zeroed so that a size change after destroy does not delete the ids a second time.
		mFrameBuffer=mFrameTexture=0;
	}
	private void loadFrameBuffer(){
		int[] fb =GLProgramUtils.createFrameBuffer(mViewWidth, mViewHeight);
		mFrameBuffer=fb[0];
		mFrameTexture=fb[1];
	}
	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer,
			FloatBuffer textureCoordinateBuffer) {
		// Runs here because onDraw has the GL context current. Clearing the field makes the task
		// run only once.
		if(mInitBlendTask!=null){
			mInitBlendTask.run();
			mInitBlendTask=null;
		}
		drawOnFrameBuffer();
		// The freshly drawn frame texture becomes the blend texture that super.onDraw combines
		// with the source texture.
		setBlendTexture(mFrameTexture);
		super.onDraw(textureId, vertexBuffer, textureCoordinateBuffer);
	}
	
	private void drawOnFrameBuffer(){
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Additive blending: each overlay adds its colour, scaled by its alpha, onto the result,
		// so overlapping overlays brighten.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Cleared to opaque black every frame so overlays leave no trails from earlier positions.
		GLES20.glClearColor(0.0f,0.0f,0.0f,1.0f);
		GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT|GLES20.GL_COLOR_BUFFER_BIT);
		for (BlendInfo blendInfo : mBlendInfos) {
			mDrawObject.draw(mNormalFilter, blendInfo);
		}
		GLES20.glDisable(GLES20.GL_BLEND);
		// Rebinding 0 makes super.onDraw render to the default framebuffer.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
}

/*
 * Draws a texture as a quad with a GLSL program, for image filters to subclass: the constructor
 * only keeps the shader sources and fills client-side vertex buffers, and init() must then run on
 * the GL thread to build the program, look up its locations and set up the border renderer. Each
 * onDraw(int) draws either the full-screen quad or one quad per added TextureMapping. Every draw
 * uses the program, drains the queued uniform tasks, binds the attributes and texture unit 0,
 * uploads the transform matrices, lets the subclass add its own state, draws, drains the
 * after-draw tasks and can then draw the border outline.
 */
package com.nordetix.filter.opengl.filter;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.nordetix.filter.opengl.model.TextureMapping;
import com.nordetix.filter.opengl.utils.DefaultTextureCoordinates;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

@SuppressLint("WrongCall")
public abstract class AbsOpenGLImageFilter implements RenderFilterInf {

	/**
	 * Default vertex stage: uMVPMatrix moves the quad and uSTMatrix maps the texture coordinates;
	 * onDraw feeds both from mMatrixFrame and mMatrixTexture.
	 */
	public static final String NO_FILTER_VERTEX_SHADER = "" +
			"attribute vec4 position;\n" +
			"attribute vec4 inputTextureCoordinate;\n" +
			" \n" +
			"varying vec2 textureCoordinate;\n"+
			"uniform mat4 uMVPMatrix;\n" +
			"uniform mat4 uSTMatrix;\n" +
			" \n" +
			"void main()\n" +
			"{\n" +
			"    gl_Position = uMVPMatrix* position;\n" +
			"    textureCoordinate =(uSTMatrix*inputTextureCoordinate).xy;\n"+
			"}";

	public static final String NO_FILTER_FRAGMENT_SHADER = "" +
			"varying highp vec2 textureCoordinate;\n" +
			" \n" +
			"uniform sampler2D inputImageTexture;\n" +
			" \n" +
			"void main()\n" +
			"{\n" +
			"     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
			"}";
	
	public static final String BOARDER_VERTEX_SHADER = "" + 
			"attribute vec4 position;\n" + 
			" \n" + 
			"uniform mat4 uMVPMatrix;\n" +
			" \n" + 
			"void main()\n" + 
			"{\n" + 
			"    gl_Position = uMVPMatrix* position;\n" + 
			"}";
	
	/**
	 * Border pixels are plain opaque white; no texture is sampled.
	 */
	public static final String BOARDER_FRAGMENT_SHADER = "" +
			"void main()\n" +
			"{\n" +
			"     gl_FragColor = vec4(1.0,1.0,1.0,1.0);\n" +
			"}";
	
	public static final String TAG = "OPGL2.0_TAG";
	
	private int mProgram;
	private int mSourceTexture = -1;
	
	private int mPositionLocation;
	private int mInputTextureCoordinateLocation;
	private int mInputTextureLocation;
	
	private int mPositionMatrixLocation;
	private int mTextureMatrixLocation;
	
	private float mTranslateX;
	private float mTranslateY;
	private float mTranslateZ;
	
	private float mRotation;
	private float[] mMatrixFrame = new float[16];
	private float[] mMatrixTexture = new float[16];
	private float mRotationAxisX;
	private float mRotationAxisY;
	private float mRotationAxisZ;
	
	private float[] mCustomMatrix;
	
	private boolean mIsInited = false;
	
	/**
	 * GL calls queued from the uniform setters; onDraw runs them after glUseProgram so they reach
	 * this program, and locks each queue so a caller adding a task doesn't race the drain.
	 */
	private Queue<Runnable> mTaskRunOnDraw = new LinkedList<Runnable>();
	private Queue<Runnable> mTaskRunAfterDraw = new LinkedList<Runnable>();

	private FloatBuffer mVertexBuffer;
	private FloatBuffer mTextureCoordinateBuffer;
	
	private float[] mTextureCoordinates = Arrays.copyOf(DefaultTextureCoordinates.TEXTURE_COORDINATES, DefaultTextureCoordinates.TEXTURE_COORDINATES.length);
	
	/**
	 * Clip-space corners in the order bottom-left, bottom-right, top-left, top-right, which a
	 * four-vertex triangle strip turns into two triangles covering the whole surface.
	 */
	private final float[] VERTICES = new float[]{
			-1.0f, -1.0f,  
			 1.0f, -1.0f,  
			 -1.0f, 1.0f,  
			 1.0f, 1.0f
	};
	
	private FloatBuffer mBoarderBuffer;
	
	private List<TextureMapping> mTextureMappings = new ArrayList<TextureMapping>();
	
	private boolean mIsBoarderEnable;
	
	private BoarderFilter mBoarderRender = new BoarderFilter();
	
	private String mVertexShader;
	private String mFragmentShader;
	
	public AbsOpenGLImageFilter(String vertexShader,String fragmentShader){
		mVertexShader = vertexShader;
		mFragmentShader = fragmentShader;
		initBuffers(VERTICES,mTextureCoordinates);
	}
	
	private void initBuffers(float[] vertices,float[] textureCoordinates){
		if(mVertexBuffer != null){
			((Buffer) mVertexBuffer).clear();
		}
		// Direct, native-order memory is needed for glVertexAttribPointer; each float takes 4
		// bytes, so the 8 corner values need 32 bytes.
		mVertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// put leaves the position at the end; onDraw moves it back to 0 before handing the buffer
		// to GL.
		mVertexBuffer.put(vertices).position();
		
		if(mTextureCoordinateBuffer != null){
			((Buffer) mTextureCoordinateBuffer).clear();
		}
		mTextureCoordinateBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTextureCoordinateBuffer.put(textureCoordinates).position();
	}
	
	public float getRotation(){
		return mRotation;
	}

	@Override
	public void init() {
		// The attribute and uniform names below must match the shader sources; subclasses with
		// their own shaders have to keep these names for the shared draw path to bind them.
		mProgram = GLProgramUtils.createProgram(mVertexShader, mFragmentShader);
		mInputTextureCoordinateLocation = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
		mPositionLocation = GLES20.glGetAttribLocation(mProgram, "position");
		mInputTextureLocation = GLES20.glGetUniformLocation(mProgram, "inputImageTexture");
		mPositionMatrixLocation = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
		mTextureMatrixLocation = GLES20.glGetUniformLocation(mProgram, "uSTMatrix");
		// The subclass hook runs once the program exists, so it can look up its own uniform
		// locations with getProgram().
		onInited();
		mIsInited = true;
		
		initBoarderProgram();
	}
	
	private void initBoarderProgram(){
		mBoarderRender.init();
	}
	
	@Override
	public int getSourceTexture(){
		return mSourceTexture;
	}
	
	@Override
	public void setSourceTexture(int sourceTexture){
		this.mSourceTexture = sourceTexture;
	}
	
	@Override
	public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
		GLES20.glUseProgram(mProgram);
		
		//run draw task
        synchronized (mTaskRunOnDraw) {
            while (!mTaskRunOnDraw.isEmpty()) {
                // Queued setter tasks are applied here, after glUseProgram, so each glUniform call
                // lands on this filter's program.
                mTaskRunOnDraw.poll().run();
            }
        }
        
		((Buffer) vertexBuffer).position(0);
		// Two floats per vertex, matching the 2D layout of VERTICES and of the texture
		// coordinates.
		GLES20.glVertexAttribPointer(mPositionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(mPositionLocation);
		
		((Buffer) textureCoordinateBuffer).position(0);
		GLES20.glVertexAttribPointer(mInputTextureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordinateBuffer);
		GLES20.glEnableVertexAttribArray(mInputTextureCoordinateLocation);
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glUniform1i(mInputTextureLocation, 0);
		
		// The frame matrix is reset each draw, so the transform built below doesn't pile up across
		// frames.
		Matrix.setIdentityM(mMatrixFrame, 0);
		
		//build translate matrix
		buildTranslateMatrix();
		
		GLES20.glUniformMatrix4fv(mPositionMatrixLocation, 1, false, mMatrixFrame, 0);
		
		Matrix.setIdentityM(mMatrixTexture, 0);
		// The texture matrix is sent as identity, so texture coordinates reach the fragment stage
		// unchanged.
		GLES20.glUniformMatrix4fv(mTextureMatrixLocation, 1, false, mMatrixTexture, 0);
		// Runs after the shared uniforms and before the draw call, so a subclass can bind extra
		// textures or set uniforms directly.
		onPreDrawArray();
		// Four vertices are drawn whatever the buffers hold, so a mapping needs exactly four 2D
		// points in strip order.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		
		GLES20.glDisableVertexAttribArray(mPositionLocation);
		GLES20.glDisableVertexAttribArray(mInputTextureCoordinateLocation);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		
		//run draw task after draw
        synchronized (mTaskRunAfterDraw) {
            while (!mTaskRunAfterDraw.isEmpty()) {
                mTaskRunAfterDraw.poll().run();
            }
        }
        
        //draw boarder
        if(mIsBoarderEnable && mBoarderRender != null && mBoarderBuffer != null){
        	// The outline reuses the texture id and texture-coordinate buffer, with the points set
        	// through setBoarder as its positions.
        	mBoarderRender.onDraw(textureId, mBoarderBuffer, textureCoordinateBuffer);
        }
	}
	
	@Override
	public abstract void onInited();
	
	public abstract void onPreDrawArray();
	
	public int getProgram(){
		return mProgram;
	}

	@Override
	public void destroy() {
		GLES20.glDeleteProgram(mProgram);
		mBoarderRender.destroy();
		Log.e("destroy","abs filter destroied");
	}
	
	public void addTaskRunOnDraw(Runnable task) {
        synchronized (mTaskRunOnDraw) {
            mTaskRunOnDraw.add(task);
        }
    }
	
	public void addTaskRunAfterDraw(Runnable task) {
        synchronized (mTaskRunAfterDraw) {
            mTaskRunAfterDraw.add(task);
        }
    }

	@Override
	public boolean isInited() {
		return mIsInited;
	}

	@Override
	public void setSpecIntensity(float filterSpecIntensity) {
	}
	
	/**
	 * The value is only queued and is sent to GL at the next draw.
	 */
	public void setFloat(final int location, final float floatValue) {
        addTaskRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }
	
	protected void setFloatVec2(final int location, final float[] arrayValue) {
        addTaskRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

	protected void setFloatVec3(final int location, final float[] arrayValue) {
        addTaskRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }
	
	protected void setFloatVec4(final int location, final float[] arrayValue) {
        addTaskRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }
	
	protected void setFloatArray(final int location, final float[] arrayValue) {
        addTaskRunOnDraw(new Runnable() {
            @Override
            public void run() {
                // The whole array goes to a uniform float array, its element count being the Java
                // array length.
                GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
            }
        });
    }
	
	protected void setPoint(final int location, final PointF point) {
        addTaskRunOnDraw(new Runnable() {
            @Override
            public void run() {
                // Coordinates are read when the task runs, so changes made to the point before the
                // next draw are what get sent.
                float[] vec2 = new float[2];
                vec2[0] = point.x;
                vec2[1] = point.y;
                GLES20.glUniform2fv(location, 1, vec2, 0);
            }
        });
    }
	
	protected void setUniformMatrix3f(final int location, final float[] matrix) {
        addTaskRunOnDraw(new Runnable() {

            @Override
            public void run() {
                GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
            }
        });
    }
	
	protected void setUniformMatrix4f(final int location, final float[] matrix) {
        addTaskRunOnDraw(new Runnable() {

            @Override
            public void run() {
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
            }
        });
    }
	
	public void setRotation(float rotation){
		this.mRotation = rotation;
	}
	
	@Override
	public void onViewChange(int surfaceWidth,int surfaceHeight){}
	
	public void setLomo(boolean isLomo){
		
	}
	
	@Override
	public void onTextureSizeChange(int width, int height){
		
	}
	
	/**
	 * Maps a percentage onto a range, e.g. 50 with start 0 and end 2 gives (2 - 0) * 50 / 100 + 0
	 * = 1.0; values outside 0..100 are not clamped and fall outside the range.
	 */
	protected float range(final int percentage, final float start, final float end) {
        return (end - start) * percentage / 100.0f + start;
    }
	
	@Override
	public void onDraw(int textureId) {
		// Each mapping is drawn as its own quad with the same texture. Building the buffers
		// replaces the default full-screen ones, so they are built again after this loop for a
		// draw once the mappings are cleared.
		if(!mTextureMappings.isEmpty()){
			// Mappings stay in the list across frames, so every later draw repeats all of them
			// until clearTextureMappings is called.
			for(TextureMapping textureMapping : mTextureMappings){
				initBuffers(textureMapping.getVertices(), textureMapping.getTextureCoordinates());
				onDraw(textureId,mVertexBuffer,mTextureCoordinateBuffer);
			}
			initBuffers(VERTICES,mTextureCoordinates);
		}else{
			onDraw(textureId,mVertexBuffer,mTextureCoordinateBuffer);
		}
		
	}

	@Override
	public void addVertextAndTextureCoordinate(TextureMapping textureMapping) {
		mTextureMappings.add(textureMapping);
	}
	
	@Override
	public void setDeviceOrientation(int rotation){
		
	}
	
	private void swapArrayIndexValue(float[] array, int index1, int index2) {
		float temp = array[index1];
		array[index1] = array[index2];
		array[index2] = temp;
	}
	
	@Override
	public void setMirrorVertical(boolean isMirror) {
		// Only true replaces the coordinates; false leaves whatever coordinates are already set.
		if(isMirror){
			mTextureCoordinates = Arrays.copyOf(DefaultTextureCoordinates.TEXTURE_MIRROR_VERTICAL, DefaultTextureCoordinates.TEXTURE_MIRROR_VERTICAL.length);
			initBuffers(VERTICES,mTextureCoordinates);
		}
	}

	@Override
	public void addVertextAndTextureCoordinate(
			Collection<TextureMapping> textureMappings) {
		mTextureMappings.addAll(textureMappings);
	}
	
	public void setTranslate(float x,float y,float z){
		mTranslateX = x;
		mTranslateY = y;
		mTranslateZ = z;
	}
	
	public void buildTranslateMatrix(){
		// A custom matrix replaces translation and rotation; it is cloned because onDraw resets
		// mMatrixFrame to identity each frame, which would otherwise overwrite the caller's array.
		if(mCustomMatrix != null){
			mMatrixFrame = mCustomMatrix.clone();
			return ;
		}
		float[] tempTranslateMatrix = new float[16];
		float[] matrixRotate = new float[16];
		
		Matrix.setIdentityM(tempTranslateMatrix, 0);
		Matrix.translateM(tempTranslateMatrix, 0, mTranslateX, mTranslateY, mTranslateZ);
		// Rotation is in degrees about -Z: with mRotation 90 and translation (0.5, 0, 0), the
		// vertex (1, 0) turns to (0, -1) and then moves to (0.5, -1).
		Matrix.setRotateM(matrixRotate, 0, mRotation, 0, 0, -1);
		// translation combined with the rotation around the Z axis
		Matrix.multiplyMM(tempTranslateMatrix, 0, tempTranslateMatrix.clone(), 0, matrixRotate, 0 );
		float[] matrixTemp = mMatrixFrame.clone();
		// mMatrixFrame is identity here, so the result is the translation-rotation matrix itself.
		Matrix.multiplyMM(mMatrixFrame,0, matrixTemp, 0, tempTranslateMatrix, 0 );
	}
	
	public void setTransformMatrix(float[] customMatrix){
		mCustomMatrix = customMatrix;
	}
	
	protected int getPositionHandle(){
		return mPositionLocation;
	}
	
	@Override
	public void setBoarder(float[] boarderPathPoins) {
		// Points are x,y pairs, so a 10-float path gives 5 vertices; an odd last float is left out
		// of the count.
		mBoarderRender.setVertexCount(boarderPathPoins.length / 2);
		mBoarderBuffer = ByteBuffer.allocateDirect(boarderPathPoins.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		mBoarderBuffer.put(boarderPathPoins).position();
	}
	
	@Override
	public void setBoarderEnable(boolean isEnable){
		this.mIsBoarderEnable = isEnable;
	}
	
	protected void clearTextureMappings(){
		mTextureMappings.clear();
	}
	
}

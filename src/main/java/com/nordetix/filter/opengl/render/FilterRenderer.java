/*
 * A GLSurfaceView renderer that runs work on the GL thread through two locked queues, one drained
 * at the start of each frame and one at the end. setBitmap and setFilter queue tasks at the start;
 * destroy queues DestroyTask at the end. onSurfaceChanged rebuilds the shader program and an
 * offscreen framebuffer at the view size. Each frame clears the surface, drains the start queue,
 * passes the input texture to the current filter, then drains the end queue. The package-private
 * fields are state shared with TextureLoadTask, FilterSwitchTask and DestroyTask.
 */
package com.nordetix.filter.opengl.render;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.filter.opengl.utils.DefaultTextureCoordinates;
import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FilterRenderer implements GLSurfaceView.Renderer {
    /**
     * -1 means no bitmap is uploaded; TextureLoadTask only uploads while it is -1, and DestroyTask
     * sets it back.
     */
    int inputTexture = -1;
    int outputTexture = -1;
    private FloatBuffer rectBuffer;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureCoordBuffer;
    int orientation;


    private final String vertexShaderSource = "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition*uMVPMatrix;\n" +
            "  vTextureCoord =(uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";
    private final String fragmentShaderSource = "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n"
            ;
    private float[] mvpMatrix = new float[16];
    private float[] textureMatrix = new float[16];
    int program;
    private int positionLocation;
    private int textureLocation;
    private int stMatrixLocation;
    private int textureCoordLocation;
    /**
     * Both stay -1 until the first onSurfaceChanged creates them, and deleteFramebuffers skips an
     * id that is still -1.
     */
    private int framebuffer = -1;
    private int renderbuffer = -1;
    private int mvpMatrixLocation;

    private boolean initialized = false;
    private final float[] vertexCoords = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };
    private final float[] textureCoords = DefaultTextureCoordinates.TEXTURE_COORDINATES;
    private Queue<Runnable> runOnDrawQueue;
    private Queue<Runnable> runOnDrawEndQueue;
    int viewWidth;
    int viewHeight;
    int textureWidth;
    int textureHeight;
    private RectF cropRect = new RectF();
    private int rotation;
    RenderFilterInf filter;


    /**
     * Called from onSurfaceChanged, so the view size is known. It links the two shaders above,
     * caches their attribute and uniform locations, then builds the offscreen target at that size.
     */
    private void initProgram(int width, int height) {
        program = GLProgramUtils.createProgram(vertexShaderSource,fragmentShaderSource);
        textureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        textureLocation = GLES20.glGetUniformLocation(program, "sTexture");
        stMatrixLocation = GLES20.glGetUniformLocation(program, "uSTMatrix");
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        setupFramebuffer(width, height);
    }

    /**
     * The order matters: createFramebuffer leaves the new framebuffer bound, so both attachments
     * land on it. Unbinding at the end sends later drawing back to the window surface.
     */
    private void setupFramebuffer(int width,int height) {
        createFramebuffer(width, height);
        createRenderbuffer(width, height);
        outputTexture = createTexture(width, height);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTexture, 0);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void createFramebuffer(int width, int height) {
        int[] ret = new int[1];
        GLES20.glGenFramebuffers(1, ret, 0);
        framebuffer = ret[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
    }
    private void createRenderbuffer(int width, int height){
        int[] ret = new int[1];
        GLES20.glGenRenderbuffers(1, ret, 0);
        renderbuffer = ret[0];
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffer);
        // The 16-bit depth storage has the same size as the colour texture; for a 1080x1920 view,
        // both are 1080x1920.
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
    }
    private int createTexture(int width,int height) {
        int[] ret = new int[1];
        GLES20.glGenTextures(1,ret,0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,ret[0]);
        // The int array only supplies a count: width*height pixels times 4 bytes gives one RGBA
        // byte per channel. For 100x50 that is 20000 bytes, and a freshly allocated direct buffer
        // is zero-filled.
        int[] pixels = new int[width*height];
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,0,GLES20.GL_RGBA,width,height,0,GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, ByteBuffer.allocateDirect(pixels.length * 4)
                        .order(ByteOrder.nativeOrder()).asIntBuffer());
        // Linear filtering without mipmaps keeps the texture complete in GLES 2.0. The default
        // minification filter would otherwise expect mipmap levels.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ret[0];
    }

    /**
     * Frees only the framebuffer and the depth renderbuffer; the output texture and the program
     * are deleted by onSurfaceChanged and DestroyTask.
     */
    final void deleteFramebuffers () {
        int[] ret;
        if (framebuffer != -1) {
            ret = new int[1];
            ret[0] = framebuffer;
            GLES20.glDeleteFramebuffers(1, ret, 0);
        }
        if (renderbuffer != -1) {
            ret = new int[1];
            ret[0] = renderbuffer;
            GLES20.glDeleteRenderbuffers(1, ret, 0);
        }
    }

    /**
     * The queues must exist before setBitmap, which enqueues into one. The client-side buffers
     * need no GL context, so they are built here on the caller's thread. The texture upload waits
     * for the first frame on the GL thread.
     */
    public FilterRenderer(Bitmap bitmap, int rotation, int orientation, RectF cropRect) {
        this.runOnDrawQueue = new LinkedList<Runnable>();
        this.runOnDrawEndQueue = new LinkedList<Runnable>();
        this.orientation = orientation;
        this.rotation = rotation;
        // RectF.set copies the four values, so later changes to the caller's rectangle do not
        // reach this renderer.
        this.cropRect.set(cropRect);
        initBuffers(true);
        setBitmap(bitmap);
    }

    /**
     * Takes effect at the start of the next frame. TextureLoadTask ignores it while an input
     * texture is already loaded.
     */
    public void setBitmap(Bitmap bitmap){
        runOnDraw(new TextureLoadTask(FilterRenderer.this, bitmap));
    }

    /**
     * Each buffer is direct and in native byte order, with 4 bytes per float; the vertex array's 8
     * floats take 32 bytes. Resetting the position to 0 after put makes readers start at the first
     * element.
     */
    private void initBuffers(boolean horizontalFlipped) {
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);
        textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoordBuffer.put(horizontalFlipped ? textureCoords : textureCoords).position(0);
        // negative rotations are normalized into the 0..360 range
        float[] rect = DefaultTextureCoordinates.createTextureCoordinates(rotation >= 0 ? rotation : rotation + 360,cropRect);
        rectBuffer = ByteBuffer.allocateDirect(rect.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        rectBuffer.put(rect).position(0);
    }

    /**
     * The swap runs at the start of the next frame, before onDraw, so the new filter already draws
     * that frame.
     */
    public void setFilter(RenderFilterInf filter) {
        runOnDraw(new FilterSwitchTask(this, filter));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 0.0f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // A filter set before the surface existed, or before the surface was created again, gets
        // its GL resources made in this context.
        if(filter!=null)  filter.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.viewWidth = width;
        this.viewHeight = height;
        // The filter learns the new size first; then this renderer's own GL objects are rebuilt at
        // that size.
        if(this.filter!=null) this.filter.onViewChange(width,height);
        // The old framebuffer, depth buffer, output texture and program are freed before new ones
        // are made at the new size.
        deleteFramebuffers();
        GLProgramUtils.deleteTexture(outputTexture);
        GLES20.glDeleteProgram(program);
        initProgram(width, height);
    }

    @SuppressLint("WrongCall")
    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The lock is held while draining, so a runOnDraw call from another thread waits and
        // cannot change the queue mid-poll. Tasks run in the order they were added.
        synchronized (runOnDrawQueue){
            while(runOnDrawQueue.size()>0){
                Runnable runnable = runOnDrawQueue.poll();
                runnable.run();
            }
        }
        if(filter!=null)filter.onDraw(inputTexture);
        // End-queue tasks run after the filter has drawn. DestroyTask therefore frees resources
        // only after the current frame is finished.
        synchronized (runOnDrawEndQueue){
            while(!runOnDrawEndQueue.isEmpty()){
                Runnable runnable = runOnDrawEndQueue.poll();
                runnable.run();
            }
        }
    }
    /**
     * Nothing is freed immediately; release happens at the end of the next drawn frame, on the GL
     * thread.
     */
    public void destroy(){
        runOnDrawEnd(new DestroyTask(this));
    }

    /**
     * Callable from any thread; the task runs on the GL thread at the start of the next
     * onDrawFrame.
     */
    public void runOnDraw(Runnable runnable){
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.add(runnable);
        }
    }

    /**
     * Callable from any thread; the task runs at the end of the next onDrawFrame, after the filter
     * has drawn.
     */
    public void runOnDrawEnd(Runnable runnable){
        synchronized (runOnDrawEndQueue) {
            runOnDrawEndQueue.add(runnable);
        }
    }
}

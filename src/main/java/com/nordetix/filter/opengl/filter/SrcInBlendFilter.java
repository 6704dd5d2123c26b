/*
 * Multiplies a blend bitmap's colour into the main image and composites the result onto the
 * framebuffer with premultiplied-alpha blending. The view size arrives through onViewChange and
 * the blend bitmap size through setBlendBitmap. Each call stores its values and tries to rebuild
 * the quad, which happens only once both sizes are known. The quad is square in pixels, centred,
 * and cropped from the middle of the texture.
 */
package com.nordetix.filter.opengl.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.nordetix.filter.opengl.model.TextureMapping;

import java.nio.FloatBuffer;

public class SrcInBlendFilter extends BlendFilter {
    private final static String SRC_IN_FRAGMENT_SHADER = "" +
            "precision lowp float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "void main()\n" +
            "{\n" +
            "\tvec4 color1=texture2D(inputImageTexture, textureCoordinate);\n" +
            "\tvec4 color2=texture2D(inputImageTexture2,textureCoordinate2);\n" +
            " gl_FragColor=color1*color2;\n" +
            "}\n";
    private int mViewWidth;
    private int mViewHeight;
    private int mBlendHeight;
    private int mBlendWidth;

    public SrcInBlendFilter() {
        super(SRC_IN_FRAGMENT_SHADER);
    }

    @Override
    public void onPreDrawArray() {
        super.onPreDrawArray();
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // With GL_ONE and GL_ONE_MINUS_SRC_ALPHA the shader output is added over what is already
        // drawn, which is scaled back by the output's alpha. Blending is switched off after the
        // draw so later passes are not blended.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onViewChange(int viewWidth, int viewHeight) {
        super.onViewChange(viewWidth, viewHeight);
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        resetMainImageTextureMapping();
    }

    @Override
    public void setBlendBitmap(Bitmap bitmap) {
        super.setBlendBitmap(bitmap);
        // A null bitmap throws here, after the parent has already received it.
        mBlendHeight = bitmap.getHeight();
        mBlendWidth = bitmap.getWidth();
        resetMainImageTextureMapping();
    }

    private void resetMainImageTextureMapping() {
        // A zero size means one of the two inputs has not arrived yet, so the current mapping is
        // left as it is.
        if (mBlendHeight == 0 || mBlendWidth == 0 || mViewWidth == 0 || mViewHeight == 0) {
            return;
        }
        float widthRatio;
        float heightRatio;
        // Example: a 1080x1920 view gives heightRatio 0.5625, so the quad spans y -0.5625..0.5625,
        // which is 1080x1080 pixels. hOffset is then 0.21875, which crops texture rows
        // 0.21875..0.78125.
        if (mViewWidth < mViewHeight) {
            widthRatio = 1.0f;
            heightRatio = 1.0f * mViewWidth / mViewHeight;
        } else {
            widthRatio = 1.0f * mViewHeight / mViewWidth;
            heightRatio = 1.0f;
        }
        float wOffset = (1.0f - widthRatio) / 2;
        float hOffset = (1.0f - heightRatio) / 2;
        // Clearing first replaces the old mapping instead of adding a second quad; the texture y
        // values run opposite to the vertex y values.
        clearTextureMappings();
        addVertextAndTextureCoordinate(new TextureMapping(new float[]{
                -widthRatio, -heightRatio,
                widthRatio, -heightRatio,
                -widthRatio, heightRatio,
                widthRatio, heightRatio,
        }, new float[]{
                wOffset, 1.0f - hOffset,
                1.0f - wOffset, 1.0f - hOffset,
                wOffset, hOffset,
                1.0f - wOffset, hOffset,
        }));
    }

    @Override
    public void setDeviceOrientation(int deviceOrientation) {

    }
}

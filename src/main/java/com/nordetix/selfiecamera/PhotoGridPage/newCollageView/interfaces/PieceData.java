/*
 * Describes a collage block as the view code uses it. Its shape is given by outline points, built
 * into a path and bounds for a given size, and can be scaled, rounded at the corners, bordered and
 * aligned. It also carries the path of its photo and offers hit testing, drawing and a copy of
 * itself.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The shape and photo of one collage block (implemented by PathPiece).
 */
public interface PieceData {
    boolean isScaled();

    boolean hasCorner();

    void setCorner(float radius);

    float getCorner();

    PointF[] getShapePointsSource();

    PieceData getCopy();

    String getSrcPhotoPath();

    void setSrcPhotoPath(String srcPath);

    float[] getCenter();

    boolean isContain(float x, float y);

    void setScale(float sx, float sy);

    void setScale(float scale);

    void setBorder(int bw, int bh, PointF[] pointFs);

    void setAlign(int align);

    boolean isHasShape();

    void drawShape(Canvas canvas);

    Path getPath();

    void buildShape(int boundWidth, int boundHeight);

    void scaleRectShape(int borderWidth);

    RectF getBounds();

    void setScaleCenter(int sx, int sy);
}

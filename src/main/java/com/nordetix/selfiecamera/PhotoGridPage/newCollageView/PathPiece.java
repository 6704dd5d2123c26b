/*
 * Holds one collage cell: its source photo path, its polygon in normalized layout coordinates, and
 * a pixel Path and Region built from that polygon. buildShape must run before isContain or
 * drawShape can give a shape-based result. It shifts the polygon so its bounding box starts at the
 * origin, scales it to pixels, snaps nearby coordinates together and computes the hit Region.
 * scaleRectShape replaces that path with a rectangle inset for frame borders. drawShape fills the
 * path, with rounded corners after setCorner, or else fills the canvas black.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.PieceData;

import java.util.HashSet;
import java.util.Iterator;

public class PathPiece implements PieceData {

    private String srcPhotoPath;

    /**
     * The cell's rectangle as given to the constructor. It is never reassigned, and getCenter and
     * getBounds read it.
     */
    private final RectF mBound;
    private PointF[] mShapePointsSource;

    /**
     * mShape is the pixel path in the cell's own space, with its top-left at the origin, and is
     * used for drawing and hit tests. mShapeSource keeps the polygon before any border inset.
     */
    private Path mShape = new Path();
    private Path mShapeSource = new Path();
    private Region mShapeRegion;

    /**
     * pixel size
     */
    private int mBoundWidth, mBoundHeight;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int mAlign = 0;
    private float cornerRadius = 0;
    private RectF visibleRect = new RectF();
    private int centerX, centerY;
    /**
     * default is 0, meaning not scale
     */
    private int frameBorderWidth;

    public PathPiece(PointF[] shapePointsSource, RectF bound) {
        mShapePointsSource = shapePointsSource;
        mBound = bound;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public PathPiece(PointF[] shapePoints,RectF bound,String srcPath,float cornerRadius){
        this(shapePoints,bound);
        this.srcPhotoPath = srcPath;
        // The radius is only stored here; no path effect is set until setCorner, so hasCorner
        // stays false for a piece built this way.
        this.cornerRadius = cornerRadius;
    }

    @Override
    public boolean isScaled() {
        return frameBorderWidth != 0;
    }

    @Override
    public boolean hasCorner() {
        // Corners are judged by the paint's path effect, not by cornerRadius.
        return mPaint.getPathEffect() != null;
    }

    @Override
    public void setCorner(float radius) {
        this.cornerRadius = radius;
        CornerPathEffect pathEffect = new CornerPathEffect(radius);
        mPaint.setPathEffect(pathEffect);
    }

    @Override
    public float getCorner() {
        return cornerRadius;
    }

    @Override
    public PointF[] getShapePointsSource() {
        return mShapePointsSource;
    }

    @Override
    public PathPiece getCopy() {
        // The copy shares the same point array and bound objects and keeps the path and radius.
        // Built shapes, the corner effect and the border width are not carried over.
        return new PathPiece(mShapePointsSource,mBound,srcPhotoPath,cornerRadius);
    }

    @Override
    public String getSrcPhotoPath() {
        return srcPhotoPath;
    }

    @Override
    public void setSrcPhotoPath(String srcPath) {
        srcPhotoPath = srcPath;
    }

    @Override
    public float[] getCenter() {
        return new float[]{mBound.centerX(), mBound.centerY()};
    }

    @Override
    public boolean isContain(float x, float y) {
        // With no polygon, or before any shape is built, every point counts as inside. Otherwise
        // the point is truncated to int and tested in cell-local pixels.
        if (mShapePointsSource.length != 0 && !mShape.isEmpty()) {
            return mShapeRegion.contains((int) x, (int) y);
        } else {
            return true;
        }
    }

    @Override
    public void setScale(float sx, float sy) {
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void setBorder(int bw, int bh, PointF[] pointFs) {
        // Replacing the polygon always rebuilds the shape at the given pixel size.
        mShapePointsSource = pointFs;
        buildShape(bw,bh);
    }

    @Override
    public void setAlign(int align) {
        mAlign = align;
    }

    @Override
    public boolean isHasShape() {
        return mShapePointsSource.length != 0;
    }

    @Override
    public void drawShape(Canvas canvas) {
        // The path is drawn only for scaled or cornered cells; a plain cell fills the whole canvas
        // black.
        boolean hasPath = !mShape.isEmpty() && (isScaled() || hasCorner());
        if (hasPath) {
            canvas.drawPath(mShape, mPaint);
        } else {
            canvas.drawColor(Color.BLACK);
        }
    }

    @Override
    public Path getPath() {
        return mShape;
    }

    @Override
    public void buildShape(int boundWidth, int boundHeight) {
        mBoundWidth = boundWidth;
        mBoundHeight = boundHeight;
        mShapeSource.reset();
        mShape.reset();

        // Coordinates already used in this build, for snapping; x and y values share one set.
        HashSet<Float> floats = new HashSet<>();
        RectF rect = CollageUtil.getOutsideRect(mShapePointsSource);

        // A zero size or an empty polygon leaves both paths reset and empty.
        if (mBoundWidth > 0 && mBoundHeight > 0 && mShapePointsSource.length != 0) {

            int length = mShapePointsSource.length;
            for (int i = 0; i < length; i++) {
                // Shifts the polygon so its bounding box's top-left is the origin; points spanning
                // x 0.5..1 on a width of 1000 become 0..500 pixels.
                PointF temp = new PointF(mShapePointsSource[i].x - rect.left,
                        mShapePointsSource[i].y - rect.top);
                float x = temp.x * boundWidth;
                float y = temp.y * boundHeight;

                x = mergeNearPoint(floats,x);
                y = mergeNearPoint(floats,y);

                if (i == 0) {
                    mShapeSource.moveTo(x, y);
                } else {
                    mShapeSource.lineTo(x, y);
                }
            }

            mShapeSource.close();

            mShape.set(mShapeSource);

            // If a border width was set before, the rebuilt shape is replaced again by the inset
            // rectangle.
            if (isScaled()) {
                scaleRectShape(frameBorderWidth);
            }


            calculateShapeRegion(mShape);
        }
    }

    /**
     * Returns a value already seen that is within 3 pixels of the target but not equal to it; with
     * 500 seen, 498.5 becomes 500. Only unsnapped values are added, so later points snap to the
     * first value in each cluster.
     */
    private float mergeNearPoint(HashSet<Float> points,float target){
        Iterator<Float> iterator = points.iterator();
        float result = target;
        while (iterator.hasNext()){
            Float temp = iterator.next();
            float offset = Math.abs(temp - target);
            if (offset < 3 && offset > 0) {
                result = temp;
                break;
            }
        }
        if (result == target)points.add(target);
        return result;
    }

    private void calculateShapeRegion(Path path){
        RectF r = new RectF();
        // The Region is clipped to the path's exact bounds, truncated to int.
        path.computeBounds(r,true);
        Region region = new Region();
        region.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        mShapeRegion = region;
    }

    private void scaleShape(Path shape, float scale) {
        scaleShape(shape, scale, scale);
    }

    private void scaleShape(Path shape, float sx, float sy) {

    }

    @Override
    public void scaleRectShape(int borderWidth) {

        frameBorderWidth = borderWidth;

        RectF outsideRect = CollageUtil.getOutsideRect(mShapePointsSource);
        RectF newBound = new RectF(0,0,(outsideRect.right - outsideRect.left) * mBoundWidth,(outsideRect.bottom - outsideRect.top) * mBoundHeight);
        RectF rectF = new RectF();
        rectF.left = newBound.left + borderWidth * (outsideRect.left == 0 ? 1 :0.5f);
        rectF.top  = newBound.top + borderWidth * (outsideRect.top == 0 ? 1 :0.5f);
        rectF.right =  newBound.right - borderWidth * (outsideRect.right == 1 ? 1 :0.5f);
        rectF.bottom = newBound.bottom - borderWidth * (outsideRect.bottom == 1 ? 1 :0.5f);
        mShape.reset();
        mShape.moveTo(rectF.left,rectF.top);
        mShape.lineTo(rectF.right,rectF.top);
        mShape.lineTo(rectF.right,rectF.bottom);
        mShape.lineTo(rectF.left,rectF.bottom);
        mShape.close();
        calculateShapeRegion(mShape);
    }

    @Override
    public RectF getBounds() {
        // Returns a copy, so callers cannot change mBound.
        return new RectF(mBound);
    }

    @Override
    public void setScaleCenter(int sx, int sy) {
        centerX = sx;
        centerY = sy;
    }

    /**
     * 求取多边形的质心 （重心）
     */
    private PointF getPolygonCentroid(PointF[] points) {
        int length = points.length;
        PointF result = new PointF();
        double dLinkStart = points[length - 1].x * points[0].y - points[0].x * points[length - 1].y;
        double dSigma = 0;
        for (int i = 0; i < length - 1; i++) {
            double x1 = points[i].x;
            double y1 = points[i].y;
            double x2 = points[i + 1].x;
            double y2 = points[i + 1].y;
            dSigma += x1 * y2 - x2 * y1;

            result.x += (x1 + x2) * (x1 * y2 - x2 * y1);
            result.y += (y1 + y2) * (x1 * y2 - x2 * y1);

        }
        double x1 = points[length - 1].x;
        double y1 = points[length - 1].y;
        double x2 = points[0].x;
        double y2 = points[0].y;
        result.x += (x1 + x2) * (x1 * y2 - x2 * y1);
        result.y += (y1 + y2) * (x1 * y2 - x2 * y1);
        dSigma += dLinkStart;
        result.x /= (dSigma * 0.5 * 6.0);
        result.y /= (dSigma * 0.5 * 6.0);

        RectF rect = CollageUtil.getOutsideRect(points);
        result = new PointF(result.x - rect.left,result.y - rect.top);
        return result;
    }
}

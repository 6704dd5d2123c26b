/*
 * Draws one collage block: onDraw clips to the block's path from PieceData, centre-crops the photo
 * into the view or fills it gray, then overlays a dark cover while the block is a drag source and
 * an orange outline while the bound is shown. The setters only change a flag or the bitmap and
 * invalidate; drawCenterCrop is also used by the drag layer and the saved image.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.DropTarget;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.PieceData;

/**
 * The view of one collage block: its photo centre-cropped into the block's shape. It is a drop
 * target for photos dragged from other blocks.
 */
public class PieceView extends View implements DropTarget {
    private final PieceData pieceData;
    private Bitmap imageBitmap;
    private boolean boundShown;
    /**
     * Set by CollageCombineView when a drag starts from this block.
     */
    private boolean shadowCoverShown;
    private final Paint boundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieceView(Context context, PieceData pieceData, Bitmap imageBitmap) {
        super(context);
        this.pieceData = pieceData;
        this.imageBitmap = imageBitmap;
        boundPaint.setStyle(Paint.Style.STROKE);
        boundPaint.setStrokeWidth(6);
        boundPaint.setColor(0xFFFF8F00);
    }

    public PieceView getPiece() {
        return this;
    }

    public PieceData getPieceData() {
        return pieceData;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void changeImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
    }

    public void showShadowCover() {
        shadowCoverShown = true;
        invalidate();
    }

    @Override
    public void dismissShadowCover() {
        shadowCoverShown = false;
        invalidate();
    }

    @Override
    public void showBound() {
        boundShown = true;
        invalidate();
    }

    @Override
    public void dismissBound() {
        boundShown = false;
        invalidate();
    }

    /** x and y are in the collage view's coordinates. */
    @Override
    public boolean isOnTarget(float x, float y) {
        // A cheap box test first, then the shape test in this view's own coordinates.
        return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom()
                && pieceData.isContain(x - getLeft(), y - getTop());
    }

    @Override
    public PieceView getDropView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path shape = pieceData.getPath();
        canvas.save();
        // Before the first layout the path may be empty; then the whole view is drawn.
        if (!shape.isEmpty()) {
            canvas.clipPath(shape);
        }
        if (imageBitmap != null) {
            drawCenterCrop(canvas, imageBitmap, getWidth(), getHeight());
        } else {
            canvas.drawColor(Color.LTGRAY);
        }
        if (shadowCoverShown) {
            canvas.drawColor(0x88000000);
        }
        // Restored before the outline so its full stroke is not cut by the clip.
        canvas.restore();
        if (boundShown) {
            canvas.drawPath(shape, boundPaint);
        }
    }

    static void drawCenterCrop(Canvas canvas, Bitmap bitmap, float width, float height) {
        // Scales so the bitmap covers the box, then centres it: a 400x200 bitmap in 100x100 gets
        // scale max(0.25, 0.5) = 0.5, size 200x100, shifted by (-50, 0), so the sides are cut off.
        float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}

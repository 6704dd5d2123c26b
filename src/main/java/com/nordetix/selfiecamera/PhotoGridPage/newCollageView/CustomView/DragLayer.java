package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The layer over the collage that shows the photo being dragged, following the finger.
 */
public class DragLayer extends View {
    private Bitmap dragBitmap;
    private float left, top, right, bottom;
    private float offsetX, offsetY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DragLayer(Context context) {
        super(context);
        // Drawing goes through a layer with this paint's alpha, 180 of 255, so the dragged photo
        // shows about 70% opaque.
        paint.setAlpha(180);
    }

    /** Shows the bitmap in the box from (x, y) to (right, bottom). */
    public void showDragView(Bitmap bitmap, float x, float y, int right, int bottom) {
        dragBitmap = bitmap;
        this.left = x;
        this.top = y;
        this.right = right;
        this.bottom = bottom;
        // Offsets restart at zero for each new drag.
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    /** Moves the shown bitmap by (dx, dy) from where it was first shown. */
    public void move(float dx, float dy) {
        // This replaces the offset rather than adding to it: dx and dy are totals since
        // showDragView.
        offsetX = dx;
        offsetY = dy;
        invalidate();
    }

    public void dismissDragView() {
        dragBitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dragBitmap != null) {
            canvas.save();
            canvas.translate(left + offsetX, top + offsetY);
            // The layer gives the whole photo one alpha. The two restores below pop this layer
            // first, then the translate.
            canvas.saveLayerAlpha(0, 0, right - left, bottom - top, paint.getAlpha());
            canvas.clipRect(0, 0, right - left, bottom - top);
            PieceView.drawCenterCrop(canvas, dragBitmap, right - left, bottom - top);
            canvas.restore();
            canvas.restore();
        }
    }
}

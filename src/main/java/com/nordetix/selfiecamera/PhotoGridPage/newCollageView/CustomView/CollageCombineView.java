/*
 * Lays out and renders a photo collage. rebuild makes one PieceView per border polygon of the data
 * set, pairing photos by index, and adds the shared DragLayer last; onMeasure and onLayout place
 * each view in its polygon's bounding box scaled from 0..1 to this view's size. Every touch is
 * intercepted: a press either grabs a dividing line, after which each move re-lays out the blocks
 * from their changed points, or starts dragging a photo through DragController. getSavePhoto
 * redraws the same shapes into a new bitmap.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CollageUtil;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DragController;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.LayoutChangeController;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.PathPiece;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageImage;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage: one block (PathPiece + PieceView) per polygon of the template, the chosen photos in
 * them, in order. Dragging a photo onto another block swaps the two (DragController); dragging a
 * dividing line resizes the blocks (LayoutChangeController).
 */
public class CollageCombineView extends ViewGroup {
    /** Width of the saved collage in pixels. */
    public static final int SAVE_WIDTH = 1080;

    private final ViewController viewController = new ViewController();
    private final DragLayer dragLayer;
    private final DragController dragController;
    /**
     * Also the lock that keeps getSavePhoto from reading the list while rebuild replaces it.
     */
    private final List<PieceView> pieceViews = new ArrayList<>();
    private LayoutChangeController layoutChangeController;
    private List<CollageImage> collageImages = new ArrayList<>();
    private CollageViewDataSet dataSet;
    private int borderWidth;
    /**
     * Decided on ACTION_DOWN and kept for the rest of that gesture.
     */
    private boolean movingLine;

    public CollageCombineView(Context context) {
        this(context, null);
    }

    public CollageCombineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragLayer = new DragLayer(context);
        dragController = new DragController(dragLayer);
    }

    public ViewController getViewController() {
        return viewController;
    }

    public class ViewController {
        /**
         * Photo i goes to block i; extra photos are unused and blocks without one stay empty.
         */
        public void setCollageImageList(List<CollageImage> images) {
            collageImages = images;
            rebuild();
        }

        public void setCollageViewDataSet(CollageViewDataSet set) {
            dataSet = set;
            // A fresh controller per template; it gets its size on the next onLayout.
            layoutChangeController = new LayoutChangeController(set);
            rebuild();
        }

        /** Sets the gap around each block, in pixels of this view. */
        public void setBorderWidth(int borderPx) {
            borderWidth = borderPx;
            // The new layout rebuilds each block's shape with the new gap.
            requestLayout();
            invalidate();
        }

        /**
        * Renders the collage at SAVE_WIDTH wide (this view's aspect), with the blocks' current photos
        * and shapes. May be called off the UI thread.
        */
        public Bitmap getSavePhoto() {
            List<PointF[]> shapes = new ArrayList<>();
            List<Bitmap> bitmaps = new ArrayList<>();
            int viewWidth;
            int viewHeight;
            // Shapes, bitmaps and size are snapshotted under the lock, then drawing runs without
            // it.
            synchronized (pieceViews) {
                for (PieceView view : pieceViews) {
                    shapes.add(view.getPieceData().getShapePointsSource());
                    bitmaps.add(view.getImageBitmap());
                }
                viewWidth = getWidth();
                viewHeight = getHeight();
            }
            if (shapes.isEmpty()) {
                // No blocks, as before a data set is given, means no image.
                return null;
            }
            int width = SAVE_WIDTH;
            // A 720x960 view gives height round(1080 * 960 / 720) = 1440, and a border of 10
            // becomes round(10 * 1080 / 720) = 15.
            int height = viewWidth > 0 && viewHeight > 0 ? Math.round(SAVE_WIDTH * (float) viewHeight / viewWidth) : SAVE_WIDTH;
            int border = viewWidth > 0 ? Math.round(borderWidth * (float) width / viewWidth) : borderWidth;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < shapes.size(); i++) {
                RectF rect = CollageUtil.getOutsideRect(shapes.get(i));
                // New pieces are built here, so the on-screen pieces keep their view-sized shapes.
                PathPiece piece = new PathPiece(shapes.get(i), rect);
                piece.buildShape(width, height);
                if (border > 0) {
                    piece.scaleRectShape(border);
                }
                canvas.save();
                // The piece's path is relative to its box, as each PieceView draws it in its own
                // coordinates, so the canvas moves to the box corner first.
                canvas.translate(rect.left * width, rect.top * height);
                canvas.clipPath(piece.getPath());
                // A block without a photo stays white here, though it shows gray on screen.
                if (bitmaps.get(i) != null) {
                    PieceView.drawCenterCrop(canvas, bitmaps.get(i), rect.width() * width, rect.height() * height);
                }
                canvas.restore();
            }
            return result;
        }
    }

    private void rebuild() {
        synchronized (pieceViews) {
            removeAllViews();
            pieceViews.clear();
            // Old views stop being drop targets before the new ones are added.
            dragController.clearTarget();
            if (dataSet != null) {
                List<PointF[]> borders = dataSet.getBorderPoints();
                for (int i = 0; i < borders.size(); i++) {
                    CollageImage image = i < collageImages.size() ? collageImages.get(i) : null;
                    PathPiece piece = new PathPiece(borders.get(i), CollageUtil.getOutsideRect(borders.get(i)),
                            image == null ? null : image.getImagePath(), 0);
                    PieceView view = new PieceView(getContext(), piece, image == null ? null : image.getBitmap());
                    addView(view);
                    pieceViews.add(view);
                    dragController.addTarget(view);
                }
            }
            // Added last, the drag layer draws above every block.
            addView(dragLayer);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RectF box = child == dragLayer ? new RectF(0, 0, 1, 1) : blockBox((PieceView) child);
            // Sizes are differences of rounded edges, as in onLayout, so neighbouring blocks meet
            // exactly: at width 1001, boxes 0..0.5 and 0.5..1 get 501 and 500.
            child.measure(MeasureSpec.makeMeasureSpec(Math.round(box.right * width) - Math.round(box.left * width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(box.bottom * height) - Math.round(box.top * height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (layoutChangeController != null) {
            // Passes the laid-out size, plus width / 20 but at least 1 (36 for a 720-wide view).
            layoutChangeController.setSize(width, height, Math.max(1, width / 20));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == dragLayer) {
                child.layout(0, 0, width, height);
                continue;
            }
            PieceView view = (PieceView) child;
            RectF box = blockBox(view);
            view.layout(Math.round(box.left * width), Math.round(box.top * height),
                    Math.round(box.right * width), Math.round(box.bottom * height));
            // The shape is rebuilt from the source points on every layout, so moved lines show up;
            // the border gap is then applied to it.
            view.getPieceData().setBorder(width, height, view.getPieceData().getShapePointsSource());
            if (borderWidth > 0) {
                view.getPieceData().scaleRectShape(borderWidth);
            }
            view.invalidate();
        }
    }

    private static RectF blockBox(PieceView view) {
        return CollageUtil.getOutsideRect(view.getPieceData().getShapePointsSource());
    }

    private PieceView pieceAt(float x, float y) {
        for (PieceView view : pieceViews) {
            // The first block in list order that holds the point wins.
            if (view.isOnTarget(x, y)) {
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get touches; this view routes them itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A dividing line is tried first; only if none is taken does the press pick a photo.
            movingLine = layoutChangeController != null && layoutChangeController.onTouch(ev);
            if (!movingLine) {
                PieceView from = pieceAt(ev.getX(), ev.getY());
                if (from == null || from.getImageBitmap() == null) {
                    // Returning false on the down event means the rest of this gesture is not sent
                    // here.
                    return false;
                }
                dragController.setOriginTarget(from);
                from.showShadowCover();
                // The drag starts at the touch point, with a second point half the block's width
                // and height beyond it.
                dragController.beginDrag(from.getImageBitmap(), ev.getX(), ev.getY(),
                        ev.getX() + from.getWidth() / 2f, ev.getY() + from.getHeight() / 2f);
            }
            return true;
        }
        if (movingLine) {
            layoutChangeController.onTouch(ev);
            // Each move changes the shared points, so layout rebuilds every block's box and shape.
            requestLayout();
            invalidate();
            return true;
        }
        // Moves and the release of a photo drag go to DragController.
        return dragController.onTouchEvent(ev);
    }
}

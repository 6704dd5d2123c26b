/*
 * Lets the user drag a collage's dividing lines and draws the outlines of its blocks. Borders and
 * movable lines come from a CollageViewDataSet in normalized 0..1 coordinates, and setSize
 * supplies the pixel size and touch tolerance used to convert touches. On ACTION_DOWN, onTouch
 * picks the MoveConfig whose line lies within the tolerance, and later moves shift it by the
 * normalized finger delta. After each move, checkCollageBlockSize reverses or trims the move if
 * blocks would overlap or shrink below minLength. The listener is told about every event of the
 * gesture except the final one.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.MoveConfig;

import java.util.ArrayList;
import java.util.List;

public class LayoutChangeController {
    /**
     * The previous event's pointer count. When it changes, the reference point is re-anchored, so
     * adding or lifting a finger does not make the line jump.
     */
    private int lastPointerCount;
    private Paint mPaint = new Paint();


    /**
     * Pixel size of the layout; move deltas are divided by these, so they must be set before
     * dragging.
     */
    int layoutWidth,layoutHeight;


    //border models
    List<PointF[]> borders = new ArrayList<>();
    List<PointF> totalPoints = new ArrayList<>();
    //move units
    List<MoveConfig> moveConfigs = new ArrayList<>();

    /**
     * The line being dragged; it is chosen on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private MoveConfig handleMoveConfig;

    private float lastX,lastY;

    private LayoutChangeListener layoutChangeListener;

    /**
     * The smallest allowed block width or height, as a fraction of the layout; 0.1 means 10%.
     */
    private final float minLength = 0.1f;
    /**
     * The largest pixel distance from a line at which a touch grabs it. It stays 0 unless the
     * three-argument setSize is used, and since a distance is never below 0, no line can be
     * grabbed then.
     */
    private int moveLineTouchWidth;

    public LayoutChangeController(){

    }

    public LayoutChangeController(CollageViewDataSet dataSet){
        for (PointF[] configure : dataSet.getMoveLinePoints()) {
            // Each move-line point array from the data set becomes one MoveConfig.
            moveConfigs.add(new MoveConfig(configure));
        }
        borders = dataSet.getBorderPoints();

        // Outlines are drawn as a 40-pixel white stroke with corners rounded at radius 60.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(60);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(40);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(cornerPathEffect);
    }

    public void setSize(int width,int height){
        this.layoutWidth = width;
        this.layoutHeight = height;
    }

    public void setSize(int width,int height,int touchWidth){
        this.layoutWidth = width;
        this.layoutHeight = height;
        this.moveLineTouchWidth = touchWidth;
    }

    public void setLayoutChangeListener(LayoutChangeListener listener){
        this.layoutChangeListener = listener;
    }

    public void onDraw(Canvas canvas){
        for (PointF[] border : borders) {
            // Borders are scaled to the canvas size here, not to layoutWidth and layoutHeight.
            Path path = pointFArray2Path(canvas.getWidth(),canvas.getHeight(),border);
            canvas.drawPath(path,mPaint);
        }
    }

    public boolean onTouch(MotionEvent ev){
        boolean handle = true;
        int actionCode = ev.getAction();

        if (actionCode == MotionEvent.ACTION_DOWN){
            // Only a down event picks a line, so if the down misses every line, the rest of the
            // gesture returns false.
            handleMoveConfig = getClickMoveConfig(ev);
        }

        if(handleMoveConfig == null)   {
            handle = false;
        }else {
            PointF averPos = CollageUtil.getMultiFingerAveragePos(ev);
            int currentPointerCount = ev.getPointerCount();
            // Example: one finger at x=100, then a second finger lands and the average becomes
            // 150. Without re-anchoring, the next move would jump the line by 50 pixels.
            if (currentPointerCount != lastPointerCount){
                lastX = averPos.x;
                lastY = averPos.y;
            }
            lastPointerCount = currentPointerCount;
            if (actionCode == MotionEvent.ACTION_MOVE){
                float offsetX = averPos.x - lastX;
                float offsetY = averPos.y - lastY;
                // The pixel delta becomes a layout fraction: 30 pixels on a 600-pixel-wide layout
                // gives 0.05.
                offsetX = offsetX / layoutWidth;
                offsetY = offsetY / layoutHeight;
                handleMoveConfig.offset(offsetX,offsetY);
                // The move is applied first, then checked and, if needed, undone or trimmed.
                checkCollageBlockSize(offsetX,offsetY);
                lastX = averPos.x;
                lastY = averPos.y;
            }

            if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL){
                handleMoveConfig = null;
                lastPointerCount = 0;
            } else {
                // The listener hears down and move events, never the final up or cancel.
                if (layoutChangeListener != null)layoutChangeListener.onLayoutChange(ev);

                if (handleMoveConfig == null){
                    handle = false;
                }
            }
        }
        return handle;
    }

    /**
     * 保证拼贴block不重叠，且宽高不小于minLength
     */
    private void checkCollageBlockSize(float oriX,float oriY){

        // Each block's bounding rect, in normalized units.
        RectF[] rects = new RectF[borders.size()];
        RectF tooSmallRect = null;
        for (int i = 0; i < borders.size(); i++) {
            RectF borderRect = CollageUtil.getOutsideRect(borders.get(i));
            rects[i] = borderRect;

            // Rounding to four decimals stops float noise such as 0.099999994 from counting as
            // smaller than 0.1.
            float width = Math.round(borderRect.width() * 10000)/10000f;
            float height = Math.round(borderRect.height() * 10000)/10000f;

            // Only the first block found to be too small is kept for correction.
            if ((width < minLength||height < minLength) && tooSmallRect == null){
                tooSmallRect = borderRect;
            }
        }

        // Overlap takes priority: the whole move is reversed exactly.
        if (hasIntersection(rects)){
            Log.e("dev","enter hasInterSection");
            handleMoveConfig.offset(-oriX,-oriY);
        }else if (tooSmallRect != null){
            // How far the first small block falls short of minLength on each axis, pushed back
            // against the drag direction. An axis already at least minLength gets nothing.
            float offsetX = Math.max(0, minLength - tooSmallRect.width());
            float offsetY = Math.max(0, minLength - tooSmallRect.height());

            //与拖动方向相反地移回
            float moveX = oriX > 0 ? -1:1;
            float moveY = oriY > 0 ? -1:1;

            Log.e("dev2","oriX Y: " + moveX + "  " + moveY + "  " + oriX + "  " + oriY);

            // Example: a drag of oriX=+0.02 leaves a block 0.08 wide, so offsetX is 0.02 and moveX
            // is -1, and the line goes back by 0.02. The shortfall uses the unrounded width.
            handleMoveConfig.offset(offsetX * moveX,offsetY * moveY);
        }
    }

    /**
     * Each unordered pair is tested once. RectF.intersects needs overlap of positive width and
     * height, so blocks that only share an edge do not count.
     */
    private boolean hasIntersection(RectF[] src){
        boolean has = false;
        for (int i = 0; i < src.length; i++) {
            for (int j = i + 1; j < src.length; j++) {
                if (RectF.intersects(src[i],src[j])){
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    private RectF getTooSmallRect(){
        RectF tooSmall = null;
        for (PointF[] border : borders) {
            RectF rect = CollageUtil.getOutsideRect(border);
            if (rect.width() < minLength || rect.height() < minLength){
                tooSmall = rect;
                break;
            }
        }
        return tooSmall;
    }

    private boolean isClickOnPoint(MotionEvent ev,PointF dstPoint){
        float dx = ev.getX() - dstPoint.x * layoutWidth;
        float dy = ev.getY() - dstPoint.y * layoutHeight;
        return (dx*dx  + dy*dy) < 2500;
    }

    /**
     * Returns the first MoveConfig, in list order, whose line is within the touch tolerance, or
     * null if none is.
     */
    private MoveConfig getClickMoveConfig(MotionEvent ev){
        for (MoveConfig moveConfig : moveConfigs) {
            if (isClickOnLine(ev,moveConfig)) return moveConfig;
        }
        return null;
    }

    private boolean isClickOnLine(MotionEvent ev,MoveConfig moveConfig){
        // Only the first and last move units define the hit segment, and they are converted from
        // normalized units to pixels; any middle units are ignored.
        int pointCount = moveConfig.getMoveUnits().length - 1;
        PointF startPoint = moveConfig.getMoveUnits()[0].movePoint;
        PointF endPoint = moveConfig.getMoveUnits()[pointCount].movePoint;

        //pixel
        startPoint = new PointF(startPoint.x * layoutWidth,startPoint.y * layoutHeight);
        endPoint = new PointF(endPoint.x * layoutWidth,endPoint.y * layoutHeight);

        PointF clickPoint = new PointF(ev.getX(),ev.getY());

        return CollageUtil.pointToLine(startPoint,endPoint,clickPoint) < moveLineTouchWidth;
    }

    /**
     * change  point array float to pixel to path.
     */
    public Path pointFArray2Path(int width,int height,PointF[] src){
        Path clipPath;
        PointF[] dstPoints = src;
        clipPath = new Path();
        int length = dstPoints.length;
        for (int i = 0; i < length; i++) {
            PointF pointTemp = dstPoints[i];
            float x = pointTemp.x * width;
            float y = pointTemp.y * height;

            if (i == 0) clipPath.moveTo(x,y);
            else clipPath.lineTo(x,y);
        }
        clipPath.close();
        return clipPath;
    }

    /**
     * Receives each down and move event that onTouch handles while a line is held.
     */
    public interface LayoutChangeListener {
        void onLayoutChange(MotionEvent ev);
    }
}

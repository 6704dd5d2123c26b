/*
 * Static helpers for the collage view: decoding a photo at reduced size, reading the window's
 * display metrics, averaging touch pointers, measuring distances and finding the axis-aligned
 * bounds of a point array. The distance and bounds helpers work in whatever unit the caller passes
 * in. LayoutChangeController gives pointToLine pixel points but gives getOutsideRect normalized
 * 0..1 points.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class CollageUtil {

    /**
     * 以一半的尺寸解码图片，用于拼贴视图
     */
    public static Bitmap loadBitmap4CollageView(String path){
        // With no path, nothing is decoded and the caller gets null.
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 keeps every second pixel on each axis, so a 4000x3000 photo decodes
        // as 2000x1500, a quarter of the memory.
        options.inSampleSize = 2;

        return BitmapFactory.decodeFile(path,options);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity){
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Sums every pointer's position and divides by the pointer count; fingers at (100,200) and
     * (300,400) give (200,300).
     */
    public static PointF getMultiFingerAveragePos(MotionEvent event){
        int pointerCount = event.getPointerCount();
        float finalX = 0;
        float finalY = 0;
        for (int i = 0; i < pointerCount; i++) {
            finalX += event.getX(i);
            finalY += event.getY(i);
        }
        return new PointF(finalX / pointerCount,finalY / pointerCount);
    }

    /**
     * Gives the distance from p0 to the segment p1-p2, not to the infinite line. When the
     * triangle's angle at p1 or p2 is 90 degrees or more, the nearest point is that endpoint.
     * Otherwise the distance is the triangle's height over base a. Example: p1 (0,0), p2 (4,0), p0
     * (2,3) gives a=4 and b=c≈3.606; Heron gives area 6, so 2*6/4 = 3.
     */
    public static double pointToLine(PointF p1, PointF p2, PointF p0) {//p1, p2为直线上两点，p0是任意点
        double space = 0;
        double a, b, c;
        a = lineSpace(p1, p2);// 线段的长度
        b = lineSpace(p1, p0);// (x1,y1)到点的距离
        c = lineSpace(p2, p0);// (x2,y2)到点的距离
        // p0 sits on an endpoint, so the distance is zero.
        if (c <= 0.000001 || b <= 0.000001) {
            space = 0;
            return space;
        }
        // A zero-length segment is a single point, so the distance is just to p1.
        if (a <= 0.000001) {
            space = b;
            return space;
        }
        // The angle at p1 is right or obtuse, so p1 is the closest point of the segment.
        if (c * c >= a * a + b * b) {
            space = b;
            return space;
        }
        if (b * b >= a * a + c * c) {
            space = c;
            return space;
        }
        double p = (a + b + c) / 2;// 半周长
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));// 海伦公式求面积
        space = 2 * s / a;// 返回点到线的距离（利用三角形面积公式求高）
        return space;
    }

    public static double lineSpace(PointF p1, PointF p2) {
        double lineLength = 0;
        lineLength = Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
                * (p1.y - p2.y));
        return lineLength;
    }

    /**
     * 获取归一化的外部矩形
     */
    public static RectF getOutsideRect(PointF[] pointFs){
        // Left and top start at Float.MAX_VALUE so the first point lowers them; an empty array
        // returns a rect with left and top still at Float.MAX_VALUE.
        float maxL = Float.MAX_VALUE;
        float maxT = Float.MAX_VALUE;
        float maxR = Float.MIN_VALUE;
        float maxB = Float.MIN_VALUE;
        for (PointF point : pointFs) {
            if (point.x < maxL) maxL = point.x;
            if (point.x > maxR) maxR = point.x;
            if (point.y < maxT) maxT = point.y;
            if (point.y > maxB) maxB = point.y;
        }
        return new RectF(maxL,maxT,maxR,maxB);
    }
}

/*
 * Each setter re-runs joinPoints over both lists, changing the given border arrays in place and
 * replacing each line's array in the list. copy gives new point objects that keep the same
 * sharing.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One collage template: the blocks' polygons (normalized 0..1), the movable lines between them and
 * a preview image. Points with the same value are joined into one object, and every block corner
 * lying on a movable line is made part of that line, so that moving a line moves the block corners
 * on it.
 */
public class CollageViewDataSet {
    private static final float EPS = 0.001f;
    private List<PointF[]> moveLinePoints = new ArrayList<>();
    private List<PointF[]> borderPoints = new ArrayList<>();
    private String previewPhotoPath;

    public CollageViewDataSet setMoveLinePoints(List<PointF[]> moveLinePoints) {
        this.moveLinePoints = moveLinePoints;
        joinPoints();
        return this;
    }

    public CollageViewDataSet setBorderPoints(List<PointF[]> borderPoints) {
        this.borderPoints = borderPoints;
        joinPoints();
        return this;
    }

    public CollageViewDataSet setPreviewPhotoPath(String previewPhotoPath) {
        this.previewPhotoPath = previewPhotoPath;
        return this;
    }

    public List<PointF[]> getMoveLinePoints() {
        return moveLinePoints;
    }

    public List<PointF[]> getBorderPoints() {
        return borderPoints;
    }

    public String getPreviewPhotoPath() {
        return previewPhotoPath;
    }

    private void joinPoints() {
        // Border corners go in first, so the first border point at each position becomes the one
        // object every block and line uses there.
        Map<String, PointF> shared = new LinkedHashMap<>();
        for (PointF[] border : borderPoints) {
            for (int i = 0; i < border.length; i++) {
                border[i] = share(shared, border[i]);
            }
        }
        for (int l = 0; l < moveLinePoints.size(); l++) {
            PointF[] line = moveLinePoints.get(l);
            // Shared ends; interior points follow in their given order, skipping repeats and the
            // end.
            PointF start = share(shared, line[0]);
            PointF end = share(shared, line[line.length - 1]);
            List<PointF> joined = new ArrayList<>();
            joined.add(start);
            for (PointF p : line) {
                PointF s = share(shared, p);
                if (!joined.contains(s) && s != end) joined.add(s);
            }
            // Then every other known point lying on the segment, from any block or line seen so
            // far, is added, in first-seen order rather than by position along the line.
            for (PointF corner : shared.values()) {
                if (!joined.contains(corner) && corner != end && onSegment(corner, start, end)) joined.add(corner);
            }
            // Ending with the end point keeps index 0 and the last index as the line's ends.
            joined.add(end);
            moveLinePoints.set(l, joined.toArray(new PointF[0]));
        }
    }

    private static PointF share(Map<String, PointF> shared, PointF p) {
        // Positions are rounded to a 0.001 grid, so (0.5, 0.33333) and (0.5, 0.3331) both give
        // "500,333".
        String key = Math.round(p.x / EPS) + "," + Math.round(p.y / EPS);
        PointF s = shared.get(key);
        if (s == null) {
            shared.put(key, p);
            s = p;
        }
        return s;
    }

    private static boolean onSegment(PointF p, PointF a, PointF b) {
        // cross / len is the point's distance from the line through a and b; it must be at most
        // EPS, and the point must lie in the segment's box widened by EPS. E.g. a (0, 0.5), b (1,
        // 0.5), p (0.3, 0.5) gives cross 0, so p is on it.
        float cross = (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
        float len = (float) Math.hypot(b.x - a.x, b.y - a.y);
        return Math.abs(cross) <= EPS * len
                && p.x >= Math.min(a.x, b.x) - EPS && p.x <= Math.max(a.x, b.x) + EPS
                && p.y >= Math.min(a.y, b.y) - EPS && p.y <= Math.max(a.y, b.y) + EPS;
    }

    /**
     * A deep copy: the copy's points are new objects, shared among its blocks and lines as here.
     */
    public CollageViewDataSet copy() {
        // Keyed by identity, so a point object shared in the original maps to one shared copy, and
        // the copy needs no new joinPoints.
        Map<PointF, PointF> copies = new IdentityHashMap<>();
        CollageViewDataSet copy = new CollageViewDataSet();
        copy.borderPoints = copyAll(borderPoints, copies);
        copy.moveLinePoints = copyAll(moveLinePoints, copies);
        copy.previewPhotoPath = previewPhotoPath;
        return copy;
    }

    private static List<PointF[]> copyAll(List<PointF[]> src, Map<PointF, PointF> copies) {
        List<PointF[]> result = new ArrayList<>();
        for (PointF[] points : src) {
            PointF[] c = new PointF[points.length];
            for (int i = 0; i < points.length; i++) {
                PointF p = copies.get(points[i]);
                if (p == null) {
                    p = new PointF(points[i].x, points[i].y);
                    copies.put(points[i], p);
                }
                c[i] = p;
            }
            result.add(c);
        }
        return result;
    }
}

package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct;

import android.graphics.PointF;

/**
 * A movable line between collage blocks: its points (first and last are the ends) move together,
 * across the line only (direction 0: a horizontal line moving up/down; 1: a vertical line moving
 * left/right). The points are the same objects as the block corners on the line (see
 * CollageViewDataSet), so moving the line reshapes the blocks.
 */
public class MoveConfig {
    private final int direction;
    private final MoveUnit[] moveUnits;

    public MoveConfig(PointF[] linePoints) {
        // Direction comes from the ends only: |dx| >= |dy| gives 0, so a 45-degree line counts as
        // horizontal.
        this(Math.abs(linePoints[linePoints.length - 1].x - linePoints[0].x)
                >= Math.abs(linePoints[linePoints.length - 1].y - linePoints[0].y) ? 0 : 1, toUnits(linePoints));
    }

    public MoveConfig(int direction, MoveUnit[] moveUnits) {
        this.direction = direction;
        this.moveUnits = moveUnits;
    }

    private static MoveUnit[] toUnits(PointF[] points) {
        MoveUnit[] units = new MoveUnit[points.length];
        for (int i = 0; i < points.length; i++) {
            // No pieces are known from points alone.
            units[i] = new MoveUnit(points[i], null, null);
        }
        return units;
    }

    public MoveUnit[] getMoveUnits() {
        return moveUnits;
    }

    /**
     * Only the component across the line is used; the other one is ignored.
     */
    public void offset(float dx, float dy) {
        for (MoveUnit unit : moveUnits) {
            if (direction == 0) {
                unit.movePoint.y += dy;
            } else {
                unit.movePoint.x += dx;
            }
        }
    }
}

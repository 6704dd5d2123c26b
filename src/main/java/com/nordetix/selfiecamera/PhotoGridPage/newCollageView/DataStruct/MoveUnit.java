package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct;

import android.graphics.PointF;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.PieceData;

/**
 * One point of a movable line (normalized 0..1), with the pieces on either side of it when known.
 */
public class MoveUnit {
    /**
     * Public and mutable. Changing movePoint moves every block corner that is the same object.
     */
    public PointF movePoint;
    public PieceData firstPiece;
    public PieceData secondPiece;

    public MoveUnit(PointF movePoint, PieceData firstPiece, PieceData secondPiece) {
        this.movePoint = movePoint;
        this.firstPiece = firstPiece;
        this.secondPiece = secondPiece;
    }
}

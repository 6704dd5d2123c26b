package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView.PieceView;

/**
 * A collage block that a dragged photo can be dropped on.
 */
public interface DropTarget {
    void dismissBound();

    void showBound();

    void dismissShadowCover();

    /**
     * x and y are in the collage view's coordinates, as PieceView reads them.
     */
    boolean isOnTarget(float x, float y);

    PieceView getDropView();
}

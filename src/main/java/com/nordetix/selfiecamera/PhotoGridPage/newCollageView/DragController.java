/*
 * Runs a drag-and-drop that swaps photos between two collage pieces. beginDrag shows a floating
 * bitmap in the DragLayer, and onTouchEvent moves it and highlights the DropTarget under the
 * finger. On release, the origin and target pieces exchange both their photo paths and their
 * bitmaps. Targets must be registered with addTarget and the origin set with setOriginTarget
 * before the drop. mDraging gates every step, so touches outside a drag are ignored.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView.DragLayer;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.DropTarget;

import java.util.ArrayList;

public class DragController {
    /**
     * True from beginDrag until endDrag; a second beginDrag while it is true does nothing.
     */
    private boolean mDraging = false;

    /**
     * Drop candidates are checked in the order they were added; the first one that contains the
     * touch wins.
     */
    private ArrayList<DropTarget> mTargets = new ArrayList<>();
    private DragLayer mDragLayer;
    private DropTarget originTarget;

    /**
     * The touch position from beginDrag, kept as the fixed reference for every move offset.
     */
    private float mLastX,mLastY;


    public DragController(DragLayer dragLayer) {
        this.mDragLayer = dragLayer;
    }

    public void addTarget(DropTarget target){
        mTargets.add(target);
    }

    public void clearTarget(){
        mTargets.clear();
    }

    public void beginDrag(Bitmap bitmap,float x,float y,float right,float bottom){
        if (mDraging)return;
        mDraging = true;
        // The layer takes whole-pixel right and bottom values, so they are rounded here.
        mDragLayer.showDragView(bitmap,x,y,Math.round(right),Math.round(bottom));

        mLastX = x;
        mLastY = y;
    }

    public void setOriginTarget(DropTarget originTarget) {
        this.originTarget = originTarget;
    }

    public boolean onTouchEvent(MotionEvent ev){
        if (!mDraging) return false;

        // Every highlight is cleared and then only the target under the finger is lit, so at most
        // one target is highlighted per event.
        for (DropTarget target:mTargets){
            target.dismissBound();
        }
        if (getUnderTarget(ev) != null)getUnderTarget(ev).showBound();

        int actionCode = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (actionCode){
            case MotionEvent.ACTION_MOVE:
                // mLastX and mLastY are never updated during moves, so the offset is the total
                // since beginDrag; starting at (100,100) and moving to (130,90) gives (30,-10).
                float offsetX = x - mLastX;
                float offsetY = y - mLastY;

                mDragLayer.move(offsetX,offsetY);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release, so the swap still happens if the finger is over
            // another target.
            case MotionEvent.ACTION_CANCEL:
                confirmTarget(ev);
                endDrag();
                break;
        }
        return true;
    }

    public void endDrag(){
        if (!mDraging)return;
        mDraging = false;
        // Hiding the floating view also clears every target's highlight and shadow, so a drag
        // ending by any route leaves no marks behind.
        mDragLayer.dismissDragView();
        for (DropTarget target:mTargets){
            target.dismissBound();
            target.dismissShadowCover();
        }
    }

    private void confirmTarget(MotionEvent event){

        //save data
        DropTarget underTarget = getUnderTarget(event);

        // Dropping on the piece the drag came from, or on empty space, leaves both pieces
        // unchanged. originTarget must be set before the drop.
        if (originTarget != underTarget && underTarget != null){
            // Both the stored photo paths and the displayed bitmaps are swapped, so the data
            // matches what each piece shows.
            String originPath = originTarget.getDropView().getPiece().getPieceData().getSrcPhotoPath();
            String targetPath = underTarget.getDropView().getPiece().getPieceData().getSrcPhotoPath();

            originTarget.getDropView().getPiece().getPieceData().setSrcPhotoPath(targetPath);
            underTarget.getDropView().getPiece().getPieceData().setSrcPhotoPath(originPath);

            //update ui

            Bitmap originBitMap = originTarget.getDropView().getPiece().getImageBitmap();
            Bitmap targetBitMap = underTarget.getDropView().getPiece().getImageBitmap();

            originTarget.getDropView().getPiece().changeImageBitmap(targetBitMap);
            underTarget.getDropView().getPiece().changeImageBitmap(originBitMap);
        }
    }

    /**
     * The hit test uses the event's primary pointer position.
     */
    private DropTarget getUnderTarget(MotionEvent event){
        for (DropTarget target : mTargets) {
            if (target.isOnTarget(event.getX(),event.getY()))
                return target;
        }
        return null;
    }


}

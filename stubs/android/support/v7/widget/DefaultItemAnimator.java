package android.support.v7.widget;

import com.android.internal.widget.RecyclerView.ViewHolder;

/**
 * Stand-in for the support library's default item animator (the served support aars are not on this build's classpath): the RecyclerView
 * stand-in's animator, a support SimpleItemAnimator that moves items to their places at once.
 */
class DefaultItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean animateRemove(ViewHolder holder) {
        // Returns false, so no runPendingAnimations pass is requested. The support animator
        // returns true and animates there.
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
    }

    @Override
    public void endAnimation(ViewHolder item) {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}

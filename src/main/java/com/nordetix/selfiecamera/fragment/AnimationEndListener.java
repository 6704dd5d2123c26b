/*
 * Listens to the delete hint's slide animation. When either the show or the hide animation ends,
 * it asks the fragment to schedule hiding the hint; start and repeat events are ignored.
 */
package com.nordetix.selfiecamera.fragment;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final SlideAnimationRunnable animRunnable;

    AnimationEndListener(SlideAnimationRunnable animRunnable) {
        this.animRunnable = animRunnable;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        animRunnable.fragment.scheduleHideHint();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}

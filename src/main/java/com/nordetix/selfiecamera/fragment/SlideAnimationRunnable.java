/*
 * Runs on the UI thread to slide the delete hint in or out, and attaches a listener so the end of
 * either animation schedules the hint's hiding.
 */
package com.nordetix.selfiecamera.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nordetix.kyuyzb.R;

class SlideAnimationRunnable implements Runnable {
    final boolean show;
    final LocalStickerFragment fragment;

    SlideAnimationRunnable(LocalStickerFragment localStickerFragment, boolean show) {
        super();
        fragment = localStickerFragment;
        this.show = show;
    }

    public void run() {
        // The fragment can detach between posting and running this; without a context the
        // animation cannot be loaded, so the step is skipped.
        if (fragment.getContext() != null) {
            int animationId;
            if (show) {
                animationId = R.anim.anim_up_middle;
            } else {
                animationId = R.anim.anim_middle_up;
            }
            Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), animationId);
            animation.setAnimationListener(new AnimationEndListener(this));
            fragment.deleteHint.startAnimation(animation);
        }
    }
}

package android.support.v7.widget;

/**
 * Stand-in for the support library's android.support.v7.widget.SimpleItemAnimator (not served by any registry):
 * the framework's com.android.internal.widget.SimpleItemAnimator does the work (setSupportsChangeAnimations).
 */
public abstract class SimpleItemAnimator extends com.android.internal.widget.SimpleItemAnimator {
}

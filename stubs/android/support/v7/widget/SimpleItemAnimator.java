package android.support.v7.widget;

/**
 * Stand-in for the support library's android.support.v7.widget.SimpleItemAnimator (the served support aars are not on this build's classpath):
 * the framework's com.android.internal.widget.SimpleItemAnimator does the work (setSupportsChangeAnimations).
 */
public abstract class SimpleItemAnimator extends com.android.internal.widget.SimpleItemAnimator {
}

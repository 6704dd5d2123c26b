package android.support.v4.view;

/**
 * Stand-in for the support library's android.support.v4.view.PagerAdapter (the served support aars are not on this build's classpath):
 * the framework's com.android.internal.widget.PagerAdapter does the work.
 */
public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}

package android.support.v4.view;

/**
 * Stand-in for the support library's android.support.v4.view.PagerAdapter (not served by any registry):
 * the framework's com.android.internal.widget.PagerAdapter does the work.
 */
public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}

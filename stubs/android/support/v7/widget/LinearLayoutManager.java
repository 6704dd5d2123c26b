package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (the served support aars are not on this build's classpath):
 * the framework's com.android.internal.widget.LinearLayoutManager does the work.
 */
public class LinearLayoutManager extends com.android.internal.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}

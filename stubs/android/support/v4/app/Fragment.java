package android.support.v4.app;

/**
 * Stand-in for the support library's android.support.v4.app.Fragment (the served support aars are not on this build's classpath):
 * the framework android.app.Fragment does the work (onCreateView, getActivity, getContext, arguments...).
 */
public class Fragment extends android.app.Fragment {
}

package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's android.support.v4.app.FragmentActivity (the served support aars are not on this build's classpath):
 * an Activity whose support fragment manager hands on to the framework one.
 */
public class FragmentActivity extends Activity {
    private FragmentManager supportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            // Support fragments go into the framework manager here. The support library keeps its
            // own manager, apart from getFragmentManager.
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}

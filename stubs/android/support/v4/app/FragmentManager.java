package android.support.v4.app;

/**
 * Stand-in for the support library's android.support.v4.app.FragmentManager (the served support aars are not on this build's classpath):
 * hands on to the framework android.app.FragmentManager.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}

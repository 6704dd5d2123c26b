package com.nordetix.selfiecamera;

/**
 * Whether an ad may be shown now; a page that has just shown a full-screen ad turns it off.
 */
public class AdShowState {
    /**
     * Starts true, so ads may show until a page turns them off; kept in memory only.
     */
    private static boolean state = true;

    public static void setState(boolean state) {
        AdShowState.state = state;
    }
}

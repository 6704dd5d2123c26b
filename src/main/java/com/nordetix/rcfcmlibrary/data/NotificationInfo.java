/*
 * Read-only holder for a notification's title, content text and icon bitmap, exposed through
 * getters.
 */
package com.nordetix.rcfcmlibrary.data;

import android.graphics.Bitmap;

public class NotificationInfo {
    private String title;
    private String content;
    private Bitmap icon;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Bitmap getIcon() {
        return icon;
    }
}

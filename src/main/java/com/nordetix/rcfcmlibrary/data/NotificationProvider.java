package com.nordetix.rcfcmlibrary.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Supplies the app-specific pieces needed to build and route push notifications.
 */
public interface NotificationProvider {
    /**
     * Return the resource id of the notification icon.
     */
    int getIconResId();

    /**
     * Return the pending intent used as the notification's content intent.
     */
    PendingIntent getContentIntent(Context c);

    /**
     * Return the notification channel id for the given channel.
     */
    String getChannelId(String channelId);

    /**
     * Return the intent used when the notification is dismissed.
     */
    Intent getDismissIntent(Context c);

    /**
     * Return the intent used when the notification is launched.
     */
    Intent getLaunchIntent(Context c);

    /**
     * Return the legacy pending intent for the notification.
     */
    @Deprecated
    PendingIntent getLegacyIntent(Context c);

    /**
     * Return the data to be displayed in the notification.
     */
    NotificationInfo buildNotification(Context c);
}

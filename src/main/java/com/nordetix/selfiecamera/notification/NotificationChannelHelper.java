/*
 * Registers one high-importance notification channel with a fixed id and name on Android 8.0 (API
 * 26) and later. Older versions and a null manager are skipped.
 */
package com.nordetix.selfiecamera.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class NotificationChannelHelper {
    //创建通知通道
    public static void createNotificationChannel(NotificationManager mNotificationManager) {
        if (mNotificationManager!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "channel_id_notify";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "channel_name_notify";
            // 重要性级别
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // Creating a channel whose id already exists does not make a second one, so this call
            // can safely run on every start.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
}

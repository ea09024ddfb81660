/*
 * Reports whether the app may post notifications by asking NotificationManagerCompat for the given
 * context.
 */
package com.daldalia.a25175utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

}

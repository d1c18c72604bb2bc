/*
 * Returns the same Notification instance it is given, with nothing set or changed on it.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationStub {
    public static Notification wrapNotification(Notification notification, Context context, CharSequence charSequence, CharSequence charSequence2, PendingIntent pendingIntent) {
        return notification;
    }
}

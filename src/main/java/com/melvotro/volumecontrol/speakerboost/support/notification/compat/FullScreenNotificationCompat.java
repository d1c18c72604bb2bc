/*
 * Stores fullScreenIntent in the given Notification's fullScreenIntent field and returns that same
 * instance, changed in place rather than copied.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

class FullScreenNotificationCompat {
    public static Notification setFullScreenIntent(Notification notification, Context context, CharSequence charSequence, CharSequence charSequence2, PendingIntent pendingIntent, PendingIntent fullScreenIntent) {
        notification.fullScreenIntent = fullScreenIntent;
        return notification;
    }
}

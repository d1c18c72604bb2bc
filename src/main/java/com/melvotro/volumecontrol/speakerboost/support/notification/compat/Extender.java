/*
 * Accepts one NotificationCompat.Action to add to a notification being built.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.support.v4.app.NotificationCompat;

interface Extender {
    void extend(NotificationCompat.Action action);
}

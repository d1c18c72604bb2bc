package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.app.Notification;

/**
 * Holds a platform Notification.Builder for the styles that set themselves on it.
 */
interface NotificationBuilderHolder {
    Notification.Builder getBuilder();

    Notification build();
}

package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

interface Extender {
    void extend(NotificationAction builder);
}

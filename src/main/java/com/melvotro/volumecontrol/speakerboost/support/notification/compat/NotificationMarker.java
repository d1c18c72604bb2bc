/*
 * An empty interface: implementing it tags a type without adding any methods.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

public interface NotificationMarker {
}

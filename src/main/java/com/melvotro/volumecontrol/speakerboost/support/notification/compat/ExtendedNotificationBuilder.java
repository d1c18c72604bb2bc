/*
 * Wraps a platform Notification.Builder filled from an existing notification's settings, so
 * callers can add actions and a style and then build a platform Notification. The constructor
 * copies fields from the given Notification, plus values passed separately, into the builder in
 * one chain. extend turns each NotificationCompat.Action into a platform action. getBuilder lets
 * helpers such as MessagingStyleCompat attach a style to the same builder, so actions and styles
 * must be added before build is called.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;

public class ExtendedNotificationBuilder implements Extender, NotificationBuilderHolder {
    /**
     * Created once in the constructor and shared by extend, getBuilder and build; each of them
     * works on this same builder.
     */
    private Notification.Builder builder;

    public ExtendedNotificationBuilder(Context context, Notification notification, CharSequence title, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList people, Bundle extras, int color, int visibility, Notification publicVersion, String group, boolean groupSummary, String sortKey, CharSequence[] remoteInputHistory, RemoteViews customContentView, RemoteViews customBigContentView, RemoteViews customHeadsUpContentView) {
        // Settings stored on the Notification itself (when, icon, content view, ticker text,
        // sound, vibration, lights, defaults, delete intent) come from notification, and the rest
        // comes from the parameters. Each boolean is read by masking the flags bitfield: flags
        // with FLAG_AUTO_CANCEL set give setAutoCancel(true). The FLAG_HIGH_PRIORITY bit becomes
        // the second argument of setFullScreenIntent.
        this.builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, tickerView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setLocalOnly(localOnly)
                .setExtras(extras)
                .setGroup(group)
                .setGroupSummary(groupSummary)
                .setSortKey(sortKey)
                .setCategory(category)
                .setColor(color)
                .setVisibility(visibility)
                .setPublicVersion(publicVersion)
                .setRemoteInputHistory(remoteInputHistory);
        // Each custom view is set only when one is given, so a null argument leaves that view
        // untouched on the builder.
        if (customContentView != null) {
            this.builder.setCustomContentView(customContentView);
        }
        if (customBigContentView != null) {
            this.builder.setCustomBigContentView(customBigContentView);
        }
        if (customHeadsUpContentView != null) {
            this.builder.setCustomHeadsUpContentView(customHeadsUpContentView);
        }
        // people must be non-null and hold only Strings: a null list throws NullPointerException
        // here, and an element of another type throws ClassCastException on the cast.
        Iterator it = people.iterator();
        while (it.hasNext()) {
            this.builder.addPerson((String) it.next());
        }
    }

    @Override
    public Notification.Builder getBuilder() {
        return this.builder;
    }

    @Override
    public void extend(NotificationCompat.Action action) {
        // The platform action gets the compat action's icon, title and intent. Its remote inputs,
        // converted by RemoteInputConverter, are added one by one, followed by its extras and its
        // generated-replies flag.
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.getIcon(), action.getTitle(), action.getActionIntent());
        if (action.getRemoteInputs() != null) {
            for (RemoteInput remoteInput : RemoteInputConverter.toPlatform(action.getRemoteInputs())) {
                actionBuilder.addRemoteInput(remoteInput);
            }
        }
        if (action.getExtras() != null) {
            actionBuilder.addExtras(action.getExtras());
        }
        actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
        this.builder.addAction(actionBuilder.build());
    }

    @Override
    public Notification build() {
        // Builds from the builder's current state, so actions or styles added afterwards appear
        // only in a later build.
        return this.builder.build();
    }
}

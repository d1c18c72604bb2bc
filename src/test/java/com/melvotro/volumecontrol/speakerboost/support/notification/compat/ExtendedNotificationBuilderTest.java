/*
 * Robolectric test that ExtendedNotificationBuilder carries a compat action through to the
 * platform Notification. An action with a broadcast intent and one remote input with two choices
 * is added through extend(). After build(), the first platform action must keep the title, the
 * same PendingIntent, the result key and the order of the choices.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExtendedNotificationBuilderTest {

    @Test
    public void anActionKeepsItsTitleIntentAndRemoteInputs() {
        PendingIntent reply = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("reply"), PendingIntent.FLAG_IMMUTABLE);
        Notification base = new Notification();
        base.icon = android.R.drawable.ic_dialog_info;
        // Only the base icon, title and text are given. Every other constructor argument is null,
        // zero, false or an empty list, so the added action is the only extra content.
        ExtendedNotificationBuilder builder = new ExtendedNotificationBuilder(RuntimeEnvironment.getApplication(), base,
                "title", "text", null, null, 0, null, null, null, 0, 0, false, true, false, 0, null, false, null,
                new ArrayList(), null, 0, 0, null, null, false, null, null, null, null, null);
        builder.extend(new NotificationCompat.Action.Builder(android.R.drawable.ic_menu_send, "Reply", reply)
                .addRemoteInput(new RemoteInput.Builder("answer").setLabel("Answer").setChoices(new CharSequence[]{"Yes", "No"}).build())
                .build());

        // If build() added no action, actions is null or empty and this line throws instead of
        // failing an assertion.
        Notification.Action action = builder.build().actions[0];
        assertEquals("Reply", action.title.toString());
        assertEquals(reply, action.actionIntent);
        assertEquals("answer", action.getRemoteInputs()[0].getResultKey());
        // Index 1 checks that the choices keep their order, not just their count.
        assertEquals("No", action.getRemoteInputs()[0].getChoices()[1].toString());
    }
}

/*
 * Robolectric tests for the settings screen of the activity that launch(null) opens. They use the
 * helpers launch, click and text and the field app, all inherited from AppTest. Each test clicks
 * one settings row and checks what the click leaves in the shadowed framework: a pinned shortcut,
 * started intents, a posted or cancelled notification, a stored Hawk flag or a shown dialog.
 * openMain runs before every test, so each test starts from a freshly launched activity.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v7.widget.SwitchCompat;

import com.melvotro.volumecontrol.speakerboost.ui.SplashActivity;
import com.melvotro.volumecontrol.speakerboost.view.AboutDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    private Activity main;

    @Before
    public void openMain() throws Exception {
        main = launch(null);
    }

    @Test
    public void shortcutRowAsksTheLauncherForAShortcutToTheApp() {
        click(main.findViewById(R.id.layout_setting_shortcut));
        // The shadowed ShortcutManager records what the click requested. Exactly one pinned entry
        // must result, and its intent must target SplashActivity.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(SplashActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void pageRowsOpenThePrivacyPolicyTheStoreAndTheFeedbackMail() {
        click(main.findViewById(R.id.layout_setting_privacy));
        // getNextStartedActivity takes started intents off the queue in order, so each click needs
        // its own read before the next row is clicked.
        assertEquals("https://example.com/privacy-policy", shadowOf(app).getNextStartedActivity().getDataString());

        click(main.findViewById(R.id.layout_setting_rating));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the running package name, so it follows the test build's
        // application id.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        click(main.findViewById(R.id.layout_setting_feedback));
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        // The subject is the same app name and version text that aboutRowShowsTheAppNameAndVersion
        // expects in the about dialog.
        assertEquals("Volume Booster v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void notificationRowShowsTheNotificationExactlyWhenItsSwitchIsOn() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SwitchCompat toggle = main.findViewById(R.id.sw_setting_widget);
        assertTrue(toggle.isChecked());
        // getNotification looks up the posted notification by the id given. The switch starts
        // checked, so the notification must already be up right after launch.
        assertNotNull(shadowOf(notifications).getNotification(118899));

        // The click goes to the row, not to the switch, and must both uncheck the switch and
        // cancel the notification. The second click checks that both changes go back.
        click(main.findViewById(R.id.layout_setting_widget));
        assertFalse(toggle.isChecked());
        assertNull(shadowOf(notifications).getNotification(118899));

        click(main.findViewById(R.id.layout_setting_widget));
        assertTrue(toggle.isChecked());
        assertNotNull(shadowOf(notifications).getNotification(118899));
    }

    @Test
    public void smartLockRowFlipsTheFlag() {
        SwitchCompat toggle = main.findViewById(R.id.sw_setting_smartlock);
        assertTrue(toggle.isChecked());
        click(main.findViewById(R.id.layout_setting_smartlock));
        assertFalse(toggle.isChecked());
        // Hawk.get gives the default true only when nothing is stored under the key, so false
        // proves the click wrote the flag and did not just move the switch.
        assertFalse(Hawk.get("pref_smartlock_enabled", true));
    }

    @Test
    public void aboutRowShowsTheAppNameAndVersion() {
        click(main.findViewById(R.id.layout_setting_about));
        // getLatestDialog returns the last dialog shown, so the cast fails if the row opened a
        // dialog of any other type.
        AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
        // The text is read from the dialog's decor view because the dialog's views do not belong
        // to the activity's view hierarchy.
        assertEquals("Volume Booster v1.0", text(about.getWindow().getDecorView(), R.id.tv_app_info));
    }
}

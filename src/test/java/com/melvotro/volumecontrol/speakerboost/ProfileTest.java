/*
 * Checks the sound profiles, picked either from the profiles page of MainActivity or from the
 * VolumeBoosterService notification. Either way of choosing a profile, a row tap or the
 * notification's shortcut intent, makes MainActivity start a boost activity; boostAndReturn
 * follows it, waits for it to finish and resumes MainActivity. The results are then read in three
 * places: stream volumes from the AudioManager, the checked row from each row's checkbox, and the
 * active profile from which light shows in the notification.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.melvotro.volumecontrol.speakerboost.service.VolumeBoosterService;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {
    private AudioManager audio;
    /**
     * Kept as a controller so that pause, resume and newIntent act on the same activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void openProfiles() {
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Intent intent = new Intent(app, MainActivity.class).putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PROFILES");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private RecyclerView list() {
        return main.get().findViewById(R.id.recycler_view);
    }

    private boolean checked(int row) {
        return ((CheckBox) list().getChildAt(row).findViewById(R.id.cb_profile_active)).isChecked();
    }

    /** Runs the boost that MainActivity started, then comes back to it. */
    private void boostAndReturn() throws Exception {
        // The boost activity is the one MainActivity has just started, and 2 seconds of looper
        // time lets it finish by itself.
        Activity boost = StartApp.follow(main.get());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(boost.isFinishing());
        // Pausing and resuming MainActivity lets it pick up the new active profile before the
        // checks.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the index of the last visible light, in the order normal, music, game, meeting,
     * sleep, or -1 if none shows; only the music light showing gives 1.
     */
    private int lights(View notification) {
        int[] ids = {R.id.iv_light_normal, R.id.iv_light_music, R.id.iv_light_game, R.id.iv_light_meeting, R.id.iv_light_sleep};
        int lit = -1;
        for (int i = 0; i < ids.length; i++) {
            if (notification.findViewById(ids[i]).getVisibility() == View.VISIBLE) lit = i;
        }
        return lit;
    }

    private View notification() {
        Notification notification = shadowOf(service(VolumeBoosterService.class)).getLastForegroundNotification();
        // The collapsed view of the notification is inflated to read its lights and shortcut
        // areas.
        return notification.contentView.apply(app, null);
    }

    @Test
    public void choosingAProfileSetsEachStreamToItsShareAndChecksItsRow() throws Exception {
        // Ring starts at 3 so that the profile visibly moves it to 0.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        // Row 1 is the music profile, matching light 1: it sets music to its maximum and ring and
        // system to 0.
        click(list().getChildAt(1));
        boostAndReturn();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertTrue(checked(1));
        assertFalse(checked(0));
        assertEquals(1, lights(notification()));
    }

    @Test
    public void notificationShortcutBoostsTheSameWay() throws Exception {
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        // The music shortcut in the notification starts MainActivity, and the recorded intent is
        // delivered to the open activity.
        click(notification().findViewById(R.id.layout_music));
        Intent shortcut = shadowOf(app).getNextStartedActivity();
        main.newIntent(shortcut);
        boostAndReturn();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(checked(1));
        assertEquals(1, lights(notification()));
    }

    @Test
    public void aSecondProfileUnchecksTheFirst() throws Exception {
        click(list().getChildAt(1));
        boostAndReturn();
        click(list().getChildAt(3));
        boostAndReturn();
        // Row 3 takes over from row 1: only one row stays checked, and the light moves to index 3.
        assertFalse(checked(1));
        assertTrue(checked(3));
        assertEquals(3, lights(notification()));
    }
}

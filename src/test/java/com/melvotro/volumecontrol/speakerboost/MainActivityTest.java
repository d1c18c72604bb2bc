/*
 * Drives MainActivity through the launcher and through intents sent to it. It checks which page
 * and title each EXTRA_NAVIGATE_TO value opens, that a profile extra starts ProfileBoostActivity,
 * that the boost button raises only the selected volume streams, and that the update dialog
 * follows a system property. Titles are read from the tv_title view of the decor view, and stream
 * volumes from the shadowed AudioManager, which keeps its levels for the length of the test.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvotro.volumecontrol.speakerboost.model.Profile;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;
import com.melvotro.volumecontrol.speakerboost.ui.ProfileBoostActivity;
import com.melvotro.volumecontrol.speakerboost.view.CheckUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private static String title(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_title);
    }

    @Test
    public void launcherOpensTheScreenItIsAskedFor() throws Exception {
        Activity main = launch("SCREEN_MAIN");
        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main).getVisibility());
        // SCREEN_MAIN shows the main layout under the app title.
        assertEquals("Volume Booster", title(main));

        Activity player = launch("SCREEN_PLAYER");
        // SCREEN_PLAYER hides the main layout and shows page 0 of the pager.
        assertEquals(View.GONE, player.findViewById(R.id.layout_main).getVisibility());
        assertEquals(0, ((ViewPager) player.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Player", title(player));

        Activity profiles = launch("SCREEN_PROFILES");
        assertEquals("Profiles", title(profiles));
        // With no profile extra, SCREEN_PROFILES opens the profiles page and starts no further
        // activity.
        assertNull(shadowOf(profiles).getNextStartedActivity());
    }

    @Test
    public void profileShortcutOpensProfilesAndItsBoostInTheOpenActivity() throws Exception {
        // An activity that is already running is built first, so the shortcut arrives as a new
        // intent rather than at creation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        Intent intent = new Intent(app, MainActivity.class).putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PROFILES")
                .putExtra("EXTRA_BOOST_PROFILE", new Profile(Profile.ProfileType.PROFILE_MUSIC));
        // The open activity switches to profiles and passes the profile on to the boost screen
        // under extras_profile.
        controller.newIntent(intent);
        assertEquals("Profiles", title(main));
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(Profile.ProfileType.PROFILE_MUSIC, ((Profile) boost.getSerializableExtra("extras_profile")).getType());
    }

    @Test
    public void adjustCardShowsTheEqualizerPage() throws Exception {
        Activity main = launch(null);
        click(main.findViewById(R.id.tv_adjust));
        // The equalizer is page 1 of the same pager that holds the player at page 0.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Equalizer", title(main));
    }

    @Test
    public void boostRaisesTheSelectedChannelsUntilTheyAreAtMaximum() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music starts at 5 and alarm at 1, so music has room to rise and a change to alarm would
        // show.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        Activity main = launch(null);
        LinearLayout channels = main.findViewById(R.id.layout_channels);
        click(channels.getChildAt(4)); // alarm: unselected
        TextView result = main.findViewById(R.id.tv_boost_result);

        // The boost is the share of the selected channels' steps that was missing.
        int current = 0, max = 0;
        // These four streams are the ones still selected; if their levels summed to 20 of a
        // possible 50, the label would read Boosted +60%, since 100 - 100 * 20 / 50 = 60.
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_SYSTEM}) {
            current += audio.getStreamVolume(stream);
            max += audio.getStreamMaxVolume(stream);
        }
        click(main.findViewById(R.id.tv_boost));
        // Music reaches its maximum while the deselected alarm keeps its level of 1.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("Boosted +" + Math.round(100 - 100f * current / max) + "%", result.getText().toString());

        // A second press finds every selected stream at its maximum and reports that instead of a
        // percentage.
        click(main.findViewById(R.id.tv_boost));
        assertEquals("Already at maximum", result.getText().toString());
    }

    @Test
    public void updateDialogShowsOnlyWhenTheConfigNamesAnotherVersion() throws Exception {
        launch(null);
        // With the property unset, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // The update check reads core.latest_version from the system properties; 1.0 brings no
        // dialog while 2.0 brings CheckUpdateDialog.
        System.setProperty("core.latest_version", "1.0");
        try {
            launch(null);
            assertNull(ShadowDialog.getLatestDialog());
            System.setProperty("core.latest_version", "2.0");
            launch(null);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // System properties are shared by the whole process, so the property is cleared in
            // finally to keep it out of later tests.
            System.clearProperty("core.latest_version");
        }
    }
}

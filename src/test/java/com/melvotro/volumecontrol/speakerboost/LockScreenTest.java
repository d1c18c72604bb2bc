/*
 * Exercises the lock screen that opens when the screen goes off. A playlist event starts the first
 * song, an ACTION_SCREEN_OFF broadcast makes the app start LockScreenActivity, and the test builds
 * that recorded intent into a real activity. Tests then read the clock, song and control views,
 * tap through to the player, the launcher and the ad screens, and check that the smart lock flag,
 * stored in Hawk under pref_smartlock_enabled, decides whether the screen opens at all. Playback
 * state comes from PlayerService, so commands given to the service show up on the lock screen.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melvotro.volumecontrol.speakerboost.event.PlaylistEvent;
import com.melvotro.volumecontrol.speakerboost.service.PlayerService;
import com.melvotro.volumecontrol.speakerboost.ui.LockScreenActivity;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;
import com.melvotro.volumecontrol.speakerboost.ui.SplashActivity;
import com.melvotro.volumecontrol.speakerboost.ui.TriggerAdsActivity;
import com.melvotro.volumecontrol.speakerboost.utils.MediaUtils;
import com.melvotro.volumecontrol.speakerboost.view.DisableSmartPlayerDialog;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockScreenTest extends AppTest {

    /** The screen goes off while the first song plays. */
    private ActivityController<LockScreenActivity> lockScreenController() {
        // Posts a playlist event on the default bus with the first folder that
        // loadFoldersWithSongs returns and index 0, so a song is playing before the screen goes
        // off.
        EventBus.getDefault().post(new PlaylistEvent().setFolder(MediaUtils.loadFoldersWithSongs(app).get(0)).setIndex(0));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is handled on the main looper, so idling it is what lets the app react and
        // start the activity.
        ShadowLooper.idleMainLooper();
        // Robolectric records an activity start without running it, so the next started intent is
        // built into the activity here and taken through setup.
        return Robolectric.buildActivity(LockScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private Activity lockScreen() throws Exception {
        // Follows the lock screen to the screen it opens, as launch does for the launcher.
        return StartApp.follow(lockScreenController().get());
    }

    @Test
    public void screenOffOpensTheLockScreenOnlyWhileSmartLockIsOn() {
        // No playlist event is sent here, and with the smart lock flag never set the screen still
        // opens, so the flag counts as on by default.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Hawk.put("pref_smartlock_enabled", false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // Once the flag is false, the same broadcast starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showsTheClockAndTheSongAndItsControlsDriveThePlayer() throws Exception {
        View lock = lockScreen().getWindow().getDecorView();
        // The hour is checked only for its shape, h:mm or hh:mm, because it follows the real
        // clock.
        assertTrue(text(lock, R.id.tv_hour).matches("\\d{1,2}:\\d\\d"));
        assertFalse(text(lock, R.id.tv_calendar).isEmpty());
        assertEquals("Alpha", text(lock, R.id.tv_playing_song_name));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.anim_control_pause).getVisibility());
        click(lock.findViewById(R.id.iv_control_next));
        assertEquals("Beta", text(lock, R.id.tv_playing_song_name));
        click(lock.findViewById(R.id.anim_control_pause));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.anim_control_play).getVisibility());
        Intent stop = new Intent(app, PlayerService.class).setAction("ACTION_STOP");
        // The stop intent is handed straight to onStartCommand, the way the system passes an
        // intent sent to the service; after a stop the song area on the lock screen hides.
        service(PlayerService.class).onStartCommand(stop, 0, 2);
        assertEquals(View.GONE, lock.findViewById(R.id.layout_playing_infos).getVisibility());
    }

    @Test
    public void leavingTheLockScreenStopsTheCoverSpin() throws Exception {
        ActivityController<LockScreenActivity> lock = lockScreenController();
        // The extra idle lets the screen finish its posted start-up work before the spin check
        // changes the animation settings.
        ShadowLooper.idleMainLooper();
        assertLeavingStopsTheCoverSpin(lock);
    }

    @Test
    public void closingTheAdBringsTheSongBack() throws Exception {
        Activity lock = lockScreen();
        // The ad container holds a label as child 0 and a close control as child 1.
        ViewGroup ad = lock.findViewById(R.id.ad_native_fb);
        assertEquals("Ad: n_lock", ((TextView) ad.getChildAt(0)).getText().toString());
        // While the ad shows, the song area stays hidden; closing the ad swaps the two back.
        assertEquals(View.GONE, lock.findViewById(R.id.layout_playing_infos).getVisibility());
        click(ad.getChildAt(1));
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.layout_playing_infos).getVisibility());
    }

    @Test
    public void tapsLeadToThePlayerTheAppAndAwayFromTheLockScreen() throws Exception {
        Activity lock = lockScreen();
        click(lock.findViewById(R.id.tv_playing_song_name));
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("SCREEN_PLAYER", player.getStringExtra("EXTRA_NAVIGATE_TO"));
        // Opening the player also finishes the lock screen.
        assertTrue(lock.isFinishing());

        // Each tap leaves the lock screen, so a fresh one is opened for the next case.
        lock = lockScreen();
        click(lock.findViewById(R.id.ic_icon));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // This third lock screen is moved to the pager's second page, the same as swiping away,
        // which finishes it.
        lock = lockScreen();
        ((ViewPager) lock.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void adTriggerShowsBothAdsUntilTheUserClosesThem() throws Exception {
        Activity lock = lockScreen();
        click(lock.findViewById(R.id.anim_toolbar_trigger));
        // The trigger starts TriggerAdsActivity, which is again built from the recorded intent.
        Activity ads = Robolectric.buildActivity(TriggerAdsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup nativeAd = ads.findViewById(R.id.ad_native);
        assertEquals("Ad: n_trigger_lock", ((TextView) nativeAd.getChildAt(0)).getText().toString());
        // The interstitial ad shows as a dialog over the native ad.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        click(nativeAd.getChildAt(1));
        // Closing only the native ad is not enough; the screen finishes once the interstitial
        // dialog is dismissed too.
        assertFalse(ads.isFinishing());
        interstitial.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void disableDialogTurnsSmartLockOffAndClosesTheScreen() throws Exception {
        Activity lock = lockScreen();
        click(lock.findViewById(R.id.ic_setting));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first item of the settings popup opens the disable dialog.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        DisableSmartPlayerDialog dialog = (DisableSmartPlayerDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_gone_it));
        // The default of true means this assert passes only if the dialog stored false.
        assertFalse(Hawk.get("pref_smartlock_enabled", true));
        assertTrue(lock.isFinishing());
    }
}

/*
 * Tests the music player page opened through SCREEN_PLAYER, using the two silent WAV files from
 * setup: Alpha of 3 seconds and Beta of 5. The playlist's first row is the folder, and once it is
 * tapped rows 1 and 2 are the songs, so play taps the folder and then the song. Time moves by
 * idling the main looper for whole seconds, which drives playback progress, the ends of songs and
 * the service's foreground notification. Some tests reach PlayerService through its notification
 * or its private mPlayer field to make playback fail on purpose.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.service.PlayerService;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTest {
    /**
     * The player screen from setup; leavingThePlayerStopsTheCoverSpin replaces it with one whose
     * controller it keeps.
     */
    private Activity main;

    @Before
    public void openPlayer() throws Exception {
        main = launch("SCREEN_PLAYER");
    }

    private String text(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private boolean visible(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView playlist() {
        return main.findViewById(R.id.recycler_playlist);
    }

    /** Opens the folder and taps its song at this index. */
    private void play(int song) {
        // Row 0 is the folder and tapping it lists the songs below it, so song index 0 is row 1.
        click(playlist().getChildAt(0));
        click(playlist().getChildAt(1 + song));
    }

    /**
     * Advances the main looper clock by whole seconds; playback progress and the ends of songs in
     * these tests follow that clock.
     */
    private static void wait(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void playlistShowsTheFolderAndItsSongs() {
        assertTrue(visible(R.id.layout_playlist_container));
        assertEquals(music.getRoot().getName(), text(playlist().getChildAt(0), R.id.tv_folder_name));
        // The folder row counts both files written in setup.
        assertEquals("2 songs", text(playlist().getChildAt(0), R.id.tv_nums_song));
        click(playlist().getChildAt(0));
        View beta = playlist().getChildAt(2);
        assertEquals("Beta", text(beta, R.id.tv_song_name));
        // The silent WAV files carry no artist, so the row shows the <unknown> placeholder.
        assertEquals("<unknown>", text(beta, R.id.tv_song_artist));
        // Beta was written with 5 seconds of samples, shown as m:ss.
        assertEquals("0:05", text(beta, R.id.tv_song_duration));
        // An empty Folder prints a null name, a null path and an empty song list.
        assertEquals("Folder{name='null', path=null, songs=[]}", new Folder().toString());
    }

    @Test
    public void tappingASongPlaysItWhileTheProgressMoves() {
        play(1);
        assertEquals("Beta", text(R.id.tv_playing_song_name));
        assertEquals("0:05", text(R.id.tv_playing_total));
        assertTrue(visible(R.id.anim_control_pause));
        wait(2);
        // After 2 seconds of looper time the elapsed label reads 0:02.
        assertEquals("0:02", text(R.id.tv_playing_current));
        Notification notification = shadowOf(service(PlayerService.class)).getLastForegroundNotification();
        // The big view of the foreground notification is inflated to check that it shows the same
        // song.
        assertEquals("Beta", text(notification.bigContentView.apply(app, null), R.id.tv_playing_song_name));
    }

    @Test
    public void controlsPauseResumeAndStepThroughTheList() {
        play(0);
        click(main.findViewById(R.id.anim_control_pause));
        assertTrue(visible(R.id.anim_control_play));
        wait(2);
        // While paused, the clock can run 2 seconds without the elapsed time moving.
        assertEquals("0:00", text(R.id.tv_playing_current));
        click(main.findViewById(R.id.anim_control_play));
        assertTrue(visible(R.id.anim_control_pause));
        click(main.findViewById(R.id.iv_control_next));
        assertEquals("Beta", text(R.id.tv_playing_song_name));
        click(main.findViewById(R.id.iv_control_next));
        // Without repeat, next on the last song stays on Beta and prev on the first song stays on
        // Alpha.
        assertEquals("Beta", text(R.id.tv_playing_song_name));
        click(main.findViewById(R.id.iv_control_prev));
        assertEquals("Alpha", text(R.id.tv_playing_song_name));
        click(main.findViewById(R.id.iv_control_prev));
        assertEquals("Alpha", text(R.id.tv_playing_song_name));
    }

    @Test
    public void repeatWrapsTheListAndShuffleIsStored() {
        // Repeat is turned on before playing, and full alpha marks it as on.
        click(main.findViewById(R.id.iv_control_repeat));
        assertEquals(1f, main.findViewById(R.id.iv_control_repeat).getAlpha(), 0f);
        play(1);
        click(main.findViewById(R.id.iv_control_next));
        // With repeat on, next on the last song wraps to Alpha and prev from Alpha wraps back to
        // Beta.
        assertEquals("Alpha", text(R.id.tv_playing_song_name));
        click(main.findViewById(R.id.iv_control_prev));
        assertEquals("Beta", text(R.id.tv_playing_song_name));
        // Beta lasts 5 seconds, so 6 seconds of clock runs past its end and repeat carries
        // playback on to Alpha, still playing.
        wait(6);
        assertEquals("Alpha", text(R.id.tv_playing_song_name));
        assertTrue(visible(R.id.anim_control_pause));

        click(main.findViewById(R.id.iv_control_shuffle));
        assertEquals(1f, main.findViewById(R.id.iv_control_shuffle).getAlpha(), 0f);
        assertTrue(com.orhanobut.hawk.Hawk.get("pref_player_shuffle", false));
    }

    @Test
    public void seekBarMovesPlaybackToWhereTheDragEnds() {
        play(1);
        View seekBar = main.findViewById(R.id.bubble_thumb_seekbar);
        long now = SystemClock.uptimeMillis();
        // The touch goes down at a quarter of the bar and lifts at three fifths; the lift point
        // sets the seek, and three fifths of Beta's 5 seconds is 3 seconds.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 4f, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() * 3 / 5f, 1, 0));
        ShadowLooper.idleMainLooper();
        // Pausing at once freezes the elapsed time, so it can be read as 0:03.
        click(main.findViewById(R.id.anim_control_pause));
        assertEquals("0:03", text(R.id.tv_playing_current));
    }

    @Test
    public void theEndOfTheListStopsThePlayer() {
        play(0);
        // Alpha lasts 3 seconds, so after 4 seconds playback has moved on to Beta.
        wait(4);
        assertEquals("Beta", text(R.id.tv_playing_song_name));
        // Beta's 5 seconds end within the next 6, and with no repeat the player stops, shows play
        // and clears the total to --:--.
        wait(6);
        assertTrue(visible(R.id.anim_control_play));
        assertEquals("--:--", text(R.id.tv_playing_total));
    }

    @Test
    public void aFileThatFailsToPlayLeavesThePlayerPaused() {
        File alpha = new File(music.getRoot(), "Alpha.wav");
        // Setting Alpha as the data source throws an IOException in the shadowed player, so Alpha
        // never starts.
        ShadowMediaPlayer.addException(DataSource.toDataSource(alpha.getAbsolutePath()), new IOException("bad file"));
        play(0);
        wait(2);
        assertTrue(visible(R.id.anim_control_play));
        assertEquals("0:00", text(R.id.tv_playing_current));
    }

    @Test
    public void aFileThatFailsWhilePreparingLeavesThePlayerPaused() throws Exception {
        File beta = new File(music.getRoot(), "Beta.wav");
        // Beta gets a 5000 ms duration and a preparation delay of -1 in the shadow, so the error
        // below can be fired while Beta is still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beta.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, -1));
        play(0);
        click(main.findViewById(R.id.iv_control_next));
        // The service keeps its MediaPlayer in the private field mPlayer, and that player's shadow
        // fires the error listener as a failed preparation would.
        Field player = PlayerService.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        shadowOf((MediaPlayer) player.get(service(PlayerService.class))).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        wait(2);
        assertTrue(visible(R.id.anim_control_play));
    }

    @Test
    public void notificationButtonsReachTheService() {
        play(0);
        PlayerService service = service(PlayerService.class);
        View controls = shadowOf(service).getLastForegroundNotification().bigContentView.apply(app, null);
        // Each button's expected song and state follow from the one before: pause leaves Alpha
        // paused, play resumes it, next moves to Beta, prev returns to Alpha, and stop leaves
        // Alpha stopped.
        int[] buttons = {R.id.iv_control_pause, R.id.iv_control_play, R.id.iv_control_next, R.id.iv_control_prev, R.id.tv_control_stop};
        String[] songs = {"Alpha", "Alpha", "Beta", "Alpha", "Alpha"};
        for (int i = 0; i < buttons.length; i++) {
            click(controls.findViewById(buttons[i]));
            // A notification button sends an intent to the service, which Robolectric only
            // records, so it is handed to onStartCommand here with a rising start id.
            Intent action = shadowOf(app).getNextStartedService();
            service.onStartCommand(action, 0, 2 + i);
            ShadowLooper.idleMainLooper();
            assertEquals(songs[i], text(R.id.tv_playing_song_name));
            // The pause control shows only after play, next and prev, because pause and stop leave
            // nothing playing.
            assertEquals(i != 0 && i != 4, visible(R.id.anim_control_pause));
        }
        // After stop the service no longer has a foreground notification.
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void leavingThePlayerStopsTheCoverSpin() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PLAYER");
        // The controller is kept so the test can take the activity through pause, stop and
        // destroy.
        ActivityController<MainActivity> player = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = player.get();
        play(0);
        assertLeavingStopsTheCoverSpin(player);
    }

    @Test
    public void playlistButtonShowsAndHidesTheList() {
        // The chooser toggles the list: one tap hides it and a second tap brings it back.
        click(main.findViewById(R.id.iv_playlist_chooser));
        assertEquals(View.GONE, main.findViewById(R.id.layout_playlist_container).getVisibility());
        click(main.findViewById(R.id.iv_playlist_chooser));
        assertTrue(visible(R.id.layout_playlist_container));
    }
}

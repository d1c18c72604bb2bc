/*
 * Plays the songs of one folder through a single MediaPlayer, driven by EventBus events and by
 * notification intents that arrive in onStartCommand. A PlaylistEvent sets the playlist and
 * position, and Gain levels or ACTION_* intents route to resume, pause, next, previous or stop.
 * The player's prepared, completion, error and buffering callbacks carry playback forward. The
 * methods share playlist, position, playingSong, stopped and preparing, and most state changes end
 * in sendPlayingInfo, which posts an EventPlayingInfo and rebuilds the foreground notification. An
 * Equalizer on the player's audio session takes its band levels from Hawk preferences.
 */
package com.melvotro.volumecontrol.speakerboost.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.BoostInfo;
import com.melvotro.volumecontrol.speakerboost.event.ArtistInfo;
import com.melvotro.volumecontrol.speakerboost.event.EqualizerInfo;
import com.melvotro.volumecontrol.speakerboost.event.EventPlayingInfo;
import com.melvotro.volumecontrol.speakerboost.event.Gain;
import com.melvotro.volumecontrol.speakerboost.event.Level;
import com.melvotro.volumecontrol.speakerboost.event.PlaylistEvent;
import com.melvotro.volumecontrol.speakerboost.event.ReverbInfo;
import com.melvotro.volumecontrol.speakerboost.event.VirtualizerInfo;
import com.melvotro.volumecontrol.speakerboost.event.Volume;
import com.melvotro.volumecontrol.speakerboost.model.Equalizer2;
import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.model.Song;
import com.melvotro.volumecontrol.speakerboost.utils.SoundUtils;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	private MediaPlayer mPlayer;
	private Folder playlist;
	/**
	 * Index into playlist.getSongs() of the current song; getNextIndex and getPrevIndex derive the
	 * next value from it.
	 */
	private int position;
	/**
	 * Set by stopPlayback and cleared by playSong; while true, updateNotification does nothing, so
	 * stopForeground is not undone.
	 */
	private boolean stopped;
	/**
	 * Reported in every EventPlayingInfo so subscribers can show a loading state between
	 * prepareAsync and onPrepared or onError.
	 */
	private boolean preparing;
	private Song playingSong;
	/**
	 * Created lazily by updateEqualizer on mPlayer's audio session and released in onDestroy.
	 */
	private Equalizer equalizer;

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Registering this service for each callback sends prepared, completion, error and
		// buffering notices into the methods below.
		mPlayer.setOnBufferingUpdateListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnErrorListener(this);
		// The partial wake lock keeps the CPU running during playback while the screen is off.
		mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		SoundUtils.cacheEqualizers(this, mPlayer);
		// Runs after mPlayer exists because the Equalizer is bound to mPlayer.getAudioSessionId().
		updateEqualizer();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("VolumePlayerService", "onStartCommand intent=" + intent);
		// The actions come from the PendingIntents built in updateNotification; the system may
		// pass a null intent when it restarts a sticky service.
		if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
			switch (intent.getAction()) {
				case "ACTION_PLAY":
					resumeSong();
					break;

				case "ACTION_PAUSE":
					pauseSong();
					break;

				case "ACTION_NEXT":
					playNextSong();
					break;

				case "ACTION_PREV":
					playPrevSong();
					break;

				case "ACTION_STOP":
					stopPlayback();
					break;
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// stopPlayback runs before release because stop and reset need a live player.
		stopPlayback();
		mPlayer.release();
		if (equalizer != null) {
			equalizer.release();
		}
		super.onDestroy();
	}

	/**
	 * When we receive this event => we start play media
	 * 
	 * @param event
	 *            {@link PlaylistEvent}
	 */
	@Subscribe
	public void onEventStartPlay(PlaylistEvent event) {
		Log.e("VolumePlayerService", "onEventStartPlay");
		playlist = event.folder;
		position = event.index;
		// event.index must be a valid index; get throws here otherwise, and nothing in this method
		// catches it.
		playingSong = playlist.getSongs().get(position);
		playSong(playingSong);
	}

	/**
	 * Handle playing action: resume/pause/next/prev
	 * 
	 * @param gain
	 *            (PLAYER_ACTION)
	 */
	@Subscribe
	public void onEventPlayingAction(Gain gain) {
		if (playlist == null || playlist.getSongs() == null || playlist.getSongs().isEmpty()) {
			sendPlayerStopped();
			return;
		}

		// Level 1 resumes, 2 pauses, 3 goes to the next song and 4 to the previous one; any other
		// level is ignored.
		switch (gain.getLevel()) {
			case 1:
				resumeSong();
				break;

			case 2:
				pauseSong();
				break;

			case 3:
				playNextSong();
				break;

			case 4:
				playPrevSong();
				break;
		}
	}

	@Subscribe
	public void onEventRequestPlayingInfo(VirtualizerInfo event) {
		if (playlist == null || playlist.getSongs() == null || playlist.getSongs().isEmpty()) {
			sendPlayerStopped();
			return;
		}
		sendPlayingInfo();
		// A stopped player still has a song to report, so the stopped event follows the info and
		// subscribers end in the stopped state.
		if (stopped) {
			sendPlayerStopped();
		}
	}

	@Subscribe
	public void onEventSeekTo(Volume percent) {
		Log.e("VolumePlayerService", "onEventSeekTo " + percent.getIndex());
		if (mPlayer.isPlaying()) {
			// The percentage becomes milliseconds in int math, multiplying before dividing; for
			// example, duration 200000 and index 25 give 50000. A paused player ignores the seek.
			int toMiliSecond = mPlayer.getDuration() * percent.getIndex() / 100;
			mPlayer.seekTo(toMiliSecond);
			sendPlayingInfo();
		}
	}

	@Subscribe
	public void onEventEqualizerChanged(ArtistInfo event) {
		Log.e("VolumePlayerService", "onEventEqualizerChanged");
		updateEqualizer();
	}

	void sendPlayingInfo() {
		try {
			boolean isPlaying = mPlayer.isPlaying();
			// Values below zero become 0, so subscribers never get a negative duration or
			// position.
			int duration = mPlayer.getDuration() > 0 ? mPlayer.getDuration() : 0;
			int currentPos = mPlayer.getCurrentPosition() > 0 ? mPlayer.getCurrentPosition() : 0;
			EventPlayingInfo info = new EventPlayingInfo()
					.setFolder(playlist)
					.setSong(playlist.getSongs().get(position))
					.setDuration(duration)
					.setCurrentPos(currentPos)
					.setPlaying(isPlaying)
					.setPreparing(preparing);
			EventBus.getDefault().post(info);
			updateNotification();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	void sendPlaylistEnd() {
		EventBus.getDefault().post(new BoostInfo());
		updateNotification();
	}

	void retryAfterDelay() {
		// The Handler binds to the calling thread's looper; after 1500 ms it only posts ReverbInfo
		// and refreshes the notification, without restarting playback.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				EventBus.getDefault().post(new ReverbInfo());
				updateNotification();
			}
		}, 1500);
	}

	void sendBufferingUpdate(int percent) {
		Level level = new Level().setValue(percent);
		EventBus.getDefault().post(level);
	}

	void sendPlayerStopped() {
		EventBus.getDefault().post(new EqualizerInfo());
	}

	private void playSong(Song song) {
		if (song == null) {
			resetPlayer();
			sendPlayingInfo();
			return;
		}
		try {
			stopped = false;
			// reset returns MediaPlayer to the idle state that setDataSource requires, whatever
			// the previous song left it in.
			resetPlayer();
			mPlayer.setDataSource(song.getFilePath());
			mPlayer.prepareAsync();
			// preparing stays true until onPrepared starts playback or onError clears it.
			preparing = true;
			sendPlayingInfo();
		}
		catch (Exception e) {
			Log.e("VolumePlayerService", e.toString());
			// A failed setDataSource or prepareAsync goes through onError, which clears preparing
			// and schedules the delayed ReverbInfo post.
			onError(mPlayer, 0, 0);
			e.printStackTrace();
		}
	}

	private void pauseSong() {
		Log.e("VolumePlayerService", "pauseSong | pos = " + position);
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		// Info is sent even when nothing was playing, so listeners always get a fresh state.
		sendPlayingInfo();
	}

	private void resumeSong() {
		try {
			Log.e("VolumePlayerService", "resumeSong | pos = " + position + " mPlayingSong = " + playingSong);
			// A position above 0 means a paused track is still loaded and start continues it;
			// after a stop or reset the position is 0, so the song at position is loaded again
			// from the start.
			if (mPlayer.getCurrentPosition() > 0) {
				mPlayer.start();
				sendPlayingInfo();
			}
			else {
				playingSong = playlist.getSongs().get(position);
				playSong(playingSong);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playPrevSong() {
		try {
			// getPrevIndex may return the same index, and the song then restarts.
			position = getPrevIndex();
			playingSong = playlist.getSongs().get(position);
			Log.e("VolumePlayerService", "prevSong | pos = " + position + " mPlayingSong = " + playingSong);
			playSong(playingSong);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playNextSong() {
		try {
			position = getNextIndex();
			playingSong = playlist.getSongs().get(position);
			Log.e("VolumePlayerService", "nextSong | pos = " + position + " mPlayingSong = " + playingSong);
			playSong(playingSong);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateEqualizer() {
		try {
			if (equalizer == null) {
				// Priority 0 is passed with the player's session id, so the effect applies only to
				// this player's output.
				equalizer = new Equalizer(0, mPlayer.getAudioSessionId());
			}
			boolean isOn = Hawk.get("pref_equalizers_enabled_", false);
			if (!isOn) {
				equalizer.setEnabled(false);
			}
			else {
				Equalizer2 eq = Hawk.get("pref_equalizers_activating_");
				Log.d("VolumePlayerService", "updateEqualizer: eq=" + eq);
				if (eq == null) {
					equalizer.setEnabled(false);
					return;
				}
				// Each stored band level goes to the band with the same index; any exception from
				// a band, including one thrown by setBandLevel, ends in the catch below, leaving
				// the equalizer as far as it was set.
				for (short i = 0; i < eq.getBandLevels().length; i++) {
					equalizer.setBandLevel(i, eq.getBandLevels()[i]);
				}
				equalizer.setEnabled(true);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int getPrevIndex() {
		int i = position;
		boolean shuffle = Hawk.get("pref_player_shuffle", false);
		boolean repeat = Hawk.get("pref_player_repeat", false);
		// Shuffle picks any index, which may be the current one. With repeat, 0 wraps to the end:
		// size 5, position 0 gives 4. With neither, the result stops at 0.
		if (shuffle) {
			Random random = new Random();
			i = random.nextInt(playlist.getSongs().size());
		}
		else if (repeat) {
			if (position == 0) {
				i = playlist.getSongs().size() - 1;
			}
			else {
				i = position - 1;
			}
		}
		else {
			if (position != 0) {
				i = position - 1;
			}
		}
		return i;
	}

	private int getNextIndex() {
		int i = position;
		boolean shuffle = Hawk.get("pref_player_shuffle", false);
		boolean repeat = Hawk.get("pref_player_repeat", false);
		// Shuffle picks any index. With repeat, the last index wraps: size 5, position 4 gives 0.
		// With neither, position 4 stays 4, which onSongFinished reads as the end of the playlist.
		if (shuffle) {
			Random random = new Random();
			i = random.nextInt(playlist.getSongs().size());
		}
		else if (repeat) {
			if (position == playlist.getSongs().size() - 1) {
				i = 0;
			}
			else {
				i = position + 1;
			}
		}
		else {
			if (position != playlist.getSongs().size() - 1) {
				i = position + 1;
			}
		}
		return i;
	}

	void resetPlayer() {
		mPlayer.reset();
	}

	void stopPlayback() {
		// stopped is set first so the notification refresh inside sendPlayingInfo is skipped
		// before stopForeground(true) removes the notification.
		stopped = true;
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.reset();
		}
		sendPlayingInfo();
		sendPlayerStopped();
		stopForeground(true);
	}

	void onSongFinished() {
		boolean shuffle = Hawk.get("pref_player_shuffle", false);
		boolean repeat = Hawk.get("pref_player_repeat", false);
		int next = getNextIndex();
		// With shuffle or repeat on, getNextIndex always has a next song, so playback goes on.
		if (shuffle || repeat) {
			playNextSong();
			return;
		}
		// With neither mode on, only the last song yields next equal to position: with size 3,
		// position 2 gives next 2 and the playlist ends, while position 1 gives 2 and playback
		// goes on.
		if (position == next && next == playlist.getSongs().size() - 1) {
			resetPlayer();
			sendPlaylistEnd();
		}
		else {
			playNextSong();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		Log.e("VolumePlayerService", "onPrepared");
		preparing = false;
		// Playback starts as soon as the asynchronous prepare from playSong completes.
		mPlayer.start();
		sendPlayingInfo();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		sendBufferingUpdate(percent);
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		Log.e("VolumePlayerService", "onCompletion");
		onSongFinished();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("VolumePlayerService", "onError");
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		preparing = false;
		retryAfterDelay();
		return true;
	}

	void updateNotification() {
		Log.e("VolumePlayerService", "updateNotification");
		// A stopped service or a missing song has nothing to show.
		if (stopped || playingSong == null) return;
		// set action
		Intent intentAction = new Intent(this, MainActivity.class);
		intentAction.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PLAYER");
		// Each PendingIntent gets a new request code from newRequestCode, and FLAG_UPDATE_CURRENT
		// replaces the extras of any matching one.
		PendingIntent pendingAction = PendingIntent.getActivity(this, newRequestCode(), intentAction, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent actPlay = new Intent(this, PlayerService.class);
		actPlay.setAction("ACTION_PLAY");
		PendingIntent pendingIntentPlay = PendingIntent.getService(this, newRequestCode(), actPlay, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent actPause = new Intent(this, PlayerService.class);
		actPause.setAction("ACTION_PAUSE");
		PendingIntent pendingIntentPause = PendingIntent.getService(this, newRequestCode(), actPause, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent actNext = new Intent(this, PlayerService.class);
		actNext.setAction("ACTION_NEXT");
		PendingIntent pendingIntentNext = PendingIntent.getService(this, newRequestCode(), actNext, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent actPrev = new Intent(this, PlayerService.class);
		actPrev.setAction("ACTION_PREV");
		PendingIntent pendingIntentPrev = PendingIntent.getService(this, newRequestCode(), actPrev, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent actStop = new Intent(this, PlayerService.class);
		actStop.setAction("ACTION_STOP");
		PendingIntent pendingIntentStop = PendingIntent.getService(this, newRequestCode(), actStop, PendingIntent.FLAG_UPDATE_CURRENT);

		// Picasso loads the cover into notification id 116699, the same id passed to
		// startForeground, so the image arrives in this notification after it is shown. The album
		// art URI is built from the song's album id.
		final Uri urlToLoadBitmap = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), playingSong.getAlbumId());

		RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.layout_notif_small);
		smallView.setImageViewResource(R.id.iv_playing_cover, R.drawable.bg_cover_default);
		smallView.setTextViewText(R.id.tv_playing_song_name, playingSong.getTitle());
		smallView.setTextViewText(R.id.tv_playing_song_desc, playingSong.getArtist());
		smallView.setOnClickPendingIntent(R.id.iv_control_play, pendingIntentPlay);
		smallView.setOnClickPendingIntent(R.id.iv_control_pause, pendingIntentPause);
		smallView.setOnClickPendingIntent(R.id.iv_control_next, pendingIntentNext);
		// Pause shows while playing and play shows otherwise; INVISIBLE keeps the play button's
		// space in the layout, while GONE removes the pause button's.
		smallView.setViewVisibility(R.id.iv_control_pause, mPlayer.isPlaying() ? View.VISIBLE : View.GONE);
		smallView.setViewVisibility(R.id.iv_control_play, mPlayer.isPlaying() ? View.INVISIBLE : View.VISIBLE);
		// load cover play
		Picasso.with(this)
				.load(urlToLoadBitmap)
				.resize(200, 200)
				.into(smallView, R.id.iv_playing_cover, new int[] { 116699 });

		RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.layout_notif_big);
		bigView.setImageViewResource(R.id.iv_playing_cover, R.drawable.bg_cover_default);
		bigView.setTextViewText(R.id.tv_playing_song_name, playingSong.getTitle());
		bigView.setTextViewText(R.id.tv_playing_song_desc, playingSong.getArtist());
		bigView.setOnClickPendingIntent(R.id.iv_control_play, pendingIntentPlay);
		bigView.setOnClickPendingIntent(R.id.iv_control_pause, pendingIntentPause);
		bigView.setOnClickPendingIntent(R.id.iv_control_next, pendingIntentNext);
		bigView.setOnClickPendingIntent(R.id.iv_control_prev, pendingIntentPrev);
		bigView.setOnClickPendingIntent(R.id.tv_control_stop, pendingIntentStop);
		bigView.setViewVisibility(R.id.iv_control_pause, mPlayer.isPlaying() ? View.VISIBLE : View.GONE);
		bigView.setViewVisibility(R.id.iv_control_play, mPlayer.isPlaying() ? View.INVISIBLE : View.VISIBLE);
		// load cover play
		Picasso.with(this)
				.load(urlToLoadBitmap)
				.resize(200, 200)
				.into(bigView, R.id.iv_playing_cover, new int[] { 116699 });

		Notification notification = new NotificationCompat.Builder(this)
				.setContentTitle(getText(R.string.app_name))
				.setContentText(getText(R.string.music_is_playing))
				.setContentIntent(pendingAction)
				.setSmallIcon(R.drawable.ic_music_node)
				.setCustomContentView(smallView)
				.setCustomBigContentView(bigView)
				.build();
		// Calling startForeground again with the same id replaces the shown notification.
		startForeground(116699, notification);
	}

	private int newRequestCode() {
		// The millisecond clock is cast to int, which keeps only its low 32 bits, so the code can
		// be negative and calls within the same millisecond get the same code.
		return (int) System.currentTimeMillis();
	}
}

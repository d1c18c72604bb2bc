/*
 * Runs a music player screen through EventBus. User actions such as play, pause, previous, next,
 * seeking and picking a playlist song are posted as events. Incoming playback events update the
 * cover, titles, time labels, seek bar and play/pause buttons. While playing, a Handler advances
 * the elapsed-time label once a second from the position last reported. Shuffle and repeat are
 * boolean flags stored with Hawk and shown by icon opacity. ButterKnife binds views in
 * onCreateView and releases them in onDestroyView, and events are received only between onStart
 * and onStop.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.animation.ValueAnimator;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.adapter.PlaylistAdapter;
import com.melvotro.volumecontrol.speakerboost.event.BoostInfo;
import com.melvotro.volumecontrol.speakerboost.event.EqualizerInfo;
import com.melvotro.volumecontrol.speakerboost.event.EventPlayingInfo;
import com.melvotro.volumecontrol.speakerboost.event.Gain;
import com.melvotro.volumecontrol.speakerboost.event.Level;
import com.melvotro.volumecontrol.speakerboost.event.PlaylistEvent;
import com.melvotro.volumecontrol.speakerboost.event.ReverbInfo;
import com.melvotro.volumecontrol.speakerboost.event.VirtualizerInfo;
import com.melvotro.volumecontrol.speakerboost.event.Volume;
import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.model.Song;
import com.melvotro.volumecontrol.speakerboost.utils.MediaUtils;
import com.melvotro.volumecontrol.speakerboost.utils.TimeUtils;
import com.github.a.a.c;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisualizerFragment extends BaseFragment implements PlaylistAdapter.OnSongClickListener {

  /**
   * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
   * views.
   */
  Unbinder unbinder;

  @BindView(R.id.iv_control_prev)
  AppCompatImageView ivControlPrev;
  @BindView(R.id.iv_control_next)
  AppCompatImageView ivControlNext;
  @BindView(R.id.iv_control_shuffle)
  AppCompatImageView ivControlShuffle;
  @BindView(R.id.iv_control_repeat)
  AppCompatImageView ivControlRepeat;
  @BindView(R.id.iv_playing_cover)
  ImageView ivPlayingCover;
  @BindView(R.id.tv_playing_song_desc)
  TextView tvPlayingSongDesc;
  @BindView(R.id.tv_playing_song_name)
  TextView tvPlayingSongName;
  @BindView(R.id.anim_control_play)
  AppCompatImageView animControlPlay;
  @BindView(R.id.anim_control_pause)
  AppCompatImageView animControlPause;
  @BindView(R.id.bubble_thumb_seekbar)
  CrystalSeekbar seekbarPlaying;
  @BindView(R.id.tv_playing_current)
  TextView tvPlayingCurrent;
  @BindView(R.id.tv_playing_total)
  TextView tvPlayingTotal;
  @BindView(R.id.layout_playing_error)
  LinearLayout layoutPlayingError;
  @BindView(R.id.layout_controllers)
  RelativeLayout layoutControllers;
  @BindView(R.id.iv_playlist_chooser)
  AppCompatImageView ivPlaylistChooser;
  @BindView(R.id.layout_playing_container)
  RelativeLayout layoutPlayingContainer;
  @BindView(R.id.layout_playlist_container)
  RelativeLayout layoutPlaylistContainer;
  /**
   * Filled from string resources at bind time. resetPlayback puts them back into the current-time
   * and total-time labels.
   */
  @BindString(R.string.timer_duration_holder)
  String timerDurationHolder;
  @BindString(R.string.timer_zero)
  String timerZero;
  @BindView(R.id.recycler_playlist)
  RecyclerView recyclerPlaylist;

  /**
   * Tied to the looper of the thread that constructs the fragment. The progress Runnable runs on
   * it, and cancelProgressUpdates clears all of its pending work.
   */
  Handler handler = new Handler();

  /**
   * Holds the value built in startCoverRotation so stopCoverRotation can call c() on it. Each
   * start replaces it; nothing clears it.
   */
  private c animator;

  /**
   * Stores the title in the arguments Bundle under EXTRA_TITLE. The framework keeps that Bundle
   * when it recreates the fragment, and getTitle reads the title back from it.
   */
  public static VisualizerFragment newInstance(String title) {
    VisualizerFragment fragment = new VisualizerFragment();
    Bundle args = new Bundle();
    args.putString("EXTRA_TITLE", title);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_visualizer, container, false);
    // Binding must come before initViews, which reads the bound fields.
    unbinder = ButterKnife.bind(this, view);
    initViews();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop limit @Subscribe delivery to the started
    // period. Events posted while the fragment is stopped do not reach it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Posted after onStart has registered the fragment, so subscriber methods here can receive any
    // event that comes back in response.
    EventBus.getDefault().post(new VirtualizerInfo());
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The animator is stopped before unbind nulls ivPlayingCover.
    stopCoverRotation();
    unbinder.unbind();
  }

  @Override
  public String getTitle() {
    return getArguments().getString("EXTRA_TITLE");
  }

  /**
   * Loads folders with songs through MediaUtils on the calling thread. They go to the playlist
   * adapter with this fragment as the listener, so a song tap reaches onSongClick.
   */
  private void initViews() {
    updateShuffleState();
    updateRepeatState();
    Glide.with(getContext()).load(R.drawable.bg_cover_default).into(ivPlayingCover);
    seekbarPlaying.setOnSeekbarFinalValueListener(seekbarListener);
    List<Folder> folders = MediaUtils.loadFoldersWithSongs(getContext());
    PlaylistAdapter adapter = new PlaylistAdapter(getContext(), folders, this);
    recyclerPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerPlaylist.setAdapter(adapter);
  }

  private void updateSongInfo(Folder folder, Song song) {
    // The album art is addressed by appending the song's album id to the albumart content URI; for
    // example, album id 12 gives .../albumart/12. The default cover shows while Picasso loads the
    // art.
    Uri songCover = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), song.getAlbumId());
    Picasso.with(getContext()).load(songCover).placeholder(R.drawable.bg_cover_default).into(ivPlayingCover);
    startCoverRotation();

    tvPlayingSongName.setText(song.getTitle());
    tvPlayingSongDesc.setText(song.getArtist());
    tvPlayingTotal.setText(TimeUtils.formatDuration(song.getDuration()));
  }

  /**
   * The seek bar receives a whole-number percentage. pos is widened to long before the multiply,
   * so pos*100 cannot overflow int; for example, pos 45000 and dur 180000 give 4500000/180000 =
   * 25. When dur is 0 or negative only the labels change, which avoids dividing by zero.
   */
  private void updateProgress(int pos, long dur) {
    tvPlayingCurrent.setText(TimeUtils.formatDuration(pos));
    tvPlayingTotal.setText(TimeUtils.formatDuration(dur));
    if (dur > 0) {
      long progress = pos * 100 / dur;
      seekbarPlaying.a((int) progress);
      seekbarPlaying.b();
    }
  }

  void updateShuffleState() {
    // Hawk returns false when the key was never stored. An active flag shows the icon fully
    // opaque, an inactive one at half opacity.
    Boolean shuffle = Hawk.get("pref_player_shuffle", false);
    ivControlShuffle.setAlpha(shuffle ? 1.0f : 0.5f);
  }

  void updateRepeatState() {
    Boolean repeat = Hawk.get("pref_player_repeat", false);
    ivControlRepeat.setAlpha(repeat ? 1.0f : 0.5f);
  }

  private void startCoverRotation() {
    // Stopping first ends any earlier animator before the field is overwritten, so repeated
    // playing-info events do not leave older ones running with no reference.
    stopCoverRotation();
    animator = c
        .a(ivPlayingCover).j(0f, 360f)
        .a(30000L).a(new LinearInterpolator())
        .a(ValueAnimator.INFINITE)
        .b(ValueAnimator.RESTART).e();
  }

  private void stopCoverRotation() {
    if (animator != null) {
      animator.c();
    }
  }

  /**
   * Puts the placeholder strings back into the time labels and passes 0 to the seek bar. It also
   * cancels the ticker, so a stale chain cannot overwrite the reset labels.
   */
  void resetPlayback() {
    clearPlaybackState();
    tvPlayingCurrent.setText(timerZero);
    tvPlayingTotal.setText(timerDurationHolder);
    seekbarPlaying.a(0.0f);
    seekbarPlaying.b();
    cancelProgressUpdates();
  }

  void onPlaybackError() {
  }

  void clearPlaybackState() {
  }

  private void showPlayingState() {
    // Here the play button is hidden with INVISIBLE, which keeps its layout space. showPausedState
    // hides the pause button with GONE, which also frees that space.
    animControlPlay.setVisibility(View.INVISIBLE);
    animControlPause.setVisibility(View.VISIBLE);
    seekbarPlaying.setEnabled(true);
  }

  private void showPausedState() {
    animControlPlay.setVisibility(View.VISIBLE);
    animControlPause.setVisibility(View.GONE);
    seekbarPlaying.setEnabled(false);
    // Pausing stops the cover animator. showPlayingState does not restart it; only updateSongInfo
    // does.
    stopCoverRotation();
  }

  void showPlaylist() {
    c.a(layoutPlayingContainer).d(1.0f, 0.0f).a(200L).e();

    layoutPlaylistContainer.setVisibility(View.VISIBLE);
    c.a(layoutPlaylistContainer).a().c(20.0f, 0.0f).d(0.0f, 1.0f).a(400L).e();

    c.a(ivPlaylistChooser).d(0.0f, 1.0f).a().c(16.0f, -2.0f, 0.0f).a(400L).a(new com.github.a.a.b.a() {
      @Override
      public void a() {
        ivPlaylistChooser.setImageResource(R.drawable.bt_closeplaylist_selector);
      }
    }).e();
  }

  void hidePlaylist() {
    c.a(layoutPlayingContainer).d(0.0f, 1.0f).a(400L).e();

    c.a(layoutPlaylistContainer).a().c(0.0f, 20.0f).d(1.0f, 0.0f).a(200L).a(new com.github.a.a.b.b_2() {
      @Override
      public void a() {
        try {
          layoutPlaylistContainer.setVisibility(View.GONE);
        } catch (Exception e) {
        }
      }
    }).e();
    c.a(ivPlaylistChooser).d(0.0f, 1.0f).a().c(-16.0f, 2.0f, 0.0f).a(400L).a(new com.github.a.a.b.a() {
      @Override
      public void a() {
        ivPlaylistChooser.setImageResource(R.drawable.ic_playlist_selector);
      }
    }).e();
  }

  private void startProgressUpdates(long pos, final long dur) {
    // A one-element array lets the anonymous Runnable advance the position, because captured
    // locals must be effectively final.
    final long[] position = new long[]{pos};
    // Cancelling first keeps a single ticking chain. Without it, each playing-info event would add
    // another chain and the label would advance several seconds per second.
    cancelProgressUpdates();
    handler.post(new Runnable() {
      @Override
      public void run() {
        try {
          updateProgress((int) position[0], dur);
          position[0] += 1000L;
          // The Runnable reposts itself every 1000 ms while the advanced position stays within
          // dur. For example, pos 58000 and dur 60000 show 58000, then 59000, then 60000; the
          // position then becomes 61000, which exceeds dur, and the chain stops.
          if (position[0] <= dur) handler.postDelayed(this, 1000);
        } catch (Exception e) {
        }
      }
    });
  }

  private void cancelProgressUpdates() {
    // Passing null removes every pending callback and message on this handler, not only the
    // progress Runnable.
    handler.removeCallbacksAndMessages(null);
  }

  @Subscribe
  public void onEventPlayingInfo(EventPlayingInfo info) {
    Log.e("VisualizerFragment", "onEventPlayingInfo " + info.toString());
    // Events that carry no folder are ignored.
    if (info.getFolder() != null) {
      Folder folder = info.getFolder();
      Song song = info.getSong();
      clearPlaybackState();
      // Update song info.
      updateSongInfo(folder, song);
      updateProgress(info.getCurrentPos(), info.getDuration());
      // Update playing state.
      if (info.isPreparing()) {
        tvPlayingTotal.setText(TimeUtils.formatDuration(info.getSong().getDuration()));
      } else if (info.isPlaying()) {
        showPlayingState();
        startProgressUpdates(info.getCurrentPos(), info.getDuration());
      } else {
        showPausedState();
        cancelProgressUpdates();
      }
    }
  }

  @Subscribe
  public void onEventPlayingComplete(BoostInfo boostInfo) {
    // A BoostInfo event shows the paused buttons and clears the labels and the ticker.
    showPausedState();
    resetPlayback();
  }

  @Subscribe
  public void onEventPlayingError(ReverbInfo reverbInfo) {
    Log.e("VisualizerFragment", "onEventPlayingError " + reverbInfo.toString());
    onPlaybackError();
    showPausedState();
  }

  @Subscribe
  public void onEventBufferingUpdated(Level level) {
  }

  @Subscribe
  public void onEventNotPlaying(EqualizerInfo equalizerInfo) {
    // An EqualizerInfo event resets as on BoostInfo and then also shows the playlist panel.
    showPausedState();
    resetPlayback();
    showPlaylist();
  }

  OnSeekbarFinalValueListener seekbarListener = new OnSeekbarFinalValueListener() {
    @Override
    public void finalValue(Number percent) {
      // The seek bar's final value is truncated to an int (for example, 42.7 becomes 42) and
      // posted as the index of a Volume event.
      Log.e("VisualizerFragment", "finalValue=" + percent);
      int value = percent.intValue();
      seekTo(value);
    }
  };

  private void requestPlaySong(Folder folder, int index) {
    // The playing state is shown before the request is posted, ahead of any playing-info event
    // that confirms it.
    showPlayingState();
    PlaylistEvent playlistEvent = new PlaylistEvent().setFolder(folder).setIndex(index);
    EventBus.getDefault().post(playlistEvent);
  }

  private void seekTo(int percent) {
    Volume volume = new Volume().setIndex(percent);
    EventBus.getDefault().post(volume);
  }

  /**
   * Each transport button posts a Gain whose level selects the action: 1 from play, 2 from pause,
   * 3 from next and 4 from previous.
   */
  @OnClick(R.id.anim_control_play)
  void onPlayClicked() {
    clearPlaybackState();
    showPlayingState();
    Gain gain = new Gain().setLevel(1);
    EventBus.getDefault().post(gain);
  }

  @OnClick(R.id.anim_control_pause)
  void onPauseClicked() {
    showPausedState();
    Gain gain = new Gain().setLevel(2);
    EventBus.getDefault().post(gain);
  }

  @OnClick(R.id.iv_control_prev)
  void onPrevClicked() {
    // Previous and next first reset the labels and the ticker, then show the playing state before
    // any reply arrives.
    resetPlayback();
    showPlayingState();
    Gain gain = new Gain().setLevel(4);
    EventBus.getDefault().post(gain);
  }

  @OnClick(R.id.iv_control_next)
  void onNextClicked() {
    resetPlayback();
    showPlayingState();
    Gain gain = new Gain().setLevel(3);
    EventBus.getDefault().post(gain);
  }

  @OnClick(R.id.iv_control_shuffle)
  void onShuffleClicked() {
    // The stored flag is inverted, with false assumed when absent, and the icon is then refreshed
    // from the newly stored value.
    Hawk.put("pref_player_shuffle", !Hawk.get("pref_player_shuffle", false));
    updateShuffleState();
  }

  @OnClick(R.id.iv_control_repeat)
  void onRepeatClicked() {
    Hawk.put("pref_player_repeat", !Hawk.get("pref_player_repeat", false));
    updateRepeatState();
  }

  @OnClick(R.id.iv_playlist_chooser)
  public void onIconPlaylistClicked() {
    // Only an alpha of exactly 0 on the playlist container leads to showing it. Any other value,
    // including a partly faded one, leads to hiding it.
    if (layoutPlaylistContainer.getAlpha() == 0) {
      showPlaylist();
    } else {
      hidePlaylist();
    }
  }

  @Override
  public void onSongClick(Folder folder, int index) {
    hidePlaylist();
    requestPlaySong(folder, index);
  }
}

/*
 * Drives a lock-screen style player page: a live clock, the current song with a spinning cover,
 * play/pause/skip buttons, and a native ad that takes turns with the song info. Playback state
 * arrives as EventBus events, which are received between onStart and onStop. User taps go back out
 * as Gain events carrying a numeric level. A minute-tick broadcast, registered between onResume
 * and onPause, refreshes the clock from formatters that onResume builds. A popup menu can switch
 * the smart-lock preference off and close the host activity.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.BoostInfo;
import com.melvotro.volumecontrol.speakerboost.event.EqualizerInfo;
import com.melvotro.volumecontrol.speakerboost.event.EventPlayingInfo;
import com.melvotro.volumecontrol.speakerboost.event.Gain;
import com.melvotro.volumecontrol.speakerboost.event.Level;
import com.melvotro.volumecontrol.speakerboost.event.ReverbInfo;
import com.melvotro.volumecontrol.speakerboost.event.VirtualizerInfo;
import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.model.Song;
import com.melvotro.volumecontrol.speakerboost.core.AdEventListener;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;
import com.melvotro.volumecontrol.speakerboost.ui.SplashActivity;
import com.melvotro.volumecontrol.speakerboost.ui.TriggerAdsActivity;
import com.melvotro.volumecontrol.speakerboost.view.DisableSmartPlayerDialog;
import com.melvotro.volumecontrol.speakerboost.view.NativeAdClosableLayout;
import com.melvotro.volumecontrol.speakerboost.view.SlideTextView;
import com.github.a.a.c;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnlockFragment extends Fragment {

    @BindView(R.id.layout_top) RelativeLayout layoutTop;
    @BindView(R.id.layout_playing_infos) RelativeLayout layoutPlayingInfos;
    @BindView(R.id.ad_native_fb) NativeAdClosableLayout adNativeFB;
    @BindView(R.id.iv_control_prev) AppCompatImageView ivControlPrev;
    @BindView(R.id.anim_control_play) AppCompatImageView animControlPlay;
    @BindView(R.id.iv_control_next) AppCompatImageView ivControlNext;
    @BindView(R.id.layout_playing_error) LinearLayout layoutPlayingError;
    @BindView(R.id.iv_playing_cover) ImageView ivPlayingCover;
    @BindView(R.id.iv_control_shuffle) AppCompatImageView ivControlShuffle;
    @BindView(R.id.iv_control_repeat) AppCompatImageView ivControlRepeat;
    @BindView(R.id.tv_calendar) TextView tvCalendar;
    @BindView(R.id.tv_hour) TextView tvHour;
    @BindView(R.id.tv_playing_song_name) TextView tvPlayingSongName;
    @BindView(R.id.tv_playing_song_desc) TextView tvPlayingSongDesc;
    @BindView(R.id.layout_large_time) LinearLayout layoutLargeTime;
    @BindView(R.id.tv_app_name) TextView tvAppName;
    @BindView(R.id.anim_control_pause) AppCompatImageView animControlPause;
    @BindView(R.id.slideTextView) SlideTextView slideTextView;
    @BindView(R.id.ic_setting) ImageView icSetting;
    @BindString(R.string.timer_duration_holder) String timerDurationHolder;
    @BindString(R.string.timer_zero) String timerZero;

    /**
     * The animator last built by startCoverSpin. It stays null until the first song is bound,
     * which is why stopCoverSpin checks it.
     */
    private c coverAnimator;

    /**
     * Set to true only by onEventNotPlaying and never reset here. Once it is true, a loaded ad can
     * no longer be closed and no longer hides the song info, and closing the ad no longer shows
     * the info.
     */
    private boolean stopped;

    /**
     * Created in onResume, not at construction, so updateClock must not run before the first
     * onResume.
     */
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unlock, container, false);
        // Binding has to come before initViews, which reads the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. Subscribers receive nothing while the fragment is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted after onStart has registered this fragment, so this fragment's own subscribers
        // are already on the bus when it goes out.
        EventBus.getDefault().post(new VirtualizerInfo());
        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered at runtime.
        // Registration here is balanced by the unregister in onPause.
        getActivity().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        // The formatters are rebuilt on every resume, so a change to the 24-hour system setting
        // shows up the next time the page returns.
        dateFormat = new SimpleDateFormat("EEEE, MMMM dd");
        timeFormat = new SimpleDateFormat("h:mm");

        // For example, at 14:05 the clock reads "2:05" with the 12-hour pattern and "14:05" when
        // the device uses 24-hour time.
        if (DateFormat.is24HourFormat(getContext())) {
            timeFormat = new SimpleDateFormat("HH:mm");
        }
        // The tick only arrives at the next minute boundary, so the clock is filled in right away
        // here.
        updateClock();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(timeTickReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        tvPlayingSongDesc.setAlpha(0.8f);
        tvPlayingSongDesc.setTextColor(getResources().getColor(R.color.white));
        hideShuffle();
        hideRepeat();
        setupAds();
        // Starts with the default cover until a song event arrives.
        Glide.with(getContext()).load(R.drawable.bg_cover_default).into(ivPlayingCover);
    }

    private void bindSong(Folder folder, Song song) {
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        Uri uri = ContentUris.withAppendedId(sArtworkUri, song.getAlbumId());
        Picasso.with(getContext())
                .load(uri)
                .placeholder(R.drawable.bg_cover_default)
                .into(ivPlayingCover);
        // The cover spins from the moment a song is bound. Only showPlayButton and onDestroyView
        // stop it.
        startCoverSpin();

        tvPlayingSongName.setText(song.getTitle());
        tvPlayingSongDesc.setText(song.getArtist());
        showInfo();
    }

    private void updateProgress(int currentPosition, long duration) {
    }

    void hideShuffle() {
        ivControlShuffle.setVisibility(View.GONE);
    }

    void hideRepeat() {
        ivControlRepeat.setVisibility(View.GONE);
    }

    private void setupAds() {
        // The ad position string, layout, and listener are set through a chained builder before
        // loadAd is called below, so the listener is in place before any load result.
        adNativeFB.setAdPosition("n_lock")
                .setAdLayout(R.layout.layout_ad_lock)
                .setAdEventListener(new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown in place of the song info. It can be closed only while
                        // playback has not been reported as stopped.
                        adNativeFB.setClosable(!stopped);

                        if (!stopped) {
                            hideInfo();
                        }
                    }
                });

        adNativeFB.setClosableListener(new NativeAdClosableLayout.ClosableListener() {
            @Override
            public void onClosed() {
                // Closing the ad brings the song info back, except after a stop event, when the
                // info stays hidden.
                if (!stopped) {
                    showInfo();
                }
            }
        });

        adNativeFB.loadAd();
    }

    private void startCoverSpin() {
        // The previous coverAnimator goes through stopCoverSpin before the field is overwritten,
        // so no earlier animator is left unreferenced.
        stopCoverSpin();
        // Built on ivPlayingCover with the values 0f to 360f, 30000L, a LinearInterpolator,
        // ValueAnimator.INFINITE and ValueAnimator.RESTART.
        coverAnimator = c.a(ivPlayingCover)
                .j(0f, 360f)
                .a(30000L)
                .a(new LinearInterpolator()).a(ValueAnimator.INFINITE)
                .b(ValueAnimator.RESTART).e();
    }

    private void stopCoverSpin() {
        if (coverAnimator != null) {
            coverAnimator.c();
        }
    }

    void showInfo() {
        layoutPlayingInfos.setVisibility(View.VISIBLE);
    }

    void hideInfo() {
        layoutPlayingInfos.setVisibility(View.GONE);
    }

    void onPlaybackEnded() {
        onPlaybackReset();
    }

    void onPlaybackError() {
    }

    void onPlaybackReset() {
    }

    private void showPauseButton() {
        // The play button becomes INVISIBLE and keeps its layout space, while showPlayButton hides
        // pause with GONE.
        animControlPlay.setVisibility(View.INVISIBLE);
        animControlPause.setVisibility(View.VISIBLE);
    }

    private void showPlayButton() {
        animControlPlay.setVisibility(View.VISIBLE);
        animControlPause.setVisibility(View.GONE);
        // Every path that shows the play button also stops the cover spin.
        stopCoverSpin();
    }

    private void updateClock() {
        Calendar now = Calendar.getInstance();
        String dateString = dateFormat.format(now.getTime());
        String hourString = timeFormat.format(now.getTime());
        tvCalendar.setText(dateString);
        tvHour.setText(hourString);
    }

    @Subscribe
    public void onEventPlayingInfo(EventPlayingInfo event) {
        Log.e("UnlockFragment", "onEventPlayingInfo " + event.toString());
        // Events without a folder are ignored completely, leaving the current song, cover, and
        // buttons as they were.
        if (event.getFolder() == null)
            return;

        final Folder folder = event.getFolder();
        final Song song = event.getSong();

        onPlaybackReset();
        bindSong(folder, song);
        updateProgress(event.getCurrentPos(), event.getDuration());

        // While preparing, the song is bound but the play/pause buttons stay in their previous
        // state.
        if (!event.isPreparing()) {
            if (event.isPlaying()) {
                showPauseButton();
            } else {
                showPlayButton();
            }
        }
    }

    @Subscribe
    public void onEventPlayingComplete(final BoostInfo info) {
        showPlayButton();
                onPlaybackEnded();
    }

    @Subscribe
    public void onEventPlayingError(final ReverbInfo info) {
        Log.e("UnlockFragment", "onEventPlayingError " + info.toString());
        onPlaybackError();
        showPlayButton();
    }

    @Subscribe
    public void onEventBufferingUpdated(final Level level) {
    }

    @Subscribe
    public void onEventNotPlaying(final EqualizerInfo info) {
        hideInfo();
        showPlayButton();
        onPlaybackEnded();
        // Set after the UI is updated. From now on, ad callbacks leave the song info hidden.
        stopped = true;
    }

    @OnClick(R.id.anim_control_play)
    void onPlayClicked() {
        onPlaybackReset();
        showPauseButton();
        final Gain gain = new Gain();
        // Play posts level 1, pause 2, next 3 and previous 4. The button state is switched locally
        // first, before any reply.
        gain.setLevel(1);
        EventBus.getDefault().post(gain);
    }

    @OnClick(R.id.anim_control_pause)
    void onPauseClicked() {
        showPlayButton();
        final Gain gain = new Gain();
        gain.setLevel(2);
        EventBus.getDefault().post(gain);
    }

    @OnClick(R.id.iv_control_prev)
    void onPrevClicked() {
        // Skipping optimistically shows the pause button. A later EventPlayingInfo with isPlaying
        // false switches it back.
        onPlaybackEnded();
        showPauseButton();
        final Gain gain = new Gain();
        gain.setLevel(4);
        EventBus.getDefault().post(gain);
    }

    @OnClick(R.id.iv_control_next)
    void onNextClicked() {
        onPlaybackEnded();
        showPauseButton();
        final Gain gain = new Gain();
        gain.setLevel(3);
        EventBus.getDefault().post(gain);
    }

    @OnClick(R.id.layout_playing_infos)
    void onSongInfoClicked() {
        final Intent intent = new Intent(getContext(), MainActivity.class);
        // Opens MainActivity with a navigation extra and finishes the host activity, so the lock
        // page does not stay underneath.
        intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PLAYER");
        startActivity(intent);
        getActivity().finish();
    }

    BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against other actions, although the receiver is registered only for
            // ACTION_TIME_TICK.
            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                updateClock();
            }
        }
    };

    @OnClick
    public void onClicked() {
        // Replaces the host activity with SplashActivity instead of stacking on top of it.
        startActivity(new Intent(getContext(), SplashActivity.class));
        getActivity().finish();
    }

    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // coverAnimator was built on ivPlayingCover, which belongs to the view being destroyed, so
        // it is stopped here.
        stopCoverSpin();
    }

    @OnClick(R.id.ic_setting)
    void onMenuSettingClicked() {
        final ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        // The theme wrapper applies PopupMenuStyle to the popup only. The popup is anchored to the
        // settings icon.
        final PopupMenu popup = new PopupMenu(ctw, icSetting);
        popup.getMenu().add(Menu.NONE, 0, Menu.NONE, getContext().getString(R.string.disable_smart_player));
        // The menu has only the one item added above, so any click opens the dialog. Returning
        // true marks the click as handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showDisableSmartPlayerDialog();
                return true;
            }
        });
        popup.show();
    }

    @OnClick(R.id.tv_app_name)
    public void onToolbarAdClicked() {
            // Opens the ad activity with separate native and interstitial position extras, and
            // keeps this page in the back stack.
            Intent intent = new Intent(getContext(), TriggerAdsActivity.class);
            intent.putExtra("extras_ad_position_native", "n_trigger_lock");
            intent.putExtra("extras_ad_position_interstitial", "p_trigger_lock");
            startActivity(intent);
    }

    private void showDisableSmartPlayerDialog() {
        new DisableSmartPlayerDialog(getContext(), new DisableSmartPlayerDialog.Callback() {
            @Override
            public void onGoneIt() {
                // Saves false under the smart-lock key in Hawk, then closes the host activity so
                // the lock page goes away at once.
                Hawk.put("pref_smartlock_enabled", false);
                getActivity().finish();
            }
        }).show();
    }
}

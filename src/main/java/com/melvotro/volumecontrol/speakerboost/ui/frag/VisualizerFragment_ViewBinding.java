/*
 * Butter Knife binding that wires a VisualizerFragment to its inflated view tree. The constructor
 * looks up each required view by id and casts it into the fragment's fields. It attaches debounced
 * click listeners that forward to the fragment's handler methods, then reads two strings from
 * resources. unbind reverses this by nulling every view field it set and detaching each listener
 * it attached. The constructor must run on the UI thread before the fragment touches its view
 * fields, and unbind may run once per binding, since a second call throws.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.melvotro.volumecontrol.speakerboost.R;

public class VisualizerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private VisualizerFragment target;

    /**
     * The clickable views are also kept in this binding, apart from the fragment's fields, so
     * unbind can still remove their listeners after it has nulled the fragment's fields.
     */
    private View viewPlaylistChooser;

    private View viewControlPrev;

    private View viewControlNext;

    private View viewControlShuffle;

    private View viewControlRepeat;

    private View viewControlPlay;

    private View viewControlPause;

    @UiThread
    public VisualizerFragment_ViewBinding(final VisualizerFragment target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps for views that also get a click listener. The untyped
        // View is kept for unbind, while the typed cast goes into the fragment field.
        view = Utils.findRequiredView(source, R.id.iv_playlist_chooser, "field 'ivPlaylistChooser' and method 'onIconPlaylistClicked'");
        target.ivPlaylistChooser = Utils.castView(view, R.id.iv_playlist_chooser, "field 'ivPlaylistChooser'", AppCompatImageView.class);
        this.viewPlaylistChooser = view;
        // The debouncing listener suppresses a rapid repeat click, so a fast double tap on the
        // playlist icon reaches onIconPlaylistClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIconPlaylistClicked();
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.recyclerPlaylist = Utils.findRequiredViewAsType(source, R.id.recycler_playlist, "field 'recyclerPlaylist'", RecyclerView.class);
        target.layoutPlaylistContainer = Utils.findRequiredViewAsType(source, R.id.layout_playlist_container, "field 'layoutPlaylistContainer'", RelativeLayout.class);
        target.layoutPlayingContainer = Utils.findRequiredViewAsType(source, R.id.layout_playing_container, "field 'layoutPlayingContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_control_prev, "field 'ivControlPrev' and method 'onPrevClicked'");
        target.ivControlPrev = Utils.castView(view, R.id.iv_control_prev, "field 'ivControlPrev'", AppCompatImageView.class);
        this.viewControlPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_control_next, "field 'ivControlNext' and method 'onNextClicked'");
        target.ivControlNext = Utils.castView(view, R.id.iv_control_next, "field 'ivControlNext'", AppCompatImageView.class);
        this.viewControlNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_control_shuffle, "field 'ivControlShuffle' and method 'onShuffleClicked'");
        target.ivControlShuffle = Utils.castView(view, R.id.iv_control_shuffle, "field 'ivControlShuffle'", AppCompatImageView.class);
        this.viewControlShuffle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShuffleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_control_repeat, "field 'ivControlRepeat' and method 'onRepeatClicked'");
        target.ivControlRepeat = Utils.castView(view, R.id.iv_control_repeat, "field 'ivControlRepeat'", AppCompatImageView.class);
        this.viewControlRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRepeatClicked();
            }
        });
        // The seekbar field is bound from the bubble_thumb_seekbar id, so the field and id names
        // differ. Renaming that id in the layout breaks this lookup.
        target.seekbarPlaying = Utils.findRequiredViewAsType(source, R.id.bubble_thumb_seekbar, "field 'seekbarPlaying'", CrystalSeekbar.class);
        target.tvPlayingCurrent = Utils.findRequiredViewAsType(source, R.id.tv_playing_current, "field 'tvPlayingCurrent'", TextView.class);
        target.tvPlayingTotal = Utils.findRequiredViewAsType(source, R.id.tv_playing_total, "field 'tvPlayingTotal'", TextView.class);
        target.layoutControllers = Utils.findRequiredViewAsType(source, R.id.layout_controllers, "field 'layoutControllers'", RelativeLayout.class);
        target.ivPlayingCover = Utils.findRequiredViewAsType(source, R.id.iv_playing_cover, "field 'ivPlayingCover'", ImageView.class);
        target.tvPlayingSongName = Utils.findRequiredViewAsType(source, R.id.tv_playing_song_name, "field 'tvPlayingSongName'", TextView.class);
        target.tvPlayingSongDesc = Utils.findRequiredViewAsType(source, R.id.tv_playing_song_desc, "field 'tvPlayingSongDesc'", TextView.class);
        // Play and pause are separate views with their own ids and handlers. Each is typed as
        // AppCompatImageView even though its field name starts with anim.
        view = Utils.findRequiredView(source, R.id.anim_control_play, "field 'animControlPlay' and method 'onPlayClicked'");
        target.animControlPlay = Utils.castView(view, R.id.anim_control_play, "field 'animControlPlay'", AppCompatImageView.class);
        this.viewControlPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.anim_control_pause, "field 'animControlPause' and method 'onPauseClicked'");
        target.animControlPause = Utils.castView(view, R.id.anim_control_pause, "field 'animControlPause'", AppCompatImageView.class);
        this.viewControlPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPauseClicked();
            }
        });
        target.layoutPlayingError = Utils.findRequiredViewAsType(source, R.id.layout_playing_error, "field 'layoutPlayingError'", LinearLayout.class);

        // Strings are read through the source view's context once all views are bound. They are
        // plain values, so unbind leaves them set on the fragment.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.timerZero = res.getString(R.string.timer_zero);
        target.timerDurationHolder = res.getString(R.string.timer_duration_holder);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisualizerFragment target = this.target;
        // A null target means unbind already ran. The exception makes a double unbind an error
        // rather than a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPlaylistChooser = null;
        target.recyclerPlaylist = null;
        target.layoutPlaylistContainer = null;
        target.layoutPlayingContainer = null;
        target.ivControlPrev = null;
        target.ivControlNext = null;
        target.ivControlShuffle = null;
        target.ivControlRepeat = null;
        target.seekbarPlaying = null;
        target.tvPlayingCurrent = null;
        target.tvPlayingTotal = null;
        target.layoutControllers = null;
        target.ivPlayingCover = null;
        target.tvPlayingSongName = null;
        target.tvPlayingSongDesc = null;
        target.animControlPlay = null;
        target.animControlPause = null;
        target.layoutPlayingError = null;

        // Each anonymous listener captures the fragment. Removing them stops the views from
        // keeping the fragment reachable after unbind.
        this.viewPlaylistChooser.setOnClickListener(null);
        this.viewPlaylistChooser = null;
        this.viewControlPrev.setOnClickListener(null);
        this.viewControlPrev = null;
        this.viewControlNext.setOnClickListener(null);
        this.viewControlNext = null;
        this.viewControlShuffle.setOnClickListener(null);
        this.viewControlShuffle = null;
        this.viewControlRepeat.setOnClickListener(null);
        this.viewControlRepeat = null;
        this.viewControlPlay.setOnClickListener(null);
        this.viewControlPlay = null;
        this.viewControlPause.setOnClickListener(null);
        this.viewControlPause = null;
    }
}

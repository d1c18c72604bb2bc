/*
 * Wires an UnlockFragment to its inflated layout. The constructor looks up each required child
 * view by id and stores it in the fragment's fields. It attaches debounced click listeners that
 * forward to the fragment's handler methods, and it copies two string resources into the fragment.
 * Each view that gets a listener is also kept in this object's own fields, because unbind needs
 * them to detach the listeners after the fragment's references are cleared. The constructor must
 * finish before the fragment touches its views, and unbind may run only once after that; a second
 * call throws.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.view.NativeAdClosableLayout;
import com.melvotro.volumecontrol.speakerboost.view.SlideTextView;

public class UnlockFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UnlockFragment unlockFragment;

  /**
   * Each View field here holds a view that received a click listener, so unbind can remove it. The
   * fragment has its own typed references to most of them, but ic_icon and anim_toolbar_trigger
   * are kept only in this object.
   */
  private View icSettingView;

  private View tvAppNameView;

  private View ivControlPrevView;

  private View ivControlNextView;

  private View tvPlayingSongNameView;

  private View tvPlayingSongDescView;

  private View animControlPlayView;

  private View animControlPauseView;

  private View icIconView;

  private View animToolbarTriggerView;

  /**
   * The view argument is the root searched for every id. The fragment parameter is final because
   * each anonymous listener below captures it and calls back into it, so the listeners keep the
   * fragment reachable until unbind detaches them.
   */
  @UiThread
  public UnlockFragment_ViewBinding(final UnlockFragment unlockFragment, View view) {
    this.unlockFragment = unlockFragment;

    // findRequiredView throws an exception that quotes the description string when the id is
    // absent. A layout missing any of these ids therefore fails at construction, not later with a
    // null field.
    View icSettingClickable = Utils.findRequiredView(view, R.id.ic_setting, "field 'icSetting' and method 'onMenuSettingClicked'");
    // castView checks the found view against ImageView and reports the field name on a mismatch.
    // The untyped reference is kept as well, because the listener is attached to the same object.
    unlockFragment.icSetting = Utils.castView(icSettingClickable, R.id.ic_setting, "field 'icSetting'", ImageView.class);
    icSettingView = icSettingClickable;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onMenuSettingClicked once.
    icSettingClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onMenuSettingClicked();
      }
    });
    // tv_app_name and ic_icon further down both call the same onClicked method, which gets no view
    // argument and so cannot tell them apart.
    View tvAppNameClickable = Utils.findRequiredView(view, R.id.tv_app_name, "field 'tvAppName' and method 'onClicked'");
    unlockFragment.tvAppName = Utils.castView(tvAppNameClickable, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    tvAppNameView = tvAppNameClickable;
    tvAppNameClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onClicked();
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no field here is needed for
    // them; unbind only nulls the fragment's reference.
    unlockFragment.tvHour = Utils.findRequiredViewAsType(view, R.id.tv_hour, "field 'tvHour'", TextView.class);
    unlockFragment.tvCalendar = Utils.findRequiredViewAsType(view, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    unlockFragment.layoutLargeTime = Utils.findRequiredViewAsType(view, R.id.layout_large_time, "field 'layoutLargeTime'", LinearLayout.class);
    unlockFragment.slideTextView = Utils.findRequiredViewAsType(view, R.id.slideTextView, "field 'slideTextView'", SlideTextView.class);
    View ivControlPrevClickable = Utils.findRequiredView(view, R.id.iv_control_prev, "field 'ivControlPrev' and method 'onPrevClicked'");
    unlockFragment.ivControlPrev = Utils.castView(ivControlPrevClickable, R.id.iv_control_prev, "field 'ivControlPrev'", AppCompatImageView.class);
    ivControlPrevView = ivControlPrevClickable;
    ivControlPrevClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onPrevClicked();
      }
    });
    View ivControlNextClickable = Utils.findRequiredView(view, R.id.iv_control_next, "field 'ivControlNext' and method 'onNextClicked'");
    unlockFragment.ivControlNext = Utils.castView(ivControlNextClickable, R.id.iv_control_next, "field 'ivControlNext'", AppCompatImageView.class);
    ivControlNextView = ivControlNextClickable;
    ivControlNextClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onNextClicked();
      }
    });
    unlockFragment.ivControlShuffle = Utils.findRequiredViewAsType(view, R.id.iv_control_shuffle, "field 'ivControlShuffle'", AppCompatImageView.class);
    unlockFragment.ivControlRepeat = Utils.findRequiredViewAsType(view, R.id.iv_control_repeat, "field 'ivControlRepeat'", AppCompatImageView.class);
    unlockFragment.ivPlayingCover = Utils.findRequiredViewAsType(view, R.id.iv_playing_cover, "field 'ivPlayingCover'", ImageView.class);
    // The song name view and the song description view both call onSongInfoClicked.
    View tvPlayingSongNameClickable = Utils.findRequiredView(view, R.id.tv_playing_song_name, "field 'tvPlayingSongName' and method 'onSongInfoClicked'");
    unlockFragment.tvPlayingSongName = Utils.castView(tvPlayingSongNameClickable, R.id.tv_playing_song_name, "field 'tvPlayingSongName'", TextView.class);
    tvPlayingSongNameView = tvPlayingSongNameClickable;
    tvPlayingSongNameClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onSongInfoClicked();
      }
    });
    View tvPlayingSongDescClickable = Utils.findRequiredView(view, R.id.tv_playing_song_desc, "field 'tvPlayingSongDesc' and method 'onSongInfoClicked'");
    unlockFragment.tvPlayingSongDesc = Utils.castView(tvPlayingSongDescClickable, R.id.tv_playing_song_desc, "field 'tvPlayingSongDesc'", TextView.class);
    tvPlayingSongDescView = tvPlayingSongDescClickable;
    tvPlayingSongDescClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onSongInfoClicked();
      }
    });
    View animControlPlayClickable = Utils.findRequiredView(view, R.id.anim_control_play, "field 'animControlPlay' and method 'onPlayClicked'");
    unlockFragment.animControlPlay = Utils.castView(animControlPlayClickable, R.id.anim_control_play, "field 'animControlPlay'", AppCompatImageView.class);
    animControlPlayView = animControlPlayClickable;
    animControlPlayClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onPlayClicked();
      }
    });
    View animControlPauseClickable = Utils.findRequiredView(view, R.id.anim_control_pause, "field 'animControlPause' and method 'onPauseClicked'");
    unlockFragment.animControlPause = Utils.castView(animControlPauseClickable, R.id.anim_control_pause, "field 'animControlPause'", AppCompatImageView.class);
    animControlPauseView = animControlPauseClickable;
    animControlPauseClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onPauseClicked();
      }
    });
    unlockFragment.layoutPlayingError = Utils.findRequiredViewAsType(view, R.id.layout_playing_error, "field 'layoutPlayingError'", LinearLayout.class);
    unlockFragment.layoutPlayingInfos = Utils.findRequiredViewAsType(view, R.id.layout_playing_infos, "field 'layoutPlayingInfos'", RelativeLayout.class);
    unlockFragment.layoutTop = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    unlockFragment.adNativeFB = Utils.findRequiredViewAsType(view, R.id.ad_native_fb, "field 'adNativeFB'", NativeAdClosableLayout.class);
    // ic_icon is bound only for its click. The fragment has no field for it, which is why the
    // description string names just the method.
    icIconView = Utils.findRequiredView(view, R.id.ic_icon, "method 'onClicked'");
    icIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onClicked();
      }
    });
    animToolbarTriggerView = Utils.findRequiredView(view, R.id.anim_toolbar_trigger, "method 'onToolbarAdClicked'");
    animToolbarTriggerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        unlockFragment.onToolbarAdClicked();
      }
    });
    // The strings come from the resources of the root view's context, so they follow that
    // context's configuration, such as its locale.
    Resources resources = view.getContext().getResources();
    unlockFragment.timerZero = resources.getString(R.string.timer_zero);
    unlockFragment.timerDurationHolder = resources.getString(R.string.timer_duration_holder);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local and then nulling it makes a second unbind see null and throw
    // IllegalStateException, instead of touching the views again.
    UnlockFragment unlockFragment = this.unlockFragment;
    if (unlockFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.unlockFragment = null;
    // Nulling the fragment's fields stops the fragment, which may outlive its view hierarchy, from
    // holding on to those views.
    unlockFragment.icSetting = null;
    unlockFragment.tvAppName = null;
    unlockFragment.tvHour = null;
    unlockFragment.tvCalendar = null;
    unlockFragment.layoutLargeTime = null;
    unlockFragment.slideTextView = null;
    unlockFragment.ivControlPrev = null;
    unlockFragment.ivControlNext = null;
    unlockFragment.ivControlShuffle = null;
    unlockFragment.ivControlRepeat = null;
    unlockFragment.ivPlayingCover = null;
    unlockFragment.tvPlayingSongName = null;
    unlockFragment.tvPlayingSongDesc = null;
    unlockFragment.animControlPlay = null;
    unlockFragment.animControlPause = null;
    unlockFragment.layoutPlayingError = null;
    unlockFragment.layoutPlayingInfos = null;
    unlockFragment.layoutTop = null;
    unlockFragment.adNativeFB = null;

    // Listeners are removed because each one captures the fragment, and then each view field is
    // nulled. These calls assume the constructor completed; a null field here would throw
    // NullPointerException.
    icSettingView.setOnClickListener(null);
    icSettingView = null;
    tvAppNameView.setOnClickListener(null);
    tvAppNameView = null;
    ivControlPrevView.setOnClickListener(null);
    ivControlPrevView = null;
    ivControlNextView.setOnClickListener(null);
    ivControlNextView = null;
    tvPlayingSongNameView.setOnClickListener(null);
    tvPlayingSongNameView = null;
    tvPlayingSongDescView.setOnClickListener(null);
    tvPlayingSongDescView = null;
    animControlPlayView.setOnClickListener(null);
    animControlPlayView = null;
    animControlPauseView.setOnClickListener(null);
    animControlPauseView = null;
    icIconView.setOnClickListener(null);
    icIconView = null;
    animToolbarTriggerView.setOnClickListener(null);
    animToolbarTriggerView = null;
  }
}

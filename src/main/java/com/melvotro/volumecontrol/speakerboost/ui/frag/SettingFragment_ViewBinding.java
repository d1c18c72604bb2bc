/*
 * Wires the settings screen's views into a SettingFragment and routes taps on seven setting rows
 * to the fragment's click handlers. The constructor looks up every required view in the inflated
 * source and assigns it to the matching fragment field. It also keeps each clickable row in a
 * private field of this binder. unbind later uses those fields to detach the listeners and then
 * clears both sides. Call the constructor once per inflated view and unbind exactly once
 * afterwards.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released, which is why a second unbind throws.
   */
  private SettingFragment target;

  /**
   * Each clickable row is kept here as a plain View, so unbind can still reach it to remove its
   * listener after the fragment's own fields are nulled.
   */
  private View viewShortcut;
  private View viewWidget;
  private View viewSmartlock;
  private View viewPrivacy;
  private View viewRating;
  private View viewFeedback;
  private View viewAbout;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_setting_shortcut, "field 'layoutSettingShortcut' and method 'onLayoutSettingShortcutClicked'");
    target.layoutSettingShortcut = Utils.castView(view, R.id.layout_setting_shortcut, "field 'layoutSettingShortcut'", RelativeLayout.class);
    viewShortcut = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still pending in the same frame. A rapid double tap therefore runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingShortcutClicked();
      }
    });
    // The switch is bound only as a field with no listener of its own. Taps are handled by the
    // surrounding row layout bound next.
    target.swSettingWidget = Utils.findRequiredViewAsType(source, R.id.sw_setting_widget, "field 'swSettingWidget'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_widget, "field 'layoutSettingWidget' and method 'onLayoutSettingWidgetClicked'");
    target.layoutSettingWidget = Utils.castView(view, R.id.layout_setting_widget, "field 'layoutSettingWidget'", RelativeLayout.class);
    viewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingWidgetClicked();
      }
    });
    // Same pattern as the widget row: a field-only switch followed by a clickable row.
    target.swSettingSmartlock = Utils.findRequiredViewAsType(source, R.id.sw_setting_smartlock, "field 'swSettingSmartlock'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_smartlock, "field 'layoutSettingSmartlock' and method 'onLayoutSettingSmartlockClicked'");
    target.layoutSettingSmartlock = Utils.castView(view, R.id.layout_setting_smartlock, "field 'layoutSettingSmartlock'", RelativeLayout.class);
    viewSmartlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingSmartlockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_privacy, "field 'layoutSettingPrivacy' and method 'onLayoutSettingPrivacyClicked'");
    target.layoutSettingPrivacy = Utils.castView(view, R.id.layout_setting_privacy, "field 'layoutSettingPrivacy'", RelativeLayout.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_rating, "field 'layoutSettingRating' and method 'onLayoutSettingRatingClicked'");
    target.layoutSettingRating = Utils.castView(view, R.id.layout_setting_rating, "field 'layoutSettingRating'", RelativeLayout.class);
    viewRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingRatingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "field 'layoutSettingFeedback' and method 'onLayoutSettingFeedbackClicked'");
    target.layoutSettingFeedback = Utils.castView(view, R.id.layout_setting_feedback, "field 'layoutSettingFeedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_about, "field 'layoutSettingAbout' and method 'onLayoutSettingAboutClicked'");
    target.layoutSettingAbout = Utils.castView(view, R.id.layout_setting_about, "field 'layoutSettingAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSettingAboutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Fails fast on a repeated call instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check, so the binder counts as released from here on.
    this.target = null;

    // Nulling the fragment fields lets the old view hierarchy be collected while the fragment
    // itself lives on.
    target.layoutSettingShortcut = null;
    target.swSettingWidget = null;
    target.layoutSettingWidget = null;
    target.swSettingSmartlock = null;
    target.layoutSettingSmartlock = null;
    target.layoutSettingPrivacy = null;
    target.layoutSettingRating = null;
    target.layoutSettingFeedback = null;
    target.layoutSettingAbout = null;

    // Each anonymous listener captures target. Removing the listeners keeps the views from calling
    // the fragment's handlers after unbind and from holding on to the fragment.
    viewShortcut.setOnClickListener(null);
    viewShortcut = null;
    viewWidget.setOnClickListener(null);
    viewWidget = null;
    viewSmartlock.setOnClickListener(null);
    viewSmartlock = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewRating.setOnClickListener(null);
    viewRating = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}

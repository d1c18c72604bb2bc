/*
 * Connects EqualizerFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the matching fragment field. Clicks on the switch and the custom container go to
 * the fragment's handlers through DebouncingOnClickListener. Those two clickable views are also
 * kept here so unbind can remove their listeners. unbind clears every field set here and may be
 * called only once.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;
import com.github.mikephil.charting.charts.LineChart;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public class EqualizerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private EqualizerFragment target;

  private View swEqualizerView;

  private View layoutCustomContainerView;

  @UiThread
  public EqualizerFragment_ViewBinding(final EqualizerFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sw_equalizer, "field 'swEqualizer' and method 'onSwitchEqualizerClicked'");
    target.swEqualizer = Utils.castView(view, R.id.sw_equalizer, "field 'swEqualizer'", SwitchCompat.class);
    swEqualizerView = view;
    // The anonymous listener's doClick forwards straight to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchEqualizerClicked();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.chartEq = Utils.findRequiredViewAsType(source, R.id.chart_eq, "field 'chartEq'", LineChart.class);
    target.seek60hz = Utils.findRequiredViewAsType(source, R.id.seek60hz, "field 'seek60hz'", VerticalSeekBar.class);
    target.seek230hz = Utils.findRequiredViewAsType(source, R.id.seek230hz, "field 'seek230hz'", VerticalSeekBar.class);
    target.seek910hz = Utils.findRequiredViewAsType(source, R.id.seek910hz, "field 'seek910hz'", VerticalSeekBar.class);
    target.seek3600hz = Utils.findRequiredViewAsType(source, R.id.seek3600hz, "field 'seek3600hz'", VerticalSeekBar.class);
    target.seek14000hz = Utils.findRequiredViewAsType(source, R.id.seek14000hz, "field 'seek14000hz'", VerticalSeekBar.class);
    view = Utils.findRequiredView(source, R.id.layout_custom_container, "field 'layoutCustomContainer' and method 'onLayoutCustomClicked'");
    target.layoutCustomContainer = Utils.castView(view, R.id.layout_custom_container, "field 'layoutCustomContainer'", LinearLayout.class);
    layoutCustomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutCustomClicked();
      }
    });
    target.tvEqName = Utils.findRequiredViewAsType(source, R.id.tv_eq_name, "field 'tvEqName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqualizerFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swEqualizer = null;
    target.chartEq = null;
    target.seek60hz = null;
    target.seek230hz = null;
    target.seek910hz = null;
    target.seek3600hz = null;
    target.seek14000hz = null;
    target.layoutCustomContainer = null;
    target.tvEqName = null;

    // Removing the listeners stops the views from referencing the fragment after unbind.
    swEqualizerView.setOnClickListener(null);
    swEqualizerView = null;
    layoutCustomContainerView.setOnClickListener(null);
    layoutCustomContainerView = null;
  }
}

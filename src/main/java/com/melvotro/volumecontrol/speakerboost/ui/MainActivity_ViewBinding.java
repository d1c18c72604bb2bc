/*
 * Binds MainActivity's annotated fields to views found by id under a source view, and wires the
 * boost view's click to onBoostClicked; unbind reverses both. Each lookup throws, naming the
 * field, when the id is missing or the view has another type, so the layout and the field types
 * must agree.
 */
package com.melvotro.volumecontrol.speakerboost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then finds null and throws.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewBoost;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
        target.layoutChannels = Utils.findRequiredViewAsType(source, R.id.layout_channels, "field 'layoutChannels'", LinearLayout.class);
        target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'layoutTabs'", LinearLayout.class);
        target.tvBoostResult = Utils.findRequiredViewAsType(source, R.id.tv_boost_result, "field 'tvBoostResult'", TextView.class);
        // The boost view is looked up once as a plain View, so the same instance serves both as
        // the field and as the click source.
        View view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'onBoostClicked'");
        target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", TextView.class);
        viewBoost = view;
        // Rapid repeated taps are collapsed by the debouncing listener before they reach
        // onBoostClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoostClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.viewPager = null;
        target.layoutMain = null;
        target.layoutChannels = null;
        target.layoutTabs = null;
        target.tvBoost = null;
        target.tvBoostResult = null;

        // Detaching the listener drops its reference to the activity, which the anonymous listener
        // captured.
        viewBoost.setOnClickListener(null);
        viewBoost = null;
    }
}

/*
 * Binds ChannelView's four child views (icon, name text, container and icon background) by id with
 * type checks, and unbind clears them. ChannelView's setters and refreshState use these fields, so
 * those calls need the binding in place. After unbind they would hit null fields.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class ChannelView_ViewBinding implements Unbinder {
    private ChannelView target;

    @UiThread
    public ChannelView_ViewBinding(ChannelView target, View source) {
        this.target = target;

        target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'ivChannelIcon'", AppCompatImageView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
        target.ivChannelIconBg = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon_bg, "field 'ivChannelIconBg'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that a second unbind throws instead of running
        // again.
        this.target = null;

        target.ivChannelIcon = null;
        target.tvChannelName = null;
        target.layoutContainer = null;
        target.ivChannelIconBg = null;
    }
}

/*
 * Connects the profile row's icon, active checkbox, name, description and divider to a
 * ProfileAdapter.ItemViewHolder by looking up each one by id in the inflated row. unbind later
 * drops those references and marks the binding as cleared.
 */
package com.melvotro.volumecontrol.speakerboost.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class ProfileAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private ProfileAdapter.ItemViewHolder target;

    /**
     * Marked for the UI thread. Each required lookup fails, naming its field, if the id is absent
     * or the view has a different type.
     */
    @UiThread
    public ProfileAdapter$ItemViewHolder_ViewBinding(ProfileAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", AppCompatImageView.class);
        target.cbProfileActive = Utils.findRequiredViewAsType(source, R.id.cb_profile_active, "field 'cbProfileActive'", AppCompatCheckBox.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        target.tvProfileDesc = Utils.findRequiredViewAsType(source, R.id.tv_profile_desc, "field 'tvProfileDesc'", TextView.class);
        // viewDivider is typed View, so it uses the untyped lookup.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileAdapter.ItemViewHolder target = this.target;
        // This throws if unbind was already called, because target is set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileIcon = null;
        target.cbProfileActive = null;
        target.tvProfileName = null;
        target.tvProfileDesc = null;
        target.viewDivider = null;
    }
}

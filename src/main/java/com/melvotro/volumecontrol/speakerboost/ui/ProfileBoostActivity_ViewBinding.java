/*
 * Binds ProfileBoostActivity's icon and name views by id, throwing when either is missing or has
 * another type. unbind clears both fields.
 */
package com.melvotro.volumecontrol.speakerboost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class ProfileBoostActivity_ViewBinding implements Unbinder {
    private ProfileBoostActivity target;

    @UiThread
    public ProfileBoostActivity_ViewBinding(ProfileBoostActivity target, View source) {
        this.target = target;

        target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", AppCompatImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileBoostActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileIcon = null;
        target.tvProfileName = null;
    }
}

/*
 * Binds an AboutDialog's logo animation view and info text view from the source view by id, and
 * fails if either is missing or of the wrong type. unbind nulls both fields and may run only once.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotro.volumecontrol.speakerboost.R;

public class AboutDialog_ViewBinding implements Unbinder {
    private AboutDialog target;

    @UiThread
    public AboutDialog_ViewBinding(AboutDialog target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", LottieAnimationView.class);
        target.tvAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tvAppInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as spent, so a repeat call hits the
        // exception above.
        this.target = null;

        target.ivLogo = null;
        target.tvAppInfo = null;
    }
}

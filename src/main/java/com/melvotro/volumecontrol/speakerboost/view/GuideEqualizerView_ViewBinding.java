/*
 * Binds GuideEqualizerView's background image and adjust text by id and type, and sends debounced
 * taps on the adjust text to onAdjustClicked. unbind nulls both fields and detaches the listener,
 * and throws if the binding was already cleared.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideEqualizerView_ViewBinding implements Unbinder {
    private GuideEqualizerView target;

    private View viewAdjust;

    @UiThread
    public GuideEqualizerView_ViewBinding(final GuideEqualizerView target, View source) {
        this.target = target;

        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
        // The adjust view is looked up once and then cast, keeping the untyped view for unbind and
        // the typed one for the field.
        View view = Utils.findRequiredView(source, R.id.tv_adjust, "field 'tvAdjust' and method 'onAdjustClicked'");
        target.tvAdjust = Utils.castView(view, R.id.tv_adjust, "field 'tvAdjust'", TextView.class);
        this.viewAdjust = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdjustClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideEqualizerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackground = null;
        target.tvAdjust = null;

        // The listener captures the view it calls back into. Detaching it drops that reference
        // from the adjust text once the fields are cleared.
        this.viewAdjust.setOnClickListener(null);
        this.viewAdjust = null;
    }
}

/*
 * Wires CheckUpdateDialog's update-now and later text views to its two handlers through debounced
 * click listeners. No dialog fields are set. The binding keeps the two views only so that unbind
 * can detach their listeners.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class CheckUpdateDialog_ViewBinding implements Unbinder {
    private CheckUpdateDialog target;

    private View viewUpdateNow;

    private View viewLater;

    @UiThread
    public CheckUpdateDialog_ViewBinding(final CheckUpdateDialog target, View source) {
        this.target = target;

        View view;
        // The description names only the method, since no field holds this view. It appears in the
        // error if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_update_now, "method 'onUpdateNowClicked'");
        this.viewUpdateNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpdateNowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_later, "method 'onLaterClicked'");
        this.viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLaterClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // No dialog fields need clearing here, so target is checked directly. A second call still
        // throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Detaching each listener drops its captured reference to the dialog.
        this.viewUpdateNow.setOnClickListener(null);
        this.viewUpdateNow = null;
        this.viewLater.setOnClickListener(null);
        this.viewLater = null;
    }
}

/*
 * Binds DisableSmartPlayerDialog's two text buttons into its fields and routes their debounced
 * clicks to onKeepItClicked and onGoneItClicked. unbind nulls the fields and detaches both
 * listeners, and throws if run twice.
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

public class DisableSmartPlayerDialog_ViewBinding implements Unbinder {
    private DisableSmartPlayerDialog target;

    /**
     * The untyped views are kept so their listeners can be detached in unbind, after the dialog's
     * fields have been nulled.
     */
    private View viewKeepIt;

    private View viewGoneIt;

    @UiThread
    public DisableSmartPlayerDialog_ViewBinding(final DisableSmartPlayerDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_keep_it, "field 'tvKeepIt' and method 'onKeepItClicked'");
        target.tvKeepIt = Utils.castView(view, R.id.tv_keep_it, "field 'tvKeepIt'", TextView.class);
        this.viewKeepIt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeepItClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gone_it, "field 'tvGoneIt' and method 'onGoneItClicked'");
        target.tvGoneIt = Utils.castView(view, R.id.tv_gone_it, "field 'tvGoneIt'", TextView.class);
        this.viewGoneIt = view;
        // The debounced listener suppresses a rapid repeat click, so a fast double tap reaches
        // onGoneItClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoneItClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DisableSmartPlayerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before anything else, so any later unbind call fails at the check
        // above.
        this.target = null;

        target.tvKeepIt = null;
        target.tvGoneIt = null;

        // Listeners are removed last. They capture the dialog, and leaving them in place would
        // keep it reachable from the views.
        this.viewKeepIt.setOnClickListener(null);
        this.viewKeepIt = null;
        this.viewGoneIt.setOnClickListener(null);
        this.viewGoneIt = null;
    }
}

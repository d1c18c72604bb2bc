/*
 * Untitled update prompt that ignores both back presses and outside touches. Later dismisses it.
 * Update now starts the update through UpdateLauncher and leaves the dialog open.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.utils.UpdateLauncher;

public class CheckUpdateDialog extends AppCompatDialog {
    public CheckUpdateDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_check_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ButterKnife.bind(this);
    }

    @OnClick
    void onUpdateNowClicked() {
        UpdateLauncher.launchUpdate(getContext());
    }

    @OnClick
    void onLaterClicked() {
        dismiss();
    }
}

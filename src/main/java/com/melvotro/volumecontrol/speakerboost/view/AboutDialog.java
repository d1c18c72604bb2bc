/*
 * Untitled dialog that shows an animated logo and a line with the app name and version. The
 * constructor inflates the layout and binds the two views before it sets the text, because the
 * text view field is null until ButterKnife.bind runs.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.utils.AppUtils;

public class AboutDialog extends AppCompatDialog {
    @BindView(R.id.iv_logo)
    LottieAnimationView ivLogo;
    @BindView(R.id.tv_app_info)
    TextView tvAppInfo;

    public AboutDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_about);
        ButterKnife.bind(this);

        // For example, an app name of X and a version name of 2.0 produce the text "X v2.0".
        tvAppInfo.setText(String.format("%s v%s", context.getString(R.string.app_name), AppUtils.getVersionName(context)));
    }
}

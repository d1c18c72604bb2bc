// Stand-in for the maker's ad and remote-config services, which are not rebuilt here. Config
// values come from system properties named "core.<key>" (unset means the config names none); ads
// answer at once with a plain placeholder that names their position.
package com.standin.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class CoreServices {

    public static void init(Context context) {
    }

    public static String getConfig(String key) {
        return System.getProperty("core." + key);
    }

    public static String loadNativeAd(String position) {
        return "Ad: " + position;
    }

    /** Shows the interstitial as a full-screen dialog; a tap closes it and calls onClosed. */
    public static void showInterstitial(Activity activity, String position, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(loadNativeAd(position) + "\n\u2715");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}

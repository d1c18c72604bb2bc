// Stand-in for the maker's ad and remote-config services, which are not rebuilt here. Config
// values come from system properties named "core.<key>" (unset means the config names none); a
// native ad is answered at once, on the main thread's next turn as a network answer would come, with
// a plain placeholder that names its position.
package com.standin.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class CoreServices {

    public static void init(Context context) {
    }

    public static String getConfig(String key) {
        return System.getProperty("core." + key);
    }

    public interface AdCallback {
        void onAdLoaded(String text);
    }

    public static void loadNativeAd(final String position, final AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(adText(position)));
    }

    static String adText(String position) {
        return "Ad: " + position;
    }

    /** Shows the interstitial as a full-screen dialog; a tap closes it and calls onClosed. */
    public static void showInterstitial(Activity activity, String position, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(adText(position) + "\n\u2715");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}

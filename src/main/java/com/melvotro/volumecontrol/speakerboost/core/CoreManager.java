package com.melvotro.volumecontrol.speakerboost.core;

import android.app.Activity;
import android.content.Context;

import com.standin.core.CoreServices;

/**
 * The app's entry to the maker's ad and config services.
 */
public class CoreManager {

    public static void init(Context context) {
        CoreServices.init(context);
    }

    /**
     * The newest version the config names, or null when it names none.
     */
    public static String getLatestVersion() {
        return CoreServices.getConfig("latest_version");
    }

    /**
     * Loads the native ad of this position; the callback gets its text.
     */
    public static void loadNativeAd(String position, CoreServices.AdCallback callback) {
        CoreServices.loadNativeAd(position, callback);
    }

    public static void showInterstitial(Activity activity, String position, Runnable onClosed) {
        CoreServices.showInterstitial(activity, position, onClosed);
    }
}

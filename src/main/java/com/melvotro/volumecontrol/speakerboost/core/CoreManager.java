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
     * The text of the native ad for this position.
     */
    public static String loadNativeAd(String position) {
        return CoreServices.loadNativeAd(position);
    }

    public static void showInterstitial(Activity activity, String position, Runnable onClosed) {
        CoreServices.showInterstitial(activity, position, onClosed);
    }
}

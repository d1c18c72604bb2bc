/*
 * Each public method builds an intent from string resources and the package name, then starts it.
 * rateApp and launchUpdate share openAppPage, and browser pages go through view.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.ui.SplashActivity;

/**
 * Opens the pages outside the app: the launcher's shortcut, the store, the privacy policy and
 * the feedback mail. Every intent is started as a new task, so any context may call these.
 */
public class UpdateLauncher {

    public static void createShortcut(Context context) {
        // ACTION_MAIN on SplashActivity makes the shortcut start the app at its launcher activity.
        Intent intent = new Intent(context, SplashActivity.class).setAction(Intent.ACTION_MAIN);
        // The id "boost" identifies this shortcut among the app's shortcuts, so pinning again
        // refers to the same one.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "boost")
                .setIntent(intent)
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_notif_volume))
                .build();
        // A null IntentSender means the app gets no notice once the user has pinned the shortcut.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    public static void openPrivacyPolicy(Context context) {
        view(context, context.getString(R.string.privacy_policy_url));
    }

    public static void rateApp(Context context) {
        openAppPage(context, context.getPackageName());
    }

    /**
     * Opens the same store page as rateApp.
     */
    public static void launchUpdate(Context context) {
        openAppPage(context, context.getPackageName());
    }

    // The store app's page when one answers, else the same page on the web
    public static void openAppPage(Context context, String packageName) {
        // The store URI format takes packageName, so the page shown belongs to that package, which
        // need not be this app.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_app_uri, packageName)));
        // resolveActivity returns null when no installed app handles the store URI, and the web
        // URL is opened in that case.
        if (store.resolveActivity(context.getPackageManager()) == null) {
            view(context, context.getString(R.string.store_web_url, packageName));
        } else {
            context.startActivity(store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        // The subject joins the app name and version; for example, name A and version 2.0 give "A
        // v2.0".
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s v%s", context.getString(R.string.app_name), AppUtils.getVersionName(context)));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void view(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

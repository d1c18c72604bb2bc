/*
 * Helpers that ask the PackageManager about packages, start another app through its launch intent,
 * and read this app's version name, each turning a platform failure into a default result.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        // Stays true unless the lookup throws NameNotFoundException.
        boolean found = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public static void launchApp(Context context, String packageName) {
        try {
            Intent intent =
                    context.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed because the context may not be an activity; a null launch intent
            // throws here and sends control to the fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No launch intent (or start failed): fall back to the app's page
            UpdateLauncher.openAppPage(context, packageName);
        }
    }

    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup throws.
        String version = "1.0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {

        }
        return version;
    }
}

package com.melvotro.volumecontrol.speakerboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvotro.volumecontrol.speakerboost.ui.LockScreenActivity;
import com.orhanobut.hawk.Hawk;

/**
 * Opens the lock-screen player when the screen goes off, while smart lock is on (unset reads as
 * on, as on the settings page).
 */
public class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Hawk.get("pref_smartlock_enabled", true)) {
            context.startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

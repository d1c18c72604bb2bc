/*
 * Keeps a foreground notification that opens the app and offers five sound-profile shortcuts, each
 * with a light for the active profile. The notification is built in onCreate and rebuilt on each
 * PresetInfo or BassInfo event from EventBus. A Hawk preference decides whether it is shown or
 * removed. Each light needs the stored profile to match and the device volumes to still match that
 * profile's preset.
 */
package com.melvotro.volumecontrol.speakerboost.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.orhanobut.hawk.Hawk;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.BassInfo;
import com.melvotro.volumecontrol.speakerboost.event.PresetInfo;
import com.melvotro.volumecontrol.speakerboost.model.Profile;
import com.melvotro.volumecontrol.speakerboost.utils.VolumeUtils;
import com.melvotro.volumecontrol.speakerboost.ui.MainActivity;
import com.melvotro.volumecontrol.speakerboost.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VolumeBoosterService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        updateNotification();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe
    public void onEventSettingNotifChanged(PresetInfo e) {
        updateNotification();
    }

    @Subscribe
    public void onEventProfileChanged(BassInfo e) {
        updateNotification();
    }

    void updateNotification() {
        Log.e("VolumeBoosterService", "updateNotification");
        // The notification is on unless the preference has been set to false.
        boolean isNotificationEnabled = Hawk.get("pref_notification_enabled", true);
        if (!isNotificationEnabled) {
            // Only the notification is removed; the service stays registered, so a later event can
            // show it again.
            stopForeground(true);
            return;
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_MAIN");
        // A time-based request code together with FLAG_UPDATE_CURRENT refreshes the extras of the
        // tap action on every rebuild.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews smallContentView = new RemoteViews(this.getPackageName(), R.layout.layout_notif_volume);
        smallContentView.setOnClickPendingIntent(R.id.layout_booster, pendingIntent);

        smallContentView.setOnClickPendingIntent(R.id.layout_normal,  createProfilePendingIntent(Profile.ProfileType.PROFILE_NORMAL));
        smallContentView.setOnClickPendingIntent(R.id.layout_music,   createProfilePendingIntent(Profile.ProfileType.PROFILE_MUSIC));
        smallContentView.setOnClickPendingIntent(R.id.layout_game,    createProfilePendingIntent(Profile.ProfileType.PROFILE_GAME));
        smallContentView.setOnClickPendingIntent(R.id.layout_meeting, createProfilePendingIntent(Profile.ProfileType.PROFILE_MEETING));
        smallContentView.setOnClickPendingIntent(R.id.layout_sleep,   createProfilePendingIntent(Profile.ProfileType.PROFILE_SLEEP));

        // No stored profile gives null, and updateProfileLight then hides every light.
        Profile currentPf = Hawk.get("pref_activated_profile_");
        updateProfileLight(smallContentView, R.id.iv_light_normal, Profile.ProfileType.PROFILE_NORMAL, currentPf);
        updateProfileLight(smallContentView, R.id.iv_light_music, Profile.ProfileType.PROFILE_MUSIC, currentPf);
        updateProfileLight(smallContentView, R.id.iv_light_game, Profile.ProfileType.PROFILE_GAME, currentPf);
        updateProfileLight(smallContentView, R.id.iv_light_meeting, Profile.ProfileType.PROFILE_MEETING, currentPf);
        updateProfileLight(smallContentView, R.id.iv_light_sleep, Profile.ProfileType.PROFILE_SLEEP, currentPf);

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getText(R.string.app_name))
                .setContentText(getText(R.string.tap_to_boost))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notif_volume)
                .setCustomContentView(smallContentView)
                .build();
        // The id 118899 differs from the player's 116699, so the two services post separate
        // notifications.
        startForeground(118899, notification);
    }

    void updateProfileLight(RemoteViews remoteViews, int lightId, Profile.ProfileType type, Profile current) {
        // A light shows only when the stored profile has this type and VolumeUtils reports that
        // the device volumes still match that type's gains in Profile.presetGains, so a manual
        // volume change turns the light off at the next rebuild.
        boolean lightShown = current != null
                && type == current.getType()
                && VolumeUtils.isVolumePresetApplied(this, Profile.presetGains.get(type));
        remoteViews.setViewVisibility(lightId, lightShown ? View.VISIBLE : View.INVISIBLE);
    }

    PendingIntent createProfilePendingIntent(Profile.ProfileType type) {
        // Each profile type has its own request code, so the five PendingIntents stay apart.
        int requestCode = type.ordinal();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PROFILES");
        // The target screen and the selected profile travel as extras, and FLAG_UPDATE_CURRENT
        // replaces them on the existing PendingIntent.
        intent.putExtra("EXTRA_BOOST_PROFILE", new Profile(type));
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

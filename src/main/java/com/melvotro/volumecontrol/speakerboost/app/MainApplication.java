/*
 * Sets up app-wide state when the process starts: it initialises CoreManager, vector drawable
 * support, Hawk storage and the default Calligraphy font, then starts two background services and
 * listens for the screen turning off. Everything runs once, in onCreate, before any activity of
 * the app is created.
 */
package com.melvotro.volumecontrol.speakerboost.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.orhanobut.hawk.Hawk;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.core.CoreManager;
import com.melvotro.volumecontrol.speakerboost.receiver.ScreenOffReceiver;
import com.melvotro.volumecontrol.speakerboost.service.PlayerService;
import com.melvotro.volumecontrol.speakerboost.service.VolumeBoosterService;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CoreManager.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Hawk.init(this).build();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Uniform-Condensed.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        startServices();
        // No reference to the receiver is kept, so it stays registered for the life of the
        // process. ACTION_SCREEN_OFF is only delivered to receivers registered in code like this,
        // not to ones declared in the manifest.
        registerReceiver(new ScreenOffReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private void startServices() {
        // Both services are started rather than bound, so they keep running after onCreate returns
        // and are not tied to any activity.
        startService(new Intent(this, PlayerService.class));
        startService(new Intent(this, VolumeBoosterService.class));
    }
}

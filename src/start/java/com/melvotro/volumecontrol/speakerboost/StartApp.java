/*
 * Runs as a single Robolectric test with a fixed order: media first, then services, then
 * activities, so code that queries MediaStore or plays files at startup finds the folder's files.
 * Services queued during application creation start before the launcher activity. follow walks the
 * chain of activities that each one starts and returns the last one. That last activity's visible
 * texts and drawn decor view become the output. DeviceEqualizer, listed in @Config, replaces the
 * behaviour of each Equalizer the app creates.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.standin.media.AudioMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the host part gives it the audio files of
 * the folder named by -Dmusic (MediaStore and the media player's info) and an equalizer with
 * presets, runs the services the app starts, and opens the launcher activity and each activity it
 * leads to. It prints the texts on screen and saves the screen as a PNG (-Dscreen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.DeviceEqualizer.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without -Dmusic, the working directory is scanned.
        installMedia(new File(System.getProperty("music", ".")));
        // Services queued while the application was created are started before the launcher
        // activity is built.
        List<Service> services = startServices(app);
        // Resolves the launcher activity from the manifest; the intent's component names its
        // class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume and makes it visible; follow
        // then moves on to whatever it launched.
        Activity activity = follow(Robolectric.buildActivity(activityClass(launcher), launcher).setup().get());

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ": " + texts);
        View screen = activity.getWindow().getDecorView();
        // The decor view's laid-out size under the w360dp-h640dp qualifiers sets the bitmap size,
        // and NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath() + " with " + services.size() + " services running");
    }

    /** MediaStore lists the folder's audio files, and the media player knows their durations. */
    public static void installMedia(File folder) throws Exception {
        AudioMediaProvider provider = new AudioMediaProvider(folder);
        // Registered under the "media" authority that MediaStore URIs use, so the app's queries
        // reach this provider.
        ShadowContentResolver.registerProviderInternal("media", provider);
        for (File file : provider.listAudioFiles()) {
            // Each file is keyed by its absolute path; the second MediaInfo argument is the
            // preparation delay, here none.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo((int) AudioMediaProvider.readWavDuration(file), 0));
        }
    }

    /** Creates and starts each service the app asked for, as the system does. */
    public static List<Service> startServices(Application app) throws Exception {
        List<Service> services = new ArrayList<>();
        Intent intent;
        // Drains the queue; a service started while another is being created is queued as well and
        // picked up by a later pass.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // startCommand passes flags 0 and start id 1 to every service.
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
        }
        return services;
    }

    /** Opens the activities that this one starts, one after another, and gives the last one. */
    public static Activity follow(Activity activity) throws Exception {
        // Runs tasks waiting on the main looper, such as a posted startActivity, before checking
        // for a started intent.
        ShadowLooper.idleMainLooper();
        Intent next;
        // Each new activity's own started intents are checked next, so a splash that forwards and
        // finishes yields the activity it forwarded to.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent, whose component names the class to load.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    static void collectTexts(View view, List<String> texts) {
        // A hidden view, or one with no on-screen area, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are left out, and texts are collected depth first, parents before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A device equalizer with a few presets (Robolectric's has none) and a ±15 dB band range. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Preset i is named PRESETS[i] and applied from row i of LEVELS, so both arrays must keep
         * the same length.
         */
        static final String[] PRESETS = {"Flat", "Bass", "Vocal"};
        static final short[][] LEVELS = {{0, 0, 0, 0, 0}, {900, 600, 0, 0, 0}, {-300, 0, 900, 600, 0}};

        @RealObject
        Equalizer equalizer;

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Parameter requests arrive as bytes; each case builds the same encoding and compares
            // the whole buffers.
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_GET_NUM_OF_PRESETS)))) {
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) PRESETS.length)));
            }
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
                return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
            }
            // A preset-name request is the name parameter id followed by the index, and the name
            // comes back in the platform's default charset.
            for (int i = 0; i < PRESETS.length; i++) {
                if (parameter.equals(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.intToByteArray(Equalizer.PARAM_GET_PRESET_NAME), AudioEffect.intToByteArray(i))))) {
                    return Optional.of(ByteBuffer.wrap(PRESETS[i].getBytes()));
                }
            }
            // Any other parameter falls back to Robolectric's defaults.
            return super.getDefaultParameter(parameter);
        }

        @Implementation
        protected void usePreset(short preset) {
            // Sets the bands from 0 upward to the levels in the preset's row; each row has five
            // entries.
            for (short band = 0; band < LEVELS[preset].length; band++) {
                equalizer.setBandLevel(band, LEVELS[preset][band]);
            }
        }
    }
}

package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvotro.volumecontrol.speakerboost.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import android.animation.ValueAnimator;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The app as the start runs it: two WAV files in a folder, the services it starts running, and
 * the launcher's activity followed to the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.DeviceEqualizer.class, qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    @Rule
    public TemporaryFolder music = new TemporaryFolder();

    protected Application app;
    protected List<Service> services;

    @Before
    public void startApp() throws Exception {
        // The bus is static: a new one keeps the subscribers of an earlier test from hearing this one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Animations end at once, so the endless cover spin leaves the clock to the test.
        ValueAnimator.setDurationScale(0f);
        app = RuntimeEnvironment.getApplication();
        writeWav(music.newFile("Alpha.wav"), 3);
        writeWav(music.newFile("Beta.wav"), 5);
        StartApp.installMedia(music.getRoot());
        services = StartApp.startServices(app);
    }

    protected <T extends Service> T service(Class<T> cls) {
        for (Service service : services) {
            if (cls.isInstance(service)) return cls.cast(service);
        }
        throw new AssertionError(cls + " is not running");
    }

    /** Opens the launcher activity with this EXTRA_NAVIGATE_TO and follows it. */
    protected Activity launch(String screen) throws Exception {
        Intent intent = new Intent(app, SplashActivity.class).putExtra("EXTRA_NAVIGATE_TO", screen);
        return StartApp.follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    /** Taps the view once what is on screen has settled, as a user does. */
    protected static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Turns the cover with animations on, leaves the screen and checks that the old cover stays still. */
    protected static void assertLeavingStopsTheCoverSpin(ActivityController<?> screen) {
        ShadowChoreographer.setPaused(true);
        ValueAnimator.setDurationScale(1f);
        click(screen.get().findViewById(R.id.iv_control_next));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View cover = screen.get().findViewById(R.id.iv_playing_cover);
        screen.pause().stop().destroy();
        float angle = cover.getRotation();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(angle, cover.getRotation(), 0f);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A mono 8 kHz 16-bit WAV of silence. */
    static void writeWav(File file, int seconds) throws Exception {
        int data = seconds * 16000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + data));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(8000));
            out.writeInt(Integer.reverseBytes(16000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(data));
            out.write(new byte[data]);
        }
    }
}

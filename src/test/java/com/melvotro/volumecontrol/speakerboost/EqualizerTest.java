/*
 * Checks the equalizer page of the main screen. Each test starts from the launcher with no target
 * screen and taps the adjust card to reach the equalizer, then works its switch, a band seek bar
 * or the preset menu. Results are read from three places that must agree: the views on screen,
 * values stored with Hawk under the equalizer keys, and the Equalizer object that PlayerService
 * holds, reached by reflection. The tests that change bands click the switch first, because the
 * seek bars start disabled.
 */
package com.melvotro.volumecontrol.speakerboost;

import android.app.Activity;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.melvotro.volumecontrol.speakerboost.model.Equalizer2;
import com.melvotro.volumecontrol.speakerboost.service.PlayerService;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EqualizerTest extends AppTest {
    /**
     * The main activity, opened fresh before each test; openEqualizer has to run before any test
     * body reads it.
     */
    private Activity main;

    @Before
    public void openEqualizer() throws Exception {
        main = launch(null);
        click(main.findViewById(R.id.tv_adjust));
    }

    /** The equalizer PlayerService plays through. */
    private Equalizer playerEqualizer() throws Exception {
        // PlayerService keeps its equalizer in a private field named equalizer, so reading it by
        // reflection checks the object the running service holds; renaming that field breaks these
        // tests.
        Field field = PlayerService.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        return (Equalizer) field.get(service(PlayerService.class));
    }

    /**
     * Presses the middle of the bar, moves to fromTop times its height and lifts there, all with
     * one timestamp; only the y coordinate changes and x stays at the centre.
     */
    private void drag(SeekBar bar, float fromTop) {
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, bar.getHeight() * fromTop, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() * fromTop, 0));
        // Work posted while the touch is handled runs here, before the caller's asserts read the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchIsStoredAndTheControlsFollowIt() {
        SeekBar bar = main.findViewById(R.id.seek60hz);
        // The switch starts off in a fresh test, so the band bars stay disabled until it is
        // clicked.
        assertFalse(bar.isEnabled());
        click(main.findViewById(R.id.sw_equalizer));
        // The false default means a missing key fails this assert as well as a stored false.
        assertTrue(Hawk.get("pref_equalizers_enabled_", false));
        assertTrue(bar.isEnabled());
        // Full alpha on the chart is the visible sign that the curve is active.
        assertEquals(1f, main.findViewById(R.id.chart_eq).getAlpha(), 0f);
    }

    @Test
    public void aFinishedDragStoresACustomCurveThatThePlayerApplies() throws Exception {
        click(main.findViewById(R.id.sw_equalizer));
        SeekBar bar = main.findViewById(R.id.seek60hz);
        // Dragging to 10% of the bar's height and lifting is what turns the curve into the Custom
        // preset.
        drag(bar, 0.1f);
        assertEquals("Custom", text(main.getWindow().getDecorView(), R.id.tv_eq_name));
        LineChart chart = main.findViewById(R.id.chart_eq);
        // The chart's first point holds the 60 Hz bar's raw progress, so the chart and the bar
        // share one scale.
        assertEquals(bar.getProgress(), chart.getData().getDataSet().getEntries().get(0).getY(), 0f);
        Equalizer2 stored = Hawk.get("pref_equalizers_activating_");
        // Progress maps to a band level around a centre of 100: progress 150 gives (150 - 100) *
        // 1500 / 100 = 750, and progress 0 gives -1500.
        short level = (short) ((bar.getProgress() - 100) * 1500 / 100);
        assertEquals("Custom", stored.getName());
        assertEquals(level, stored.getBandLevels()[0]);
        // The same level must reach band 0 of the player's Equalizer, and that equalizer must be
        // switched on.
        assertEquals(level, playerEqualizer().getBandLevel((short) 0));
        assertTrue(playerEqualizer().getEnabled());
    }

    @Test
    public void presetMenuOffersTheDevicePresetsAndAppliesTheChosenOne() throws Exception {
        click(main.findViewById(R.id.sw_equalizer));
        // Tapping the name area opens a PopupMenu of presets, and its three items come from the
        // shadowed device equalizer named in the test config.
        click(main.findViewById(R.id.layout_custom_container));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(3, menu.size());
        assertEquals("Bass", menu.getItem(1).getTitle().toString());
        // The popup listener is called directly, as a tap on the second item would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
        ShadowLooper.idleMainLooper();
        // Progress 160 on 60 Hz and 140 on 230 Hz are the Bass preset's first two bands; by the
        // formula above, 160 gives (160 - 100) * 1500 / 100 = 900, which band 0 of the player must
        // also hold.
        assertEquals(160, ((SeekBar) main.findViewById(R.id.seek60hz)).getProgress());
        assertEquals(140, ((SeekBar) main.findViewById(R.id.seek230hz)).getProgress());
        assertEquals("Bass", text(main.getWindow().getDecorView(), R.id.tv_eq_name));
        assertEquals(900, playerEqualizer().getBandLevel((short) 0));
    }
}

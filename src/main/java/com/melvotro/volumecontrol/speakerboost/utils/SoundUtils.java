/*
 * Reads the device equalizer's built-in presets and band level range once through a temporary
 * Equalizer bound to a player's audio session, and stores them with Hawk for later reads. The
 * three stored keys are checked together, so if any one is missing the whole set is read and
 * written again.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.melvotro.volumecontrol.speakerboost.model.Equalizer2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoundUtils {

    public static final Short MIN_BAND_LEVEL = -1500;
    public static final Short MAX_BAND_LEVEL = 1500;

    // Stores the device's presets and band level range once; skipped when all are already stored
    public static void cacheEqualizers(Context context, MediaPlayer mediaPlayer) {
        if (Hawk.contains("pref_equalizers_presets_")
                && Hawk.contains("pref_equalizers_band_min_level_")
                && Hawk.contains("pref_equalizers_band_max_level_")) {
            return;
        }

        Equalizer equalizer = null;
        try {
            List<Equalizer2> equalizers = new ArrayList<>();
            // Priority 0 is passed; the effect is released in finally whether or not reading
            // succeeds.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
                String presetName = equalizer.getPresetName(i);
                // The preset is applied first so that the band levels read next are that preset's
                // levels, one short per band.
                equalizer.usePreset(i);
                short bands = equalizer.getNumberOfBands();
                short[] bandLevels = new short[bands];
                for (short j = 0; j < bands; j++) {
                    bandLevels[j] = equalizer.getBandLevel(j);
                }
                equalizers.add(new Equalizer2()
                        .setPreset(i)
                        .setName(presetName)
                        .setBandLevels(bandLevels));
                Log.i("SoundUtils", "cacheEqualizers: Equalizer[" + i + "]=" + presetName
                        + " BandLevels=" + Arrays.toString(bandLevels));
            }
            short bandMin = equalizer.getBandLevelRange()[0];
            short bandMax = equalizer.getBandLevelRange()[1];
            Log.i("SoundUtils", "cacheEqualizers: bandMin=" + bandMin);
            Log.i("SoundUtils", "cacheEqualizers: bandMax=" + bandMax);
            // Writes happen only after every preset and the range were read, so a failure while
            // reading stores none of the keys.
            Hawk.put("pref_equalizers_presets_", equalizers);
            Hawk.put("pref_equalizers_band_min_level_", bandMin);
            Hawk.put("pref_equalizers_band_max_level_", bandMax);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (equalizer != null) {
                equalizer.release();
            }
        }
    }
}

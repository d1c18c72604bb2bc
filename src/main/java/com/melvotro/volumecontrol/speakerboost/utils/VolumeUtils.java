/*
 * Reads and changes Android stream volumes through AudioManager for the app's Channel types and
 * volume profiles. Channel types map to STREAM constants in two switches for reading and one for
 * maximizing, while profiles go through Profile.presetGains, whose entries map a stream constant
 * to a fraction of that stream's maximum. applyVolumePreset and isVolumePresetApplied compute the
 * target volume with the same truncating formula, so the check matches only what the apply step
 * would set.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.melvotro.volumecontrol.speakerboost.model.Channel;
import com.melvotro.volumecontrol.speakerboost.model.Channel.ChannelType;
import com.melvotro.volumecontrol.speakerboost.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;

public class VolumeUtils {

    // Sets every channel to its maximum and returns the boost in percent relative to the previous levels
    public static float boostVolumes(Context context, ArrayList<Channel> channels) {
        float vol_current = 0f, vol_max = 0f;
        for (Channel channel : channels) {
            // Both values are read before setMaxVolume runs, so the sums hold the levels as they
            // were before the boost.
            int vol = getCurrentVolume(context, channel.getType()),
                    max = getMaxVolume(context, channel.getType());
            vol_current += vol;
            vol_max += max;
            setMaxVolume(context, channel.getType());
            Log.i("VolumeUtils", "boostVolumes: Channel=" + channel.getType()
                    + " VOL=" + vol + " MAX_VOL=" + max);
        }
        // Example: channels at 5 of 15 and 7 of 7 sum to 12 of 22, giving 100 - 1200/22, about
        // 45.5; an empty list gives NaN because float 0/0 is NaN.
        return 100 - ((100 * vol_current) / vol_max);
    }

    public static boolean isAllVolumesMax(Context context, ArrayList<Channel> channels) {
        // A null context answers false, while an empty channel list answers true since the loop
        // never runs.
        if (context == null)
            return false;
        for (Channel channel : channels) {
            int vol = getCurrentVolume(context, channel.getType()),
                    max = getMaxVolume(context, channel.getType());
            if (vol < max)
                return false;
        }
        return true;
    }

    /**
     * Maps each listed ChannelType to its AudioManager stream; a type with no case returns 0.
     */
    public static int getCurrentVolume(Context context, ChannelType type) {
        int volume = 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (type) {
            case TYPE_SYSTEM:
                volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                break;
            case TYPE_RINGTONE:
                volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                break;
            case TYPE_ALARM:
                volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                break;
            case TYPE_NOTIFICATION:
                volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                break;
            case TYPE_MEDIA:
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
        }
        return volume;
    }

    /**
     * Uses the same type-to-stream mapping as getCurrentVolume; a type with no case returns 0.
     */
    public static int getMaxVolume(Context context, ChannelType type) {
        int volume = 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (type) {
            case TYPE_SYSTEM:
                volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                break;
            case TYPE_ALARM:
                volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                break;
            case TYPE_RINGTONE:
                volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                break;
            case TYPE_MEDIA:
                volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                break;
            case TYPE_NOTIFICATION:
                volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                break;
        }
        return volume;
    }

    /**
     * Each stream is set to its own maximum with flags 0, so no volume panel is shown; exceptions
     * are printed and swallowed, letting boostVolumes go on to the next channel.
     */
    private static void setMaxVolume(Context context, ChannelType type) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            switch (type) {
                case TYPE_SYSTEM:
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
                    break;
                case TYPE_ALARM:
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                    break;
                case TYPE_RINGTONE:
                    audioManager.setStreamVolume(AudioManager.STREAM_RING,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                    break;
                case TYPE_MEDIA:
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    break;
                case TYPE_NOTIFICATION:
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets each stream to its preset fraction of the stream's maximum volume
    public static void applyVolumePreset(Context context, Profile profile) {
        if (profile != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The profile's type selects a stream-to-gain map; a null profile changes nothing.
            HashMap<Integer, Float> volPresets = Profile.presetGains.get(profile.getType());
            for (Integer stream_type : volPresets.keySet()) {
                // Each stream has its own try, so one failing stream does not stop the rest.
                try {
                    Float gain = volPresets.get(stream_type);
                    float max = am.getStreamMaxVolume(stream_type);
                    // The cast truncates: a gain of 0.5 on a stream whose maximum is 15 gives 7,
                    // not 8.
                    int vol = (int) (gain * max);
                    am.setStreamVolume(stream_type, vol, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isVolumePresetApplied(Context context, HashMap<Integer, Float> volPresets) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (Integer stream_type : volPresets.keySet()) {
            Float gain = volPresets.get(stream_type);
            float max = am.getStreamMaxVolume(stream_type);
            // Uses the same truncation as applyVolumePreset, so the exact comparison with the
            // current volume holds after that method ran; an empty map answers true.
            int vol = (int) (gain * max);
            if (am.getStreamVolume(stream_type) != vol)
                return false;
        }
        return true;
    }
}

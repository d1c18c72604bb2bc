/*
 * Defines five sound profiles. For each one it gives the volume fraction to apply to each Android
 * audio stream, plus the icon, name and description resources shown for it. presetGains maps a
 * ProfileType to a map from AudioManager stream constant to a fraction between 0 and 1. The
 * constructor picks the three resources by enum ordinal from parallel lists, and instances travel
 * by Java serialization.
 */
package com.melvotro.volumecontrol.speakerboost.model;

import android.media.AudioManager;

import com.melvotro.volumecontrol.speakerboost.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Profile implements Serializable {

    public enum ProfileType {
        PROFILE_NORMAL, PROFILE_MUSIC, PROFILE_GAME, PROFILE_MEETING, PROFILE_SLEEP
    }

    /**
     * Each inner map is a raw HashMap in the outer type, so a value read from it comes back as
     * Object and must be cast to Float. For example, PROFILE_NORMAL gives STREAM_MUSIC 0.5 and
     * STREAM_ALARM 1. The field is public, static and not final, so any code can replace or change
     * it.
     */
    public static HashMap<ProfileType, HashMap> presetGains = new HashMap<ProfileType, HashMap>() {{
        put(ProfileType.PROFILE_NORMAL, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_MUSIC, 0.5f);
            put(AudioManager.STREAM_SYSTEM, 0.5f);
            put(AudioManager.STREAM_NOTIFICATION, 0.5f);
            put(AudioManager.STREAM_RING, 0.5f);
            put(AudioManager.STREAM_ALARM, 1f);
        }});
        // The PROFILE_MUSIC map and the identical PROFILE_GAME map have no STREAM_ALARM key, so
        // get returns null for the alarm stream and these presets carry no alarm gain.
        put(ProfileType.PROFILE_MUSIC, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_MUSIC, 1f);
            put(AudioManager.STREAM_SYSTEM, 0f);
            put(AudioManager.STREAM_NOTIFICATION, 0f);
            put(AudioManager.STREAM_RING, 0f);
        }});
        put(ProfileType.PROFILE_GAME, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_MUSIC, 1f);
            put(AudioManager.STREAM_SYSTEM, 0f);
            put(AudioManager.STREAM_NOTIFICATION, 0f);
            put(AudioManager.STREAM_RING, 0f);
        }});
        put(ProfileType.PROFILE_MEETING, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_MUSIC, 0f);
            put(AudioManager.STREAM_SYSTEM, 0f);
            put(AudioManager.STREAM_NOTIFICATION, 0f);
            put(AudioManager.STREAM_RING, 0f);
            put(AudioManager.STREAM_ALARM, 0f);
        }});
        put(ProfileType.PROFILE_SLEEP, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_MUSIC, 0f);
            put(AudioManager.STREAM_SYSTEM, 0f);
            put(AudioManager.STREAM_NOTIFICATION, 0f);
            put(AudioManager.STREAM_RING, 0f);
            put(AudioManager.STREAM_ALARM, 1f);
        }});
    }};
    /**
     * modeIcons, modeNames and modeDescriptions are parallel to ProfileType's declaration order:
     * index 3 holds PROFILE_MEETING's icon, name and description. A new type needs an entry at its
     * ordinal in all three lists, or the constructor throws IndexOutOfBoundsException.
     */
    static final List<Integer> modeIcons = new ArrayList<Integer>() {{
        add(R.drawable.mode_normal);
        add(R.drawable.mode_music);
        add(R.drawable.mode_game);
        add(R.drawable.mode_meeting);
        add(R.drawable.mode_sleep);
    }};
    static final List<Integer> modeNames = new ArrayList<Integer>() {{
        add(R.string.normal);
        add(R.string.music);
        add(R.string.game);
        add(R.string.meeting);
        add(R.string.sleep);
    }};
    static final List<Integer> modeDescriptions = new ArrayList<Integer>() {{
        add(R.string.msg_profile_normal);
        add(R.string.msg_profile_music);
        add(R.string.msg_profile_game);
        add(R.string.msg_profile_meeting);
        add(R.string.msg_profile_sleep);
    }};

    ProfileType type;
    int iconRes;
    int nameRes;
    int descRes;

    public Profile(ProfileType type) {
        this.type = type;
        this.iconRes = modeIcons.get(type.ordinal());
        this.nameRes = modeNames.get(type.ordinal());
        this.descRes = modeDescriptions.get(type.ordinal());
    }

    public ProfileType getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getDescRes() {
        return descRes;
    }

    @Override
    public String toString() {
        return "Profile{" +
                "type=" + type +
                ", iconRes=" + iconRes +
                ", nameRes=" + nameRes +
                ", descRes=" + descRes +
                '}';
    }
}

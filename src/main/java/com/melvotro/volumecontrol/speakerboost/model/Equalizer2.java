/*
 * Mutable holder for an equalizer setting: a preset number, a display name and per-band levels.
 * Its setters return this, so a value can be built in one chained expression.
 */
package com.melvotro.volumecontrol.speakerboost.model;

import java.util.Arrays;

public class Equalizer2 {

    short preset;
    String name;
    short[] bandLevels;

    public Equalizer2 setPreset(short preset) {
        this.preset = preset;
        return this;
    }

    public String getName() {
        return name;
    }

    public Equalizer2 setName(String name) {
        this.name = name;
        return this;
    }

    public short[] getBandLevels() {
        return bandLevels;
    }

    /**
     * The array is stored as given, not copied, so later changes made by the caller show through
     * getBandLevels and toString.
     */
    public Equalizer2 setBandLevels(short[] bandLevels) {
        this.bandLevels = bandLevels;
        return this;
    }

    @Override
    public String toString() {
        return "Eq{" +
                "preset=" + preset +
                ", name='" + name + '\'' +
                ", bandLevels=" + Arrays.toString(bandLevels) +
                '}';
    }
}

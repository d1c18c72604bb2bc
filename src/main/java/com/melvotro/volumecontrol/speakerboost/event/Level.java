/*
 * Wraps an int value assigned through a setter that returns this.
 */
package com.melvotro.volumecontrol.speakerboost.event;

public class Level {
    int value;

    public Level setValue(int value) {
        this.value = value;
        return this;
    }
}

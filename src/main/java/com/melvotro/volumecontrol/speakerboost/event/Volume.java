/*
 * Carries a single int index, read through a getter and set through a chained setter.
 */
package com.melvotro.volumecontrol.speakerboost.event;

public class Volume {
    private int index;

    public int getIndex() {
        return index;
    }

    public Volume setIndex(int index) {
        this.index = index;
        return this;
    }
}

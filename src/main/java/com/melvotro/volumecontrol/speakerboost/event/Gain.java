/*
 * Holds one int level, set through a chained setter that returns this.
 */
package com.melvotro.volumecontrol.speakerboost.event;

public class Gain {
    private int level;
    public Gain setLevel(int level){
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }
}

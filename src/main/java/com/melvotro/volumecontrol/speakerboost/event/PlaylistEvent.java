/*
 * Pairs a folder with an int index. Both fields are public and can also be set through chained
 * setters that return this.
 */
package com.melvotro.volumecontrol.speakerboost.event;

import com.melvotro.volumecontrol.speakerboost.model.Folder;

public class PlaylistEvent {
    public int index;
    public Folder folder;

    public PlaylistEvent setFolder(Folder folder) {
        this.folder = folder;
        return this;
    }

    public PlaylistEvent setIndex(int index) {
        this.index = index;
        return this;
    }
}

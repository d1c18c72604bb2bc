/*
 * Holds a snapshot of playback state: the current folder and song, the duration and position, and
 * whether playback is running or still preparing. Each setter returns this, so a caller can fill
 * every field in one chained expression. Unset fields keep Java defaults: null, 0 and false.
 */
package com.melvotro.volumecontrol.speakerboost.event;

import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.model.Song;

public class EventPlayingInfo {
    Folder folder;
    Song song;
    int duration;
    int currentPos;
    /**
     * The two flags are independent fields; nothing here stops both from being true at once.
     */
    boolean isPlaying;
    boolean isPreparing;

    public Folder getFolder() {
        return folder;
    }

    public EventPlayingInfo setFolder(Folder folder) {
        this.folder = folder;
        return this;
    }

    public Song getSong() {
        return song;
    }

    public EventPlayingInfo setSong(Song song) {
        this.song = song;
        return this;
    }

    /**
     * Returns the int duration widened to long.
     */
    public long getDuration() {
        return duration;
    }

    public EventPlayingInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public EventPlayingInfo setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public EventPlayingInfo setPlaying(boolean playing) {
        isPlaying = playing;
        return this;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public EventPlayingInfo setPreparing(boolean preparing) {
        isPreparing = preparing;
        return this;
    }

    /**
     * Folder and song appear through their own toString, so this output depends on those classes.
     */
    @Override
    public String toString() {
        return "EventPlayingInfo{" +
                "folder=" + folder +
                ", song=" + song +
                ", duration=" + duration +
                ", currentPos=" + currentPos +
                ", isPlaying=" + isPlaying +
                ", isPreparing=" + isPreparing +
                '}';
    }
}

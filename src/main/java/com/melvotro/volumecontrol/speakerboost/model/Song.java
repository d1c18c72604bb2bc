/*
 * Holds metadata for one audio track (id, file path, names, artist, album and duration), built
 * with chained setters that return this and sent between components as a Parcelable. writeToParcel
 * and the parcel constructor must handle the nine fields in the same order and with the same
 * types, because a Parcel stores no field names.
 */
package com.melvotro.volumecontrol.speakerboost.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {
    public static final Parcelable.Creator<Song> CREATOR = new Parcelable.Creator<Song>() {
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
    // common fields
    int id;
    String title;
    String filePath;
    String displayName;
    String artist;
    long duration;
    long artistId;
    long albumId;
    String album;

    /**
     * Every field stays at its default, 0 or null, until the setters fill it.
     */
    public Song() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: a new field must go at the same position in
     * both methods, or every later value lands in the wrong field.
     */
    protected Song(Parcel in) {
        this.id = in.readInt();
        this.filePath = in.readString();
        this.displayName = in.readString();
        this.title = in.readString();
        this.duration = in.readLong();
        this.artistId = in.readLong();
        this.artist = in.readString();
        this.albumId = in.readLong();
        this.album = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.filePath);
        dest.writeString(this.displayName);
        dest.writeString(this.title);
        // Long fields are written with writeLong and read back with readLong; mixing up widths
        // with the int id would shift every later read.
        dest.writeLong(this.duration);
        dest.writeLong(this.artistId);
        dest.writeString(this.artist);
        dest.writeLong(this.albumId);
        dest.writeString(this.album);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Song setArtistId(long artistId) {
        this.artistId = artistId;
        return this;
    }

    public long getAlbumId() {
        return albumId;
    }

    public Song setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public Song setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public Song setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public Song setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Song setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public Song setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public Song setAlbum(String album) {
        this.album = album;
        return this;
    }

    public Song setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        // Only id and title are included, so two songs with different paths or albums can print
        // the same.
        return "Song{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}

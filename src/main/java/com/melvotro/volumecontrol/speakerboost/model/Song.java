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
    String artist;
    String album;
    String albumArt;
    long duration;
    long dateAdded;
    long size;
    String filePath;

    public Song() {
    }

    protected Song(Parcel in) {
        this.id = in.readInt();
        this.artist = in.readString();
        this.album = in.readString();
        this.title = in.readString();
        this.duration = in.readLong();
        this.dateAdded = in.readLong();
        this.albumArt = in.readString();
        this.size = in.readLong();
        this.filePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeLong(this.dateAdded);
        dest.writeString(this.albumArt);
        dest.writeLong(this.size);
        dest.writeString(this.filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Song setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    public long getSize() {
        return size;
    }

    public Song setSize(long size) {
        this.size = size;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public Song setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public Song setAlbum(String album) {
        this.album = album;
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

    public Song setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
        return this;
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public Song setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public Song setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "Song{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}

/*
 * Groups songs under a folder path for an expandable list, handing the name and songs to
 * ExpandableGroup as the group title and items. Equality and hashing both use only the path. Two
 * Folder objects for the same path therefore count as one in sets and map keys, even if their song
 * lists differ.
 */
package com.melvotro.volumecontrol.speakerboost.model;

import android.text.TextUtils;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Folder extends ExpandableGroup<Song> {

    String name;
    String path;
    List<Song> songs;

    public Folder() {
        // Leaves the title, items, name, path and songs all null.
        super(null, null);
    }

    public Folder(String name, String path, List<Song> songs) {
        super(name, songs);
        this.name = name;
        this.path = path;
        this.songs = songs;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Changes only the path; the title and items held by the superclass stay as constructed.
     * Because hashCode depends on path, changing it while the folder is in a HashSet or is a
     * HashMap key makes it unfindable there.
     */
    public Folder setPath(String path) {
        this.path = path;
        return this;
    }

    public List<Song> getSongs() {
        return songs;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Folder) {
            // TextUtils.equals treats two null paths as equal, which agrees with hashCode
            // returning 0 for a null path.
            return TextUtils.equals(((Folder) object).getPath(), getPath());
        } else {
            return super.equals(object);
        }
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        String songStr = "[";
        if (songs != null) {
            for (Song song : songs) {
                // For titles A and B this builds "[A, B, ]", and a null or empty list gives "[]".
                songStr += song.getTitle() + ", ";
            }
        }
        songStr += "]";

        return "Folder{" +
                "name='" + name + '\'' +
                ", path=" + path +
                ", songs=" + songStr +
                '}';
    }
}

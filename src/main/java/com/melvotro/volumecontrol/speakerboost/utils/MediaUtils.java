/*
 * Reads every audio row the MediaStore marks as music, builds a Song from its columns, and groups
 * the songs into Folder objects by the directory part of each file path. Folders keep the order in
 * which their first song was seen, and songs keep cursor order within a folder. The two private
 * string helpers split a path at its last slash to give the directory and its last segment.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.model.Song;

import java.util.ArrayList;
import java.util.List;

public class MediaUtils {

    // Queries all music files and groups them by their parent folder
    public static List<Folder> loadFoldersWithSongs(Context context) {
        List<Folder> folders = new ArrayList<>();
        Cursor cursor = null;
        // Selection passes rows whose IS_MUSIC column is nonzero; no sort order is given, so row
        // order is whatever the provider returns.
        String media = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String[] columns = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ALBUM
        };
        // Any exception while querying or reading rows ends the scan; the folders collected so far
        // are still returned, and the cursor is closed in finally.
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    columns, media, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    Song song = new Song()
                            .setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)))
                            .setFilePath(path)
                            .setDisplayName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)))
                            .setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)))
                            .setDuration((cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))))
                            .setArtistId((cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))))
                            .setArtist((cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))))
                            .setAlbumId((cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))))
                            .setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));

                    String folderPath = getFolderPath(path);
                    String folderName = getFileName(folderPath);
                    // A Folder holding only the path serves as the lookup key, so matching rests
                    // on Folder.equals through contains and indexOf; the list is scanned linearly
                    // for every song.
                    Folder folder = new Folder().setPath(folderPath);
                    if (folders.contains(folder)) {
                        folders.get(folders.indexOf(folder)).getSongs().add(song);
                    } else {
                        List<Song> songs = new ArrayList<>();
                        songs.add(song);
                        folders.add(new Folder(folderName, folderPath, songs));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        for (Folder folder : folders) {
            Log.i("MediaUtils", "getAllFolderWithSongs: " + folder);
        }
        return folders;
    }

    /**
     * Everything before the last slash, e.g. "/sdcard/Music/a.mp3" gives "/sdcard/Music".
     */
    private static String getFolderPath(String path) {
        int lastSlash = TextUtils.lastIndexOf(path, '/');
        return TextUtils.substring(path, 0, lastSlash);
    }

    /**
     * Everything after the last slash, e.g. "/sdcard/Music" gives "Music"; with no slash the index
     * is -1 and the whole string is returned.
     */
    private static String getFileName(String path) {
        int lastSlash = TextUtils.lastIndexOf(path, '/');
        return TextUtils.substring(path, lastSlash + 1, path.length());
    }

}

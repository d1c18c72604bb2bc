// Stand-in for Android's MediaStore audio provider (the device's media scanner is not here): lists
// the WAV files of one folder as music, with the title from the file name, the album from the
// folder, the duration from the WAV header and the artist "<unknown>", as Android gives for files
// without tags. Every file counts as music, so the selection is not read.
package com.standin.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class AudioMediaProvider extends ContentProvider {
    private final File folder;

    public AudioMediaProvider(File folder) {
        this.folder = folder;
    }

    public File[] listAudioFiles() {
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".wav"));
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /** Milliseconds of sound: the size of the data chunk over the byte rate of the fmt chunk. */
    public static long readWavDuration(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long byteRate = 0;
            in.seek(12);
            while (in.getFilePointer() + 8 <= in.length()) {
                byte[] id = new byte[4];
                in.readFully(id);
                long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                    in.seek(in.getFilePointer() + size - 12);
                } else if (chunk.equals("data")) {
                    if (byteRate == 0) break;
                    return size * 1000 / byteRate;
                } else {
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
            throw new IOException("Not a WAV file: " + file);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = listAudioFiles();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            long duration;
            try {
                duration = readWavDuration(files[i]);
            } catch (IOException e) {
                continue;
            }
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.Audio.Media._ID, i + 1);
            row.add(MediaStore.Audio.Media.DATA, files[i].getAbsolutePath());
            row.add(MediaStore.Audio.Media.DISPLAY_NAME, name);
            row.add(MediaStore.Audio.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
            row.add(MediaStore.Audio.Media.DURATION, duration);
            row.add(MediaStore.Audio.Media.ARTIST_ID, 1);
            row.add(MediaStore.Audio.Media.ARTIST, "<unknown>");
            row.add(MediaStore.Audio.Media.ALBUM_ID, 1);
            row.add(MediaStore.Audio.Media.ALBUM, folder.getName());
            row.add(MediaStore.Audio.Media.IS_MUSIC, 1);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Loads fonts from the app's assets and keeps one Typeface per asset path for the life of the
 * process.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {

    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeface(Context context, String path) {
        // The map lock makes the check and the put one step; a failed load caches nothing, so the
        // next call for that path tries again, and this one returns null.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(path)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                    typefaceCache.put(path, typeface);
                } catch (Exception exception) {
                    Log.e("TypeFaces", "Typeface not loaded.");
                    return null;
                }
            }
            return typefaceCache.get(path);
        }
    }
}

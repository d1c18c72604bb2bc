/*
 * Binds the song row's views to a PlaylistAdapter.SongViewHolder. The constructor assigns the
 * three text views and the divider from the inflated row by id, and unbind nulls them so the
 * holder no longer references the row.
 */
package com.melvotro.volumecontrol.speakerboost.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class PlaylistAdapter$SongViewHolder_ViewBinding implements Unbinder {
    private PlaylistAdapter.SongViewHolder target;

    @UiThread
    public PlaylistAdapter$SongViewHolder_ViewBinding(PlaylistAdapter.SongViewHolder target, View source) {
        this.target = target;

        target.tvSongDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvSongDuration'", TextView.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
        target.tvSongArtist = Utils.findRequiredViewAsType(source, R.id.tv_song_artist, "field 'tvSongArtist'", TextView.class);
        // The divider field is typed as plain View, so it uses the untyped lookup and gets no type
        // check.
        target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistAdapter.SongViewHolder target = this.target;
        // A binding that has been cleared cannot be unbound again; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSongDuration = null;
        target.tvSongName = null;
        target.tvSongArtist = null;
        target.divider = null;
    }
}

/*
 * Wires the folder row's views into a PlaylistAdapter.FolderViewHolder and later releases them.
 * The constructor finds each required view by id in the inflated row and assigns it to the
 * matching holder field; unbind clears those fields again.
 */
package com.melvotro.volumecontrol.speakerboost.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvotro.volumecontrol.speakerboost.R;

public class PlaylistAdapter$FolderViewHolder_ViewBinding implements Unbinder {
    private PlaylistAdapter.FolderViewHolder target;

    @UiThread
    public PlaylistAdapter$FolderViewHolder_ViewBinding(PlaylistAdapter.FolderViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // row or the view has a different type.
        target.cbActive = Utils.findRequiredViewAsType(source, R.id.cb_active, "field 'cbActive'", AppCompatCheckBox.class);
        target.tvNumsSong = Utils.findRequiredViewAsType(source, R.id.tv_nums_song, "field 'tvNumsSong'", TextView.class);
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
        target.tvFolderDesc = Utils.findRequiredViewAsType(source, R.id.tv_folder_desc, "field 'tvFolderDesc'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistAdapter.FolderViewHolder target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind call throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbActive = null;
        target.tvNumsSong = null;
        target.tvFolderName = null;
        target.tvFolderDesc = null;
        target.ivIcon = null;
    }
}

/*
 * Shows folders of songs in an expandable RecyclerView. Each Folder is a group row with its name,
 * path and song count; when a group is expanded, its songs appear as child rows with title,
 * artist, formatted duration and a divider. The library's four create and bind callbacks at the
 * bottom delegate to the typed create and bind methods above, casting holders to the two view
 * holder classes. A tap on a song row reports its folder, and its index within that folder, to the
 * listener given at construction.
 */
package com.melvotro.volumecontrol.speakerboost.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.bumptech.glide.Glide;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.model.Folder;
import com.melvotro.volumecontrol.speakerboost.model.Song;
import com.melvotro.volumecontrol.speakerboost.utils.TimeUtils;

import java.util.List;

public class PlaylistAdapter extends ExpandableRecyclerViewAdapter {
    Context context;
    private final OnSongClickListener listener;
    private final LayoutInflater inflater;

    /**
     * This is the same list given to the base constructor, kept here by reference.
     */
    List<Folder> folders;

    public PlaylistAdapter(Context context, List<Folder> folders, OnSongClickListener listener) {
        super(folders);
        this.context = context;
        this.folders = folders;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.item_song_folder, viewGroup, false);
        return new FolderViewHolder(itemView);
    }

    public SongViewHolder createSongViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.item_song, viewGroup, false);
        return new SongViewHolder(itemView);
    }

    /**
     * Example: a folder with 3 items shows "3 " followed by the plural string resource, and
     * exactly 1 shows the singular. The count comes from getItems, the group's child list.
     */
    public void bindFolderViewHolder(FolderViewHolder holder, int position, ExpandableGroup item) {
        Folder folder = (Folder) item;
        int nSongs = folder.getItems().size();
        holder.tvFolderName.setText(folder.getName());
        holder.tvFolderDesc.setText(folder.getPath());
        holder.tvNumsSong.setText(nSongs + " " + (nSongs > 1 ? context.getString(R.string.songs) : context.getString(R.string.song)));
    }

    /**
     * The caller passes the child index as position, so songs.get(position) picks the song within
     * this folder. The last child (index size-1) hides its divider: in a 4-song folder, only index
     * 3 has none. positionInSection receives the adapter position and is unused here.
     */
    public void bindSongViewHolder(SongViewHolder holder, int positionInSection, ExpandableGroup item, int position) {
        Folder folder = (Folder) item;
        List<Song> songs = folder.getSongs();
        Song song = songs.get(position);

        holder.tvSongName.setText(song.getTitle());
        holder.tvSongArtist.setText(song.getArtist());
        holder.tvSongDuration.setText(TimeUtils.formatDuration(song.getDuration()));
        holder.divider.setVisibility(position == songs.size() - 1 ? View.GONE : View.VISIBLE);

        // The listener captures this bind's folder and index. Rebinding a recycled holder replaces
        // the listener, so a tap reports the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSongClick(folder, position);
            }
        });
    }

    /**
     * This is an inner, non-static class because its constructor needs the adapter's context to
     * load the folder icon.
     */
    public class FolderViewHolder extends GroupViewHolder {

        @BindView(R.id.iv_icon)
        AppCompatImageView ivIcon;
        @BindView(R.id.cb_active)
        AppCompatCheckBox cbActive;
        @BindView(R.id.tv_nums_song)
        TextView tvNumsSong;
        @BindView(R.id.tv_folder_name)
        TextView tvFolderName;
        @BindView(R.id.tv_folder_desc)
        TextView tvFolderDesc;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The icon is loaded once when the holder is created, not on each bind, so every
            // folder row shows the same drawable.
            Glide.with(context).load(R.drawable.ic_albumfolder).into(ivIcon);
        }

        /**
         * The checkbox mirrors the expanded state: it is checked on expand and cleared on
         * collapse, and bindFolderViewHolder never sets it.
         */
        @Override
        public void expand() {
            super.expand();
            cbActive.setChecked(true);
        }

        @Override
        public void collapse() {
            super.collapse();
            cbActive.setChecked(false);
        }
    }

    public class SongViewHolder extends ChildViewHolder {

        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_song_artist)
        TextView tvSongArtist;
        @BindView(R.id.tv_song_duration)
        TextView tvSongDuration;
        @BindView(R.id.view_divider)
        View divider;

        public SongViewHolder(View itemView) {
            super(itemView);
            // This call fills the @BindView fields from this row; they stay null until it runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /* implemented methods */
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int position, ExpandableGroup item, int childIndex) {
        // childIndex, the song's index inside its folder, becomes bindSongViewHolder's position
        // argument.
        bindSongViewHolder((SongViewHolder) holder, position, item, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int positionInSection, ExpandableGroup item) {
        // Cast holds because onCreateGroupViewHolder only ever returns FolderViewHolder.
        bindFolderViewHolder((FolderViewHolder) holder, positionInSection, item);
    }

    /**
     * Receives the tapped song's folder and the song's index in that folder's song list.
     */
    public interface OnSongClickListener {
        public void onSongClick(Folder folder, int position);
    }
}

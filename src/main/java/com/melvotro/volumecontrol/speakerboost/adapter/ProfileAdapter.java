/*
 * Lists sound profiles in a RecyclerView; each row shows the profile's icon, name and description
 * resources plus a checkbox. One selected profile, set from outside, decides which row may be
 * checked. That row is checked only if VolumeUtils reports the profile's preset gains as currently
 * applied. Tapping a row hands its Profile to the listener; the adapter changes no volume itself.
 */
package com.melvotro.volumecontrol.speakerboost.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.model.Profile;
import com.melvotro.volumecontrol.speakerboost.utils.VolumeUtils;

import java.util.HashMap;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter {
    Context context;
    List<Profile> profiles;
    private final OnProfileClickListener listener;

    /**
     * Null means no row is checked. Rows are matched to it by getType, not by identity.
     */
    private Profile selectedProfile;

    public ProfileAdapter(Context context, List<Profile> profiles, OnProfileClickListener listener) {
        this.context = context;
        this.profiles = profiles;
        this.listener = listener;
    }

    /**
     * A new inflater is fetched from the context on every call. viewType is ignored because there
     * is one row layout.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_profile, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        final Profile profile = profiles.get(position);

        holder.ivProfileIcon.setImageResource(profile.getIconRes());
        holder.tvProfileName.setText(profile.getNameRes());
        holder.tvProfileDesc.setText(profile.getDescRes());

        // The applied check runs on every bind, so the box shows volume state at bind time.
        // Example: the selected type equals this row's type, and the gains looked up under that
        // type match current volumes, so the box is checked. If the volumes differ at the next
        // bind, the same row comes up unchecked.
        if (selectedProfile != null && selectedProfile.getType() == profile.getType()) {
            HashMap volumeGains = Profile.presetGains.get(selectedProfile.getType());
            final boolean isApplied = VolumeUtils.isVolumePresetApplied(context, volumeGains);
            holder.cbProfileActive.setChecked(isApplied);
        } else {
            holder.cbProfileActive.setChecked(false);
        }

        // The last row (index size-1) hides its divider.
        holder.viewDivider.setVisibility(position == profiles.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProfileClick(profile);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    /**
     * This only stores the selection. Rows already bound keep their checkbox until the adapter is
     * notified and rebinds them.
     */
    public void setSelectedProfile(Profile selectedProfile) {
        this.selectedProfile = selectedProfile;
    }

    public interface OnProfileClickListener {
        public void onProfileClick(Profile profile);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_icon)
        AppCompatImageView ivProfileIcon;
        @BindView(R.id.cb_profile_active)
        AppCompatCheckBox cbProfileActive;
        @BindView(R.id.tv_profile_name)
        TextView tvProfileName;
        @BindView(R.id.tv_profile_desc)
        TextView tvProfileDesc;
        @BindView(R.id.view_divider)
        View viewDivider;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

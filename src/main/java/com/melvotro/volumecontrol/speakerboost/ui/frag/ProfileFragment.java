/*
 * Lists five fixed profiles (normal, music, game, meeting, sleep) in a RecyclerView. Each time the
 * fragment resumes, it passes the stored active profile to the adapter. The adapter is created
 * once per view in onCreateView and reports clicks back through onProfileClick, which opens
 * ProfileBoostActivity with the chosen profile as an extra. The list itself is built in code
 * rather than read from storage; only the selection comes from Hawk.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.adapter.ProfileAdapter;
import com.melvotro.volumecontrol.speakerboost.model.Profile;
import com.melvotro.volumecontrol.speakerboost.ui.ProfileBoostActivity;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment implements ProfileAdapter.OnProfileClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Created in setupProfiles; onResume uses it, so onCreateView must have run first.
     */
    private ProfileAdapter adapter;

    public static ProfileFragment newInstance(String title) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupProfiles();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null when no profile has been stored; it is handed to the adapter unchanged.
        Profile profile = Hawk.get("pref_activated_profile_");
        adapter.setSelectedProfile(profile);
        // Rebinds all rows so a selection changed on another screen shows on return.
        adapter.notifyDataSetChanged();

    }

    private void setupProfiles() {
        List<Profile> profiles = new ArrayList<>();
        // The order of these additions is the display order of the list.
        profiles.add(new Profile(Profile.ProfileType.PROFILE_NORMAL));
        profiles.add(new Profile(Profile.ProfileType.PROFILE_MUSIC));
        profiles.add(new Profile(Profile.ProfileType.PROFILE_GAME));
        profiles.add(new Profile(Profile.ProfileType.PROFILE_MEETING));
        profiles.add(new Profile(Profile.ProfileType.PROFILE_SLEEP));

        adapter = new ProfileAdapter(getContext(), profiles, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onProfileClick(Profile profile) {
        startProfileBoost(getActivity(), profile);
    }

    /**
     * Static so other screens can open the same activity; the profile is passed under
     * extras_profile.
     */
    public static void startProfileBoost(Activity activity, Profile profile) {
        Intent intent = new Intent(activity, ProfileBoostActivity.class);
        intent.putExtra("extras_profile", profile);
        activity.startActivity(intent);
        // Fades the new activity in; 0 means no exit animation for the current one.
        activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public String getTitle() {
        // Follows the same EXTRA_TITLE contract as newInstance; the arguments must be present.
        return getArguments().getString("EXTRA_TITLE");
    }
}

/*
 * Reads a Profile from the intent, applies it through VolumeUtils and saves it with Hawk. It then
 * posts a BassInfo event before showing the profile's icon and name, and a delayed task finishes
 * the activity.
 */
package com.melvotro.volumecontrol.speakerboost.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.BassInfo;
import com.melvotro.volumecontrol.speakerboost.model.Profile;
import com.melvotro.volumecontrol.speakerboost.utils.VolumeUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies the profile under "extras_profile", stores it as the activated one, shows its icon and
 * name for a moment and finishes.
 */
public class ProfileBoostActivity extends BaseActivity {
    /**
     * Milliseconds the profile stays on screen before finish.
     */
    static final int SHOW_DURATION = 1000;

    @BindView(R.id.iv_profile_icon)
    AppCompatImageView ivProfileIcon;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_boost);
        ButterKnife.bind(this);

        Profile profile = (Profile) getIntent().getSerializableExtra("extras_profile");
        VolumeUtils.applyVolumePreset(this, profile);
        Hawk.put("pref_activated_profile_", profile);
        // Posted only after the profile has been applied and stored, so subscribers hear of it
        // once the new state is in place.
        EventBus.getDefault().post(new BassInfo());

        ivProfileIcon.setImageResource(profile.getIconRes());
        tvProfileName.setText(profile.getNameRes());
        // The Handler is created on the main thread in onCreate, so finish runs there
        // SHOW_DURATION after creation, one second in this case.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_DURATION);
    }
}

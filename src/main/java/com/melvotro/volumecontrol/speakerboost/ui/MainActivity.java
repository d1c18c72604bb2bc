/*
 * Builds four pages in a fixed order and one toggleable ChannelView per channel type. It then
 * routes the launch intent, and each later intent, through navigate, which shows either the
 * channel panel or one page. The boost control gathers the selected channels, boosts them through
 * VolumeUtils and animates them into itself. While started, the activity listens on the default
 * EventBus, where an AlbumInfo event opens the equalizer page.
 */
package com.melvotro.volumecontrol.speakerboost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.adapter.MainPagerAdapter;
import com.melvotro.volumecontrol.speakerboost.core.CoreManager;
import com.melvotro.volumecontrol.speakerboost.event.AlbumInfo;
import com.melvotro.volumecontrol.speakerboost.model.Channel;
import com.melvotro.volumecontrol.speakerboost.model.Profile;
import com.melvotro.volumecontrol.speakerboost.ui.frag.BaseFragment;
import com.melvotro.volumecontrol.speakerboost.ui.frag.EqualizerFragment;
import com.melvotro.volumecontrol.speakerboost.ui.frag.ProfileFragment;
import com.melvotro.volumecontrol.speakerboost.ui.frag.SettingFragment;
import com.melvotro.volumecontrol.speakerboost.ui.frag.VisualizerFragment;
import com.melvotro.volumecontrol.speakerboost.utils.AppUtils;
import com.melvotro.volumecontrol.speakerboost.utils.VolumeUtils;
import com.melvotro.volumecontrol.speakerboost.view.ChannelView;
import com.melvotro.volumecontrol.speakerboost.view.CheckUpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen (channels and the boost control) over the pages: player, equalizer, profiles
 * and settings. The tabs and EXTRA_NAVIGATE_TO pick what shows.
 */
public class MainActivity extends BaseActivity {
    /**
     * Milliseconds for each channel's fly-in animation and also for the delay before the views are
     * reset, so the reset lands as the animation ends.
     */
    static final int BOOST_ANIMATION_DURATION = 800;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.layout_channels)
    LinearLayout layoutChannels;
    @BindView(R.id.layout_tabs)
    LinearLayout layoutTabs;
    @BindView(R.id.tv_boost)
    TextView tvBoost;
    @BindView(R.id.tv_boost_result)
    TextView tvBoostResult;

    /**
     * The index in this list is the page number. navigate and onEventAdjustEqualizer hard-code 0
     * for player, 1 for equalizer and 2 for profiles, so the add order in onCreate must stay in
     * step with them.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Same order as Channel.ChannelType.values(); onBoostClicked reads each channel's selection
     * from here rather than from the layout.
     */
    private final List<ChannelView> channelViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        fragments.add(VisualizerFragment.newInstance(getString(R.string.player)));
        fragments.add(EqualizerFragment.newInstance(getString(R.string.equalizer)));
        fragments.add(ProfileFragment.newInstance(getString(R.string.profiles)));
        fragments.add(SettingFragment.newInstance(getString(R.string.settings)));
        // Every page stays created, so each one hears the events while the activity runs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MainPagerAdapter(this, fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title in step with swipes, which do not go through showPage.
                tvTitle.setText(fragments.get(position).getTitle());
            }
        });

        // Tab 0 is the main screen, tab i the page i - 1.
        for (int i = 0; i < layoutTabs.getChildCount(); i++) {
            final int tab = i;
            layoutTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tab == 0) showMain();
                    else showPage(tab - 1);
                }
            });
        }

        for (Channel.ChannelType type : Channel.ChannelType.values()) {
            // Every channel starts selected, so a first boost without any toggling covers all
            // channel types.
            final ChannelView channelView = new ChannelView(this).setChannel(new Channel(type)).setChannelSelected(true);
            channelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelView.setChannelSelected(!channelView.isChannelSelected());
                }
            });
            // Width 0 with weight 1 gives each channel an equal share of the row.
            layoutChannels.addView(channelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            channelViews.add(channelView);
        }

        // The launch intent is handled here once; later intents reach navigate through
        // onNewIntent.
        navigate(getIntent());
        checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns this one rather than the launch intent.
        setIntent(intent);
        navigate(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so an AlbumInfo event posted while the
        // activity is stopped does not switch pages.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void navigate(Intent intent) {
        // A missing extra gives null, and because equals is called on the constants, null falls
        // through to showMain. For example, SCREEN_PROFILES with a Profile extra shows page 2 and
        // then starts that profile's boost.
        String screen = intent.getStringExtra("EXTRA_NAVIGATE_TO");
        if ("SCREEN_PLAYER".equals(screen)) {
            showPage(0);
        } else if ("SCREEN_PROFILES".equals(screen)) {
            showPage(2);
            Profile profile = (Profile) intent.getSerializableExtra("EXTRA_BOOST_PROFILE");
            if (profile != null) {
                ProfileFragment.startProfileBoost(this, profile);
            }
        } else {
            showMain();
        }
    }

    private void showMain() {
        // INVISIBLE rather than GONE keeps the pager taking its space in the layout while the main
        // panel shows.
        viewPager.setVisibility(View.INVISIBLE);
        layoutMain.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.app_name);
    }

    private void showPage(int page) {
        layoutMain.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(page);
        tvTitle.setText(fragments.get(page).getTitle());
    }

    private void checkUpdate() {
        String latestVersion = CoreManager.getLatestVersion();
        // Shows the dialog for any latest version string that differs from the installed version
        // name. A null config value shows nothing.
        if (latestVersion != null && !latestVersion.equals(AppUtils.getVersionName(this))) {
            new CheckUpdateDialog(this).show();
        }
    }

    @OnClick(R.id.tv_boost)
    void onBoostClicked() {
        // Only channels currently toggled on are passed to VolumeUtils.
        ArrayList<Channel> channels = new ArrayList<>();
        for (ChannelView channelView : channelViews) {
            if (channelView.isChannelSelected()) channels.add(channelView.getChannel());
        }
        // When every selected channel is already at maximum, only the message changes and no
        // animation runs.
        if (VolumeUtils.isAllVolumesMax(this, channels)) {
            tvBoostResult.setText(R.string.already_max);
            return;
        }
        float boost = VolumeUtils.boostVolumes(this, channels);
        // The boost is rounded for display; for example, 12.6 shows as 13.
        tvBoostResult.setText(getString(R.string.boosted, Math.round(boost)));
        for (ChannelView channelView : channelViews) {
            if (channelView.isChannelSelected()) channelView.animateFromView(tvBoost, BOOST_ANIMATION_DURATION);
        }
        // The channels fly into the control and fade; they come back once that is done.
        tvBoost.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets alpha, scale and translation on every channel view, which covers each one
                // that was animated.
                for (ChannelView channelView : channelViews) {
                    channelView.setAlpha(1f);
                    channelView.setScaleX(1f);
                    channelView.setScaleY(1f);
                    channelView.setTranslationX(0f);
                    channelView.setTranslationY(0f);
                }
            }
        }, BOOST_ANIMATION_DURATION);
    }

    @Subscribe
    public void onEventAdjustEqualizer(AlbumInfo event) {
        // Page 1 is the equalizer page in the fragments order.
        showPage(1);
    }
}

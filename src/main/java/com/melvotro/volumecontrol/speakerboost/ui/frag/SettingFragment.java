/*
 * Builds a settings screen of clickable rows. Two rows toggle flags in Hawk, and the rest hand off
 * to UpdateLauncher for the shortcut, privacy policy, rating and feedback, or show AboutDialog.
 * The notification and smartlock flags default to true when unset, and onResume copies them into
 * the switches so they match storage whenever the screen is shown. Clicks are bound to the rows
 * rather than the switches, so each toggle reads the stored flag, writes its inverse and then
 * updates the switch. Only the notification toggle posts an event, a PresetInfo, to announce the
 * change.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.PresetInfo;
import com.melvotro.volumecontrol.speakerboost.utils.UpdateLauncher;
import com.melvotro.volumecontrol.speakerboost.view.AboutDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.layout_setting_shortcut)
    RelativeLayout layoutSettingShortcut;
    @BindView(R.id.layout_setting_widget)
    RelativeLayout layoutSettingWidget;
    @BindView(R.id.layout_setting_smartlock)
    RelativeLayout layoutSettingSmartlock;
    @BindView(R.id.layout_setting_privacy)
    RelativeLayout layoutSettingPrivacy;
    @BindView(R.id.layout_setting_rating)
    RelativeLayout layoutSettingRating;
    @BindView(R.id.layout_setting_feedback)
    RelativeLayout layoutSettingFeedback;
    @BindView(R.id.layout_setting_about)
    RelativeLayout layoutSettingAbout;
    /**
     * Mirrors pref_notification_enabled; the widget row toggles that same key.
     */
    @BindView(R.id.sw_setting_widget)
    SwitchCompat swSettingWidget;
    @BindView(R.id.sw_setting_smartlock)
    SwitchCompat swSettingSmartlock;

    public static SettingFragment newInstance(String title) {
        SettingFragment fragment = new SettingFragment();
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
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up changes to either flag made while the fragment was paused.
        updateSwitches();
    }

    private void updateSwitches() {
        boolean notification = Hawk.get("pref_notification_enabled", true);
        swSettingWidget.setChecked(notification);

        boolean smartlock = Hawk.get("pref_smartlock_enabled", true);
        swSettingSmartlock.setChecked(smartlock);
    }

    @OnClick(R.id.layout_setting_shortcut)
    void onLayoutSettingShortcutClicked() {
        UpdateLauncher.createShortcut(getContext());
    }

    @OnClick(R.id.layout_setting_widget)
    void onLayoutSettingWidgetClicked() {
        // Storage, not the switch state, decides the new value: with nothing stored the default is
        // true, so the first click writes false.
        boolean notification = Hawk.get("pref_notification_enabled", true);
        Hawk.put("pref_notification_enabled", !notification);
        swSettingWidget.setChecked(!notification);

        // Posts a new PresetInfo on the default EventBus after the flag is saved.
        EventBus.getDefault().post(new PresetInfo());
    }

    @OnClick(R.id.layout_setting_smartlock)
    void onLayoutSettingSmartlockClicked() {
        boolean smartlock = Hawk.get("pref_smartlock_enabled", true);
        // Flips the smartlock flag without posting any event.
        Hawk.put("pref_smartlock_enabled", !smartlock);
        swSettingSmartlock.setChecked(!smartlock);
    }

    @OnClick(R.id.layout_setting_privacy)
    void onLayoutSettingPrivacyClicked() {
        UpdateLauncher.openPrivacyPolicy(getContext());
    }

    @OnClick(R.id.layout_setting_rating)
    void onLayoutSettingRatingClicked() {
        UpdateLauncher.rateApp(getContext());
    }

    @OnClick(R.id.layout_setting_feedback)
    void onLayoutSettingFeedbackClicked() {
        UpdateLauncher.sendFeedback(getContext());
    }

    @OnClick(R.id.layout_setting_about)
    void onLayoutSettingAboutClicked() {
        // A new dialog is created on each click.
        new AboutDialog(getContext()).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rows and switches; updateSwitches must not run after this.
        unbinder.unbind();
    }

    @Override
    public String getTitle() {
        return getArguments().getString("EXTRA_TITLE");
    }
}

/*
 * Shows a five-band equalizer whose seek bars, preset name and preview chart are filled from Hawk
 * storage when the view is created. Seek bar progress is treated as centred at 100 for a flat
 * band. Band levels are scaled onto that range against the stored min and max band levels, and
 * scaled back when a drag ends. Choosing a preset from the popup or releasing a seek bar saves the
 * resulting Equalizer2 under the activating key and posts an ArtistInfo event. The switch saves
 * the enabled flag and dims or restores the controls, and every seek bar change redraws the chart
 * from the current progress values.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.ArtistInfo;
import com.melvotro.volumecontrol.speakerboost.model.Equalizer2;
import com.melvotro.volumecontrol.speakerboost.utils.SoundUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for preset popup items and as the change listener for all five seek
 * bars, so the callbacks below serve every band.
 */
public class EqualizerFragment extends BaseFragment implements
        PopupMenu.OnMenuItemClickListener,
        SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.sw_equalizer)
    SwitchCompat swEqualizer;
    @BindView(R.id.chart_eq)
    LineChart chartEq;
    @BindView(R.id.seek60hz)
    VerticalSeekBar seek60hz;
    @BindView(R.id.seek230hz)
    VerticalSeekBar seek230hz;
    @BindView(R.id.seek910hz)
    VerticalSeekBar seek910hz;
    @BindView(R.id.seek3600hz)
    VerticalSeekBar seek3600hz;
    @BindView(R.id.seek14000hz)
    VerticalSeekBar seek14000hz;
    @BindView(R.id.layout_custom_container)
    LinearLayout layoutCustomContainer;
    @BindView(R.id.tv_eq_name)
    TextView tvEqName;
    Unbinder unbinder;
    /**
     * Presets offered in the popup, loaded in loadSettings; a menu item's order is its index in
     * this list.
     */
    List<Equalizer2> presets;
    /**
     * Bands in the order added in loadSettings; index i matches chartEntries index i and
     * bandLevels index i.
     */
    private List<VerticalSeekBar> seekBars;
    /**
     * One entry per seek bar with x as the band index and y as its progress; built in setupChart
     * and overwritten in place by refreshChart.
     */
    private ArrayList<Entry> chartEntries;
    /**
     * Negative levels are divided by the negation of this value, so a negative minimum gives a
     * positive scale.
     */
    private short minBandLevel;
    private short maxBandLevel;

    /**
     * Stores the title in the arguments under EXTRA_TITLE, where getTitle reads it back.
     */
    public static EqualizerFragment newInstance(String title) {
        EqualizerFragment fragment = new EqualizerFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getTitle() {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this call throws.
        return getArguments().getString("EXTRA_TITLE");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // Binding must come first because loadSettings reads the bound views; the unbinder is kept
        // so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);

        loadSettings();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView runs again.
        unbinder.unbind();
    }

    private void loadSettings() {
        // Each read falls back to a default when the key is absent: an empty preset list, or the
        // SoundUtils band limits.
        presets = Hawk.get("pref_equalizers_presets_", new ArrayList<>());
        minBandLevel = Hawk.get("pref_equalizers_band_min_level_", SoundUtils
                .MIN_BAND_LEVEL).shortValue();
        maxBandLevel = Hawk.get("pref_equalizers_band_max_level_", SoundUtils
                .MAX_BAND_LEVEL).shortValue();

        seekBars = new ArrayList<>();
        seekBars.add(seek60hz);
        seekBars.add(seek230hz);
        seekBars.add(seek910hz);
        seekBars.add(seek3600hz);
        seekBars.add(seek14000hz);
        // Listeners are attached before updateEqUi sets any progress, so applying the saved preset
        // also redraws the chart.
        for (VerticalSeekBar seekBar : seekBars) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        Boolean enabled = Hawk.get("pref_equalizers_enabled_", false);
        swEqualizer.setChecked(enabled);
        // The saved flag defaults to false, so on first launch the controls start dimmed and
        // disabled.
        setControlsEnabled(enabled);

        // setupChart has to run before updateEqUi: setProgress can fire onProgressChanged, which
        // writes into chartEntries and would fail if the list did not exist yet.
        setupChart();

        // Hawk returns null when nothing was saved under this key; updateEqUi then leaves the seek
        // bars at their layout values.
        Equalizer2 activatingEQ = Hawk.get("pref_equalizers_activating_");
        updateEqUi(activatingEQ);
    }

    private void setupChart() {
        // Initial entries take the seek bars' progress at this moment, before any saved equalizer
        // is applied.
        chartEntries = new ArrayList<>();
        for (int i = 0; i < seekBars.size(); i++) {
            chartEntries.add(new Entry(i, seekBars.get(i).getProgress()));
        }

        LineDataSet dataSet = new LineDataSet(chartEntries, null);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.b(getResources().getColor(R.color.colorPrimary));
        dataSet.b(1f);
        dataSet.c(false);
        dataSet.a(false);
        dataSet.b(false);

        LineData lineData = new LineData(dataSet);
        chartEq.setData(lineData);

        Description desc = new Description();
        desc.setText("");
        chartEq.setDescription(desc);
        chartEq.setDrawGridBackground(false);
        chartEq.setDrawBorders(false);
        chartEq.setAutoScaleMinMaxEnabled(true);

        YAxis leftAxis = chartEq.getAxisLeft();
        leftAxis.a(false);
        leftAxis.a(-40f);
        leftAxis.b(240f);

        chartEq.getAxisRight().a(false);
        chartEq.getXAxis().a(false);
        chartEq.getLegend().a(false);

        // The chart is a read-only preview: touch, drag and zoom input are all turned off.
        chartEq.setTouchEnabled(false);
        chartEq.setDragEnabled(false);
        chartEq.setScaleEnabled(false);
        chartEq.setPinchZoom(false);
        chartEq.invalidate();
    }

    private void refreshChart() {
        for (int i = 0; i < seekBars.size(); i++) {
            // Replaces each entry with a new one built from the seek bar's progress, then redraws.
            chartEntries.set(i, new Entry(i, seekBars.get(i).getProgress()));
        }

        chartEq.invalidate();
    }

    private void updateEqUi(Equalizer2 equalizer) {
        try {
            Log.d("EqualizerFragment", "updateEqUI: " + equalizer);

            // A null equalizer only logs; the name and seek bars keep their current values.
            if (equalizer == null) return;

            tvEqName.setText(equalizer.getName());

            // Runs to the longer of the band array and the seek bar list: surplus bands are
            // skipped by the size check, and surplus seek bars are reset to half their max, the
            // flat position.
            for (int i = 0; i < equalizer.getBandLevels().length || i < seekBars.size(); i++) {
                // Positive levels scale against maxBandLevel and negative ones against
                // -minBandLevel, truncating toward zero. With limits of 1500 and -1500, a level of
                // 750 gives 50 and progress 150, while -750 gives -50 and progress 50.
                if (i < equalizer.getBandLevels().length) {
                    // Scale the band level to a progress of 0..200, centred at 100
                    int levelProgress = equalizer.getBandLevels()[i] * 100 / (equalizer
                            .getBandLevels()[i] >= 0 ? maxBandLevel : -minBandLevel);
                    // This setProgress call is programmatic, so onProgressChanged sees fromUser
                    // false and the preset name stays.
                    if (i < seekBars.size()) seekBars.get(i).setProgress(levelProgress + 100);
                }

                if (i >= equalizer.getBandLevels().length) {
                    seekBars.get(i).setProgress(seekBars.get(i).getMax() / 2);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an ArithmeticException when the relevant band limit is zero,
            // is printed, and the remaining bands are left unchanged.
            e.printStackTrace();
        }
    }

    private void setControlsEnabled(boolean enabled) {
        // Disabled controls are dimmed to 40% opacity; the switch is not in this set, so it stays
        // usable to turn the equalizer back on.
        float alpha = enabled ? 1f : 0.4f;
        for (int i = 0; i < seekBars.size(); i++) {
            seekBars.get(i).setEnabled(enabled);
            seekBars.get(i).setAlpha(alpha);
        }

        layoutCustomContainer.setEnabled(enabled);
        layoutCustomContainer.setAlpha(alpha);

        chartEq.setEnabled(enabled);
        chartEq.setAlpha(alpha);
    }

    private void notifyEqualizerChanged() {
        // Posts a new ArtistInfo on the default EventBus; each change path (switch, preset, drag)
        // calls this only after saving to Hawk.
        EventBus.getDefault().post(new ArtistInfo());
    }

    @OnClick(R.id.sw_equalizer)
    public void onSwitchEqualizerClicked() {
        // By the time the click handler runs, the switch has already toggled, so isChecked is the
        // new state.
        boolean checked = swEqualizer.isChecked();

        Hawk.put("pref_equalizers_enabled_", checked);
        setControlsEnabled(checked);

        notifyEqualizerChanged();
    }

    @OnClick(R.id.layout_custom_container)
    public void onLayoutCustomClicked() {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(getActivity(),
                R.style.PopupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(contextWrapper, layoutCustomContainer);
        // Item id and order are both the preset index, which onMenuItemClick uses to look the
        // preset up again; an empty preset list shows an empty menu.
        for (short i = 0; i < presets.size(); i++) {
            Equalizer2 equalizer = presets.get(i);
            popupMenu.getMenu().add(Menu.NONE, i, i, equalizer.getName());
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a user drag relabels the selection as custom; programmatic setProgress from a
        // preset keeps its name. The chart redraws in both cases.
        if (fromUser) tvEqName.setText(R.string.custom);
        refreshChart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Five slots match the five seek bars.
        short bands[] = new short[5];
        for (int i = 0; i < seekBars.size(); i++) {
            // Map the progress (centred at 100) back to a band level
            int level = seekBars.get(i).getProgress() - 100;
            // Inverse of the scaling in updateEqUi: with limits of 1500 and -1500, progress 150
            // gives 50*1500/100 = 750 and progress 50 gives -750. Truncation in both directions
            // can move small levels; for example, 7 maps to progress 100 and back to 0.
            bands[i] = (short) (level * (level >= 0 ? maxBandLevel : -minBandLevel) / 100);
        }

        // Keeps the shown name, either a preset name or custom after a user drag; the custom
        // string is used only when the label is unbound or empty of text.
        String name = tvEqName != null && tvEqName.getText() != null ? tvEqName.getText()
                .toString() : getString(R.string.custom);
        Equalizer2 equalizer = new Equalizer2().setName(name).setBandLevels(bands);
        Log.d("EqualizerFragment", "onStopTrackingTouch: " + equalizer);

        // Overwrites the stored active equalizer; loadSettings reads this key to restore the seek
        // bars next time.
        Hawk.put("pref_equalizers_activating_", equalizer);
        notifyEqualizerChanged();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The order equals the preset index assigned in onLayoutCustomClicked.
        Equalizer2 equalizer = presets.get(item.getOrder());
        updateEqUi(equalizer);

        Hawk.put("pref_equalizers_activating_", equalizer);
        notifyEqualizerChanged();

        // Returning true marks the click as handled.
        return true;
    }
}

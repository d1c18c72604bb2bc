/*
 * Compound guide view that inflates its own layout, binds a rounded background image and an adjust
 * text, and loads the background drawable through Glide. Tapping the adjust text posts a new,
 * empty AlbumInfo event to the default EventBus. The view holds no state of its own; any response
 * to the tap comes from subscribers registered for AlbumInfo on that bus.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.event.AlbumInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class GuideEqualizerView extends RelativeLayout {
    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;

    @BindView(R.id.tv_adjust)
    TextView tvAdjust;

    public GuideEqualizerView(Context context) {
        super(context);
        setupView();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView();
    }

    /**
     * All four constructors funnel here, so binding and the image load happen however the view is
     * created. The Glide load targets ivBackground, so it has to come after bind.
     */
    private void setupView() {
        inflate(getContext(), R.layout.layout_guide_equalizer, this);
        ButterKnife.bind(this);

        Glide.with(getContext())
                .load(R.drawable.bg_guide_equalizer)
                .into(ivBackground);

    }

    @OnClick
    void onAdjustClicked() {
        // Each tap posts a fresh AlbumInfo with nothing set on it, so the event carries only the
        // signal that the tap happened.
        EventBus.getDefault().post(new AlbumInfo());
    }
}

/*
 * Compound view for one volume channel: it inflates its own layout, binds the icon, name and
 * background views, and shows a Channel's icon and name. setChannel and setChannelSelected both
 * store their value and then call refreshState, which swaps the background drawable through Glide
 * and sets the name to full or half opacity. animateFromView starts a timed animation sized by the
 * icon, adding offsets toward another view only when selected. Both setters return this for
 * chaining.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.utils.DimenUtils;
import com.melvotro.volumecontrol.speakerboost.model.Channel;
import com.github.a.a.c;

public class ChannelView extends RelativeLayout {

    @BindView(R.id.iv_channel_icon)
    AppCompatImageView ivChannelIcon;

    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;

    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    @BindView(R.id.iv_channel_icon_bg)
    AppCompatImageView ivChannelIconBg;

    /**
     * Null until setChannel is called, so getChannel returns null before then.
     */
    private Channel channel;
    /**
     * Kept apart from View's own selected state. Only refreshState and animateFromView read it,
     * through isChannelSelected.
     */
    private boolean selected;

    public ChannelView(Context context) {
        super(context);
        setupView();
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView();
    }

    /**
     * Every constructor calls this, so the child views exist and are bound before any setter runs.
     * inflate attaches layout_volume_channel as children of this view.
     */
    private void setupView() {
        inflate(getContext(), R.layout.layout_volume_channel, this);
        ButterKnife.bind(this);
    }

    private void refreshState() {
        if(isChannelSelected()) {
            Glide.with(getContext())
                    .load(R.drawable.bt_selected)
                    .into(ivChannelIconBg);
            tvChannelName.setAlpha(1);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.bt_unselect)
                    .into(ivChannelIconBg);
            tvChannelName.setAlpha(0.5f);
        }
    }

    /**
     * Both branches pass the icon size and half the duration. Integer division runs before the
     * cast to long, so a duration of 301 gives 150.
     */
    public void animateFromView(View animFromView, int duration) {
        final float newPosX = animFromView.getX();
        final float newPosY = animFromView.getY();

        // 22 is passed through DimenUtils.toPx for the current context.
        final float iconSize = DimenUtils.toPx(getContext(), 22);

        if(isChannelSelected()) {
            c.a(this)
                    .g(1.0f, 0.0f).b(iconSize).c(iconSize).d(1.0f, 0.0f)
                    .c(0.0f, newPosX - getX() - iconSize)
                    .b(0.0f, newPosY - getY() - iconSize)
                    .a((long) (duration / 2)).b((long) (duration / 2))
                    .e();
        } else {
            c.a(this)
                    .g(1.0f, 0.0f).b(iconSize).c(iconSize).d(1.0f, 0.0f)
                    .a((long) (duration / 2))
                    .e();
        }
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Stores the channel, then reads its icon and name resources and refreshes the selection look.
     * A null channel throws when the icon resource is read.
     */
    public ChannelView setChannel(Channel channel) {
        this.channel = channel;
        ivChannelIcon.setImageResource(getChannel().getIconRes());
        tvChannelName.setText(getChannel().getNameRes());
        refreshState();

        return this;
    }

    public boolean isChannelSelected() {
        return selected;
    }

    /**
     * Any selection change takes effect at once through refreshState, whether or not a channel has
     * been set.
     */
    public ChannelView setChannelSelected(boolean selected) {
        this.selected = selected;
        refreshState();

        return this;
    }


}

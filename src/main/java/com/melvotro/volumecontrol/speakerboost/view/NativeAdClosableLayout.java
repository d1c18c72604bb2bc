/*
 * The close control is built once in the constructor and re-attached above the inflated ad on each
 * load. loadAd hands CoreManager a callback that replaces the children with the ad view. The
 * setters return this for chaining and must run before loadAd: the position is read at the call,
 * and the layout when the ad arrives.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.core.AdEventListener;
import com.melvotro.volumecontrol.speakerboost.core.CoreManager;
import com.standin.core.CoreServices;

/**
 * Shows the native ad of its position in the given layout. While closable, a close control on
 * top removes the ad and tells the ClosableListener.
 */
public class NativeAdClosableLayout extends FrameLayout {
    /**
     * Hidden until setClosable(true), and not a child until an ad has loaded, so nothing can be
     * closed before then.
     */
    private final TextView closeView;
    private String adPosition;
    /**
     * Layout resource whose root must be a TextView, because the load callback casts it.
     */
    private int adLayout;
    private AdEventListener adEventListener;
    private ClosableListener closableListener;

    public NativeAdClosableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeView = new TextView(context);
        closeView.setText(R.string.close);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the ad and the close control and hides the layout, then tells the
                // listener; a later loadAd makes it visible again.
                removeAllViews();
                setVisibility(GONE);
                if (closableListener != null) closableListener.onClosed();
            }
        });
    }

    public NativeAdClosableLayout setAdPosition(String adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public NativeAdClosableLayout setAdLayout(int adLayout) {
        this.adLayout = adLayout;
        return this;
    }

    public NativeAdClosableLayout setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        return this;
    }

    public void setClosable(boolean closable) {
        closeView.setVisibility(closable ? VISIBLE : GONE);
    }

    public void setClosableListener(ClosableListener closableListener) {
        this.closableListener = closableListener;
    }

    public void loadAd() {
        CoreManager.loadNativeAd(adPosition, new CoreServices.AdCallback() {
            @Override
            public void onAdLoaded(String text) {
                // Clears any earlier ad, the close control included, so repeated loads do not
                // stack views.
                removeAllViews();
                // With attachToRoot false, the view gets layout params from this parent without
                // being added to it; it is added next.
                TextView ad = (TextView) LayoutInflater.from(getContext()).inflate(adLayout, NativeAdClosableLayout.this, false);
                ad.setText(text);
                addView(ad);
                // Added after the ad so it draws on top, anchored to the top-end corner.
                addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                // Undoes the GONE set by an earlier close.
                setVisibility(VISIBLE);
                if (adEventListener != null) adEventListener.onAdLoaded();
            }
        });
    }

    public interface ClosableListener {
        void onClosed();
    }
}

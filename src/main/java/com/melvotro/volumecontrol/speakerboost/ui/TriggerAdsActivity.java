/*
 * Starts both ads at once and counts the closes. The native ad's close control and the
 * interstitial's close callback each call onAdClosed.
 */
package com.melvotro.volumecontrol.speakerboost.ui;

import android.os.Bundle;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.core.CoreManager;
import com.melvotro.volumecontrol.speakerboost.view.NativeAdClosableLayout;

/**
 * Shows the native ad of "extras_ad_position_native" and the interstitial of
 * "extras_ad_position_interstitial"; closes once the user has closed both.
 */
public class TriggerAdsActivity extends BaseActivity {
    /**
     * Ads still open. Each close lowers the count, and the activity ends at zero; for example, it
     * drops from 2 to 1 after the interstitial closes and to 0 after the native close.
     */
    private int openAds = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger_ads);

        NativeAdClosableLayout adNative = findViewById(R.id.ad_native);
        adNative.setAdPosition(getIntent().getStringExtra("extras_ad_position_native"))
                .setAdLayout(R.layout.layout_ad_lock);
        // Shows the close control, which is the only way the native side reports a close.
        adNative.setClosable(true);
        adNative.setClosableListener(new NativeAdClosableLayout.ClosableListener() {
            @Override
            public void onClosed() {
                onAdClosed();
            }
        });
        adNative.loadAd();

        CoreManager.showInterstitial(this, getIntent().getStringExtra("extras_ad_position_interstitial"), new Runnable() {
            @Override
            public void run() {
                onAdClosed();
            }
        });
    }

    private void onAdClosed() {
        // Decrementing before the test means the second close, whichever ad it comes from, sees
        // zero and finishes.
        if (--openAds == 0) finish();
    }
}

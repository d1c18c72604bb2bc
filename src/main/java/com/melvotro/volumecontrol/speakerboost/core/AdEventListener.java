/*
 * Callback that NativeAdClosableLayout invokes after its ad view is shown.
 */
package com.melvotro.volumecontrol.speakerboost.core;

public interface AdEventListener {
    void onAdLoaded();
}

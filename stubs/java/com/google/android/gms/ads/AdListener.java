package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: the events that InterstitialAd's stand-in reports.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

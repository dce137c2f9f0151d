package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves. The ad counts as
 * loaded after loadAd; show() shows nothing and reports the ad closed to its listener at once.
 */
public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}

package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves: the listener an
 * interstitial reports its close to.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves: a request carries
 * nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

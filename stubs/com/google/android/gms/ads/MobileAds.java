package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves: initialising does
 * nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

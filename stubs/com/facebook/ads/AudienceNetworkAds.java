// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network). No ad is ever fetched or shown:
// every load of a com.facebook.ads stand-in answers "no fill" (AdError.NO_FILL) through its listener, posted on
// the main looper, unless a test sets testFill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    /** The stand-in's own switch: true makes later loads of AdView, InterstitialAd, NativeAd and NativeAdsManager fill. */
    public static boolean testFill = false;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

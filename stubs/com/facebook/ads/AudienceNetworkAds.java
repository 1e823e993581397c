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

    /** What an ad does with the answer before its listener hears it. */
    interface LoadAnswer {
        void answered(boolean filled);
    }

    /**
     * Answers a load on the main looper: onAdLoaded when testFill was set at the call, else "no fill"
     * through onError; a destroyed ad gets no answer.
     */
    static void answerLoad(final Ad ad, final AdListener listener, final LoadAnswer answer) {
        final boolean fill = testFill;
        post(new Runnable() {
            @Override
            public void run() {
                if (ad.isAdInvalidated()) return;
                if (answer != null) answer.answered(fill);
                if (listener == null) return;
                if (fill) listener.onAdLoaded(ad);
                else listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}

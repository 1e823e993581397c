// Stand-in for com.google.android.gms.ads.InterstitialAd (AdMob, pre-v20). No ad is fetched or shown: loadAd answers
// "no fill" (AdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)) on the main looper unless testFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The stand-in's own switch: true makes later loads fill (AdListener.onAdLoaded). */
    public static boolean testFill = false;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) listener.onAdLoaded();
                else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}

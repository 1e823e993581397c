// Stand-in for com.google.android.gms.ads.AdListener (AdMob, pre-v20): callbacks that do nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

// Stand-in for com.facebook.ads.InterstitialAd (Facebook Audience Network): loadAd answers "no fill" (onError) on
// the main looper unless AudienceNetworkAds.testFill is set (then onAdLoaded). show() displays nothing: on a loaded
// ad it posts onInterstitialDisplayed and uses the ad up; it is never dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, listener, filled -> loaded = filled);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        AudienceNetworkAds.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

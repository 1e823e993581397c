// Stand-in for com.facebook.ads.NativeAdBase (Facebook Audience Network): loadAd answers "no fill" (onError) on the
// main looper unless AudienceNetworkAds.testFill is set; a filled ad carries fixed test texts.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, listener, filled -> loaded = filled);
    }

    void fill() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public String getAdvertiserName() {
        return loaded ? "Test advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Test ad body" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test social context" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }
}

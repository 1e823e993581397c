// Stand-in for com.facebook.ads.AdView (Facebook Audience Network banner): an empty layout; loadAd answers
// "no fill" (onError) on the main looper unless AudienceNetworkAds.testFill is set (then onAdLoaded).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, listener, null);
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}

// Stand-in for com.facebook.ads.NativeAdsManager (Facebook Audience Network): loadAds answers "no fill"
// (Listener.onAdError) on the main looper unless AudienceNetworkAds.testFill is set; then it holds the requested
// number of filled NativeAds, handed out in turn by nextNativeAd, and calls onAdsLoaded.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.context = context;
        this.placementId = placementId;
        this.count = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        final boolean fill = AudienceNetworkAds.testFill;
        AudienceNetworkAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    ads.clear();
                    for (int i = 0; i < count; i++) {
                        NativeAd ad = new NativeAd(context, placementId);
                        ad.fill();
                        ads.add(ad);
                    }
                }
                if (listener == null) return;
                if (fill) listener.onAdsLoaded();
                else listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return !ads.isEmpty();
    }

    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }
}

/*
 * Receives the result of one single NativeAd request made by AdAdapter's post-bind task. It clears
 * the adapter's pending flag on load or error, and on load appends the ad to the adapter's cache.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class AdListener2 implements NativeAdListener {

    public final NativeAd nativeAd;
    public final AdAdapter adapter;

    public AdListener2(AdAdapter adapter, NativeAd nativeAd) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Cleared before the identity check, so any load callback ends the pending state, even one
        // for another ad.
        adapter.adRequestPending = false;
        if (ad != nativeAd) {
            return;
        }
        if (adapter.nativeAds != null) {
            adapter.nativeAds.add(nativeAd);
            // Feeds the limit that stops further single requests at 3 or 6.
            adapter.loadedAdCount++;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

        adapter.adRequestPending = false;
    }


    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}

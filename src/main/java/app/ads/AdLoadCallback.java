/*
 * Receives the result of one NativeAd request made by FeedAdapter's bind-time loader. Success or
 * error clears the adapter's loadingAd flag so another request can start, and success also adds
 * the ad to the pool that ad rows draw from.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.List;

public class AdLoadCallback implements NativeAdListener {
    public final FeedAdapter owner;
    public final NativeAd nativeAd;
    public final int position;

    public AdLoadCallback(FeedAdapter feedAdapter, NativeAd nativeAd, int position) {
        owner = feedAdapter;
        this.nativeAd = nativeAd;
        this.position = position;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        owner.loadingAd=false;
        Log.d("tadsLoaded", " load error:" + adError.getErrorMessage());

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        owner.loadingAd=false;
        Log.d("tadsLoaded", " loaded:" );

        // The flag is cleared above for any ad, but only the ad this callback was built for is
        // stored.
        if (ad != nativeAd) {
            return;
        }

        List<NativeAd> nativeAds = owner.nativeAds;
        if (nativeAds != null) {

            nativeAds.add(nativeAd);
            // adCount drives the request caps in FeedAdapter's loader.
            owner.adCount++;
        }

        Log.d("tadsLoaded", position + " :" + nativeAd.getAdBodyText());
    }
}

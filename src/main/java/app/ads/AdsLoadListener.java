/*
 * Reacts to batch loads from FeedAdapter's adsManager. A success redraws the feed so ad rows can
 * take ads from the manager, and an error schedules a reload 20 seconds later on the main thread.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import app.support.ConnectionUtil;

public class AdsLoadListener implements NativeAdsManager.Listener{
    public final FeedAdapter adapter;

    public AdsLoadListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdsLoaded() {

        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void onAdError(AdError adError) {
        try {
            Log.d("tadsLoaded", " adsManager error:" + adError.getErrorMessage());

            // Once adLoadRetries passes 5, errors are only logged. The counter grows only when a
            // reload is actually issued, so being offline or having no adsManager ends the retries
            // without using one.
            if (adapter.adLoadRetries > 5) {
                return;
            }


            // retry after a delay
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (adapter.adsManager != null && ConnectionUtil.isOnline()) {
                        adapter.adsManager.loadAds();
                        adapter.adLoadRetries++;
                    }
                }
            }, 20000);
        } catch (Exception e) {

        }
    }


}

// Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network). registerViewForInteraction binds nothing;
// for a loaded (test-filled) ad it gives the MediaView a media height of 628 px.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        if (mediaView != null) mediaView.mediaHeight = isAdLoaded() ? 628 : 0;
    }
}

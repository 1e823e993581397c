// Stand-in for com.facebook.ads.MediaView (Facebook Audience Network): an empty layout usable in layouts; its media
// height is 0 until a test-filled NativeAd is registered with it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    int mediaHeight;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMediaHeight() {
        return mediaHeight;
    }
}

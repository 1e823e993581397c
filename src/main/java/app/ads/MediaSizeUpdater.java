/*
 * Posted by AdAdapter 60 ms after an ad binds, it caps the MediaView height at
 * AdAdapter.adPixelHeight when the media is taller. It does nothing while that height is 60 or
 * less.
 */
package app.ads;

import android.view.ViewGroup;

public class MediaSizeUpdater implements Runnable {

	public final AdAdapter.MediaAdViewHolder mediaHolder;

	public MediaSizeUpdater(AdAdapter adAdapter, AdAdapter.MediaAdViewHolder holder) {
		this.mediaHolder = holder;
		
	}

	@Override
	public void run() {
		try{
		mediaHolder.mediaView.requestLayout();
		ViewGroup.LayoutParams surfaceParams = mediaHolder.mediaView.getLayoutParams();
		// For example, 500 px of media with adPixelHeight 320 sets the height to 320.
		if (mediaHolder.mediaView.getMediaHeight() > AdAdapter.adPixelHeight
				&& AdAdapter.adPixelHeight > 60) {
			surfaceParams.height = AdAdapter.adPixelHeight;
			mediaHolder.mediaView.setLayoutParams(surfaceParams);
			mediaHolder.mediaView.requestLayout();

			mediaHolder.mediaView.invalidate();
			mediaHolder.adContainer.requestLayout();
			mediaHolder.adContainer.invalidate();
		}
		}catch(Exception ex){}
	}
}

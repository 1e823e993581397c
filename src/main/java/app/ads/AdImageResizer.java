/*
 * Caps a bound ad's media view at FeedAdapter.adHeightPx. FeedAdapter posts it on the main thread
 * 50 ms after binding an ad row.
 */
package app.ads;

import android.view.ViewGroup;

public class AdImageResizer implements Runnable {
    public final FeedAdapter.AdViewHolder holder;

    public AdImageResizer(FeedAdapter feedAdapter, FeedAdapter.AdViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void run() {

        try {
            holder.mediaView.requestLayout();
            ViewGroup.LayoutParams layoutP = holder.mediaView.getLayoutParams();

            // Resizing is skipped while adHeightPx is at most 60, which includes its initial 0
            // before computeAdHeight sets it.
            if (holder.mediaView.getMediaHeight() > FeedAdapter.adHeightPx
                    && FeedAdapter.adHeightPx > 60) {
                layoutP.height = FeedAdapter.adHeightPx;
                holder.mediaView.setLayoutParams(layoutP);
                holder.mediaView.requestLayout();
            }

        } catch (Exception e) {

        }

    }
}

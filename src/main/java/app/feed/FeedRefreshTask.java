/*
 * Starts a refresh only when the feed has no rows: it loads ads, shows the swipe spinner and calls
 * onRefresh.
 */
package app.feed;

public class FeedRefreshTask implements Runnable {
    public final FeedFragment feed;

    public FeedRefreshTask(FeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        if (!this.feed.items.isEmpty()) {
            return;
        }
        try {
            this.feed.adapter.loadAds();
        } catch (Exception e) {
        }
        this.feed.refreshLayout.setRefreshing(true);
        this.feed.onRefresh();
    }
}

package app.feed;

/**
 * Posted by FeedFragment.onRefresh. If the first page has not arrived by then, it stops the
 * spinner, detaches the listener and lets the empty view show again.
 */
public class RefreshStopRunnable implements Runnable {

    public final FeedFragment feed;

    public RefreshStopRunnable(FeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        if (feed.loading) {
            feed.refreshLayout.setRefreshing(false);
            feed.listenerRegistration.removeEventListener(feed.listener);
            feed.recyclerView.setForceEmptyViewVisibility(false);
            feed.recyclerView.updateEmptyState();
        }
    }
}

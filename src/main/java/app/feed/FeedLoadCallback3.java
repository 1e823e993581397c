package app.feed;

import com.google.firebase.database.DataSnapshot;

/**
 * Handles the first page requested by FeedFragment.onRefresh: the newest items, newest first, with
 * filler and promotion slots mixed in as for the next pages. It ends the refresh, so onLoadMore may
 * page again, and lets the empty view show if nothing came.
 */
public class FeedLoadCallback3 extends FeedLoadCallback2 {

    public FeedLoadCallback3(FeedFragment feed) {
        super(feed);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        super.onDataChange(dataSnapshot);
        this.feed.loading = false;
        this.feed.recyclerView.setForceEmptyViewVisibility(false);
        this.feed.recyclerView.updateEmptyState();
    }
}

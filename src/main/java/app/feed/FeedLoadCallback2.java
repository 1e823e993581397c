/*
 * Merges one page of children from the loadFeed query into the fragment's list. Children already
 * in seenKeys, or whose key equals the one the page was requested from, are skipped. The rest
 * become Items in largest-key-first order, and those with empty messages are dropped. When ads are
 * enabled, each position that is a multiple of 20 gets a promotion row or an empty slot, and then
 * the rows are appended and the adapter is notified. The listener stays attached, so a later
 * change in the same window runs this again, and seenKeys keeps rows from being added twice.
 */
package app.feed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.model.EmptyAppItem;
import app.util.media.AppUtils;

import com.dralelix.jmassgati.models.firebase.Item;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class FeedLoadCallback2 implements ValueEventListener {
    public final FeedFragment feed;
    /** The key this page was requested from (loadFeed sets lastKey before creating this). */
    public final String anchorKey;

    /**
     * The anchor is captured here because onDataChange overwrites feed.lastKey with each key it
     * accepts.
     */
    public FeedLoadCallback2(FeedFragment feed) {
        this.feed = feed;
        this.anchorKey = feed.lastKey;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The swipe spinner stops on every result, empty or not.
        this.feed.refreshLayout.setRefreshing(false);
        ArrayList<Object> newItems = new ArrayList<>();
        // An empty snapshot only hides the progress bar and leaves the list unchanged.
        if (dataSnapshot == null || dataSnapshot.getValue() == null) {
            this.feed.progressBar.setVisibility(View.GONE);
            return;
        }
        try {
            for (DataSnapshot data : dataSnapshot.getChildren()) {
                if (!this.feed.seenKeys.containsKey(data.getKey())) {
                    // Skips the child whose key equals anchorKey, the key this page was requested
                    // from.
                    if (this.anchorKey == null || !this.anchorKey.equals(data.getKey())) {
                        // lastKey follows each accepted key, so it ends at the largest new key;
                        // loadFeed recomputes it from the list before the next page.
                        this.feed.lastKey = data.getKey();
                        // Past 400 entries the set starts over, so keys from older pages are
                        // accepted again if they come back.
                        if (this.feed.seenKeys.size() > 400) {
                            this.feed.seenKeys.clear();
                            this.feed.seenKeys = new HashMap<>();
                        }
                        this.feed.seenKeys.put(this.feed.lastKey, this.feed.lastKey);
                        Item item = data.getValue(Item.class);
                        // The key is copied onto the Item so that getLastItemKey can later anchor
                        // the next page on it.
                        item.setKey(data.getKey());
                        if (item.getMessage() != null && !TextUtils.isEmpty(item.getMessage())) {
                            // Inserting at index 0 reverses the ascending key order of the
                            // children, so the largest key comes first.
                            newItems.add(0, item);
                        }
                    }
                }
            }
            // Slots are counted from the adapter's size before this page, so the spacing of 20
            // continues across pages.
            int lastSeenPosition = this.feed.adapter.getItemCount();
            if (this.feed.adapter.getAdsEnabled()) {
                // Every 20th position gets either a promoted app or an empty ad slot
                for (int pos = 0; pos <= newItems.size(); pos++) {
                    if ((lastSeenPosition + pos) % 20 == 0) {
                        Random r = new Random();
                        // An empty slot is used when the roll is 12 to 19 (8 of 20 values), when
                        // more than 3 promotions have been added since the refresh, or when
                        // shouldShowAds returns false.
                        if (r.nextInt(20) >= 12 || this.feed.adCount > 3 || !AppUtils.shouldShowAds(this.feed.getActivity().getApplicationContext())) {
                            newItems.add(pos, new EmptyAppItem());
                        } else {
                            int app = r.nextInt(this.feed.promoApps.length);
                            try {
                                // A promotion is inserted only when its package cannot be
                                // launched; otherwise, or on any failure, the slot stays empty.
                                if (!AppUtils.isPackageLaunchable(this.feed.getActivity(), this.feed.promoApps[app].App_Package_Name)) {
                                    newItems.add(pos, this.feed.promoApps[app]);
                                    this.feed.adCount++;
                                } else {
                                    newItems.add(pos, new EmptyAppItem());
                                }
                            } catch (Exception e) {
                                newItems.add(pos, new EmptyAppItem());
                            }
                        }
                    }
                }
            }
            // The rows are appended and the whole adapter is notified; 350 ms later the loading
            // flag is cleared and the progress bar hidden.
            this.feed.adapter.setLoading(true);
            this.feed.items.addAll(newItems);
            this.feed.adapter.notifyDataSetChanged();
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeedLoadCallback2.this.feed.adapter.setLoading(false);
                        try {
                            FeedLoadCallback2.this.feed.progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }
                }, 350L);
            } catch (Exception e) {
                if (this.feed.adapter != null) {
                    this.feed.adapter.setLoading(false);
                }
                this.feed.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A page that fails part way still ends the load.
            this.feed.adapter.setLoading(false);
            this.feed.progressBar.setVisibility(View.GONE);
        }
        // Clears only the local list; the rows stay in feed.items.
        newItems.clear();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled query is logged, and the loading state and progress bar are reset while the
        // existing rows stay.
        Log.w(FeedFragment.TAG, "getUser:onCancelled", error.toException());
        try {
            this.feed.adapter.setLoading(false);
            this.feed.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}

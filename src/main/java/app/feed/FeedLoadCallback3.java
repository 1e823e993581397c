package app.feed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.model.EmptyAppItem;
import app.util.media.AppUtils;

import com.dralelix.jmassgati.models.firebase.Item;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Handles the first page requested by FeedFragment.onRefresh: the newest items, newest first, with
 * filler and promotion slots mixed in. It ends the refresh, so onLoadMore may page again.
 */
public class FeedLoadCallback3 implements ValueEventListener {
    public final FeedFragment feed;

    public FeedLoadCallback3(FeedFragment feed) {
        this.feed = feed;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        this.feed.refreshLayout.setRefreshing(false);
        ArrayList<Object> items1 = new ArrayList<>();
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            try {
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    if (this.feed.seenKeys.containsKey(data.getKey())) {
                        continue;
                    }
                    this.feed.lastKey = data.getKey();
                    this.feed.seenKeys.put(this.feed.lastKey, this.feed.lastKey);
                    Item item = data.getValue(Item.class);
                    item.setKey(data.getKey());
                    // The snapshot lists the oldest first, so prepending shows the newest first.
                    if (item.getMessage() != null && !TextUtils.isEmpty(item.getMessage())) {
                        items1.add(0, item);
                    }
                }
                int lastSeenPosition = this.feed.adapter.getItemCount();
                if (this.feed.adapter.getAdsEnabled()) {
                    // Every 20th position gets either a promoted app or an empty ad slot
                    for (int pos = 0; pos <= items1.size(); pos++) {
                        if ((lastSeenPosition + pos) % 20 == 0) {
                            Random r = new Random();
                            if (r.nextInt(20) >= 12 || this.feed.adCount > 3 || !AppUtils.shouldShowAds(this.feed.getActivity().getApplicationContext())) {
                                items1.add(pos, new EmptyAppItem());
                            } else {
                                int nad = r.nextInt(this.feed.promoApps.length);
                                try {
                                    if (!AppUtils.isPackageLaunchable(this.feed.getActivity(), this.feed.promoApps[nad].App_Package_Name)) {
                                        items1.add(pos, this.feed.promoApps[nad]);
                                        this.feed.adCount++;
                                    } else {
                                        items1.add(pos, new EmptyAppItem());
                                    }
                                } catch (Exception e3) {
                                    items1.add(pos, new EmptyAppItem());
                                }
                            }
                        }
                    }
                }
                this.feed.adapter.setLoading(true);
                this.feed.items.addAll(items1);
                this.feed.adapter.notifyDataSetChanged();
                try {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            FeedLoadCallback3.this.feed.adapter.setLoading(false);
                            try {
                                FeedLoadCallback3.this.feed.progressBar.setVisibility(8);
                            } catch (Exception e) {
                            }
                        }
                    }, 350L);
                } catch (Exception e) {
                    this.feed.adapter.setLoading(false);
                }
            } catch (Exception e) {
            }
        }
        // The refresh is over: onLoadMore may page again and the empty view shows if nothing came.
        this.feed.loading = false;
        this.feed.recyclerView.setForceEmptyViewVisibility(false);
        this.feed.recyclerView.updateEmptyState();
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError error) {
        Log.w(FeedFragment.TAG, "getUser:onCancelled", error.toException());
        try {
            this.feed.adapter.setLoading(false);
            this.feed.progressBar.setVisibility(8);
        } catch (Exception e) {
        }
    }
}

/*
 * Handles one page of the feed query for ItemsFragment. It turns the page's children into Items,
 * drops keys already seen and blank messages, mixes in promoted-app or placeholder entries at
 * fixed intervals, appends the result to the fragment's list and ends the load. The adapter's
 * loading flag is set while the new rows go in and is cleared 350 ms later on the main thread,
 * together with hiding the progress bar. Every failure path also clears loading and hides the
 * progress bar.
 */
package app.feed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dralelix.jmassgati.models.firebase.Item;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.model.EmptyAppItem;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FeedLoadCallback implements ValueEventListener {

    public final ItemsFragment feed;
    /** The key this page was requested from (loadNextPage sets lastKey before creating this). */
    public final String anchorKey;

    public FeedLoadCallback(ItemsFragment f) {
        this.feed = f;
        this.anchorKey = f.lastKey;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        List itemsTmp = new ArrayList();

        if (snapshot != null && snapshot.getValue() != null) {

            try {

                for (DataSnapshot child : snapshot.getChildren()) {

                    // lastKey ends as the key of the last child iterated, which is where the next
                    // page is requested from.
                    feed.lastKey = child.getKey();
                    // Duplicates and the page's own anchor are skipped, but lastKey still advances
                    // to the skipped key.
                    if (feed.seenKeys.containsKey(feed.lastKey) || feed.lastKey.equals(anchorKey)) {
                        continue;
                    }
                    // Once more than 300 keys are stored the map is reset, so a key seen long ago
                    // can appear again.
                    if (feed.seenKeys.size() > 300) {
                        feed.seenKeys.clear();
                        feed.seenKeys = new HashMap<>();
                    }
                    feed.seenKeys.put(feed.lastKey, feed.lastKey);
                    Item item = child.getValue(Item.class);
                    item.setKey(child.getKey());

                    if (item.getMessage() != null && !TextUtils.isEmpty(item.getMessage())) {


                        // Inserting at index 0 reverses the page's iteration order in itemsTmp.
                        itemsTmp.add(0, item);

                    }
                }


                //Load ad demand
                int currentTotalDemand = feed.adapter.getItemCount();
                if (feed.adapter.getAdsEnabled()) {
                    for (int i = 0; i <= itemsTmp.size(); i++) {
                        // Puts a slot where the row's overall position is a multiple of 20.
                        // Example: with 35 rows already in the adapter, i = 5 gives 40, so a slot
                        // goes at index 5; each insertion lengthens itemsTmp, so the loop bound
                        // grows with it.
                        if ((i + currentTotalDemand) % 20 == 0) {

                            Random random = new Random();
                            // About 16 in 20 slots get a promoted app, and only while insertedAds
                            // is 4 or less, so the counter stops promotions after five; other
                            // slots get an EmptyAppItem so the spacing stays the same.
                            if ((random.nextInt(20) < 16 && feed.insertedAds <= 4) &&

                                    AppUtils.shouldShowAds(feed.getActivity().getApplicationContext())) {

                                // With an empty promotedApps array nextInt throws outside the
                                // inner try, and the outer catch ends the load.
                                int randInt = random.nextInt(feed.promotedApps.length);
                                try {

                                    // An app that can already be launched on the device is not
                                    // promoted; its slot gets a placeholder instead.
                                    if (!AppUtils.isPackageLaunchable(feed.getActivity(), feed.promotedApps[randInt].App_Package_Name)) {
                                        itemsTmp.add(i, feed.promotedApps[randInt]);
                                        feed.insertedAds++;

                                    } else {

                                        itemsTmp.add(i, new EmptyAppItem());
                                    }
                                } catch (Exception e) {
                                    itemsTmp.add(i, new EmptyAppItem());
                                }
                            } else {
                                itemsTmp.add(i, new EmptyAppItem());
                            }

                        }
                    }
                }


                feed.adapter.setLoading(true);
                feed.items.addAll(itemsTmp);
                feed.adapter.notifyDataSetChanged();

                try {
                    // The delayed clear runs on the main looper whatever thread delivered the
                    // snapshot; if posting fails, the catch clears the state at once.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            feed.adapter.setLoading(false);
                            try {
                                feed.progressBar.setVisibility(View.GONE);
                            } catch (Exception ex) {
                            }
                        }
                    }, 350);

                } catch (Exception e) {
                    if (feed.adapter != null)
                        feed.adapter.setLoading(false);
                    try {
                        feed.progressBar.setVisibility(View.GONE);
                    } catch (Exception ex) {
                    }
                }

                itemsTmp.clear();


            } catch (Exception ex) {
                // A page that fails part way still ends the load.
                feed.adapter.setLoading(false);
                feed.progressBar.setVisibility(View.GONE);
            }
        } else {
            // Nothing came back (e.g. past the oldest key): the load ends here.
            feed.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

        Log.w(ItemsFragment.TAG, "getUser:onCancelled", error.toException());
        try {
            feed.adapter.setLoading(false);
            feed.progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }
}

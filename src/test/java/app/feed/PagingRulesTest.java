/*
 * Checks the edge rules of feed and category paging against a seed in which feed message -M0060
 * has an empty text. It covers how a next page anchored on the oldest shown key avoids duplicates
 * and stops at the oldest key. It also covers how the progress bar hides after a failed or empty
 * page, how an expired native ad is not rebound, and the first-load timeout. The last test checks
 * how ad slots and promotions fill every 20th row. Each case is forced by reaching into fields
 * such as seenKeys, listener, timeoutTask and adsEnabled, and ListsTest's helpers are reused.
 */
package app.feed;

import static app.feed.ListsTest.idle;
import static app.feed.ListsTest.keys;
import static app.feed.ListsTest.messages;
import static app.feed.ListsTest.newest;
import static app.feed.ListsTest.page;
import static app.feed.ListsTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.dralelix.jmassgati.ItemsActivity;
import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.design.fragments.FavActivityFragment;
import com.dralelix.jmassgati.models.firebase.Item;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ads.AdAdapter;
import app.model.AppInfo;
import app.model.EmptyAppItem;

/** The paging rules at the boundary key, the refresh timeout, and the every-20-rows slot rule. */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {

    @Before
    public void seed() {
        // Ad fill is turned off before every test, so anExpiredAdIsNotBoundToItsSlot turning it on
        // cannot carry over, even if it fails before its own reset.
        AudienceNetworkAds.testFill = false;
        // -M0060 has an empty message: its row is dropped
        FirebaseDatabase.resetForTests("{\"items\":" + messages(120).replace("\"msg 60\"", "\"\"")
                + ",\"group-items\":{\"1\":" + messages(110) + "}}");
    }

    @Test
    public void nextPagesSkipTheBoundaryKeyAndKeysAlreadyShownAndStopAtTheOldest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedFragment feed = (FeedFragment) page(main, 0);
        // The first page is -M0120 to -M0071; the empty -M0060 is not in it yet.
        assertEquals(newest(120, 50), keys(feed.adapter.items, true));
        // the page is asked from the oldest shown key (endAt includes it); with the seen keys
        // forgotten (as at the 400-key cap) that key is still not shown twice
        feed.seenKeys.clear();
        scrollToEnd(feed.recyclerView);
        // After 50 keys the oldest one shown is -M0071, and it anchors the next request.
        assertEquals("-M0071", ((FeedLoadCallback2) feed.listener).anchorKey);
        List<String> shown = newest(120, 99);
        // -M0060 is dropped for its empty text, so 98 keys are expected.
        shown.remove("-M0060");
        assertEquals(shown, keys(feed.adapter.items, true));
        // the page's listener hears a change of a shown row: nothing is added again
        FirebaseDatabase.getInstance().getReference().child("items/-M0050/likes_count").setValue(7);
        idle(1);
        assertEquals(shown, keys(feed.adapter.items, true));
        scrollToEnd(feed.recyclerView);
        // The third scroll reaches -M0001: all 120 keys but -M0060, which makes 119.
        shown = newest(120, 120);
        shown.remove("-M0060");
        assertEquals(shown, keys(feed.adapter.items, true));
        // past the oldest only the boundary key comes back: nothing is added
        scrollToEnd(feed.recyclerView);
        assertEquals(shown, keys(feed.adapter.items, true));

        ItemsFragment items = category();
        // The same case for the category: its seen keys are cleared before its next page.
        items.seenKeys.clear();
        scrollToEnd(items.recyclerView);
        // 110 down to 61 are the first 50 category keys, so -M0061 is the anchor.
        assertEquals("-M0061", ((FeedLoadCallback) items.pageListener).anchorKey);
        assertEquals(newest(110, 100), keys(items.adapter.items, true));
        scrollToEnd(items.recyclerView);
        scrollToEnd(items.recyclerView);
        // The first of these two scrolls loads the last 10; the second gets only the anchor back
        // and adds nothing.
        assertEquals(newest(110, 110), keys(items.adapter.items, true));
    }

    /** Opens category 1's messages and lets the first page load. */
    static ItemsFragment category() {
        Item cat = new Item();
        cat.setId("1");
        Bundle extras = new Bundle();
        extras.putParcelable("mitem", cat);
        ItemsActivity activity = Robolectric.buildActivity(ItemsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemsActivity.class).putExtras(extras)).setup().get();
        // Lets the first page arrive before the fragment is returned.
        idle(2);
        return (ItemsFragment) activity.getSupportFragmentManager().findFragmentByTag(ItemsFragment.class.getName());
    }

    @Test
    public void aNextPageThatFailsOrComesBackEmptyStillHidesTheProgressBar() {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        // -M0040, in the category's second page, is not a message
        db.child("group-items/1/-M0040").setValue("not a message");
        // The bad value sits in the second page, so the first page, -M0110 to -M0061, still loads
        // normally.
        ItemsFragment broken = category();
        scrollToEnd(broken.recyclerView);
        // After the failed next page, the progress bar must be hidden.
        assertEquals(View.GONE, broken.progressBar.getVisibility());

        ItemsFragment emptied = category();
        // The category node is removed after the first page, so the next request comes back empty.
        db.child("group-items/1").setValue(null);
        idle(1);
        scrollToEnd(emptied.recyclerView);
        assertEquals(View.GONE, emptied.progressBar.getVisibility());

        // The same check for the feed, with the items node removed after its first page.
        FeedFragment feed = (FeedFragment) page(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        db.child("items").setValue(null);
        idle(1);
        scrollToEnd(feed.recyclerView);
        assertEquals(View.GONE, feed.progressBar.getVisibility());
    }

    @Test
    public void anExpiredAdIsNotBoundToItsSlot() {
        // With fill on, the slot at row 0 gets a native ad and shows its ad container.
        AudienceNetworkAds.testFill = true;
        FeedFragment feed = (FeedFragment) page(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        feed.adapter.loadAds();
        idle(1);
        AdAdapter.MediaAdViewHolder slot = (AdAdapter.MediaAdViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, slot.adContainer.getVisibility());
        // The first loaded ad is destroyed and row 0 is rebound; the holder must then hide the ad
        // container and show its progress layout.
        feed.adapter.nativeAds.get(0).destroy();
        feed.adapter.notifyItemChanged(0);
        idle(1);
        slot = (AdAdapter.MediaAdViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, slot.adContainer.getVisibility());
        assertEquals(View.VISIBLE, slot.progressLayout.getVisibility());
        AudienceNetworkAds.testFill = false;
    }

    @Test
    public void aFirstPageThatDoesNotArriveIn15sStopsTheRefreshAndShowsTheEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedFragment feed = (FeedFragment) page(main, 0);
        feed.refreshLayout.setRefreshing(true);
        // The refresh is started by hand, and the 15 s timeout task is run directly instead of
        // waiting out the looper time.
        feed.onRefresh();
        // the 15 s timeout comes before the answer
        feed.timeoutTask.run();
        idle(1);
        // After this idle the spinner is off, the list is still empty and the empty view is
        // visible.
        assertFalse(feed.refreshLayout.isRefreshing());
        assertTrue(feed.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, feed.recyclerView.emptyView.getVisibility());
        // a later refresh loads, and its own timeout then finds nothing to stop
        feed.onRefresh();
        // Sixteen seconds spans the whole 15 s timeout of this refresh.
        idle(16);
        assertEquals(newest(120, 50), keys(feed.adapter.items, true));
        assertEquals(View.GONE, feed.recyclerView.emptyView.getVisibility());
    }

    @Test
    public void slotsTakeEvery20thRowOnlyWithAdsAndPromotionsOnlyWithShowMyAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedFragment feed = (FeedFragment) page(main, 0);
        // ads on (as every AdAdapter/FeedAdapter is built), ShOW_MY_ADS off: empty slots only
        assertTrue(feed.adapter.getAdsEnabled());
        scrollToEnd(feed.recyclerView);
        keys(feed.adapter.items, true);
        // Each 20th row of the paged feed must be an EmptyAppItem with view type 1.
        for (int i = 0; i < feed.adapter.items.size(); i += 20) {
            assertTrue(feed.adapter.items.get(i) instanceof EmptyAppItem);
            assertEquals(1, feed.adapter.getItemViewType(i));
        }

        // ShOW_MY_ADS on: slots become promotions (at most 4 per refresh), shown as promotion rows
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("ShOW_MY_ADS", true).commit();
        int promo = -1;
        // Up to 30 refreshes are tried until some slot holds an AppInfo; every try must have at
        // most 4 promotions.
        for (int tries = 0; tries < 30 && promo < 0; tries++) {
            feed.onRefresh();
            idle(1);
            scrollToEnd(feed.recyclerView);
            keys(feed.adapter.items, true);
            int promos = 0;
            for (int i = 0; i < feed.adapter.items.size(); i += 20) {
                if (feed.adapter.items.get(i) instanceof AppInfo) {
                    promos++;
                    promo = i;
                }
            }
            assertTrue(promos <= 4);
        }
        assertTrue("a promotion in a slot", promo >= 0);
        // A promotion row has view type 2, and its holder's title shows the promotion's App_Name.
        assertEquals(2, feed.adapter.getItemViewType(promo));
        feed.recyclerView.scrollToPosition(promo);
        idle(1);
        AdAdapter.AdViewHolder row = (AdAdapter.AdViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(promo);
        assertNotNull(row);
        assertEquals(((AppInfo) feed.adapter.items.get(promo)).App_Name, row.titleText.getText().toString());

        // ads off: no slots on the first or the next page, every row a message row
        feed.adapter.adsEnabled = false;
        feed.onRefresh();
        idle(1);
        scrollToEnd(feed.recyclerView);
        List<String> shown = newest(120, 99);
        shown.remove("-M0060");
        assertEquals(shown, keys(feed.adapter.items, false));
        // Row 0 is now a message row, view type 0.
        assertEquals(0, feed.adapter.getItemViewType(0));

        // favourites: a placeholder every 20 rows with ads, none without
        for (int i = 1; i <= 30; i++) MsgApplication.favorites.replaceFavorite("-M" + (1000 + i), "1", "msg " + i);
        FavActivityFragment fav = (FavActivityFragment) page(main, 2);
        // 32 rows = 30 messages plus slots at rows 0 and 20.
        assertEquals(32, fav.adapter.items.size());
        keys(fav.adapter.items, true);
        fav.adapter.hasAds = false;
        fav.onRefresh();
        // Asserted without idling, so the favourites reload finishes within onRefresh; without
        // slots there are exactly 30 rows.
        assertEquals(30, keys(fav.adapter.items, false).size());
    }
}

/*
 * Drives the app's four list screens under Robolectric against a database tree reseeded before
 * every test. Each test checks which message keys a list holds after its first load, after
 * scrolling to the end, after pull-to-refresh, after the activity is recreated and after it is
 * destroyed. It also checks what a row's tap, copy and share buttons send. The static helpers are
 * shared with PagingRulesTest: messages builds the seed JSON, keys checks slot rows and pulls out
 * keys, and newest builds the expected key lists. The helpers page, pull, scrollToEnd and idle
 * move the UI and then run the main looper so that database answers arrive before the asserts.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dralelix.jmassgati.ItemActivity;
import com.dralelix.jmassgati.ItemsActivity;
import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.CatViewHolder;
import com.dralelix.jmassgati.design.fragments.FavActivityFragment;
import com.dralelix.jmassgati.models.firebase.Item;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import app.support.ColorUtil;
import app.ui.drawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The four lists (feed, categories, a category's messages, favourites), driven as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** n messages keyed -M0001 (oldest) .. -M000n (newest), "msg i", in group 1. */
    static String messages(int n) {
        // Builds one JSON object with keys zero-padded to four digits, so their string order
        // matches their number order; for n = 2 it gives {"-M0001":{"message":"msg
        // 1",...},"-M0002":{"message":"msg 2",...}}.
        StringBuilder json = new StringBuilder("{");
        for (int i = 1; i <= n; i++) {
            // A comma goes before every entry but the first. Locale.ROOT keeps the digits ASCII
            // whatever the default locale is, so the keys match the ones newest builds.
            json.append(i > 1 ? "," : "").append(String.format(Locale.ROOT,
                    "\"-M%04d\":{\"message\":\"msg %d\",\"group_id\":\"1\",\"likes_count\":0}", i, i));
        }
        return json.append('}').toString();
    }

    @Before
    public void seed() {
        // Gives two categories (ids 1 and 2), 120 feed messages under items and 110 under
        // group-items/1, so the feed and a category run out of pages at different points.
        FirebaseDatabase.resetForTests("{\"cats\":{\"c1\":{\"id\":\"1\",\"title\":\"Love\",\"count\":\"56\"},"
                + "\"c2\":{\"id\":\"2\",\"title\":\"Morning\",\"count\":\"7\"}},"
                + "\"items\":" + messages(120) + ",\"group-items\":{\"1\":" + messages(110) + "}}");
    }

    static void idle(int seconds) {
        // Runs the main looper for the given simulated time, firing posted and delayed work due
        // within it; the tests use this to let loads and database answers arrive.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The keys of the Item rows, in order; asserts that every 20th row (and only it) is a slot. */
    static List<String> keys(List<?> rows, boolean slots) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            // A row must be a non-Item exactly when slots is on and its index is a multiple of 20.
            // For example, a 50-message first page gives 53 rows with slots at 0, 20 and 40. With
            // slots off, any non-Item row fails.
            assertEquals("row " + i + ": " + row, slots && i % 20 == 0, !(row instanceof Item));
            // Only Item rows give keys, so the result can be compared with newest(...) whatever
            // the slot layout.
            if (row instanceof Item) keys.add(((Item) row).getKey());
        }
        return keys;
    }

    /** "-M0120", "-M0119", ... newest first, count keys. */
    static List<String> newest(int from, int count) {
        List<String> keys = new ArrayList<>();
        // Counts down from from, so newest(120, 50) is -M0120 down to -M0071, the same
        // newest-first order the lists show.
        for (int i = from; i > from - count; i--) keys.add(String.format(Locale.ROOT, "-M%04d", i));
        return keys;
    }

    static Fragment page(MainActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Selecting the tab and idling lets the pager attach that tab's fragment before it is
        // fetched.
        pager.setCurrentItem(tab);
        idle(2);
        // The fragment for the tab is obtained through the pager's adapter; callers cast it to the
        // tab's fragment type.
        return (Fragment) pager.getAdapter().instantiateItem(pager, tab);
    }

    /**
     * Pull-to-refresh: the spinner shows and the layout calls the OnRefreshListener it was given
     * (Robolectric draws no frames to end the spinner's animation, so that call is made here).
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field. setRefreshing(true) only shows
        // the spinner and does not notify it, so the listener is read by reflection and called
        // directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // After two seconds the spinner must be off, so every refresh path in the fragments has to
        // clear it itself.
        idle(2);
        assertFalse(layout.isRefreshing());
    }

    static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last adapter position is what makes the list's scroll handling ask for
        // the next page; the idle lets that page arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(2);
    }

    /** Shows the row at position; a tap opens ItemActivity at its message, copy and share do theirs. */
    static void checkRow(Activity activity, RecyclerView list, List<?> rows, int position) {
        // The row is scrolled to first because findViewHolderForAdapterPosition finds only rows
        // that are laid out.
        list.scrollToPosition(position);
        idle(1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        Item item = (Item) rows.get(position);
        assertEquals(item.getMessage(), ((TextView) holder.itemView.findViewById(R.id.smsTxt)).getText().toString());
        holder.itemView.findViewById(R.id.sms_component).performClick();
        idle(1);
        // getNextStartedActivity takes started intents in order. The tap must have started
        // ItemActivity with the whole list under "mitems" and the row's index under "pos", checked
        // by the key found at that index.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), open.getComponent().getClassName());
        List<Item> passed = open.getExtras().getParcelableArrayList("mitems");
        assertEquals(item.getKey(), passed.get(open.getExtras().getInt("pos")).getKey());

        // Copy starts no activity, so the next started intent after share is the chooser.
        holder.itemView.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(item.getMessage(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        holder.itemView.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT; its text must be the
        // row's message.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(item.getMessage(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedShowsNewestPageThenOlderPagesRefreshesAndOpensRows() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        FeedFragment feed = (FeedFragment) page(activity, 0);
        // The first load is the 50 newest keys, -M0120 to -M0071, with a slot every 20 rows.
        assertEquals(newest(120, 50), keys(feed.adapter.items, true));
        scrollToEnd(feed.recyclerView);
        // One more page gives 99 keys, down to -M0022.
        assertEquals(newest(120, 99), keys(feed.adapter.items, true));

        pull(feed.refreshLayout);
        // A pull reloads from the start, back to the first 50 keys; paging after it then gives the
        // same 99 again.
        assertEquals(newest(120, 50), keys(feed.adapter.items, true));
        scrollToEnd(feed.recyclerView);
        assertEquals(newest(120, 99), keys(feed.adapter.items, true));

        // Row 25 lies after the slot at row 20, so it is a message row.
        checkRow(activity, feed.recyclerView, feed.adapter.items, 25);

        // once the screen is gone, a new message in the last page's range reaches no listener
        screen.pause().stop().destroy();
        List<String> shown = keys(feed.adapter.items, true);
        // As a string key, -M0070a sorts between -M0070 and -M0071, so it falls inside the shown
        // range. The 20 s idle gives any still-attached listener time to add it.
        FirebaseDatabase.getInstance().getReference().child("items/-M0070a/message").setValue("msg 70a");
        idle(20);
        assertEquals(shown, keys(feed.adapter.items, true));
    }

    @Test
    public void aRecreatedScreenBuildsItsListsAgainForTheNewActivity() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FeedFragment feed = (FeedFragment) page(main.get(), 0);
        CatsFragment cats = (CatsFragment) page(main.get(), 1);
        FavActivityFragment fav = (FavActivityFragment) page(main.get(), 2);
        // All three tabs have been visited before recreate, and tab 0 is shown again.
        page(main.get(), 0);
        main.recreate();
        assertEquals(newest(120, 50), keys(feed.adapter.items, true));
        // The fragment objects fetched before recreate must now hold lists whose context is the
        // new activity, so their views were rebuilt for it.
        assertTrue(feed.recyclerView.getContext() == main.get() && cats.recycler.getContext() == main.get());
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Reads RecyclerView's private scroll-listener list. It must hold exactly one listener, so
        // building the view again must not stack a second paging listener on an old one.
        assertEquals(1, ((List<?>) listeners.get(feed.recyclerView)).size());
        page(main.get(), 2);
        // Favourites are checked only after tab 2 is selected, once its view exists for the new
        // activity.
        assertTrue(fav.recyclerView.getContext() == main.get());

        Item cat = new Item();
        cat.setId("1");
        Bundle extras = new Bundle();
        extras.putParcelable("mitem", cat);
        // Started with only "mitem" carrying category id 1 and no "cat" extra.
        ActivityController<ItemsActivity> items = Robolectric.buildActivity(ItemsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemsActivity.class).putExtras(extras)).setup();
        idle(2);
        items.recreate();
        // The list fragment is found by its class name used as the tag.
        ItemsFragment list = (ItemsFragment) items.get().getSupportFragmentManager()
                .findFragmentByTag(ItemsFragment.class.getName());
        assertTrue(list.recyclerView.getContext() == items.get());
        assertEquals(1, ((List<?>) listeners.get(list.recyclerView)).size());
        scrollToEnd(list.recyclerView);
        // Paging still works after recreate: one scroll from the first 50 reaches 100 of the
        // category's 110 keys.
        assertEquals(newest(110, 100), keys(list.adapter.items, true));
    }

    @Test
    public void categoriesShowTitleColourAndBadgeAndATapOpensTheirMessages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CatsFragment cats = (CatsFragment) page(activity, 1);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Only rows 0 and 1 exist for the two seeded categories. Titles are collected in a set
            // because their order is not fixed here.
            CatViewHolder row = (CatViewHolder) cats.recycler.findViewHolderForAdapterPosition(i);
            Item cat = cats.items.get(i);
            titles.add(row.categoryName_txt.getText().toString());
            // The colour ColorUtil gives for the category id must tint both the side line and the
            // count badge.
            int colour = ColorUtil.getColor(cat.getId());
            assertEquals(colour, ((ColorDrawable) row.line.getBackground()).getColor());
            TextDrawable badge = (TextDrawable) row.countImage.getDrawable();
            assertEquals(colour, badge.getPaint().getColor());
            // TextDrawable's text field is private, so it is read by reflection; it must equal the
            // count string, "56" for id 1 and "7" for id 2.
            Field text = TextDrawable.class.getDeclaredField("text");
            text.setAccessible(true);
            assertEquals(cat.getCount(), text.get(badge));
        }
        assertEquals(new HashSet<>(Arrays.asList("Love", "Morning")), titles);

        CatViewHolder first = (CatViewHolder) cats.recycler.findViewHolderForAdapterPosition(0);
        first.cardView.performClick();
        idle(1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemsActivity.class.getName(), open.getComponent().getClassName());
        // A tap passes the category both as the parcelled "mitem" and as its id under "cat".
        assertEquals(first.item.getId(), ((Item) open.getExtras().getParcelable("mitem")).getId());
        assertEquals(first.item.getId(), open.getStringExtra("cat"));

        // a load that fails (e.g. permission denied) ends the refresh
        cats.swipeRefresh.setRefreshing(true);
        // The refresh is started by hand, and a failure is then handed straight to the fragment's
        // callback. Both the spinner and the loading flag must be cleared.
        cats.onRefresh();
        cats.callback.onCancelled(DatabaseError.fromException(new Exception("Permission denied")));
        assertFalse(cats.swipeRefresh.isRefreshing());
        assertFalse(cats.loading);
    }

    @Test
    public void categoryMessagesPageRefreshScrollToTopAndOpenRows() throws Exception {
        Item cat = new Item();
        cat.setId("1");
        cat.setTitle("Love");
        Bundle extras = new Bundle();
        extras.putParcelable("mitem", cat);
        extras.putString("cat", "1");
        // Carries both "mitem" (id and title) and "cat", as a category tap does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemsActivity.class).putExtras(extras);
        ItemsActivity activity = Robolectric.buildActivity(ItemsActivity.class, intent).setup().get();
        idle(2);
        ItemsFragment list = (ItemsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ItemsFragment.class.getName());
        // The toolbar title comes from the title of the passed item.
        assertEquals("Love", activity.titleView.getText().toString());
        assertEquals(newest(110, 50), keys(list.adapter.items, true));

        scrollToEnd(list.recyclerView);
        assertEquals(newest(110, 100), keys(list.adapter.items, true));
        scrollToEnd(list.recyclerView);
        // A second scroll loads the last 10, so all 110 keys are shown.
        assertEquals(newest(110, 110), keys(list.adapter.items, true));

        // The list must be away from the top first; otherwise the FAB check below would pass
        // without the FAB doing anything.
        assertTrue(list.layoutManager.findFirstVisibleItemPosition() > 0);
        activity.getFab().performClick();
        idle(3);
        // After the FAB and three seconds of idling, the first visible row is row 0.
        assertEquals(0, list.layoutManager.findFirstVisibleItemPosition());

        pull(list.swipeRefresh);
        // A pull drops the older pages and keeps only the first 50.
        assertEquals(newest(110, 50), keys(list.adapter.items, true));
        checkRow(activity, list.recyclerView, list.adapter.items, 25);

        // the timed interstitial: once the ads duration (60 s) has run, one is requested
        idle(62);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void favouritesLoadFromTheTableRefreshAndOpenRows() throws Exception {
        // Favourites are written to the local table before the activity exists, so the first load
        // of tab 2 sees them.
        for (int i = 1; i <= 60; i++) {
            MsgApplication.favorites.replaceFavorite(String.format(Locale.ROOT, "-M%04d", i), "1", "msg " + i);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavActivityFragment fav = (FavActivityFragment) page(activity, 2);
        // All 60 come in one load, newest first, unlike the paged lists; with slots at rows 0, 20,
        // 40 and 60 that makes 64 rows.
        assertEquals(newest(60, 60), keys(fav.adapter.items, true));

        MsgApplication.favorites.replaceFavorite("-M0061", "1", "msg 61");
        pull(fav.swipeRefresh);
        // The favourite added after load appears after a pull, which reloads the whole table: 61
        // keys.
        assertEquals(newest(61, 61), keys(fav.adapter.items, true));
        checkRow(activity, fav.recyclerView, fav.adapter.items, 25);
    }
}

package com.dralelix.jmassgati.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.PhotoEditActivity;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.design.fragments.FavActivityFragment;
import com.dralelix.jmassgati.models.firebase.Item;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.support.ColorUtil;
import app.util.media.AppUtils;

/** The buttons of a row of the real feed list (ItemViewHolder) and of the favourites list (FavViewHolder). */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    // newest first: row 0 is the ad slot, row 1 is -A2, row 2 is -A1
    private static final String SEED = "{\"items\":{"
            + "\"-A1\":{\"message\":\"قلبي لك وحدك\",\"group_id\":\"1\",\"likes_count\":4},"
            + "\"-A2\":{\"message\":\"صباح الخير\",\"group_id\":\"2\",\"likes_count\":7}},"
            + "\"group-items\":{\"2\":{\"-A2\":{\"message\":\"صباح الخير\",\"likes_count\":7}}}}";

    /**
     * Rebuilt for each test in setUp after the database reset, so no earlier activity's state is
     * reused.
     */
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Must run before the activity is built, so the lists load these two messages and not what
        // an earlier test wrote.
        FirebaseDatabase.resetForTests(SEED);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Selecting the tab and idling lets the pager create its fragment; instantiateItem then
     * returns that page's fragment, whose view holds rvItems.
     */
    private RecyclerView list(int tab) {
        pager.setCurrentItem(tab);
        idle();
        Object fragment = pager.getAdapter().instantiateItem(pager, tab);
        return ((androidx.fragment.app.Fragment) fragment).getView().findViewById(R.id.rvItems);
    }

    /**
     * The favourite tests compare this with the button's filter, so the row is expected to tint
     * with SRC_ATOP and the given colour.
     */
    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Returns the holder already bound at that position; it is null for a row that is not laid
     * out, so only the top rows are used.
     */
    private ItemViewHolder feedRow(int position) {
        return (ItemViewHolder) list(0).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void favouriteAddsToTheFavTableAndTheFavouritesTabAndSecondTapRemoves() {
        ItemViewHolder row = feedRow(1);
        assertEquals("صباح الخير", row.smsTxt.getText().toString());
        // A first tap stores exactly one favourites entry for the key and tints the button black.
        row.btn_fav.performClick();
        assertEquals(1, MsgApplication.favorites.countByKey("-A2"));
        assertEquals(tint(ContextCompat.getColor(activity, R.color.black)), row.btn_fav.getColorFilter());

        // The favourites tab shows the new entry at position 1, after the row at position 0.
        RecyclerView favs = list(2);
        FavViewHolder fav = (FavViewHolder) favs.findViewHolderForAdapterPosition(1);
        assertEquals("صباح الخير", fav.smsTxt.getText().toString());

        // Fetched again because switching tabs may rebind or recycle the feed rows.
        row = feedRow(1);
        row.btn_fav.performClick();
        assertEquals(0, MsgApplication.favorites.countByKey("-A2"));
        // Unfavouriting restores the tint of the row's group colour, ColorUtil.getColor("2") for
        // the group_id of -A2.
        assertEquals(tint(ColorUtil.getColor("2")), row.btn_fav.getColorFilter());
        favs = list(2);
        ((FavActivityFragment) pager.getAdapter().instantiateItem(pager, 2)).onRefresh();
        idle();
        assertEquals(1, favs.getAdapter().getItemCount());
    }

    @Test
    public void likeCountsUpInBothNodesAndSecondTapUnlikes() {
        ItemViewHolder row = feedRow(1);
        // A like raises likes_count from 7 to 8 in both items and group-items and saves the key in
        // the app's likes set; the row then shows 8 in LIKE state.
        row.btn_like.performClick();
        idle();
        assertEquals(8L, FirebaseDatabase.valueForTests("items/-A2/likes_count"));
        assertEquals(8L, FirebaseDatabase.valueForTests("group-items/2/-A2/likes_count"));
        assertTrue(AppUtils.getItemsLikes(activity).contains("-A2"));
        row = feedRow(1);
        assertEquals("8", row.likes_tv.getText().toString());
        assertEquals(ItemViewHolder.LikeState.LIKE, row.likeState);

        // A second tap on a liked row takes the count back to 7 in both nodes and drops the key
        // from the set.
        row.btn_like.performClick();
        idle();
        assertEquals(7L, FirebaseDatabase.valueForTests("items/-A2/likes_count"));
        assertEquals(7L, FirebaseDatabase.valueForTests("group-items/2/-A2/likes_count"));
        assertEquals("7", feedRow(1).likes_tv.getText().toString());
        assertFalse(AppUtils.getItemsLikes(activity).contains("-A2"));
    }

    @Test
    public void likeStartsNothingOfflineOrWhilePendingAndAMissingCountStartsAtOne() {
        ConnectivityManager cm = (ConnectivityManager) MsgApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the tap must change nothing: the count stays 7 and the key is not
        // saved.
        shadowOf(cm).setActiveNetworkInfo(null);
        feedRow(1).btn_like.performClick();
        idle();
        assertEquals(7L, FirebaseDatabase.valueForTests("items/-A2/likes_count"));
        assertFalse(AppUtils.getItemsLikes(activity).contains("-A2"));
        shadowOf(cm).setActiveNetworkInfo(online);

        // a failed write (a count that can't be read) leaves the group copy and the state alone
        FirebaseDatabase.getInstance().getReference().child("items/-A2/likes_count").setValue("many");
        // The count now holds a string, so the increment fails; the group copy keeps 7 and the row
        // stays NOT_LIKE.
        feedRow(1).btn_like.performClick();
        idle();
        assertEquals(7L, FirebaseDatabase.valueForTests("group-items/2/-A2/likes_count"));
        assertEquals(ItemViewHolder.LikeState.NOT_LIKE, feedRow(1).likeState);

        // -A1 has no group-items copy, and its own count is gone too
        FirebaseDatabase.getInstance().getReference().child("items/-A1/likes_count").setValue(null);
        // Lets the list rebind after the null write before the row is taken.
        idle();
        ItemViewHolder row = feedRow(2);
        row.btn_like.performClick();
        row.btn_like.performClick(); // the first one is still pending
        idle();
        // Only one increment happened, from a missing count to 1, and the group copy under
        // group_id 1 was created with that value though it did not exist before.
        assertEquals(1L, FirebaseDatabase.valueForTests("items/-A1/likes_count"));
        assertEquals(1L, FirebaseDatabase.valueForTests("group-items/1/-A1/likes_count"));
    }

    @Test
    public void decorationDialogListsElevenStylesAndCancelAndRestylesFromTheOriginal() {
        ItemViewHolder row = feedRow(2);
        String plain = "قلبي لك وحدك";
        row.btn_zakhrafa.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView listView = dialog.getListView();
        ListAdapter adapter = listView.getAdapter();
        // Eleven style rows plus a twelfth fixed row that removes the styling.
        assertEquals(12, adapter.getCount());
        for (int i = 0; i < 11; i++) {
            String label = (String) adapter.getItem(i);
            TextView shown = (TextView) adapter.getView(i, null, listView);
            // Row i shows its own label in style i + 1, so the list previews each style; row 0
            // uses style 1.
            assertEquals(AppUtils.stylizeText(i + 1, label), shown.getText().toString());
        }
        assertEquals("\u0625\u0644\u0640\u0640\u063a\u0627\u0621", ((TextView) adapter.getView(11, null, listView)).getText().toString());

        // Clicking position 0 applies style 1 to the message.
        listView.performItemClick(null, 0, 0);
        idle();
        assertEquals(AppUtils.stylizeText(1, plain), feedRow(2).smsTxt.getText().toString());

        feedRow(2).btn_zakhrafa.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 8 gives style 9 applied to the plain message, not on top of style 1, so an
        // earlier style is not stacked.
        dialog.getListView().performItemClick(null, 8, 8);
        idle();
        assertEquals(AppUtils.stylizeText(9, plain), feedRow(2).smsTxt.getText().toString());

        feedRow(2).btn_zakhrafa.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The last row brings back the unstyled text.
        dialog.getListView().performItemClick(null, 11, 11);
        idle();
        assertEquals(plain, feedRow(2).smsTxt.getText().toString());
    }

    @Test
    public void copyShareAndEditUseTheRowsMessage() {
        ItemViewHolder row = feedRow(1);
        row.btn_copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("صباح الخير", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Sharing starts a chooser whose EXTRA_INTENT is the send intent carrying the message as
        // EXTRA_TEXT.
        row.btn_share.performClick();
        // getNextStartedActivity removes the intent it returns, so the edit check below sees the
        // next one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("صباح الخير", send.getStringExtra(Intent.EXTRA_TEXT));

        // Editing opens PhotoEditActivity with the row's Item as the mitem parcelable, keeping its
        // key and message.
        row.btn_edit.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        Item item = edit.getExtras().getParcelable("mitem");
        assertEquals("-A2", item.getKey());
        assertEquals("صباح الخير", item.getMessage());
    }

    @Test
    public void favouritesRowCopiesSharesAndTrashRemovesTheEntry() {
        // Writes the entry straight into the favourites table, so the tab shows it at position 1
        // without any feed click.
        MsgApplication.favorites.replaceFavorite("-A1", "1", "قلبي لك وحدك");
        RecyclerView favs = list(2);
        FavViewHolder fav = (FavViewHolder) favs.findViewHolderForAdapterPosition(1);
        assertEquals("قلبي لك وحدك", fav.smsTxt.getText().toString());
        fav.btn_copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("قلبي لك وحدك", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        fav.btn_share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("قلبي لك وحدك", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // On a favourites row btn_fav removes the entry; the list shrinks back to the single row
        // at position 0.
        fav.btn_fav.performClick();
        idle();
        assertEquals(0, MsgApplication.favorites.countByKey("-A1"));
        assertEquals(1, favs.getAdapter().getItemCount());
    }
}

/*
 * Opens ItemActivity the way the app does: -B2's row is tapped on the feed of a three-message
 * seed, and the activity is built from the intent that tap started. Each test then checks the
 * pager, the toolbar counter and title, likes, the favourite toggle, text styles, and the copy,
 * share and edit actions on the shown message. setUp also marks -B2 as a favourite, so every test
 * starts on a favourite message with 7 likes. Icon state is checked by comparing each ImageView's
 * colour filter with a SRC_ATOP filter of the expected colour.
 */
package com.dralelix.jmassgati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.PorterDuffColorFilter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralelix.jmassgati.adapters.ItemViewHolder;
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

/** The message pager, started with the intent a tap on a feed row sends. */
@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    // the feed shows them newest first: -B3, -B2, -B1 (after the ad slot in row 0)
    private static final String SEED = "{\"items\":{"
            + "\"-B1\":{\"message\":\"قلبي لك وحدك\",\"group_id\":\"1\",\"likes_count\":4},"
            + "\"-B2\":{\"message\":\"صباح الخير\",\"group_id\":\"2\",\"likes_count\":7},"
            + "\"-B3\":{\"message\":\"تقبل الله منا ومنكم\",\"group_id\":\"3\",\"likes_count\":0}}}";

    /**
     * Built fresh in setUp for every test.
     */
    private ItemActivity activity;

    @Before
    public void setUp() {
        FirebaseDatabase.resetForTests(SEED);
        // -B2 is made a favourite before launch, so its page opens in the favourite state.
        MsgApplication.favorites.replaceFavorite("-B2", "2", "صباح الخير");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager tabs = main.findViewById(R.id.viewpager);
        RecyclerView feed = ((androidx.fragment.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 0))
                .getView().findViewById(R.id.rvItems);
        ((ItemViewHolder) feed.findViewHolderForAdapterPosition(2)).cardView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the intent the feed actually started, so its extras are
        // exactly what a row tap sends.
        activity = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String toolbarText(int id) {
        return ((TextView) activity.toolbar.findViewById(id)).getText().toString();
    }

    private String pageText() {
        // Reads the message view of the cached fragment for the pager's current page.
        return activity.adapter.getCachedFragment(activity.pager.getCurrentItem()).messageText.getText().toString();
    }

    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void opensAtTheTappedMessageWithTitleCounterLikesAndFavouriteState() {
        // -B2 is index 1 in the order -B3, -B2, -B1.
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("صباح الخير", pageText());
        assertEquals(AppUtils.getCategoryTitle("2"), toolbarText(R.id.textview_title));
        // The counter shows the one-based position and then the total: index 1 of 3 messages gives
        // 2 and 3.
        assertEquals("2 مــن 3", toolbarText(R.id.txt_count));
        assertEquals("7", activity.likedCount.getText().toString());
        // A favourite message shows its icon tinted black.
        assertEquals(tint(ContextCompat.getColor(activity, R.color.black)), activity.favImage.getColorFilter());
    }

    @Test
    public void nextPreviousAndSwipeMoveThePageAndTheFooterFollows() {
        activity.nextButton.performClick();
        idle();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals("قلبي لك وحدك", pageText());
        assertEquals("3 مــن 3", toolbarText(R.id.txt_count));
        assertEquals(AppUtils.getCategoryTitle("1"), toolbarText(R.id.textview_title));
        assertEquals("4", activity.likedCount.getText().toString());
        // -B1 is not a favourite, so its icon takes the colour of its category, 1.
        assertEquals(tint(ColorUtil.getColor("1")), activity.favImage.getColorFilter());

        activity.prevButton.performClick();
        // Two clicks from index 2 reach index 0, -B3, which has 0 likes.
        activity.prevButton.performClick();
        idle();
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals("1 مــن 3", toolbarText(R.id.txt_count));
        assertEquals("0", activity.likedCount.getText().toString());

        // a finger drag to the next page
        ViewPager pager = activity.pager;
        assertTrue(pager.beginFakeDrag());
        // Dragging left by 80% of the width is far enough for the pager to settle on the next
        // page.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 مــن 3", toolbarText(R.id.txt_count));
    }

    @Test
    public void favouriteTogglesTheShownMessageInTheFavTable() {
        // The first tap removes -B2 from the table and tints the icon in its category colour; the
        // second tap adds it back and the icon turns black.
        activity.favImage.performClick();
        assertEquals(0, MsgApplication.favorites.countByKey("-B2"));
        assertEquals(tint(ColorUtil.getColor("2")), activity.favImage.getColorFilter());
        activity.favImage.performClick();
        assertEquals(1, MsgApplication.favorites.countByKey("-B2"));
        assertEquals(tint(ContextCompat.getColor(activity, R.color.black)), activity.favImage.getColorFilter());
    }

    @Test
    public void likeCountsUpAndSecondTapUnlikes() {
        activity.likeImage.performClick();
        idle();
        // likes_count is stored as a Long; 7 becomes 8.
        assertEquals(8L, FirebaseDatabase.valueForTests("items/-B2/likes_count"));
        assertEquals("8", activity.likedCount.getText().toString());
        assertTrue(AppUtils.getItemsLikes(activity).contains("-B2"));
        assertEquals(tint(ContextCompat.getColor(activity, R.color.black)), activity.likeImage.getColorFilter());

        activity.likeImage.performClick();
        idle();
        assertEquals(7L, FirebaseDatabase.valueForTests("items/-B2/likes_count"));
        assertEquals("7", activity.likedCount.getText().toString());
        assertFalse(AppUtils.getItemsLikes(activity).contains("-B2"));
        assertEquals(tint(ColorUtil.getColor("2")), activity.likeImage.getColorFilter());

        // a swipe to a liked page before a like, then an unlike, completes: each still goes to
        // the tapped message, and the shown page keeps its own state
        AppUtils.saveLikes(";-B1", activity);
        activity.likeImage.performClick();
        // The page is changed before idling, so the like finishes while -B1 is shown; it must
        // still count on -B2.
        activity.nextButton.performClick();
        idle();
        assertEquals(8L, FirebaseDatabase.valueForTests("items/-B2/likes_count"));
        assertEquals(";-B1;-B2", AppUtils.getItemsLikes(activity));
        activity.prevButton.performClick();
        idle();
        // Back on -B2 the footer shows the 8.
        assertEquals("8", activity.likedCount.getText().toString());
        activity.likeImage.performClick();
        activity.nextButton.performClick();
        idle();
        assertEquals(7L, FirebaseDatabase.valueForTests("items/-B2/likes_count"));
        assertFalse(AppUtils.getItemsLikes(activity).contains("-B2"));
        // The state checked belongs to -B1, the page now shown, whose key is in the saved likes.
        assertEquals(ItemActivity.LikeState.LIKE, activity.likeState);
    }

    @Test
    public void likeStartsNothingOfflineOrWhilePending() {
        ConnectivityManager cm = (ConnectivityManager) MsgApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the tap must change neither the stored count nor the footer.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.likeImage.performClick();
        idle();
        assertEquals(7L, FirebaseDatabase.valueForTests("items/-B2/likes_count"));
        assertEquals("7", activity.likedCount.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.likeImage.performClick();
        activity.likeImage.performClick(); // the first one is still pending
        idle();
        // Of the two quick taps, only one increment lands: 7 becomes 8.
        assertEquals(8L, FirebaseDatabase.valueForTests("items/-B2/likes_count"));
        assertEquals("8", activity.likedCount.getText().toString());
    }

    @Test
    public void decorationRestylesTheShownMessageFromItsOriginal() {
        activity.decorImage.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter adapter = list.getAdapter();
        // Twelve entries in the style dialog.
        assertEquals(12, adapter.getCount());
        // The entry at position p shows style p + 1 applied to its own text, so position 2 shows
        // style 3.
        assertEquals(AppUtils.stylizeText(3, (String) adapter.getItem(2)),
                ((TextView) adapter.getView(2, null, list)).getText().toString());
        list.performItemClick(null, 2, 2);
        idle();
        // Choosing position 2 restyles the shown message with style 3.
        assertEquals(AppUtils.stylizeText(3, "صباح الخير"), pageText());

        activity.decorImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        // Choosing style 1 next restyles the original text, not the style-3 text.
        assertEquals(AppUtils.stylizeText(1, "صباح الخير"), pageText());

        activity.decorImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 11, 11);
        idle();
        // The last entry is style 12, which is outside 1 to 11 and leaves text unchanged, so the
        // original message comes back.
        assertEquals("صباح الخير", pageText());
    }

    @Test
    public void copyShareAndEditUseTheShownMessage() {
        activity.copyImage.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("صباح الخير", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.shareImage.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("صباح الخير", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        activity.editImage.performClick();
        // Edit opens PhotoEditActivity with the shown message, -B2, parcelled under "mitem".
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("-B2", ((Item) edit.getExtras().getParcelable("mitem")).getKey());
    }
}

/*
 * Drives MainActivity under Robolectric against a database seeded from a JSON string, and checks
 * the three tabs and their data, the exit confirmation, the forced-update and rate dialogs, the
 * home-key receiver, the call-URL intent and interstitial pacing. Static flags and counters in
 * MainActivity, MsgApplication and RatePrompt outlive a single test in the same JVM, so setUp
 * reseeds the database and resets them before each test. Helpers start the activity and drain the
 * main looper, fetch the newest dialog, press its buttons, and check the VIEW intent started next.
 */
package com.dralelix.jmassgati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dralelix.jmassgati.design.fragments.FavActivityFragment;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

import app.feed.CatsFragment;
import app.feed.FeedFragment;
import app.rating.RatePrompt;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store address that both the forced-update dialog and the rate prompt's positive button are
     * expected to open.
     */
    private static final String STORE = "market://details?id=com.dralelix.jmassgati";
    /**
     * One category titled love with id 1, and two items in group 1; the tabs test expects the
     * message two in the feed and love in the categories tab.
     */
    private static final String CATS = "\"cats\":{\"cat1\":{\"id\":\"1\",\"title\":\"love\",\"count\":\"2\"}},"
            + "\"items\":{\"-M1\":{\"message\":\"one\",\"group_id\":\"1\",\"likes_count\":0},"
            + "\"-M2\":{\"message\":\"two\",\"group_id\":\"1\",\"likes_count\":1}}";

    /**
     * Wraps CATS and the given settings body into one JSON object, so tests vary only the settings
     * keys while categories and items stay the same.
     */
    private static String seed(String settings) {
        return "{" + CATS + ",\"settings\":{" + settings + "}}";
    }

    @Before
    public void setUp() {
        // Default settings: version_code 21 with force_upgrade 0, so no update dialog is expected;
        // ads_duration is the 60000 ms pacing window that the last test relies on.
        FirebaseDatabase.resetForTests(seed("\"ads_duration\":\"60000\",\"version_code\":\"21\",\"force_upgrade\":\"0\""));
        // Every flag, counter and the rate prompt registry is reset here, before the activity
        // reads them.
        AudienceNetworkAds.testFill = false;
        MainActivity.adBlocked = false;
        MainActivity.homeKeyPressed = false;
        MsgApplication.editHelpChecked = 0;
        MsgApplication.actionCount = 0;
        MsgApplication.lastShownDate = null;
        RatePrompt.shownPrompts.clear();
        RatePrompt.config = new RatePrompt.Config();
    }

    @After
    public void tearDown() {
        // Cleared after each test as well, since interstitialShownOncePacingAllows turns it on.
        AudienceNetworkAds.testFill = false;
    }

    private static void idle() {
        // Runs main-looper tasks, including those posted up to three seconds ahead, such as the
        // delayed interstitial load.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static AlertDialog latestAlert() {
        // Fails the test, rather than returning null, when no dialog was shown or the newest one
        // is already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        // The dialog's dismissal is posted to the main looper, so the looper is drained before the
        // caller checks any state.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(MainActivity activity, String url) {
        // getNextStartedActivity consumes the intent it returns, so each call looks at the next
        // started activity, and null means none was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }

    @Test
    public void startShowsThreeTabsWithData() {
        // A favourite stored before start should show in the third tab; its key -M9 is not among
        // the seeded items.
        MsgApplication.favorites.replaceFavorite("-M9", "1", "kept");
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, tabs.getTabCount());
        Class<?>[] kinds = {FeedFragment.class, CatsFragment.class, FavActivityFragment.class};
        String[] texts = {"two", "love", "kept"};
        // For each tab: select it, let the pager build its page, then check the tab label matches
        // the adapter title, the fragment class, and that the expected text appears somewhere in
        // its list.
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            idle();
            assertEquals(pager.getAdapter().getPageTitle(tab), tabs.getTabAt(tab).getText());
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            assertEquals(kinds[tab], shown.getClass());
            assertTrue("tab " + tab + " shows " + texts[tab], hasText(shown.getView().findViewById(R.id.rvItems), texts[tab]));
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; the loop condition
     * also guards the cast, so a plain view ends the search at once.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = start();
        // First press: the negative button must dismiss the dialog and leave the activity running
        // with ads not blocked.
        activity.onBackPressed();
        AlertDialog dialog = latestAlert();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(MainActivity.adBlocked);

        // Second press: the positive button is expected to finish the activity, block ads, clear
        // resumed and kill the process.
        activity.onBackPressed();
        dialog = latestAlert();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.adBlocked);
        assertFalse(activity.resumed);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void forcedUpdateShowsUpdateDialogThatOpensStore() {
        // Version 22 is above the default 21 and force_upgrade is 1, so start should add a
        // DialogFragment tagged update_dialog whose message is upgrade_msg.
        FirebaseDatabase.resetForTests(seed("\"ads_duration\":\"60000\",\"version_code\":\"22\",\"version_name\":\"2.2\","
                + "\"force_upgrade\":\"1\",\"upgrade_msg\":\"please update\",\"show_my_ads\":\"0\""));
        MainActivity activity = start();
        DialogFragment update = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update_dialog");
        assertNotNull(update);
        AlertDialog dialog = (AlertDialog) update.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("please update", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertOpened(activity, STORE);
    }

    @Test
    public void ratePromptShowsWhenDueAndItsButtonsAct() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        // Four stored launches and a first launch four days back; the test relies on start
        // counting this launch to reach the five that ratePromptCondition requires.
        prefs.edit().putInt("launch_count", 4)
                .putLong("first_launch_date", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
        MainActivity activity = start();
        assertEquals(1, RatePrompt.shownPrompts.size());
        AlertDialog dialog = (AlertDialog) RatePrompt.shownPrompts.get(0);
        assertTrue(dialog.isShowing());

        // The neutral button records ask_later_date, drops launch_count, leaves never_show false
        // and removes the dialog from shownPrompts.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs.contains("ask_later_date"));
        assertFalse(prefs.contains("launch_count"));
        assertFalse(prefs.getBoolean("never_show", false));
        assertTrue(RatePrompt.shownPrompts.isEmpty());

        // show() reopens the prompt directly; its positive button opens the store and sets
        // never_show.
        RatePrompt.show(activity);
        click((AlertDialog) RatePrompt.shownPrompts.get(0), DialogInterface.BUTTON_POSITIVE);
        assertOpened(activity, STORE);
        assertTrue(prefs.getBoolean("never_show", false));

        // never_show is cleared so the negative button can be checked: it sets never_show again
        // and starts no activity.
        prefs.edit().putBoolean("never_show", false).commit();
        RatePrompt.show(activity);
        click((AlertDialog) RatePrompt.shownPrompts.get(0), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("never_show", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratePromptCondition() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        // A day is 86,400,000 ms; each later step changes one preference from the passing case of
        // five launches and four days.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        prefs.edit().putInt("launch_count", 5).putLong("first_launch_date", now - 4 * day).commit();
        assertTrue(RatePrompt.shouldShow(context));
        prefs.edit().putInt("launch_count", 4).commit();
        assertFalse("too few launches", RatePrompt.shouldShow(context));
        prefs.edit().putInt("launch_count", 5).putLong("first_launch_date", now - day).commit();
        assertFalse("too few days", RatePrompt.shouldShow(context));
        prefs.edit().putLong("first_launch_date", now - 4 * day).putLong("ask_later_date", now - day).commit();
        assertFalse("asked later recently", RatePrompt.shouldShow(context));
        prefs.edit().remove("ask_later_date").putBoolean("never_show", true).commit();
        assertFalse("never", RatePrompt.shouldShow(context));
    }

    @Test
    public void homeKeyReceiverRegisteredWhileInFront() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The home key arrives as ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey; exactly one
        // receiver must match it while the activity is resumed.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(home).size());
        activity.sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.homeKeyPressed);

        // Pausing should unregister the receiver, and resuming should register it again and clear
        // homeKeyPressed.
        controller.pause();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(home).isEmpty());
        controller.resume();
        assertFalse(MainActivity.homeKeyPressed);
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(home).size());
    }

    @Test
    public void callUrlIntentOpensUrl() {
        // Starting with ACTION_CALL_URL and a CALL_URL extra should make the activity open that
        // address with a VIEW intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(MainActivity.ACTION_CALL_URL).putExtra("CALL_URL", "https://example.com/page");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertOpened(activity, "https://example.com/page");
    }

    @Test
    public void interstitialNoFillDoesNotCrash() {
        MainActivity activity = start();
        // the load posted 2 s after start answered no fill: the ad is dropped
        assertNull(activity.interstitialAd);
        // testFill is false from setUp, so no ad loads; enough actions to reach the threshold must
        // neither crash nor record a show time.
        for (int i = 0; i < MsgApplication.actionsPerInterstitial; i++) {
            activity.maybeShowInterstitial();
            idle();
        }
        assertNull(activity.interstitialAd);
        assertNull(MsgApplication.lastShownDate);
    }

    @Test
    public void interstitialShownOncePacingAllows() {
        AudienceNetworkAds.testFill = true;
        MainActivity activity = start();
        assertTrue(activity.interstitialAd.isAdLoaded());
        // One action short of actionsPerInterstitial, so the ad stays loaded.
        for (int i = 1; i < MsgApplication.actionsPerInterstitial; i++) {
            activity.maybeShowInterstitial();
        }
        assertTrue("not shown before actionsPerInterstitial actions", activity.interstitialAd.isAdLoaded());
        assertEquals("the editor's help flag is not the action count", 0, MsgApplication.editHelpChecked);
        // The action that reaches the threshold shows the ad, resets actionCount and stamps
        // lastShownDate.
        activity.maybeShowInterstitial();
        assertFalse("shown", activity.interstitialAd.isAdLoaded());
        assertEquals(0, MsgApplication.actionCount);
        assertNotNull(MsgApplication.lastShownDate);

        // a fresh ad waits for the ads duration since the last one shown
        activity.loadInterstitial();
        idle();
        // The threshold is reached again, but lastShownDate is just now, inside the 60000 ms
        // window, so the new ad stays loaded.
        for (int i = 0; i < MsgApplication.actionsPerInterstitial; i++) {
            activity.maybeShowInterstitial();
        }
        assertTrue(activity.interstitialAd.isAdLoaded());
        // Moving the last show 61000 ms back, past the 60000 ms window, lets the next action show
        // the ad.
        MsgApplication.lastShownDate = new java.util.Date(System.currentTimeMillis() - 61000);
        activity.maybeShowInterstitial();
        assertFalse(activity.interstitialAd.isAdLoaded());
    }
}

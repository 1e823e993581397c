/*
 * Hosts the feed, categories and favourites tabs in a ViewPager and ties app-wide state to this
 * activity's lifecycle. onCreate inflates the layout, listens on the database's settings node
 * through UpdateResponseHandler, schedules MainActivityUpdateTask two seconds later, counts a
 * fresh launch for RatePrompt and may open a url handed over by a notification intent.
 * isForeground and homeKeyPressed follow onResume and onPause, which also start and stop the
 * home-key watcher. A single interstitial ad is shared: maybeShowInterstitial gates it by action
 * count and elapsed time, and the ad callbacks refresh after it or drop it.
 */
package com.dralelix.jmassgati;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dralelix.jmassgati.design.fragments.FavActivityFragment;

import java.util.Date;

import app.feed.CatsFragment;
import app.feed.FeedFragment;
import app.listener.FabProvider;
import app.listener.ItemMarker;
import app.rating.RatePrompt;
import app.support.HomeKeyWatcher;
import app.ui.handlers.ExitDialogClickListener;
import app.ui.handlers.MainActivityRefreshTask;
import app.ui.handlers.MainActivityUpdateTask;
import app.ui.handlers.UpdateResponseHandler;
import app.update.UpdateDialogFragment;
import app.util.media.AppUtils;

/**
 * Launcher screen: feed, categories and favourites tabs, the shared interstitial, the update
 * check, the rate prompt and the exit question.
 */
public class MainActivity extends AppCompatActivity implements FabProvider, InterstitialAdListener,
        UpdateDialogFragment.YesNoListener, ItemMarker {

    /**
     * Intent action whose CALL_URL extra, when present, onCreate opens in a viewer.
     */
    public static final String ACTION_CALL_URL = "com.dralelix.jmsssagati.ACTION_CALL_URL";

    /**
     * When true, maybeShowInterstitial returns before counting the action.
     */
    public static boolean adBlocked = false;
    public static boolean isForeground = false;
    public static boolean homeKeyPressed = false;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so a newer
     * activity that was created first is not wiped.
     */
    private static MainActivity instance;

    public boolean resumed = false;
    public FloatingActionButton fab;
    public InterstitialAd interstitialAd;
    public HomeKeyWatcher homeKeyWatcher;
    public DatabaseReference settingsRef;
    public UpdateResponseHandler updateHandler;
    /**
     * Main-looper handler for the delayed update task and refresh tasks; onDestroy removes
     * everything posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgApplication.setLocale(this);
        setContentView(R.layout.activity_main);
        instance = this;

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        fab = (FloatingActionButton) findViewById(R.id.fab);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        // The default behaviour calls setUserVisibleHint, which makes each tab load when shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the feed, 1 the categories and any other the favourites; getCount
                // keeps positions to 0..2.
                return position == 0 ? new FeedFragment() : position == 1 ? new CatsFragment() : new FavActivityFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_feed : position == 1 ? R.string.tab_cats : R.string.tab_fav);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.callback = this;

        // Any failure here leaves settingsRef null, which onDestroy checks before removing the
        // listener.
        try {
            updateHandler = new UpdateResponseHandler(this);
            settingsRef = FirebaseDatabase.getInstance().getReference().child("settings");
            settingsRef.addValueEventListener(updateHandler);
        } catch (Exception e) {
        }

        // Runs two seconds after create unless onDestroy cancels it first.
        handler.postDelayed(new MainActivityUpdateTask(this), 2000);

        // Only a fresh start counts as a launch; recreation from saved state, such as after
        // rotation, passes a bundle and is not counted.
        if (savedInstanceState == null) {
            RatePrompt.countLaunch(this);
        }
        // Runs on every create, but showIfNeeded skips it while a prompt is still listed as shown.
        RatePrompt.showIfNeeded(this);

        // A tap on a call-url notification opens its url.
        Intent intent = getIntent();
        // Both the action and a non-null extra are needed; a url that no activity can open is
        // dropped by the catch.
        if (ACTION_CALL_URL.equals(intent.getAction()) && intent.getStringExtra("CALL_URL") != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("CALL_URL"))));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        isForeground = true;
        // Clears any home press flagged before this resume.
        homeKeyPressed = false;
        homeKeyWatcher.startWatch();
    }

    @Override
    protected void onPause() {
        homeKeyWatcher.stopWatch();
        resumed = false;
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending update task and any refresh task so none runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (settingsRef != null) {
            settingsRef.removeEventListener(updateHandler);
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the exit question is asked, and both buttons report to the
        // same listener.
        ExitDialogClickListener listener = new ExitDialogClickListener(this);
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_dialog_msg)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    @Override
    public FloatingActionButton getFab() {
        return fab;
    }

    /** Replaces the interstitial with a new one and starts loading it. */
    public void loadInterstitial() {
        try {
            // The previous ad is destroyed before the new one takes its place; the new one reports
            // to this activity's ad callbacks.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
            interstitialAd.setAdListener(this);
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Counts one user action. An interstitial is shown once MsgApplication.actionsPerInterstitial
     * actions are counted and the ads duration (ms) has passed since the last one shown; the count
     * and the date start again then. A missing or spent ad is replaced and waits for the next action.
     */
    public void maybeShowInterstitial() {
        // The counter is raised before the compare, so with actionsPerInterstitial 3 the third
        // call is the first to go on; the count keeps rising until an ad is actually shown.
        if (adBlocked || ++MsgApplication.actionCount < MsgApplication.actionsPerInterstitial) {
            return;
        }
        long gap = 0;
        try {
            // The stored duration defaults to 60000 ms; a value that does not parse leaves gap at
            // 0, so only the action count applies.
            gap = Long.parseLong(AppUtils.getAdsDuration(getBaseContext()));
        } catch (Exception e) {
        }
        // With no ad shown yet the time check is skipped; with gap 60000 and the last ad shown 45
        // s ago, this returns.
        if (MsgApplication.lastShownDate != null && new Date().getTime() - MsgApplication.lastShownDate.getTime() < gap) {
            return;
        }
        // A missing or invalidated ad is reloaded without being shown; an ad still loading is left
        // alone, and since the count stays at or above the threshold the next action tries again.
        if (interstitialAd == null || interstitialAd.isAdInvalidated()) {
            loadInterstitial();
        } else if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // The count and the date start again only when an ad is really shown.
            MsgApplication.actionCount = 0;
            MsgApplication.lastShownDate = new Date();
        }
    }

    /** Shows the update dialog, replacing one already shown. */
    public static void showUpdateDialog(MainActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Looked up by tag so at most one update dialog stays added.
        Fragment shown = manager.findFragmentByTag("update_dialog");
        if (shown != null) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
        // commitAllowingStateLoss lets this run even after the state is saved, at the cost of the
        // dialog not being restored.
        manager.beginTransaction().add(new UpdateDialogFragment(), "update_dialog").commitAllowingStateLoss();
    }

    @Override
    public void onUpdateConfirmed() {
        try {
            // The market scheme is tried first; when no app handles it, the store's web page opens
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Posted rather than run directly; onDestroy's removeCallbacksAndMessages cancels it if
        // the activity goes first.
        handler.post(new MainActivityRefreshTask(this));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed ad is dropped, so the next due action loads a new one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Nothing is shown on load; maybeShowInterstitial shows the ad on the next action that is due.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

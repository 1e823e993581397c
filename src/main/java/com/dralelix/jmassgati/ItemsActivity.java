/*
 * Shows the entries of one chosen Item, and runs a banner ad and a repeating interstitial ad next
 * to them. onCreate takes the Item parcelled under "mitem" from the launching intent to set the
 * title, and passes all the intent's extras to an ItemsFragment placed in main_placeholder. About
 * 4 seconds after creation, rescheduleAdTimer posts an AdTimerTask, which loads an interstitial or
 * shows one that is ready. Each dismissal calls rescheduleAdTimer again, so the cycle repeats. The
 * adsActive flag gates the showing and the task: it is set true in onCreate and onResume and false
 * in onStop and onDestroy. onDestroy destroys both ads and cancels the pending task.
 */
package com.dralelix.jmassgati;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralelix.jmassgati.models.firebase.Item;

import app.listener.FabProvider;
import app.feed.ItemsFragment;
import app.util.media.AppUtils;

/**
 * Implementing InterstitialAdListener makes this activity the listener for every interstitial
 * built by loadInterstitial; FabProvider hands out the floating button through getFab.
 */
public class ItemsActivity extends AppCompatActivity implements InterstitialAdListener, FabProvider {
    /**
     * Holds the banner; only the banner listener's onAdLoaded changes its visibility, setting it
     * to VISIBLE.
     */
    public ViewGroup adLayout;

    public AdView adView;
    /**
     * Checked both by rescheduleAdTimer before it shows an ad and by AdTimerTask.run, so while it
     * is false no timer-driven ad is loaded or shown.
     */
    public boolean adsActive = false;
    /**
     * The single pending timer task; each reschedule flags the old one as cancelled and replaces
     * it, so at most one live task drives the cycle.
     */
    public AdTimerTask adTimerTask;

    public AppBarLayout appBar;
    public FloatingActionButton fab;
    /**
     * Replaced in onCreate by a main-looper handler; every AdTimerTask is posted and removed
     * through this field.
     */
    public Handler handler = new Handler();
    public InterstitialAd interstitialAd;

    public Intent intent;
    public Toolbar toolbar;
    public TextView titleView;

    public ItemsActivity() {
    }

    /**
     * Builds a new InterstitialAd on each call, replacing the field, and registers the activity as
     * its listener, so onAdLoaded shows the ad as soon as it arrives; exceptions are swallowed.
     */
    public static void loadInterstitial(ItemsActivity activity) {
        try {
            activity.interstitialAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
            activity.interstitialAd.setAdListener(activity);
            activity.interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    // Shows a ready interstitial and restarts the countdown to the next one.
    public final synchronized void rescheduleAdTimer() {

        // All four checks must pass for the ad to show; otherwise the method only restarts the
        // countdown.
        if (this.adsActive && this.interstitialAd != null
                && this.interstitialAd.isAdLoaded() && !this.interstitialAd.isAdInvalidated()) {
            this.interstitialAd.show();
        }
        // Setting the flag makes the old task do nothing, even if it still runs after being
        // removed from the queue.
        if (this.adTimerTask != null) {
            this.adTimerTask.cancelled = true;
        }
        try {
            this.handler.removeCallbacks(this.adTimerTask);
        } catch (Exception e) {
        }
        if (this.handler == null) {
            this.handler = new Handler(getMainLooper());
        }
        this.adTimerTask = new AdTimerTask();
        try {
            // The delay string from AppUtils.getAdsDuration is parsed as milliseconds, so "30000"
            // means 30 seconds; if it does not parse, the exception is swallowed and no task is
            // posted until the next call.
            this.handler.postDelayed(this.adTimerTask, Integer.parseInt(AppUtils.getAdsDuration(getBaseContext())));
        } catch (Exception e) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);

        try {
            this.appBar = (AppBarLayout) findViewById(R.id.appbar);
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.titleView = (TextView) findViewById(R.id.textview_title);
            this.fab = (FloatingActionButton) findViewById(R.id.fab);
            // Nested try so that a failure with the button does not skip the rest of the toolbar
            // setup.
            try {
                this.fab.setAlpha(0.7f);
            } catch (Exception e) {
            }
            this.titleView.setTypeface(AppUtils.loadFont(getBaseContext(), "amfont-Bold.otf"));
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Setting the navigation bar color needs API 21, so older devices keep their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.primary_dark));
                } catch (Exception e) {
                }
            }

            ((NestedScrollView) findViewById(R.id.main_scroll)).setFillViewport(true);
            // Empties the toolbar's own title so that only titleView shows the item's title.
            this.toolbar.setTitle("");
            this.intent = getIntent();
            // Needs a Parcelable Item under "mitem"; if it is missing, the exception lands in the
            // outer catch and the rest of this block is skipped.
            this.titleView.setText(((Item) this.intent.getExtras().getParcelable("mitem")).getTitle());
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
        }

        try {
            // Adds the fragment only on a fresh start when none carries the tag; after a
            // recreation the fragment manager restores the existing one, so no duplicate is
            // stacked.
            if (savedInstanceState == null && getSupportFragmentManager().findFragmentByTag(ItemsFragment.class.getName()) == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // If the earlier block failed before intent was set, this throws and no fragment
                // is added.
                Bundle extras = this.intent.getExtras();
                Fragment itemsFragment = new ItemsFragment();
                itemsFragment.setArguments(extras);
                transaction.replace(R.id.main_placeholder, itemsFragment, ItemsFragment.class.getName());
                transaction.commit();
            }
        } catch (Exception e) {
        }
        try {
            this.adsActive = true;
            this.handler = new Handler(getMainLooper());
        } catch (Exception e) {
        }
        // First run after 4000 ms: interstitialAd is still null at that point, so
        // rescheduleAdTimer shows nothing and only posts the first AdTimerTask, which starts the
        // load.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                rescheduleAdTimer();
            }
        }, 4000);
        this.adLayout = (ViewGroup) findViewById(R.id.adView_layout);
        // A banner of height 50; it is added to adLayout before it loads, and the layout is shown
        // only once a banner arrives.
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        this.adLayout.addView(this.adView);
        this.adView.setAdListener(new AdListener() {
            public void onAdLoaded(Ad ad) {
                ItemsActivity.this.adLayout.setVisibility(View.VISIBLE);
            }

            public void onError(Ad ad, AdError adError) {

            }

            public void onAdClicked(Ad ad) {

            }

            public void onLoggingImpression(Ad ad) {

            }
        });
        // The banner load is deferred 1900 ms; the null check covers onDestroy having already
        // cleared adView.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    if (ItemsActivity.this.adView != null) {
                        ItemsActivity.this.adView.loadAd();
                    }
                } catch (Exception e) {
                }
            }
        }, 1900);
    }

    /**
     * Releases both ad objects and stops the timer; each step has its own try so that one failure
     * does not skip the rest.
     */
    public void onDestroy() {

        if (this.adView != null) {
            try {
                this.adView.destroy();
                this.adView = null;
            } catch (Exception e) {
            }
        }
        if (this.interstitialAd != null) {
            try {
                this.interstitialAd.destroy();
                this.interstitialAd = null;
            } catch (Exception e) {
            }
        }
        try {
            // The flag is cleared before the task is cancelled, so a task that still runs finds
            // ads off and does nothing.
            this.adsActive = false;
            if (this.adTimerTask != null) {
                this.adTimerTask.cancelled = true;
            }
            this.handler.removeCallbacks(this.adTimerTask);
            this.adTimerTask = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Home/up passes the launching intent to navigateUpTo; other menu items get the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        navigateUpTo(this.intent);
        return true;
    }

    /**
     * Turns ads back on after onStop, but posts no new task, so the countdown resumes only when
     * rescheduleAdTimer next runs.
     */
    public void onResume() {
        super.onResume();

        if (!this.adsActive) {
            this.adsActive = true;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("time_key1", "");
        super.onSaveInstanceState(outState);
    }

    public void onStart() {
        super.onStart();
        try {
            // Clears the static MainActivity.adBlocked flag each time this screen starts.
            MainActivity.adBlocked = false;
        } catch (Exception e) {
        }
    }

    public void onStop() {
        super.onStop();
        // A task that fires while the activity is stopped finds adsActive false, does nothing and
        // posts no successor.
        this.adsActive = false;
    }

    // Runs after the configured delay: shows a loaded interstitial or requests a new one.
    public class AdTimerTask implements Runnable {
        public boolean cancelled;

        public AdTimerTask() {
            this.cancelled = false;
        }

        public void run() {
            // Three outcomes: no ad yet or not loaded means a new load; a loaded but invalidated
            // ad means a reload; otherwise the ready ad is shown. A load ends in onAdLoaded, which
            // shows the ad at once.
            if (!this.cancelled && ItemsActivity.this.adsActive) {
                if (ItemsActivity.this.interstitialAd == null || !ItemsActivity.this.interstitialAd.isAdLoaded()) {
                    ItemsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            ItemsActivity.loadInterstitial(ItemsActivity.this);
                        }
                    });
                } else if (ItemsActivity.this.interstitialAd.isAdInvalidated()) {
                    ItemsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            ItemsActivity.loadInterstitial(ItemsActivity.this);
                        }
                    });
                } else {
                    ItemsActivity.this.interstitialAd.show();
                }
            }
        }
    }

    /**
     * Called only for interstitials, since the banner has its own listener; it shows the ad
     * without checking adsActive.
     */
    public void onAdLoaded(Ad ad) {
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }

    public void onError(Ad ad, AdError adError) {

    }

    public void onAdClicked(Ad ad) {

    }

    public void onLoggingImpression(Ad ad) {

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Restarts the countdown after each closed interstitial, which keeps the ad cycle going.
     */
    public void onInterstitialDismissed(Ad ad) {
        try {
            rescheduleAdTimer();
        } catch (Exception e) {
        }
    }

    @Override
    public FloatingActionButton getFab() {
        return fab;
    }
}

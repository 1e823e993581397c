/*
 * Shows a swipeable pager of message items taken from the launching intent, with a footer and
 * toolbar whose actions apply to the current page: favorite, like, copy, share, decorate and edit.
 * The page-change listener tints the footer icons from the item's group and sets the toolbar title
 * and page counter. It also reloads favoriteState and likeState, which the click handlers read and
 * flip. A like updates a shared counter in Firebase Realtime Database through a transaction and a
 * locally saved key list. A banner loads at creation, and a timer posted on handler tries to show
 * interstitial ads while adsEnabled is true.
 */
package com.dralelix.jmassgati;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.dralelix.jmassgati.models.firebase.Item;

import app.ads.PageNumberAdapter;
import app.ads.PageNumberMap;
import app.ads.PostPagerAdapter;
import app.feed.MessageFragment;
import app.support.ColorUtil;
import app.support.ConnectionUtil;
import app.support.ToastHelper;
import app.util.media.AppUtils;

import java.util.List;

/**
 * The activity is its own InterstitialAdListener: loadInterstitialAd registers it, so load and
 * dismissal callbacks below drive the interstitial cycle.
 */
public class ItemActivity extends AppCompatActivity implements MessageFragment.OnFragmentInteractionListener, InterstitialAdListener {

    /**
     * Its fragmentCache is keyed by page position; every footer handler finds the current Item
     * through it, so a page whose fragment is not cached yields null.
     */
    public PostPagerAdapter adapter;
    public ViewPager pager;
    public Intent intent;
    /**
     * Filled from the "mitems" extra; the like and decoration handlers write changed Item objects
     * back into it at a page index.
     */
    public List<Item> items;
    public ViewGroup adContainer;
    public AdView adView;
    public TextView sizeText, likedCount;

    public Toolbar toolbar;
    public ImageButton nextButton, prevButton;
    public ImageView favImage, shareImage, editImage, copyImage, likeImage, decorImage;


    public enum LikeState {LIKE, NOT_LIKE}

    public FirebaseDatabase database;
    /**
     * Describes the page currently shown and is reset on every page selection, so it must not be
     * trusted for a page the user has left.
     */
    public LikeState likeState = LikeState.NOT_LIKE;
    /**
     * Zero means not a favorite; on page selection it takes the stored count for the item's key,
     * so any positive value is treated as favorited.
     */
    public int favoriteState = 0;

    /**
     * Replaced in onCreate by a main-looper handler; it carries the posted AdTimerTask, so
     * removing callbacks must use this same instance.
     */
    public Handler handler = new Handler();
    /**
     * Gate read by scheduleInterstitial and AdTimerTask; onResume sets it and onStop clears it, so
     * interstitials are only shown while the activity is visible.
     */
    public boolean adsEnabled = false;

    public InterstitialAd interstitialAd;

    public PageNumberMap choiceHelper;
    public AppBarLayout appBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgApplication.setLocale(this);
        setContentView(R.layout.activity_item);

        appBar = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sizeText = ((TextView) findViewById(R.id.txt_size));

        try {
            // A font failure is swallowed and the size label keeps the default typeface.
            sizeText.setTypeface(AppUtils.getBoldTypeface(getBaseContext()));
        } catch (Exception e) {
        }
        likedCount = (TextView) findViewById(R.id.liked_num);
        favImage = (ImageView) findViewById(R.id.footer_fav_btn);
        likeImage = (ImageView) findViewById(R.id.footer_like_btn);
        shareImage = (ImageView) findViewById(R.id.footer_share_btn);
        copyImage = (ImageView) findViewById(R.id.footer_copy_btn);
        decorImage = (ImageView) findViewById(R.id.footer_zakhrafa_btn);
        prevButton = (ImageButton) findViewById(R.id.btnPrevious);
        nextButton = (ImageButton) findViewById(R.id.btnNext);

        // Window.setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.primary_dark));

            } catch (Exception ignored) {
            }
        }
        View view = findViewById(R.id.activity_image_footer_view);

        try {
            Drawable drawable = getResources().getDrawable(R.drawable.bar_bottom);
            // An alpha of 20 out of 255 leaves the footer background nearly transparent.
            drawable.setAlpha(20);
            ViewCompat.setBackground(view, drawable);
        } catch (Exception ignored) {
        }
        try {
            setSupportActionBar(toolbar);
            // The built-in title is blanked so only the custom textview_title inside the toolbar
            // shows, which the page listener fills with the category title.
            toolbar.setTitle("");
            TextView titleText = (TextView) toolbar.findViewById(R.id.textview_title);
            titleText.setTypeface(AppUtils.getRegularTypeface(this));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            ToastHelper.showWarning(this, "Error toolbar").show();
        }
        // Callers must put a parcelable Item list under "mitems" and a start index under "pos" in
        // the extras.
        intent = this.getIntent();
        if (intent != null) {
            items = intent.getExtras().getParcelableArrayList("mitems");
        }
        pager = (ViewPager) findViewById(R.id.content_pager);

        adapter = new PostPagerAdapter(getSupportFragmentManager(), items);
        pager.setAdapter(adapter);

        pager.setPageTransformer(false, new NoOpPageTransformer());
        final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                try {
                    // Cleared before the early returns, so a page whose fragment or item is
                    // missing leaves the state at not-favorite.
                    favoriteState = 0;
                    // The cache may not hold the fragment yet right after a swipe or at startup;
                    // the delayed call near the end of onCreate repeats this work once the page
                    // exists.
                    MessageFragment fragment = adapter.fragmentCache.get(pos);
                    if (fragment == null) return;

                    final Item item = fragment.item;
                    if (item == null) return;
                    // One color per group id; it tints all footer icons and is also the off tint
                    // for the favorite and like icons, while black marks them as on.
                    int color = ColorUtil.getColor("" + item.getGroup_id());
                    try {
                        copyImage.setColorFilter(color);
                        favImage.setColorFilter(color);
                        likeImage.setColorFilter(color);
                        shareImage.setColorFilter(color);
                        decorImage.setColorFilter(color);
                    } catch (Exception ignored) {
                    }
                    favoriteState = 0;
                    String title = AppUtils.getCategoryTitle(item.getGroup_id());
                    try {
                        ((TextView) toolbar.findViewById(R.id.textview_title)).setText(title);
                    } catch (Exception ignored) {
                    }

                    try {
                        ((TextView) toolbar.findViewById(R.id.txt_count)).setText(pos + 1 + " مــن " + items.size());
                    } catch (Exception ignored) {
                    }
                    favoriteState = MsgApplication.favorites.countByKey(item.getKey());
                    favImage.setColorFilter(favoriteState > 0 ? ContextCompat.getColor(ItemActivity.this, R.color.black) : color);
                    likeState = LikeState.NOT_LIKE;
                    // Saved likes are one delimited string, so membership is a substring test on
                    // the item key.
                    if (AppUtils.getItemsLikes(MsgApplication.getInstance().getApplicationContext()).contains(item.getKey()))
                        likeState = LikeState.LIKE;

                    likeImage.setColorFilter(likeState == LikeState.LIKE ? ContextCompat.getColor(ItemActivity.this, R.color.black) : color);

                    int likesCount = item.getLikes_count();
                    String viewsText = String.valueOf(likesCount);
                    // Counts of 1000 or more become thousands with two decimals: 1234 shows as
                    // 1.23k, 999 stays 999; String.format uses the default locale for the decimal
                    // separator.
                    if (likesCount >= 1000) {
                        viewsText = String.format("%.2f", (double) likesCount / 1000) + "k";
                    }
                    likedCount.setText(viewsText);
                    likeImage.setClickable(true);
                } catch (Exception ex) {
                    // Any failure ends the update silently, which can leave the footer partly
                    // refreshed for the new page.
                    return;
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(pageListener);
        if (intent != null) {
            // ViewPager clamps the index into the page range, so a too-large "pos" opens the last
            // page.
            int position = intent.getExtras().getInt("pos");
            pager.setCurrentItem(position);
            try {
                // Asks the adapter to build the start page's fragment right away, so the delayed
                // refresh can usually find it in the cache.
                pager.getAdapter().instantiateItem(pager, position);

            } catch (Exception ignored) {
            }

            // Refresh the footer and toolbar once the first page is in place
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Needed because setCurrentItem to the page already shown, such as position 0,
                    // fires no selection event, and even when one fires the fragment may not be
                    // cached yet.
                    pageListener.onPageSelected(pager.getCurrentItem());
                }
            }, 400);
        }

        editImage = (ImageView) toolbar.findViewById((R.id.image_edit));
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent editIntent = new Intent(ItemActivity.this, PhotoEditActivity.class);
                Bundle extras = new Bundle();

                // The current page's item is passed under "mitem"; its fragment must be cached, as
                // the lookup is dereferenced directly.
                extras.putParcelable("mitem", adapter.getCachedFragment(pager.getCurrentItem()).item);
                editIntent.putExtras(extras);
                startActivity(editIntent);
                /*show ads*/
                try {
                    // Asks the main screen's static instance to maybe show its interstitial; any
                    // failure, such as no instance, is ignored.
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignored) {
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No bounds check is needed: ViewPager clamps the index, so next on the last page
                // or previous on the first stays put.
                int pos = pager.getCurrentItem() + 1;

                try {
                    pager.setCurrentItem(pos);

                } catch (Exception ignored) {
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = pager.getCurrentItem() - 1;
                try {
                    pager.setCurrentItem(pos);

                } catch (Exception ignored) {
                }
            }
        });
        favImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Item item = adapter.getCachedFragment(pager.getCurrentItem()).item;
                Toast toast;

                /*show ads*/
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignored) {
                }
                // Falls back to color 0 when the group lookup fails, which is then used as the off
                // tint.
                int color = 0;
                try {
                    color = ColorUtil.getColor("" + item.getGroup_id());
                } catch (Exception ignored) {
                }

                // Toggles on the state loaded at page selection: zero adds the item with its key,
                // group and text, anything else removes every entry with that key.
                if (favoriteState == 0) {

                    MsgApplication.favorites.replaceFavorite(item.getKey(), item.getGroup_id(), item.getMessage());
                    favoriteState = 1;

                    try {
                        YoYo.with(Techniques.Wobble).playOn(favImage);
                    } catch (Exception ignored) {
                    }
                    toast = ToastHelper.showSuccess(ItemActivity.this, " تمت الاضـافة الى المفضله");
                } else {
                    MsgApplication.favorites.removeByKey(item.getKey());
                    favoriteState = 0;
                    toast = ToastHelper.showInfo(ItemActivity.this, "تم الحذف من المفضله");
                }
                toast.show();
                // Black marks a favorite; otherwise the icon returns to the group tint.
                if (favoriteState > 0)
                    favImage.setColorFilter(ContextCompat.getColor(ItemActivity.this, R.color.black));
                else
                    favImage.setColorFilter(color);

            }
        });


        copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Item item = adapter.getCachedFragment(pager.getCurrentItem()).item;

                // The confirmation toast shows only when the clipboard helper reports success.
                if (AppUtils.copyToClipboard(ItemActivity.this, item.getMessage()))
                    ToastHelper.showSuccessFor(ItemActivity.this, "تم نسخ النص", Toast.LENGTH_SHORT).show();

                /*show ads*/
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignored) {
                }
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.shareText("أحلى مسـجات", adapter.getCachedFragment(pager.getCurrentItem()).item.getMessage(), ItemActivity.this);

                /*show ads*/
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignored) {
                }
            }
        });


        likeImage.setOnClickListener(new View.OnClickListener() {
            // Per-listener flag that drops further taps while a transaction is in flight;
            // onComplete clears it.
            boolean liking = false;

            @Override
            public void onClick(View view) {
                final int position = pager.getCurrentItem();

                /*show ads*/
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignored) {
                }
                // Checked before the in-flight flag, so an offline tap always shows the connection
                // error and never starts a transaction.
                if (!ConnectionUtil.isOnline()) {
                    ToastHelper.showError(ItemActivity.this, getResources().getString(R.string.set_bad_conn)).show();
                    return;
                }
                if (liking) return;
                // Remembered so onComplete can tell whether the user is still on the liked page
                // before touching the shared footer state and views.
                final int currentPosition = pager.getCurrentItem();
                final Item likedItem = adapter.getCachedFragment(pager.getCurrentItem()).item;
                // The liked page's state at tap time; likeState follows the page shown.
                final LikeState tapState = likeState;
                int likedColor = 0;
                try {
                    likedColor = ColorUtil.getColor("" + likedItem.getGroup_id());
                } catch (Exception ignored) {
                }

                database = FirebaseDatabase.getInstance();
                try {
                    liking = true;
                    // The counter lives at items/<item key>/likes_count in the database.
                    DatabaseReference likeRef = database.getReference().child("items").child(likedItem.getKey()).child("likes_count");

                    final int color = likedColor;
                    // Like toggles the counter up, unlike toggles it down; negative counts are reset to zero
                    likeRef.runTransaction(new Transaction.Handler() {

                        @Override
                        public Transaction.Result doTransaction(MutableData data) {
                            // The handler can run more than once, each time with the latest server
                            // value, so it only computes from data and tapState, the state before
                            // this tap: NOT_LIKE turns 5 into 6 and LIKE turns 5 into 4. A missing
                            // count starts at 1.
                            Integer likes = data.getValue(Integer.class);
                            if (likes == null) {

                                data.setValue(1);
                                likes = 1;
                            } else {
                                if (likes < 0) {
                                    likes = 0;
                                } else {
                                    likes = tapState == LikeState.LIKE ? likes - 1 : likes + 1;
                                }
                                data.setValue(likes);
                            }
                            return Transaction.success(data);
                        }

                        @Override
                        public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                            // On a database error the saved list, the item and the icon stay
                            // unchanged; only the in-flight flag is cleared below.
                            if (databaseError == null) {

                                // A like appends the key: saved "a;b" becomes "a;b;c"; an unlike
                                // removes every occurrence of the key text from the saved string.
                                AppUtils.saveLikes(tapState == LikeState.NOT_LIKE ?
                                                AppUtils.getItemsLikes(getApplicationContext()) + ";" + likedItem.getKey() :
                                                AppUtils.getItemsLikes(getApplicationContext()).replaceAll(likedItem.getKey(), ""),
                                        getApplicationContext());
                                if (tapState == LikeState.NOT_LIKE) {
                                    if (currentPosition == pager.getCurrentItem()) likeState = LikeState.LIKE;
                                    ToastHelper.showSuccess(ItemActivity.this, "تم إضافة إعجـابك ").show();
                                    // The local count moves by one from the item's own value, not
                                    // from the server result: 5 shows as 6 after a like.
                                    likedItem.setLikes_count(likedItem.getLikes_count() + 1);
                                    items.set(position, likedItem);
                                    if (currentPosition == pager.getCurrentItem()) {
                                        showLikesCount(ItemActivity.this, likedItem.getLikes_count());
                                    }
                                } else {
                                    ToastHelper.showInfo(ItemActivity.this, "تم حذف إعجـابك ").show();
                                    if (currentPosition == pager.getCurrentItem()) likeState = LikeState.NOT_LIKE;
                                    likedItem.setLikes_count(likedItem.getLikes_count() - 1);
                                    items.set(position, likedItem);
                                    if (currentPosition == pager.getCurrentItem()) {
                                        showLikesCount(ItemActivity.this, likedItem.getLikes_count());
                                    }
                                }
                                // The icon is recolored only if the liked page is still shown;
                                // otherwise the next page selection sets the icon from the saved
                                // list.
                                if (currentPosition == pager.getCurrentItem()) {
                                    if (likeState == LikeState.LIKE)
                                        likeImage.setColorFilter(ContextCompat.getColor(ItemActivity.this, R.color.black));
                                    else
                                        likeImage.setColorFilter(color);
                                }
                            }
                            // Cleared on success and on error alike, so another tap is accepted
                            // once the server answers.
                            liking = false;
                        }

                    });
                } catch (Exception ignored) {
                }
            }
        });

        decorImage.setClickable(true);
        decorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built on every tap from resources; sortedLabels supplies the dialog rows and
                // lookupNumber maps a chosen label back to its decoration number as a string.
                choiceHelper = new PageNumberMap(getResources());
                final List<String> tags = choiceHelper.sortedLabels;
                final PageNumberAdapter adapter = new PageNumberAdapter(
                        ItemActivity.this,
                        tags,
                        choiceHelper);
                // Captured when the dialog opens; the chosen decoration is applied to this item.
                final Item currentItem = ItemActivity.this.adapter.getCachedFragment(pager.getCurrentItem()).item;
                final AlertDialog.Builder builder = new AlertDialog.Builder(ItemActivity.this, R.style.MyDialogTheme);
                builder.setTitle("اختر الزخــرفه ...");
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                    // Applies the chosen decoration; number 12 restores the original text
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        if (currentItem != null) {
                            // The undecorated text is saved once, the first time the original is
                            // empty, so later choices always start from it.
                            if (currentItem.getMessage_orginal().equalsIgnoreCase(""))
                                currentItem.setMessage_orginal(currentItem.getMessage());
                            int decorationIndex = Integer.valueOf(choiceHelper.lookupNumber(tags.get(which)));
                            if (decorationIndex != 12) {
                                // Resetting to the original first keeps styles from stacking:
                                // choosing 3 then 5 gives style 5 of the original, not of style
                                // 3's output.
                                currentItem.setMessage(currentItem.getMessage_orginal());
                                currentItem.setMessage(AppUtils.stylizeText(decorationIndex, currentItem.getMessage()));
                            } else {
                                currentItem.setMessage(currentItem.getMessage_orginal());
                            }
                            try {
                                int currentPos = pager.getCurrentItem();
                                items.set(pager.getCurrentItem(), currentItem);
                                // instantiateItem returns the fragment already held for the
                                // position, whose item and text view are then updated in place so
                                // the page shows the new text without a reload.
                                MessageFragment messageFragment = (MessageFragment) pager.getAdapter().instantiateItem(pager, currentPos);
                                messageFragment.item = currentItem;
                                messageFragment.messageText.setText(currentItem.getMessage());
                            } catch (Exception ignored) {
                            }


                        }
                    }
                });
                builder.show();


                /*show ads*/
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignored) {
                }
            }
        });

        adContainer = (ViewGroup) findViewById(R.id.adView_layout);
        // A banner of 50 dp height is placed in the ad container.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container is made visible only when a banner arrives; errors leave it as the
                // layout set it.
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
        try {

            adsEnabled = true;
            // Rebuilt on the main looper so the ad timer's runnables run on the UI thread.
            handler = new Handler(getMainLooper());

        } catch (Exception e) {
        }

        try {
            // The first interstitial attempt happens 3 seconds after creation.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleInterstitial();
                }
            }, 3000);
        } catch (Exception ignored) {
        }
        try {
            // A shake on the edit icon after one second, drawing the eye to it.
            YoYo.with(Techniques.Shake)
                    .delay(1000)
                    .playOn(editImage);
        } catch (Exception e) {
        }
    }


    /**
     * Same formatting as the page listener: 2500 shows as 2.50k, 42 as 42.
     */
    public static void showLikesCount(ItemActivity activity, int count) {
        String viewsText = String.valueOf(count);
        if (count >= 1000) {
            viewsText = String.format("%.2f", (double) count / 1000) + "k";

        }
        activity.likedCount.setText(viewsText);
    }

    @Override
    public void onDestroy() {

        //Remove adView
        if (adView != null) {
            // Ads are released here, before super.onDestroy.
            adView.destroy();
        }
        //Remove interstitialAd
        if (interstitialAd != null) {
            try {
                interstitialAd.destroy();
                interstitialAd = null;
            } catch (Exception ignored) {
            }
        }
        try {

            // Clearing the gate and marking the task cancelled makes a run already dequeued return
            // early; removeCallbacks drops one still queued.
            adsEnabled = false;
            if (adTimer != null) {
                adTimer.cancelled = true;
            }
            handler.removeCallbacks(adTimer);
            adTimer = null;
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    public AdTimerTask adTimer;

    /**
     * Shows a loaded, still-valid interstitial if ads are enabled, then replaces any pending timer
     * with a new one. The delay is the ads-duration setting parsed as milliseconds, e.g. "60000"
     * gives one minute. If parsing fails no timer is posted, and the cycle waits for the next
     * call, such as a dismissal.
     */
    public final synchronized void scheduleInterstitial() {
        if (adsEnabled) {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
            }
        }
        if (adTimer != null) {
            // Marking the old task cancelled covers the case where it is already running and
            // cannot be removed from the queue.
            adTimer.cancelled = true;
        }
        try {
            handler.removeCallbacks(adTimer);
        } catch (Exception ignored) {
        }

        if (handler == null)
            handler = new Handler(getMainLooper());
        adTimer = new AdTimerTask();
        try {

            handler.postDelayed(adTimer, Integer.parseInt(AppUtils.getAdsDuration(getBaseContext())));
        } catch (Exception ignored) {
        }
    }

    /**
     * One tick of the interstitial cycle: with no loaded or an invalidated ad it requests a new
     * one, whose onAdLoaded shows it; otherwise it shows the loaded ad. Dismissal then calls
     * scheduleInterstitial, which posts the next tick.
     */
    public class AdTimerTask implements Runnable {

        public boolean cancelled = false;

        @Override
        public void run() {
            // A replaced or post-destroy task, or one firing while stopped, does nothing.
            if (cancelled || !adsEnabled)
                return;

            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd(ItemActivity.this);
                    }
                });
            } else if (interstitialAd.isAdInvalidated()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd(ItemActivity.this);
                    }
                });
            } else {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Marks the main screen as not in the foreground while this activity is started.
            MainActivity.isForeground = false;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!adsEnabled) {
            adsEnabled = true;

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops interstitial display while the activity is not visible; onResume turns it back on.
        adsEnabled = false;
    }


    public static void loadInterstitialAd(final ItemActivity activity) {
        // Each call makes a fresh interstitial and replaces the previous reference; loading is
        // asynchronous and ends in onAdLoaded or onError on this activity.
        activity.interstitialAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        activity.interstitialAd.setAdListener(activity);
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        try {
            // Schedules the next tick once the user closes an interstitial, keeping the cycle
            // going.
            scheduleInterstitial();
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (interstitialAd != null) {
            // Shows the interstitial as soon as it finishes loading.
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Leaves every page untransformed, so swipes use the pager's plain sliding.
     */
    public class NoOpPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be shown, and only the
        // toolbar's up button is handled.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives with the id android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            navigateUpTo(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a pull-to-refresh, endlessly scrolling list of Items read from the "items" node of the
 * Firebase Realtime Database, mixed with promotion rows and empty ad slots. A refresh clears the
 * shared items list and attaches a listener for the newest 50 keys. Reaching the end of the list
 * calls loadFeed, which attaches a FeedLoadCallback2 for the 50 keys ending at the last shown key.
 * Each new query first removes the previous listener from listenerRegistration, and it replaces
 * the query, listener, handler and timeoutTask fields that the refresh and paging paths share. The
 * items list is handed to the AdAdapter and changed in place before each notify call. Item taps
 * open ItemActivity with up to 100 items, and the class also receives interstitial ad events.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdAdapter;
import app.ads.EndlessScrollListener;
import app.listener.FabProvider;
import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.model.AppInfo;
import app.support.ToastHelper;
import app.util.media.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralelix.jmassgati.ItemActivity;
import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.RecyclerViewEmptySupport;
import com.dralelix.jmassgati.models.firebase.Item;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own swipe-refresh listener and interstitial listener. Its fields are public so that
 * FeedLoadCallback2, FeedRefreshTask and the anonymous callbacks can read and replace them.
 */
public class FeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, InterstitialAdListener {
    public static final String TAG = FeedFragment.class.getName();
    public RecyclerViewEmptySupport recyclerView;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public AdAdapter adapter;
    public ItemClickListener itemCallback;
    /**
     * Rows in display order with the largest keys first: Items mixed with promotion and empty-slot
     * rows, so any reader must check instanceof Item before casting.
     */
    public ArrayList<Object> items;
    public FirebaseDatabase database;
    /**
     * The query the current listener was added to, kept so that the same listener can later be
     * removed from that same query.
     */
    public Query listenerRegistration;
    public DatabaseReference query;
    public ValueEventListener listener;
    public View rootView;
    /**
     * Set to 50 on refresh and raised by 5 for each page in loadFeed; the page query itself always
     * asks for a fixed 50.
     */
    public int limit = 0;
    /**
     * Anchor key for the next page; getLastItemKey returns null for an empty list, so a refresh
     * leaves this null.
     */
    public String lastKey = "";
    public Handler handler;
    /**
     * Timeout posted by onRefresh on handler, removed before any new refresh or page starts.
     */
    public Runnable timeoutTask;
    /**
     * Set by onRefresh; onLoadMore only queues a page while this is false.
     */
    public boolean loading = false;
    public ProgressBar progressBar;
    public FloatingActionButton fab;
    public FabProvider host;
    public InterstitialAd interstitialAd;
    public int adsShown = 0;
    /**
     * Keys already placed in the list, used by FeedLoadCallback2 to skip repeats across pages and
     * repeated listener events; it is cleared on refresh and once it grows past 400 entries.
     */
    public HashMap<String, Object> seenKeys = new HashMap<>();
    /**
     * Promotion rows added since the last refresh; FeedLoadCallback2 adds a promotion only while
     * this is 3 or less, so at most four appear per refresh.
     */
    public int adCount = 0;
    /**
     * Promotion entries, one picked at random for an ad slot when its package cannot be launched
     * on the device.
     */
    public AppInfo[] promoApps = {new AppInfo("\u0625\u0644\u0627 \u0635\u0640\u0644\u0627\u062a\u064a", "\u0631\u0641\u064a\u0642 \u0643\u0644 \u0645\u0633\u0644\u0645 - \u0645\u0648\u0627\u0639\u064a\u062f \u0627\u0644\u0635\u0644\u0627\u0647 -\u0627\u0644\u062a\u0646\u0628\u064a\u0647 \u0628\u0635\u0648\u062a \u0627\u0644\u0627\u0630\u0627\u0646 - \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0647 - \u0627\u0644\u0645\u0643\u062a\u0628\u0647 \u0627\u0644\u0635\u0648\u062a\u064a\u0647 \u0644\u0644\u0642\u0631\u0621\u0627\u0646 \u0627\u0644\u0643\u0631\u064a\u0645", "", "com.dralelix.pray", R.drawable.prayer_logo, R.drawable.pray_back), new AppInfo("\u0623\u062d\u0644\u0649 \u0627\u0644\u0645\u0644\u0635\u0642\u0627\u062a", "\u0627\u062d\u0644\u0649 \u0645\u0644\u0635\u0642\u0627\u062a \u0627\u0644\u0648\u0627\u062a\u0633 - \u062a\u062d\u062f\u064a\u062b \u062f\u0627\u0626\u0645 - \u0639\u0631\u0628\u064a\u0647 - \u0627\u0646\u062c\u0644\u064a\u0632\u064a\u0647 - \u0627\u0633\u0644\u0627\u0645\u064a\u0647 \u0648\u0627\u0644\u0645\u0632\u064a\u062f ...", "", "com.dralelix.stickers", R.drawable.stickers_logo, R.drawable.overlay5), new AppInfo("\u0627\u062d\u0644\u0649 \u0635\u0648\u0631\u0627\u0644\u0645\u0637\u0648\u0631 - \u062a\u0641\u0627\u0639\u0644 \u0623\u0643\u062b\u0631 \u0645\u0639 \u0627\u0644\u0635\u0640\u0648\u0631", "\u0627\u0643\u062b\u0631 \u0645\u0646 20000 \u0627\u0644\u0641 \u0635\u0648\u0631\u0647 - \u0627\u0642\u0633\u0640\u0640\u0627\u0645 \u0645\u062a\u0639\u062f\u062f\u0647 - \u062f\u0645\u062c \u0644\u0644\u0635\u0648\u0631 \u0648\u0627\u0644\u0646\u0635\u0648\u0635 - \u062a\u0627\u062b\u064a\u0631\u0627\u062a \u0645\u062a\u0646\u0648\u0639\u0647- \u062a\u0631\u062a\u064a\u0628 \u0627\u0644\u0635\u0648\u0631 \u0628\u062d\u0633\u0628 \u0627\u0644\u0644\u0627\u064a\u0643\u0627\u062a", "", "com.dralelix.hq.wallpapers", R.drawable.hdwallpapers_logo, R.drawable.overlay13), new AppInfo("\u0627\u062d\u0644\u0649 \u0635\u0648\u0631 \u0639\u0631\u0628\u064a ", "\u0627\u0643\u062b\u0631 \u0645\u0646 20000 \u0627\u0644\u0641 \u0635\u0648\u0631\u0647 - \u0627\u0642\u0633\u0640\u0640\u0627\u0645 \u0645\u062a\u0639\u062f\u062f\u0647 - \u062f\u0645\u062c \u0644\u0644\u0635\u0648\u0631 \u0648\u0627\u0644\u0646\u0635\u0648\u0635 - \u062a\u0627\u062b\u064a\u0631\u0627\u062a \u0645\u062a\u0646\u0648\u0639\u0647", "", "com.dralelix.jphoto", R.drawable.jphoto_logo, R.drawable.overlay1), new AppInfo("WOW Messages +25000", "\u0627\u0643\u0628\u0631 \u062a\u062c\u0645\u0639 \u0644\u0644\u0645\u0633\u062c\u0627\u062a \u0628\u0627\u0644\u0644\u063a\u0647 \u0627\u0644\u0627\u0646\u062c\u0644\u064a\u0632\u064a\u0647 - \u062f\u0645\u062c \u0627\u0644\u0646\u0635\u0648\u0635 \u0645\u0639 \u0627\u0644\u0635\u0648\u0631 - \u0648\u0627\u0644\u0645\u0632\u064a\u062f ...", "", "com.dralelix.net.wowsmsgs", R.drawable.wow_logo, R.drawable.overlay11), new AppInfo("\u0627\u0644\u0627\u0633\u0640\u0640\u0631 \u0627\u0644\u0645\u0646\u062a\u062c\u0647", "\u0639\u0640\u0631\u0636 \u0627\u0644\u0645\u0646\u062a\u062c\u0627\u062a - \u0631\u0641\u0639 \u0627\u0643\u062b\u0631 \u0645\u0646 10 \u0635\u0648\u0631 \u0644\u0644\u0645\u0646\u062a\u062c \u0627\u0644\u0648\u0627\u062d\u062f - \u062f\u0631\u062f\u0634\u0647 \u0645\u0639 \u0627\u0644\u0628\u0627\u0626\u0639 \u0648\u0627\u0643\u062b\u0631 ... ", "", "com.dralelix.profamily", R.drawable.profamily_logo, R.drawable.overlay1), new AppInfo("\u0623\u0633\u0640\u0640\u0639\u0627\u0631 \u0627\u0644\u0630\u0647\u0628", "\u0627\u0633\u0639\u0627\u0631 \u0627\u0644\u0630\u0647\u0628 \u0628\u0627\u0644\u0639\u0645\u0640\u0644\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0647 \u0648\u0627\u0644\u0639\u0627\u0644\u0645\u064a\u0647. \u0645\u062e\u0637\u0637\u0627\u062a \u0628\u064a\u0627\u0646\u064a\u0647 \u0644\u0644\u0627\u0633\u0640\u0639\u0627\u0631 .. \u062a\u062d\u062f\u064a\u062b \u0639\u0644\u0649 \u0645\u062f\u0627\u0631 \u0627\u0644\u0633\u0627\u0639\u0647 ", "", "com.dralelix.golds", R.drawable.golds, R.drawable.overlay5)};

    /**
     * Restarts the feed from the newest keys: it empties the list, attaches a fresh listener for
     * the last 50 keys and schedules a 15 second timeout.
     */
    @Override
    public void onRefresh() {
        // Keeps the empty view hidden while the list is briefly empty during the reload.
        this.recyclerView.setForceEmptyViewVisibility(true);
        this.recyclerView.setEmptyViewVisibility(View.INVISIBLE);
        try {
            this.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        this.adapter.setLoading(true);
        // Emptying the list here means getLastItemKey below returns null, so lastKey is reset
        // together with the rows.
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        this.adapter.setLoading(false);
        try {
            // Ads are requested on the main looper only when the adapter has no ads manager yet; a
            // later refresh reuses the existing one.
            if (this.adapter.adsManager == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FeedFragment.this.adapter.loadAds();
                    }
                });
            }
        } catch (Exception e) {
        }
        try {
            Thread.sleep(150);
        } catch (Exception e) {
        }
        // Resetting the count lets promotions appear again in the reloaded pages.
        this.adCount = 0;
        synchronized (this) {
            this.adapter.setLoading(false);
            // Forgetting the seen keys lets the reloaded children be added again.
            this.seenKeys.clear();
            this.database = FirebaseDatabase.getInstance();
            this.query = this.database.getReference().child("items");
            this.limit = 50;
            this.lastKey = getLastItemKey();
            // The old listener is removed from the query it was added to, before that query is
            // replaced.
            if (this.listener != null) {
                try {
                    this.listenerRegistration.removeEventListener(this.listener);
                } catch (Exception e) {
                }
            }
            // The newest 50 children by key; limit holds the same value at this point.
            this.listenerRegistration = this.query.orderByKey().limitToLast(this.limit);
            try {
                this.listenerRegistration.keepSynced(true);
            } catch (Exception e) {
            }
            try {
                // handler is still null on the first refresh, so this throws and the exception is
                // ignored.
                this.handler.removeCallbacks(this.timeoutTask);
                this.timeoutTask = null;
            } catch (Exception e) {
            }
            // Marks a load in progress so endless scrolling does not start a page on top of it.
            this.loading = true;
            this.listener = new FeedLoadCallback3(this);
            // addValueEventListener fires for the current data and again on every later change to
            // these children until the listener is removed.
            this.listenerRegistration.addValueEventListener(this.listener);
            if (this.handler != null) {
                this.handler.removeCallbacks(this.timeoutTask);
                this.timeoutTask = null;
            }
            // A new Handler on the calling thread runs RefreshStopRunnable after 15 seconds; any
            // earlier timeout was removed just above.
            this.timeoutTask = new RefreshStopRunnable(this);
            this.handler = new Handler();
            this.handler.postDelayed(this.timeoutTask, 15000);
        }
    }

    /**
     * Wires up endless scrolling and the item actions. recyclerView, layoutManager and host must
     * already have been set by onAttach and onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.recyclerView.setNestedScrollingEnabled(true);
        // The scroll listener keeps the layout manager that is current now, even though
        // onCreateView creates a new one on each call.
        this.recyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager, this.host.getFab(), null) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                try {
                    FeedFragment.this.progressBar.setVisibility(View.VISIBLE);
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                // A page is queued 250 ms later only while no refresh is marked as loading; if
                // loadFeed throws, the progress bar is hidden again.
                if (!FeedFragment.this.loading) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FeedFragment.loadFeed(FeedFragment.this);
                            } catch (Exception e) {
                                try {
                                    FeedFragment.this.progressBar.setVisibility(View.GONE);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }, 250);
                }
            }
        });
        this.adapter.callbacks = new ItemActionListener() {
            @Override
            public void onItemCopy(Item item, int position) {
                // The success toast appears only when the clipboard helper reports that the copy
                // worked.
                if (AppUtils.copyToClipboard(FeedFragment.this.getContext(), item.getMessage())) {
                    ToastHelper.showSuccessFor(FeedFragment.this.getContext(), "تم نسخ النص", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemOpen(Item item, int position) {
                // Taps are ignored while the adapter's loading flag is set.
                if (!FeedFragment.this.adapter.loading) {
                    Intent intent = new Intent(FeedFragment.this.getContext(), ItemActivity.class);
                    Bundle args = new Bundle();
                    ArrayList<Item> pagerItems = new ArrayList<>();
                    int offset = 0;
                    // With fewer than 100 rows, every Item goes to the pager and pos is shifted
                    // down by the non-Item rows at or before the tap. For rows Empty, A, B, Empty,
                    // C and a tap at 4, offset is 2 and pos is 2, which is C in A, B, C.
                    if (FeedFragment.this.items.size() < 100) {
                        int i = 0;
                        for (Object row : new ArrayList<>(FeedFragment.this.items)) {
                            if (row instanceof Item) {
                                pagerItems.add((Item) row);
                            } else if (i <= position) {
                                offset++;
                            }
                            i++;
                        }
                        args.putParcelableArrayList("mitems", pagerItems);
                        args.putInt("pos", position - offset);
                    } else if (FeedFragment.this.items.size() - position <= 100) {
                        for (Object row : new ArrayList<>(FeedFragment.this.items.subList(position, FeedFragment.this.items.size()))) {
                            if (row instanceof Item) {
                                pagerItems.add((Item) row);
                            }
                        }
                        args.putParcelableArrayList("mitems", new ArrayList<>(pagerItems));
                        args.putInt("pos", 0);
                    } else if (FeedFragment.this.items.size() - position > 100) {
                        for (Object row : new ArrayList<>(FeedFragment.this.items.subList(position, position + 100))) {
                            if (row instanceof Item) {
                                pagerItems.add((Item) row);
                            }
                        }
                        args.putParcelableArrayList("mitems", new ArrayList<>(pagerItems));
                        args.putInt("pos", 0);
                    }
                    intent.putExtras(args);
                    FeedFragment.this.getActivity().startActivity(intent);
                    try {
                        // The interstitial check runs after the activity starts, and its failures
                        // are ignored so the item still opens.
                        MainActivity.getInstance().maybeShowInterstitial();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onItemShare(Item item, int position) {
                AppUtils.shareText("أحلى مسـجات", item.getMessage(), FeedFragment.this.getActivity());
            }
        };
    }

    /**
     * When the page becomes visible, FeedRefreshTask runs 300 ms later on the main looper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Handler(Looper.getMainLooper()).postDelayed(new FeedRefreshTask(this), 300);
        }
    }

    /**
     * Returns the key of the last row, or of the row before it when the last row is not an Item,
     * and null for an empty list. It returns "-1" when that read fails, for example when a single
     * row is not an Item or the second-to-last row is not an Item either.
     */
    public String getLastItemKey() {
        try {
            if (this.items.size() > 0) {
                if (this.items.get(this.items.size() - 1) instanceof Item) {
                    return ((Item) this.items.get(this.items.size() - 1)).getKey();
                }
                return ((Item) this.items.get(this.items.size() - 2)).getKey();
            }
            return null;
        } catch (Exception e) {
            return "-1";
        }
    }

    /**
     * Requests the next older page: the 50 children with keys up to and including lastKey, handled
     * by a new FeedLoadCallback2 that replaces the current listener.
     */
    public static void loadFeed(final FeedFragment fragment) {
        fragment.adapter.setLoading(false);
        fragment.database = FirebaseDatabase.getInstance();
        fragment.query = fragment.database.getReference().child("items");
        // limit grows by 5 per page, for example from 50 after a refresh to 55 after the first
        // page.
        fragment.limit += 5;
        try {
            if (fragment.timeoutTask != null) {
                // The pending refresh timeout is dropped before the page query starts.
                fragment.handler.removeCallbacks(fragment.timeoutTask);
            }
            fragment.timeoutTask = null;
        } catch (Exception e) {
        }
        // The page is anchored at this key. FeedLoadCallback2 skips the child carrying it, since
        // it matches the lastKey it was created with.
        fragment.lastKey = fragment.getLastItemKey();
        if (fragment.listener != null) {
            try {
                fragment.listenerRegistration.removeEventListener(fragment.listener);
            } catch (Exception e) {
            }
        }
        // Rows are stored with the largest keys first, so the last row holds the smallest key
        // shown and this window of 50 reaches back to older children.
        fragment.listenerRegistration = fragment.query.orderByKey().limitToLast(50).endAt(fragment.lastKey);
        try {
            fragment.listenerRegistration.keepSynced(true);
        } catch (Exception e) {
        }
        fragment.listener = new FeedLoadCallback2(fragment);
        fragment.listenerRegistration.addValueEventListener(fragment.listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host is set only when the context implements FabProvider; otherwise it stays null and
        // onCreate falls back to getActivity for the adapter.
        if (context instanceof FabProvider) {
            this.host = (FabProvider) context;
        }
    }

    /**
     * Creates the shared items list and the adapter that renders it, then loads ads 4 seconds
     * later. Because the instance is retained, this runs once for the fragment's life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so items and adapter survive;
        // onCreateView builds a new view for the new activity.
        setRetainInstance(true);
        this.items = new ArrayList<>();
        this.itemCallback = new ItemClickListener() {
            @Override
            public void onItemClick(Item item, int position, int mode) {
                try {
                    // Modes 1 and 2 write the returned item back at its position and redraw that
                    // row; an out-of-range position is caught. Every mode then asks for a possible
                    // interstitial.
                    if (mode == 1 || mode == 2) {
                        FeedFragment.this.items.set(position, item);
                        FeedFragment.this.adapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception e) {
                }
            }
        };
        // The adapter needs an Activity: the host when it was attached by onAttach, otherwise
        // getActivity.
        if (this.host != null) {
            this.adapter = new AdAdapter((Activity) this.host, this.items, this.itemCallback);
        } else {
            this.adapter = new AdAdapter(getActivity(), this.items, this.itemCallback);
        }
        // After 4 seconds on the main looper, ads are loaded and their height is computed;
        // failures are ignored.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeedFragment.this.adapter != null) {
                    try {
                        FeedFragment.this.adapter.loadAds();
                        FeedFragment.this.adapter.computeAdHeight();
                    } catch (Exception e) {
                    }
                }
            }
        }, 4000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per view lifetime; onDestroyView lets the next call build it
        // again for the current host.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_cats, container, false);
            this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipeContainer);
            try {
                this.refreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.backGroundScreen));
            } catch (Exception e) {
            }
            this.refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_dark, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            this.recyclerView = (RecyclerViewEmptySupport) this.rootView.findViewById(R.id.rvItems);
            this.recyclerView.setEmptyView(this.rootView.findViewById(R.id.empty_view));
            this.fab = (FloatingActionButton) this.rootView.findViewById(R.id.rvfab);
            this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.feed_item_list_progress);
            this.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.green_color), PorterDuff.Mode.MULTIPLY);
        }
        // The layout manager is recreated on every call and attached to the RecyclerView.
        this.layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        try {
            // The host's FAB scrolls to the top: more than 100 rows jump straight there and fewer
            // scroll smoothly. The button is hidden at once and again 2.6 seconds later.
            this.host.getFab().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        synchronized (this) {
                            FeedFragment.this.host.getFab().hide();
                            if (FeedFragment.this.items.size() > 100) {
                                FeedFragment.this.layoutManager.scrollToPosition(0);
                            } else {
                                FeedFragment.this.layoutManager.smoothScrollToPosition(FeedFragment.this.recyclerView, null, 0);
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FeedFragment.this.host.getFab().hide();
                            }
                        }, 2600);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Inflated again with the next host's context rather than kept with the old one.
        this.rootView = null;
    }

    @Override
    public void onDestroy() {
        // The interstitial is destroyed and the field cleared, so no later callback uses it.
        if (this.interstitialAd != null) {
            try {
                this.interstitialAd.destroy();
                this.interstitialAd = null;
            } catch (Exception e) {
            }
        }
        // The page listener and the pending refresh timeout stop with the fragment.
        if (this.listener != null) {
            try {
                this.listenerRegistration.removeEventListener(this.listener);
            } catch (Exception e) {
            }
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeoutTask);
        }
        super.onDestroy();
    }

    /**
     * A failed interstitial is destroyed and dropped without checking which ad reported the error.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this fragment holds is shown, and each show is counted in adsShown.
        if (this.interstitialAd != null && ad == this.interstitialAd) {
            this.interstitialAd.show();
            this.adsShown++;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // After dismissal the ad is destroyed, so each interstitial object is shown at most once.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Runs after onCreateView has set refreshLayout and recyclerView; the retained adapter is
     * attached to each new view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.refreshLayout.setOnRefreshListener(this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }
}

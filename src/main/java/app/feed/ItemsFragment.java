package app.feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import app.ads.AdAdapter;
import app.ads.EndlessScrollListener;
import app.listener.FabProvider;
import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.model.AppInfo;
import app.model.EmptyAppItem;
import app.support.ConnectionUtil;
import app.support.ToastHelper;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Shows the entries of one group, currentItem, read from "group-items/<id>" in pages, with
 * promoted-app or empty slots mixed in. It also handles pull-to-refresh and the interstitial ad
 * callbacks.
 */
public class ItemsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener , InterstitialAdListener {

    public FirebaseDatabase database;
    public DatabaseReference query;
    public Query pageQuery;
    public ValueEventListener pageListener;
    /**
     * Stays 0 until reloadItems sets 50; loadNextPage does not read it.
     */
    public int pageSize = 0;
    /**
     * reloadItems sets this to null, so the first snapshot after a reload skips no child.
     */
    public String lastKey = "";
    /**
     * True from the start of reloadItems until its callback, its error or the 120000 ms timeout.
     * onLoadMore asks for no next page while it is set.
     */
    public boolean loading = false;

    public static final String TAG = ItemsFragment.class.getName();
    public SwipeRefreshLayout swipeRefresh;

    // UI
    public RecyclerViewEmptySupport recyclerView;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public FloatingActionButton fab;

    public Item currentItem;
    public View rootView;

    /**
     * Holds Item, AppInfo and EmptyAppItem entries. Adapter positions are indexes into this list,
     * so any lookup by position must check the type.
     */
    public ArrayList<Object> items;
    public FabProvider fabProvider;
    public ItemClickListener itemChangeListener;
    public AdAdapter adapter;
    /**
     * Cleared at the start of every snapshot callback, so it holds the keys of the latest snapshot
     * only.
     */
    public HashMap<String, Object> seenKeys = new HashMap<>();

    public InterstitialAd facebookAd;
    public int adsShown = 0;
    /**
     * Limits promoted apps to 4 per refresh. Only onRefresh resets it, so reloadItems alone does
     * not raise the limit again.
     */
    public int insertedAds = 0;
    public com.google.android.gms.ads.InterstitialAd interstitialLoader;
    public com.google.android.gms.ads.AdRequest adRequest;

    /**
     * One entry is picked at random for each promoted slot. An entry for which
     * AppUtils.isPackageLaunchable returns true, or throws, is replaced by an EmptyAppItem.
     */
    public AppInfo[] promotedApps = {new AppInfo(
            "أحلى الملصقات",
            "احلى ملصقات الواتس - تحديث دائم - عربيه - انجليزيه - اسلاميه والمزيد ...",
            "",
            "com.dralelix.stickers",
            R.drawable.stickers_logo,
            R.drawable.overlay5
    ),
            new AppInfo(
            "احلى صورالمطور - تفاعل أكثر مع الصـور",
            "اكثر من 20000 الف صوره - اقســام متعدده - دمج للصور والنصوص - تاثيرات متنوعه- ترتيب الصور بحسب اللايكات",
            "",
            "com.dralelix.hq.wallpapers",
            R.drawable.hdwallpapers_logo,
            R.drawable.overlay13
    ),new AppInfo(
            "احلى صور عربي ",
            "اكثر من 20000 الف صوره - اقســام متعدده - دمج للصور والنصوص - تاثيرات متنوعه",
            "",
            "com.dralelix.jphoto",
            R.drawable.jphoto_logo,
            R.drawable.overlay1
    ),
            new AppInfo(
                    "WOW Messages +25000",
                    "اكبر تجمع للمسجات باللغه الانجليزيه - دمج النصوص مع الصور - والمزيد ...",
                    "",
                    "com.dralelix.net.wowsmsgs",
                    R.drawable.wow_logo,
                    R.drawable.overlay11
            ),
            new AppInfo(
                    "أســعار الذهب",
                    "اسعار الذهب بالعمـلات العربيه والعالميه. مخططات بيانيه للاسـعار .. تحديث على مدار الساعه ",
                    "",
                    "com.dralelix.golds",
                    R.drawable.golds,
                    R.drawable.overlay5)};

    public ItemsFragment() {

    }

    /**
     * Builds a new request for every call. It is called from the listener registered in
     * onActivityCreated.
     */
    public static void requestInterstitialAd(ItemsFragment fragment) {

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        fragment.adRequest = builder.build();
        fragment.interstitialLoader.loadAd(fragment.adRequest);
    }

    /**
     * Rebuilds the query from the key of the last loaded Item and swaps in a FeedLoadCallback. It
     * is static and works on the fragment it is passed.
     */
    public static void loadNextPage(final ItemsFragment itemsFragment) {
        itemsFragment.adapter.setLoading(false);

        itemsFragment.database = FirebaseDatabase.getInstance();
        itemsFragment.query = itemsFragment.database.getReference().child("group-items").child(itemsFragment.currentItem.getId());

        // Stays "-1" if the lookup below throws. An empty list gives null instead.
        String pk = "-1";
        try {
            if (itemsFragment.items.size() > 0) {

                if (itemsFragment.items.get(itemsFragment.items.size() - 1) instanceof Item) {
                    pk = ((Item) itemsFragment.items.get(itemsFragment.items.size() - 1)).getKey();
                } else {
                    // The last entry is a slot, so the key comes from the entry before it. If that
                    // entry is not an Item either, the cast throws and pk keeps "-1".
                    pk = ((Item) itemsFragment.items.get(itemsFragment.items.size() - 2)).getKey();

                }

            } else {
                pk = null;
            }
        } catch (Exception e) {
        }

        // Stored in the field before the query is built, because the query below reads it from
        // there.
        itemsFragment.lastKey = pk;

        // detach the previous listener from the query it was added to

        if (itemsFragment.pageListener != null) {
            try {
                itemsFragment.pageQuery.removeEventListener(itemsFragment.pageListener);
            } catch (Exception e) {
            }
        }

        // the next page ends at the last loaded key and holds the older ones before it
        itemsFragment.pageQuery = itemsFragment.query
                .orderByKey()

                .limitToLast(51)

                .endAt(itemsFragment.lastKey);


        try {
            itemsFragment.pageQuery.keepSynced(true);
        } catch (Exception e) {
        }

        // attach a new listener
        itemsFragment.pageListener = new FeedLoadCallback(itemsFragment);

        itemsFragment.pageQuery.addValueEventListener(itemsFragment.pageListener);
    }

    /**
     * Empties the list and reloads from the first page. EmptyListLoader also calls this. When
     * offline it only stops the spinner and warns, and the reload below still runs.
     */
    @Override
    public void onRefresh() {
        try {

            progressBar.setVisibility(View.GONE);


        } catch (Exception e) {
        }
        if (!ConnectionUtil.isOnline()) {
            swipeRefresh.setRefreshing(false);

            ToastHelper.showWarning(getContext(), getResources().getString(R.string.set_bad_conn)).show();

        }

        // Remove them from the array
        adapter.setLoading(true);
        items.clear();
        adapter.notifyDataSetChanged();
        adapter.setLoading(false);
        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }
        try {
            // Reset before reloading so each refresh may insert up to 4 promoted apps again.
            insertedAds = 0;
            reloadItems();
        } catch (Exception e) {
        }
    }


    /**
     * Restarts paging with a page of 50 and empties the list. It attaches a listener whose
     * callbacks replace the whole list, and posts a 120000 ms timeout.
     */
    public final void reloadItems() {
        adapter.setLoading(false);
        seenKeys.clear();

        database = FirebaseDatabase.getInstance();
        query = database.getReference().child("group-items").child(currentItem.getId());

        pageSize = 50;
        lastKey = null;
        // remove the old listener from the query it was added to
        if (pageListener != null) {
            try {
                pageQuery.removeEventListener(pageListener);
            } catch (Exception e) {
            }
        }
        pageQuery = query.orderByKey().limitToLast(pageSize);

        try {
            pageQuery.keepSynced(true);
        } catch (Exception e) {
        }

        loading = true;

        // remove all items
        int size = items.size();
        // size is read before the clear so the removal notice covers every row that was shown.
        items.clear();
        try {
            // notify the adapter
            adapter.notifyItemRangeRemoved(0, size);
        } catch (Exception e) {
        }

        // attach a new listener
        pageListener = new ValueEventListener() {
            private List<Object> newItems = new ArrayList<>();
            // lastKey as reloadItems left it (null): the key this load was requested from.
            private final String anchorKey = lastKey;

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                swipeRefresh.setRefreshing(false);

                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                // Runs even when the snapshot turns out to be empty below.
                seenKeys.clear();

                // A null snapshot, or one whose getValue() is null, ends the load and leaves the list
                // unchanged.
                if (dataSnapshot == null || dataSnapshot.getValue() == null) {
                    loading = false;
                    return;
                }
                try {
                    // since we reloaded the whole dataset we must clean the
                    // data
                    try {
                        // Remove them from the array
                        items.clear();
                        // notify the adapter
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        // check for only new items
                        if (anchorKey != null && anchorKey.equals(child.getKey()))
                            continue;
                        // build the item
                        Item item = child.getValue(Item.class);
                        // update the last item

                        lastKey = child.getKey();
                        // Every child is recorded here, including ones skipped below for an empty
                        // message. The check above compares with the anchor, not with this key.
                        seenKeys.put(lastKey, lastKey);
                        item.setKey(child.getKey()); // set the key for further detail
                        // skip items without a message
                        if (item.getMessage() == null || TextUtils.isEmpty(item.getMessage())) {
                            continue;
                        }

                        // Inserting at 0 reverses the snapshot's order, so its last child is shown
                        // first.
                        newItems.add(0, item);


                    }


                    // The bound is re-read as slots are inserted, so slots land at 0, 20, 40, ...
                    // with 19 items between them. For example, 45 items give slots at 0, 20 and 40
                    // and 48 entries in all. An empty snapshot still gets one slot at 0.
                    if (adapter.getAdsEnabled()) {
                        // add one promoted or empty slot every 20 items
                        for (int i = 0; i <= newItems.size(); i++) {
                            if (i % 20 == 0) {

                                Random r = new Random();


                                // A promoted app needs a 15-in-20 roll, fewer than 4 inserted so
                                // far, and AppUtils.shouldShowAds returning true. Otherwise an EmptyAppItem
                                // keeps the spacing.
                                if (r.nextInt(20) < 15 && insertedAds < 4 && AppUtils.shouldShowAds(getActivity().getApplicationContext())) {

                                    int app = r.nextInt(promotedApps.length);
                                    try {
                                        if (!AppUtils.isPackageLaunchable(getActivity(), promotedApps[app].App_Package_Name)) {
                                            newItems.add(i, promotedApps[app]);
                                            insertedAds++;
                                        } else {
                                            newItems.add(i, new EmptyAppItem());
                                        }
                                    } catch (Exception e) {
                                        newItems.add(i, new EmptyAppItem());
                                    }
                                } else {
                                    newItems.add(i, new EmptyAppItem());

                                }
                            }

                        }
                    }

                    // items was cleared above, so after this it holds exactly this snapshot plus
                    // slots.
                    items.addAll(newItems);
                    adapter.notifyDataSetChanged();

                    // Emptied so the next callback on this listener starts from nothing.
                    newItems.clear();


                } catch (Exception e) {
                    // The partial page is not carried into the next callback.
                    newItems.clear();
                }


                loading = false;

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                loading = false;

            }
        };

        // attach a new listener
        pageQuery.addValueEventListener(pageListener);


        // stop the refresh indicator after two minutes
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                try {
                    // Acts only if no callback or error has cleared the flag within 120000 ms.
                    if (loading) {
                        loading = false;

                        swipeRefresh.setRefreshing(false);

                    }
                } catch (Exception e) {
                }


            }
        }, 120000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The retained instance keeps items and adapter, so onCreateView and onViewCreated must
        // not rebuild or reload them; only the view is built again.
        super.onCreate(savedInstanceState);

        // Retain this fragment across configuration changes.
        this.setRetainInstance(true);

        // Create the list and the adapter.
        items = new ArrayList<>();

        itemChangeListener = new ItemClickListener(){

            @Override
            public void onItemClick(Item item, int position, int function) {

                // Codes 1 and 2 replace the entry at position in place; other codes only lead to
                // the interstitial check. position must index items, slots included.
                if (function == 1 || function == 2) {
                    // update in place
                    try {
                        items.set(position, item);
                        adapter.notifyItemChanged(position);


                    } catch (Exception e) {
                    }
                }

                // check if an interstitial should be shown
                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception e) {
                }

            }
        };

        // The adapter gets this same list instance, so every change to items is followed by a
        // notify on the adapter.
        adapter = new AdAdapter(getContext(), items, itemChangeListener);

        // Runs 200 ms later on the main thread. Any failure is dropped and the list works without
        // ads.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adapter != null) {

                    try {
                        adapter.computeAdHeight();

                        adapter.loadAds();
                    } catch (Exception e) {
                    }

                }
            }
        }, 200);

        adapter.callbacks = new ItemActionListener() {
            @Override
            public void onItemOpen(Item item, int position) {

                // Taps are ignored while the adapter's loading flag is set.
                if (adapter.loading)
                    return;

                Intent intent = new Intent(getContext(), ItemActivity.class);
                // now pass the items and the position
                Bundle b = new Bundle();

                ArrayList<Item> pagerItems = new ArrayList<>();

                // pass at most 100 items to the detail screen
                int positionOffset = 0;
                // Under 100 entries, every Item is passed. pos is moved back by the number of
                // slots at or before position. For example, position 25 with slots at 0 and 20
                // gives pos 23.
                if (items.size() < 100) {
                    for (int i = 0; i < new ArrayList<>(items).size(); i++) {
                        if (new ArrayList<>(items).get(i) instanceof Item) {
                            pagerItems.add((Item) new ArrayList<>(items).get(i));
                        } else {
                            if (i <= position) {
                                positionOffset++;
                            }
                        }

                    }

                    b.putParcelableArrayList("mitems", pagerItems);
                    b.putInt("pos", position - positionOffset);


                } else {
                    // With 100 or more entries, the window starts at the tapped entry and spans at
                    // most 100 entries, not 100 Items. That is why pos is always 0. For example,
                    // 250 entries and position 120 give the window 120..219.
                    if (items.size() - position <= 100) {

                        for (int i = 0; i < new ArrayList<Object>(items.subList(position, items.size())).size(); i++) {
                            if (new ArrayList<Object>(items.subList(position, items.size())).get(i) instanceof Item) {
                                pagerItems.add((Item) new ArrayList<Object>(items.subList(position, items.size())).get(i));
                            }
                        }

                        b.putParcelableArrayList("mitems", new ArrayList<Item>(pagerItems));
                        b.putInt("pos", 0);
                    } else if (items.size() - position > 100) {
                        for (int i = 0; i < new ArrayList<Object>(items.subList(position, position + 100)).size(); i++) {
                            if (new ArrayList<Object>(items.subList(position, position + 100)).get(i) instanceof Item) {
                                pagerItems.add((Item) new ArrayList<Object>(items.subList(position, position + 100)).get(i));
                            }
                        }

                        b.putParcelableArrayList("mitems", new ArrayList<Item>(pagerItems));
                        b.putInt("pos", 0);

                    }
                }

                intent.putExtras(b);


                getActivity().startActivity(intent);

                try {
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception e) {
                }

            }

            @Override
            public void onItemCopy(Item item, int position) {
                // The toast appears only when AppUtils.copyToClipboard returns true.
                if (AppUtils.copyToClipboard(getContext(), item.getMessage()))
                    ToastHelper.showSuccessFor(getContext(), "تم نسخ النص", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onItemShare(Item item, int position) {
                AppUtils.shareText("أحلى مسـجات", item.getMessage(), getActivity());

            }


        };


    }



    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView()} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the view once per view lifetime
        if (rootView == null) {
            // onDestroyView clears rootView, so each new view is built with the current host.
            rootView = inflater.inflate(R.layout.fragment_items, container, false);

            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);

            try {
                swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.backGroundScreen));
            } catch (Exception e) {
            }
            swipeRefresh.setColorSchemeResources(R.color.colorMainLight,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.rvItems);
            recyclerView.setEmptyView(rootView.findViewById(R.id.empty_view));

            fab = rootView.findViewById(R.id.rvfab);
            progressBar = rootView.findViewById(R.id.feed_item_list_progress);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorMainLight), PorterDuff.Mode.MULTIPLY);


            // initialise the storage instance for the default bucket
            FirebaseStorage.getInstance();


        }

        // Set the adapter
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // scroll back to the top when the fab is tapped
        try {
            // fabProvider is set only when the activity implements FabProvider. Otherwise this
            // throws, the exception is caught, and the fab gets no listener.
            fabProvider.getFab().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        synchronized (this) {
                            fabProvider.getFab().hide();
                            // A smooth scroll is used only for 100 entries or fewer; larger lists
                            // jump there with scrollToPosition instead.
                            if (items.size() > 100) {
                                layoutManager.scrollToPosition(0);
                            } else {
                                layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                            }

                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fabProvider.getFab().hide();
                            }
                        }, 2000);
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }

        // read the item passed in the arguments
        if (getArguments() != null) {
            // get the extras
            currentItem = getArguments().getParcelable("mitem");
        }


        // currentItem is read just above, before onViewCreated posts the first load that calls
        // currentItem.getId().
        return rootView; // We must return the loaded Layout
    }
    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Only an empty list triggers a load, so a retained instance keeps its rows when the view
        // is recreated.
        if(items.isEmpty()){
            new Handler().postDelayed(new EmptyListLoader(this), 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Posted on every show. EmptyListLoader re-checks for an empty list, so a filled list
            // is not reloaded.
            new Handler().postDelayed(new EmptyListLoader(this), 200);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load the ads if enabled
        try {
            interstitialLoader = new com.google.android.gms.ads.InterstitialAd(getActivity());

            interstitialLoader.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {

                    // Each callback of this listener builds a new request through
                    // requestInterstitialAd.
                    requestInterstitialAd(ItemsFragment.this);
                }
            });

        } catch (Exception e) {
        }
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, fabProvider.getFab(), null) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                try {
                    progressBar.setVisibility(View.VISIBLE);
                    Thread.sleep(100);
                } catch (Exception e) {
                }


                // check if the network connection is still active

                if (!ConnectionUtil.isOnline()) {

                    // Being offline only shows a warning; the next-page request below still runs.
                    ToastHelper.showWarning(getActivity(), getResources().getString(R.string.set_bad_conn)).show();
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                }
                // While a reload is waiting for its first snapshot, no next page is requested.
                if (!loading) {

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                loadNextPage(ItemsFragment.this);
                            } catch (Exception e) {
                                try {
                                    // A failed next-page request only hides the progress bar.
                                    progressBar.setVisibility(View.GONE);

                                } catch (Exception ex) {
                                }
                            }

                        }
                    }, 200);
                }
            }



        });

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Only the ad held in facebookAd is shown, and adsShown counts those shows.
        if (facebookAd != null && ad == facebookAd) {
            facebookAd.show();
            adsShown++;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        if (facebookAd != null) {
            // Nulled after destroy so a later onAdLoaded for the same ad cannot show it.
            facebookAd.destroy();
            facebookAd = null;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }


    }
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof FabProvider) {
            fabProvider = (FabProvider) context;
        }


    }
    /**
     * This method is called when the Fragment's Activity Configuration has changed.
     * It is called after the {@link Activity#onConfigurationChanged(Configuration)}
     * method is called.
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        // The ad is released before super.onDestroy.
        if (facebookAd != null) {
            try {
                facebookAd.destroy();
                facebookAd = null;
            } catch (Exception e) {
            }

        }
        super.onDestroy();
        try {
            items.clear();
            seenKeys.clear();
            // items is null after this, so code that runs later and reads items throws unless it
            // sits in a try block.
            items = null;
        } catch (Exception e) {
        }



    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        //free listeners
        super.onDestroyView();
        swipeRefresh.setRefreshing(false);
        // Inflated again with the next host's context rather than kept with the old one.
        rootView = null;

        // detach the listener from the query
        if (pageQuery != null) {
            try {
                // Detached so snapshot callbacks stop using views that belong to the released
                // view.
                pageQuery.removeEventListener(pageListener);


            } catch (Exception e) {
            }
        }
    }



    /**
     * Called when the fragment is no longer attached to its activity.  This
     * is called after {@link #onDestroy()}.
     */
    @Override
    public void onDetach() {
        super.onDetach();



    }


}

/*
 * Lists the saved favourites and lets the user open, copy, share, update or remove them. onCreate
 * builds one list and a FeedAdapter over that same list, wires the click and action listeners, and
 * starts native ad loading after a short delay. onCreateView and onViewCreated attach that adapter
 * to freshly inflated views and schedule FavLoadIfEmptyTask while the list is still empty.
 * onRefresh rebuilds the list from the fav table in reverse row order and, when the adapter has
 * ads, inserts an EmptyAppItem at every index that is a multiple of 20. Because the adapter reads
 * the shared list directly, each change to items is followed by a notify call.
 */
package com.dralelix.jmassgati.design.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdsManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralelix.jmassgati.ItemActivity;
import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.RecyclerViewEmptySupport;
import com.dralelix.jmassgati.models.firebase.Item;

import app.ads.AdsLoadListener;
import app.ads.FeedAdapter;
import app.feed.FavLoadIfEmptyTask;
import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.model.EmptyAppItem;
import app.support.ToastHelper;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favourites read from the local fav table, with ad placeholders mixed in when the
 * adapter has ads. The list and adapter outlive configuration changes because the instance is
 * retained; the view is built again for each new activity.
 */
public class FavActivityFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerViewEmptySupport recyclerView;
    public LinearLayoutManager layoutManager;
    public FloatingActionButton fab;
    public FeedAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Backing list shared with the adapter, holding Item rows and EmptyAppItem placeholders; an
     * index here is the adapter position, which the click and open listeners rely on.
     */
    public ArrayList<Object> items;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public ItemClickListener actionListener;


    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; all
     * setup happens in onCreate.
     */
    public FavActivityFragment() {
    }

    /**
     * Called by the pull-to-refresh gesture once onViewCreated registers this fragment; the
     * removal is reported with the old size before refilling, so the adapter never counts rows
     * that are gone.
     */
    @Override
    public void onRefresh() {
        int size = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, size);

        ArrayList<Item> _items = new ArrayList<>();
        // Selects every column, but only ITEM_KEY, ITEM_GROUP and ITEM_msg are copied; the other
        // Item fields keep the no-argument constructor defaults, such as create_date set to the
        // moment of reading.
        Cursor cursor = MsgApplication.favorites.getReadableDatabase().rawQuery("select * from fav", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        int count = 0;
        // read at most 401 favourites
        while (!cursor.isAfterLast() && count <= 400) {
            count++;
            Item item = new Item();
            item.setKey(cursor.getString(cursor.getColumnIndex("ITEM_KEY")));
            item.setGroup_id(cursor.getString(cursor.getColumnIndex("ITEM_GROUP")));
            item.setMessage(cursor.getString(cursor.getColumnIndex("ITEM_msg")));
            _items.add(item);
            cursor.moveToNext();
        }
        // The close is wrapped so that a failing close does not stop the refresh.
        try {
            cursor.close();
        } catch (Exception ignore) {
        }

        ArrayList<Object> mitems = new ArrayList<>();

        // Walks the rows from last to first, so the row read last ends up at the top of the list.
        for (int i = _items.size() - 1; i >= 0; i--)
            mitems.add(_items.get(i));

        // The bound is re-read as the list grows, so placeholders land at 0, 20, 40 and so on.
        // Example with 19 items: i=0 inserts, size becomes 20; i=20 is still within bounds and
        // appends a second placeholder, giving 21 entries. An empty table still yields one
        // placeholder.
        if (adapter.hasAds)
            for (int i = 0; i <= mitems.size(); i++)
                if (i % 20 == 0)
                    mitems.add(i, new EmptyAppItem());

        items.addAll(mitems);
        adapter.notifyDataSetChanged();
        // addAll copied the references into items, so clearing mitems leaves the shown list
        // intact.
        mitems.clear();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it items and adapter, across configuration changes.
        setRetainInstance(true);
        // Created once per retained instance and handed to the adapter below, so later fills and
        // removals mutate this list rather than replacing it.
        items = new ArrayList<>();
        // create the action listener that will be attached to the adapter.
        actionListener = new ItemClickListener() {
            @Override
            public void onItemClick(Item item, int pos, int action) {
                try {


                    // Action 1 swaps the changed item in at the same adapter position; action 2
                    // removes the row at pos. Any other action value changes nothing but still
                    // reaches the interstitial call.
                    if (action == 1) {
                        items.set(pos, item);
                        adapter.notifyDataSetChanged();

                    } else if (action == 2) {
                        items.remove(pos);
                        adapter.notifyItemRangeRemoved(pos, 1);
                    }


                    // Reached only when the list update did not throw; the catch skips it
                    // otherwise.
                    MainActivity.getInstance().maybeShowInterstitial();


                } catch (Exception e) {
                    // if it fails don't do anything.
                }

            }
        };
        adapter = new FeedAdapter(getContext(), items, actionListener);

        // start loading ads after a short delay.
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main thread 150 ms after onCreate; the null check guards the adapter field
        // read from the posted task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        // Requests up to 3 native ads and hands the adapter to AdsLoadListener;
                        // computeAdHeight sits in its own try so a failure here does not skip it.
                        adapter.adsManager = new NativeAdsManager(adapter.context, "YOUR_NATIVE_PLACEMENT_ID", 3);
                        adapter.adsManager.setListener(new AdsLoadListener(adapter));
                        adapter.adsManager.loadAds();
                    } catch (Exception ignore) {
                    }
                    try {
                        adapter.computeAdHeight();
                    } catch (Exception ignore) {
                    }
                }
            }
        }, 150L);


        // create the item listener
        adapter.itemListener = new ItemActionListener() {
            @Override
            public void onItemOpen(Item item, int originalPosition) {
                Intent intent = new Intent(getContext(), ItemActivity.class);
                Bundle extras = new Bundle();
                // The clicked adapter position minus the placeholders above it, which is the index
                // of the same item inside pagerItems.
                int positionWithoutAds = originalPosition;
                ArrayList<Item> pagerItems = new ArrayList<>();
                // Under 100 entries every Item is passed with the adjusted start index. Example:
                // placeholders at 0 and 20 and a click at 25 give pos 23, and pagerItems[23] is
                // the clicked item.
                if (items.size() < 100) {
                    List<Object> sourceItems = new ArrayList<>(items);
                    // pos with out ads
                    int index = 0;
                    for (Object obj : sourceItems) {
                        if (obj instanceof Item) {
                            pagerItems.add((Item) obj);
                        } else {
                            // since item is an ad object, ads before the clicked position shift it
                            if (adapter.hasAds && index % 20 == 0 && index < originalPosition)
                                positionWithoutAds -= 1;
                        }
                        index++;
                    }
                    extras.putParcelableArrayList("mitems", pagerItems);
                    extras.putInt("pos", positionWithoutAds);

                } else if (items.size() - originalPosition <= 100) {
                    // if the remaining items are less than hundred post
                    List<Object> sourceItems = new ArrayList<>(items.subList(originalPosition, items.size()));
                    // With 100 or more entries and at most 100 from the click to the end, only the
                    // entries from the clicked one onward are passed, so the pager starts at 0.
                    // Example: 150 entries and a click at 120 pass entries 120 to 149, minus any
                    // placeholders among them.
                    for (Object obj : sourceItems) {
                        if (obj instanceof Item) {
                            pagerItems.add((Item) obj);
                        }
                    }
                    extras.putParcelableArrayList("mitems", pagerItems);
                    extras.putInt("pos", 0);
                } else if (items.size() - originalPosition > 100) {
                    // if the remaining items are more than hundred post , and i took 100 posts only
                    List<Object> sourceItems = new ArrayList<>(items.subList(originalPosition, originalPosition + 100));

                    // This window is entries originalPosition to originalPosition+99, so each
                    // placeholder inside it leaves one fewer item for the pager.
                    for (Object obj : sourceItems)
                        if (obj instanceof Item) {
                            pagerItems.add((Item) obj);
                        }
                    extras.putParcelableArrayList("mitems", pagerItems);
                    extras.putInt("pos", 0);
                }

                intent.putExtras(extras);
                getActivity().startActivity(intent);

                try {
                    // The interstitial is tried after the item screen is started; a failure is
                    // ignored.
                    MainActivity.getInstance().maybeShowInterstitial();
                } catch (Exception ignore) {
                }


            }

            @Override
            public void onItemCopy(Item item, int position) {
                // copy to clip
                // The toast shows only when the call returns true.
                if (AppUtils.copyToClipboard(getContext(), item.getMessage()))
                    ToastHelper.showSuccessFor(getContext(), "تم نسخ النص", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onItemShare(Item item, int position) {
                // Shares the message text together with a fixed title string.
                AppUtils.shareText("أحلى مسـجات", item.getMessage(), getActivity());
            }
        };

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Inflated again with the next host's context rather than kept with the old one.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // swipeRefresh was set in onCreateView, which runs before this method, so the gesture now
        // reaches onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        // Attaches the adapter built in onCreate, so a view rebuilt after a configuration change
        // shows the retained rows without reloading.
        recyclerView.setAdapter(adapter);
        // load the items only if items are empty
        if (items.isEmpty()) {
            // Handler() binds to this thread's looper; FavLoadIfEmptyTask gets this fragment and
            // runs after 300 ms, and only when no rows are held yet.
            Handler handler = new Handler();
            handler.postDelayed(new FavLoadIfEmptyTask(this), 300L);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and looked up once per view lifetime; onDestroyView clears rootView.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_fav, container, false);

            // swipe-to-refresh colours
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
            swipeRefresh.setColorSchemeResources(R.color.colorMainLight,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.rvItems);
            recyclerView.setEmptyView(rootView.findViewById(R.id.empty_view));
            fab = (FloatingActionButton) rootView.findViewById(R.id.rvfab);
            progressBar = (ProgressBar) rootView.findViewById(R.id.feed_item_list_progress);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        }
        // A new LinearLayoutManager is attached on every call.
        layoutManager = new LinearLayoutManager(getContext());
        // A layout manager can belong to only one RecyclerView, so each newly inflated
        // recyclerView gets its own instance.
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }


}

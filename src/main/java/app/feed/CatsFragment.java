/*
 * Shows a shuffled list of up to 50 entries read from the "cats" node of the Firebase database,
 * with pull-to-refresh. onRefresh clears the list, swaps the value listener for a fresh
 * CatsLoadCallback on limitToFirst(50) and posts a TimeoutTask 18 seconds out. The callback fills
 * the adapter, clears loading and cancels the timeout, while the task stops the spinner if loading
 * is still set. Both reach back into the public fields, so registration, callback, handler,
 * timeoutTask and loading are state shared across the three classes. setUserVisibleHint starts the
 * first load through LoadIfEmptyTask when the list is empty.
 */
package app.feed;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.RecyclerViewEmptySupport;
import com.dralelix.jmassgati.models.firebase.Item;

import app.ads.CatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CatsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout swipeRefresh;
    public List<Item> items;
    public CatAdapter adapter;
    public RecyclerViewEmptySupport recycler;
    /**
     * Set to 50 on every refresh and passed to query.limitToFirst.
     */
    public int limit = 0;
    /**
     * Kept so onRefresh, onDestroy and TimeoutTask can detach the callback from the same query
     * object it was added to.
     */
    public Query registration;
    public ValueEventListener callback;
    public String lastKey;
    public DatabaseReference query;
    public FirebaseDatabase database;
    /**
     * True from onRefresh until CatsLoadCallback finishes or fails; TimeoutTask acts only while it
     * is set.
     */
    public boolean loading = false;
    public View rootView;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public FloatingActionButton fab;
    public Handler handler;
    public Runnable timeoutTask;

    public CatsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onRefresh() {

        // Keeps the empty view hidden while the list is blank during the reload; the callbacks and
        // TimeoutTask release it with setForceEmptyViewVisibility(false).
        recycler.setForceEmptyViewVisibility(true);
        recycler.setEmptyViewVisibility(View.INVISIBLE);

        items.clear();
        adapter.notifyDataSetChanged();

        // Blocks the calling thread for 200 ms before the query is rebuilt; an interrupt is
        // ignored.
        try {
            Thread.sleep(200);
        } catch (Exception ex) {

        }

        synchronized (this) {


            database = FirebaseDatabase.getInstance();
            query = database.getReference().child("cats");

            limit = 50;

            // The old callback goes to the old registration before that reference is overwritten
            // at the query.limitToFirst call. After that, the old registration is unreachable.
            if (callback != null) {
                try {
                    registration.removeEventListener(callback);
                } catch (Exception e) {

                }
            }
            try {
                // On the first refresh handler is still null, so this throws and the catch moves
                // on.
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            } catch (Exception ex) {

            }
            // Bounds the read to the first limit (50) children of "cats".
            registration = query.limitToFirst(limit);

            try {
                registration.keepSynced(true);
            } catch (Exception ex) {

            }


            // Set before the listener is added, so a TimeoutTask that fires later sees the load as
            // pending.
            loading = true;

            callback = new CatsLoadCallback(this);
            registration.addValueEventListener(callback);

            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            // A new handler and task on each refresh; after 18000 ms TimeoutTask gives up if
            // loading is still true, and a delivered snapshot cancels it first.
            timeoutTask = new TimeoutTask(this);
            handler = new Handler();
            handler.postDelayed(timeoutTask, 18000);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The 300 ms delay runs before LoadIfEmptyTask checks the list; it refreshes only when
            // items is empty, so returning to a filled tab does not reload.
            Handler h = new Handler();
            h.postDelayed(new LoadIfEmptyTask(this), 300);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so items and adapter are created once here
        // and keep their contents; the view is built again for each new activity.
        setRetainInstance(true);
        items = new ArrayList<>();
        adapter = new CatAdapter(getContext(), items);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cats, container, false);

            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);

            try {
                swipeRefresh.setProgressBackgroundColorSchemeColor(
                        ContextCompat.getColor(getContext(), R.color.backGroundScreen)
                );
            } catch (Exception ex) {
            }

            swipeRefresh.setColorSchemeResources(R.color.red_300,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            recycler = (RecyclerViewEmptySupport) rootView.findViewById(R.id.rvItems);

            recycler.setEmptyView(rootView.findViewById(R.id.empty_view));

            fab = (FloatingActionButton) rootView.findViewById(R.id.rvfab);

            progressBar = (ProgressBar) rootView.findViewById(R.id.feed_item_list_progress);

            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        }
        // Recreated on every call, even when rootView was kept, so the recycler gets a layout
        // manager built with the current context.
        layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Inflated again with the next host's context rather than kept with the old one.
        rootView = null;
    }

    /**
     * The active callback is removed from registration before teardown. A failure there is ignored
     * so super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        if (callback != null) {
            try {
                registration.removeEventListener(callback);
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listener and adapter are attached here, after onCreateView has looked up the views; the
        // adapter is the one built over items in onCreate.
        swipeRefresh.setOnRefreshListener(this);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);

    }
}

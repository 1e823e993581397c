/*
 * Fills CatsFragment's list from each snapshot of the limited "cats" query and ends the load that
 * onRefresh started. As a value listener it runs again on every later change under that query.
 * Each time it stops the spinner, cancels the timeout, clears the list and inserts the children in
 * random order.
 */
package app.feed;

import android.widget.Toast;

import com.dralelix.jmassgati.models.firebase.Item;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatsLoadCallback implements ValueEventListener {

    public final CatsFragment fragment;

    public CatsLoadCallback(CatsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        fragment.swipeRefresh.setRefreshing(false);
        try {
            fragment.handler.removeCallbacks(fragment.timeoutTask);
            fragment.timeoutTask = null;
        } catch (Exception ex) {

        }

        List<Item> itemsTmp = new ArrayList();

        // An empty result leaves the list as onRefresh cleared it; only loading and the empty
        // state are updated below.
        if (snapshot != null && snapshot.getValue() != null) {

            try {
                fragment.items.clear();
                fragment.adapter.notifyDataSetChanged();

            } catch (Exception ex) {
            }
            try {
                fragment.recycler.setForceEmptyViewVisibility(false);
                for (DataSnapshot child : snapshot.getChildren()) {
                    Item item = child.getValue(Item.class);
                    fragment.lastKey = child.getKey();
                    // If a child does not map to an Item, item is null and this throws; the catch
                    // shows the exception in a toast and keeps the items read so far.
                    item.setKey(child.getKey());
                    itemsTmp.add(item);
                }

            } catch (Exception ex) {
                Toast.makeText(fragment.getActivity(), ex.toString(), Toast.LENGTH_LONG).show();
            }

            if (!itemsTmp.isEmpty()) {

                Collections.shuffle(itemsTmp);
                int start = 0;
                // start stays 0, so each item is inserted at the top and the final order is the
                // shuffled order reversed.
                for (Item item : itemsTmp) {
                    fragment.adapter.items.add(start, item);
                    fragment.adapter.notifyItemInserted(start);
                }
            }
        }
        fragment.loading = false;
        fragment.recycler.updateEmptyState();

    }

    /**
     * Error path: ends the load, stopping the spinner, lets the empty view show again and cancels
     * the timeout.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loading = false;
        fragment.recycler.setForceEmptyViewVisibility(false);
        fragment.recycler.updateEmptyState();
        try {
            fragment.handler.removeCallbacks(fragment.timeoutTask);
            fragment.timeoutTask = null;
        } catch (Exception ex) {

        }
    }
}

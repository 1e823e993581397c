/*
 * A RecyclerView that shows a separate empty view while its adapter has no items and hides it
 * otherwise. An observer registered on the current adapter recomputes this on each insert, removal
 * or full change, and setEmptyView, setAdapter and setVisibility recompute it too. A force flag
 * freezes the empty view so callers can set it by hand.
 */
package com.dralelix.jmassgati.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView{
    public View emptyView;
    public boolean forceEmptyView = false;
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public RecyclerViewEmptySupport(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter newAdapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        // The old adapter is unregistered first so it stops updating this view after being
        // replaced.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }

    public void updateEmptyState() {
        // Nothing happens until both an empty view and an adapter are set; zero items shows it,
        // and any other count hides it.
        if (emptyView != null && getAdapter() != null) {
            if (!forceEmptyView) {
                final boolean emptyViewVisible = getAdapter().getItemCount() <= 0;
                emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            }
        }
    }

    public void setEmptyView(final View newEmptyView) {
        emptyView = newEmptyView;
        updateEmptyState();
    }

    public void setEmptyViewVisibility(final int visibility) {
        if (emptyView != null) {
            //noinspection WrongConstant
            emptyView.setVisibility(visibility);
        }
    }

    // While forced, updateEmptyState leaves the empty view's visibility unchanged.
    public void setForceEmptyViewVisibility(final boolean visible) {
        // Without an empty view the flag is not stored, so forcing must come after setEmptyView.
        if (emptyView != null) {
            forceEmptyView = visible;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (emptyView != null) {
            // Hiding the list also hides the empty view; showing it recomputes the empty state.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                emptyView.setVisibility(View.GONE);
            } else {
                updateEmptyState();
            }
        }
    }
}

package app.feed;

import com.dralelix.jmassgati.design.fragments.FavActivityFragment;

public class FavLoadIfEmptyTask implements Runnable {

    public final FavActivityFragment fragment;

    public FavLoadIfEmptyTask(FavActivityFragment f) {
        this.fragment = f;
    }

    /**
     * Loads favourites only when the list is empty. The refresh spinner is set first, then
     * onRefresh is called directly.
     */
    @Override
    public void run() {
        if (fragment.items.isEmpty()) {
            fragment.swipeRefresh.setRefreshing(true);
            fragment.onRefresh();
        }
    }
}

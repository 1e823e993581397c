/*
 * Starts a CatsFragment refresh with its spinner shown, but only when the fragment's item list is
 * empty.
 */
package app.feed;

public class LoadIfEmptyTask implements Runnable {

    public final CatsFragment fragment;

    public LoadIfEmptyTask(CatsFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        if (fragment.items.isEmpty()) {
            fragment.swipeRefresh.setRefreshing(true);
            fragment.onRefresh();
        }
    }
}

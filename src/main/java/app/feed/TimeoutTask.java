/*
 * Ends a CatsFragment load that has produced no snapshot within the delay set by onRefresh.
 */
package app.feed;

public class TimeoutTask implements Runnable {

    public final CatsFragment fragment;

    public TimeoutTask(CatsFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {

        // A finished load clears loading, making this a no-op.
        if (fragment.loading) {
            fragment.swipeRefresh.setRefreshing(false);
            fragment.registration.removeEventListener(fragment.callback);
            fragment.recycler.setForceEmptyViewVisibility(false);
            fragment.recycler.updateEmptyState();
        }
    }
}

/*
 * Run later by ItemsFragment; starts a refresh, spinner shown, only while its items list is still
 * empty.
 */
package app.feed;

public class EmptyListLoader implements Runnable {

    public final ItemsFragment owner;

    @Override
    public void run() {
        if (owner.items.isEmpty()) {
            // onRefresh never shows the spinner itself; the data callback or offline check hides
            // it.
            owner.swipeRefresh.setRefreshing(true);
            owner.onRefresh();
        }
    }

    public EmptyListLoader(ItemsFragment self) {
        owner = self;
    }
}

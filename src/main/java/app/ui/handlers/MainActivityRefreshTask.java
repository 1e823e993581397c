/*
 * Runnable that asks the main activity to load an interstitial each time it runs; it adds no state
 * or checks of its own.
 */
package app.ui.handlers;

import com.dralelix.jmassgati.MainActivity;

public class MainActivityRefreshTask implements Runnable {
    public final MainActivity activity;

    public MainActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadInterstitial();
    }
}

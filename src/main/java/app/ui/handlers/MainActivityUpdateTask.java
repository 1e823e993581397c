/*
 * Runnable whose body matches the refresh task: each run only calls the activity's
 * loadInterstitial.
 */
package app.ui.handlers;

import com.dralelix.jmassgati.MainActivity;

public class MainActivityUpdateTask implements Runnable {
	public final MainActivity activity;

	public MainActivityUpdateTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadInterstitial();
	}
}

/*
 * Detects home key presses by listening for the system close-system-dialogs broadcast and
 * recording each press in MainActivity's static homeKeyPressed flag. startWatch has to run before
 * stopWatch, because it creates and registers the receiver that stopWatch unregisters. Calling
 * startWatch again replaces the stored receiver. A press is recorded only while callback is
 * non-null, and nothing here resets the flag.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.listener.ItemMarker;
import com.dralelix.jmassgati.MainActivity;

public class HomeKeyWatcher {
    public Context context;
    public IntentFilter filter;
    public HomeKeyReceiver receiver;
    /**
     * Never invoked here; it only gates whether a home press sets the flag.
     */
    public ItemMarker callback;

    /**
     * @param context context of the current state.
     */
    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void startWatch() {
        receiver = new HomeKeyReceiver();
        context.registerReceiver(receiver, filter);
    }

    public void stopWatch() {
        context.unregisterReceiver(receiver);
    }

    public class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The reason extra names what closed the system dialogs; a home press reports
                // homekey.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    if (callback != null) {
                        if (reason.equals("homekey") || reason.equals("homekey")) {
                            // A home press only sets the static flag on MainActivity.
                            MainActivity.homeKeyPressed = true;
                        }
                    }
                }
            }
        }
    }
}

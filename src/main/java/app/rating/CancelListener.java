/*
 * When a dialog is cancelled, calls the RatePrompt callback's onLater if a callback is set, then
 * resets RatePrompt's launch state and stores the ask-later date.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final Context context;

    public CancelListener(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (RatePrompt.callback != null) {
            RatePrompt.callback.onLater();
        }
        RatePrompt.resetLaunchState(context);
        RatePrompt.storeAskLaterDate(context);
    }
}

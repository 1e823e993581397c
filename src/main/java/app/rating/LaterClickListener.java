/*
 * Handles the later button exactly as a cancel is handled: it calls the optional onLater callback,
 * then resets RatePrompt's launch state and stores the ask-later date.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class LaterClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public LaterClickListener(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (RatePrompt.callback != null) {
            RatePrompt.callback.onLater();
        }
        RatePrompt.resetLaunchState(context);
        RatePrompt.storeAskLaterDate(context);
    }
}

/*
 * On any dialog dismissal, empties RatePrompt's shared shownPrompts collection.
 */
package app.rating;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(final DialogInterface dialog) {
        RatePrompt.shownPrompts.clear();
    }

}

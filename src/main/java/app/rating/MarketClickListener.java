/*
 * Handles the rate button. It notifies the optional callback, opens a store page for this app's
 * package, and then sets RatePrompt's never-show flag.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class MarketClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public MarketClickListener(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (RatePrompt.callback != null) {
            RatePrompt.callback.onRateClicked();
        }

        // The default target is a market: link for this package; a non-empty config.url replaces
        // it entirely.
        String url = "market://details?id=" + context.getPackageName();
        if (!TextUtils.isEmpty(RatePrompt.config.url)) {
            url = RatePrompt.config.url;
        }
        // If no installed app handles the first link, the web store page for the same package is
        // opened instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (final ActivityNotFoundException e) {
            // Open the generic Apps page:
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + context.getPackageName())));
        }
        // Runs only after one of the two launches returns without throwing, so tapping rate also
        // stores the never-show flag.
        RatePrompt.setNeverShow(context, true);
    }
}

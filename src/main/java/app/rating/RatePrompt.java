package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.dralelix.jmassgati.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user to rate the app. Launches are counted in SharedPreferences; the dialog comes once
 * config.launches launches are counted and config.days days have passed since the first counted
 * launch (and since "later" was chosen), unless the user chose never or went to the store.
 */
public final class RatePrompt {

    public interface Callback {
        void onRateClicked();

        void onLater();

        void onNever();
    }

    public static class Config {
        /** Store page to open instead of the market page of this package, when not empty. */
        public String url;
        public int launches = 5;
        public int days = 3;
    }

    public static Callback callback;
    public static Config config = new Config();
    /** The dialog on screen, if any; DismissListener clears it. */
    public static final List<Dialog> shownPrompts = new ArrayList<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    /** Counts one launch; the first one counted also stores its date. */
    public static void countLaunch(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1);
        if (!prefs.contains("first_launch_date")) {
            editor.putLong("first_launch_date", System.currentTimeMillis());
        }
        editor.apply();
    }

    public static boolean shouldShow(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("never_show", false)) {
            return false;
        }
        long now = System.currentTimeMillis();
        long since = Math.max(prefs.getLong("first_launch_date", now), prefs.getLong("ask_later_date", 0));
        return prefs.getInt("launch_count", 0) >= config.launches && now - since >= config.days * 24L * 60 * 60 * 1000;
    }

    public static void showIfNeeded(Context context) {
        if (shownPrompts.isEmpty() && shouldShow(context)) {
            show(context);
        }
    }

    public static void show(Context context) {
        shownPrompts.add(new AlertDialog.Builder(context)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, new MarketClickListener(context))
                .setNeutralButton(R.string.rate_dialog_later, new LaterClickListener(context))
                .setNegativeButton(R.string.rate_dialog_never, new NeverClickListener(context))
                .setOnCancelListener(new CancelListener(context))
                .setOnDismissListener(new DismissListener())
                .show());
    }

    /** Starts the count of launches and days again. */
    public static void resetLaunchState(Context context) {
        prefs(context).edit().remove("launch_count").remove("first_launch_date").apply();
    }

    public static void storeAskLaterDate(Context context) {
        prefs(context).edit().putLong("ask_later_date", System.currentTimeMillis()).apply();
    }

    public static void setNeverShow(Context context, boolean neverShow) {
        prefs(context).edit().putBoolean("never_show", neverShow).apply();
    }
}

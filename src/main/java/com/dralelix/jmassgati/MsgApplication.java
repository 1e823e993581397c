/*
 * Process-wide setup and shared static state. onCreate stores the singleton, opens the favourites
 * helper, replaces the default typefaces, and starts Firebase with disk persistence and then the
 * ads SDK. Each of these steps has its own try, so one failure does not stop the others. setLocale
 * depends on instance, which only onCreate assigns.
 */
package com.dralelix.jmassgati;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import com.facebook.ads.AudienceNetworkAds;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import app.storage.FavoriteDbHelper;
import app.util.media.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class MsgApplication extends Application {

    /**
     * Created in onCreate and null before it; FavViewHolder removes entries through it.
     */
    public static FavoriteDbHelper favorites;
    public static MsgApplication instance = null;

    /**
     * Static counters and defaults shared across screens; nothing in this class changes them.
     */
    public static int actionsPerInterstitial = 5;
    public static int settingsReceived = 0;
    public static int editHelpChecked = 0;
    public static int actionCount = 0;
    public static int launchCountD = 0;
    public static Date lastShownDate;

    public static synchronized MsgApplication getInstance() {
        return instance;
    }

    // Forces the Arabic locale on the application resources.
    public static void setLocale(Context context) {
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        config.setLayoutDirection(locale);
        // Updates the application context's resources first; the second update goes through the
        // singleton and is wrapped because instance is null before onCreate.
        context.getApplicationContext().getResources().updateConfiguration(config,null);
        try {
            getInstance().getBaseContext().getResources().updateConfiguration(config,
                    getInstance().getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
        }
    }

    /**
     * Builds Pictures/j_msg/savedImages under the public external storage and creates any missing
     * directories; the mkdirs result is ignored, so the returned File may not exist.
     */
    public File getSavedImagesDir() {
        File f = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator
                + "j_msg"
                + File.separator + "savedImages");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public File getSharedDir() {
        // A "shared" folder inside the app-private files directory, created on first use.
        File file = new File(this.getFilesDir(), "shared");
        if (!file.exists())
            file.mkdirs();
        return file;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        favorites = new FavoriteDbHelper(this);
        try {
            AppUtils.overrideDefaultFont(this, "DEFAULT", "amfont-Regular.otf");
            AppUtils.overrideDefaultFont(this, "MONOSPACE", "amfont-Regular.otf");
            AppUtils.overrideDefaultFont(this, "SANS_SERIF", "amfont-Regular.otf");
        } catch (Exception e) {
        }
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {

        }
        try {
            // Firebase allows persistence to be enabled only before the database is first used, so
            // it is done here, before any screen queries.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (Exception e) {
        }
        try {
            AudienceNetworkAds.initialize(this);
        } catch (Exception e) {
        }
    }
}

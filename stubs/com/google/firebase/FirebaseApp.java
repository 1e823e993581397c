// Stand-in for com.google.firebase.FirebaseApp: only the default app. initializeApp always creates it; its
// storage bucket comes from the string resource "google_storage_bucket" when the app has one (else null).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            int id = app.getResources().getIdentifier("google_storage_bucket", "string", app.getPackageName());
            defaultApp = new FirebaseApp(new FirebaseOptions(id != 0 ? app.getString(id) : null));
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null)
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        return defaultApp;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}

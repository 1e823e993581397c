// Stand-in for com.google.firebase.storage.FirebaseStorage: the instance for the default app's bucket; it does nothing else.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final FirebaseApp app;
    private final String bucketUri;

    private FirebaseStorage(FirebaseApp app, String bucketUri) {
        this.app = app;
        this.bucketUri = bucketUri;
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        String bucket = app.getOptions().getStorageBucket();
        if (instance == null || instance.app != app) instance = new FirebaseStorage(app, bucket == null ? null : "gs://" + bucket);
        return instance;
    }
}

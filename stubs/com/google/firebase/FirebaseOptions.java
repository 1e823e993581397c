// Stand-in for com.google.firebase.FirebaseOptions: only the storage bucket.
package com.google.firebase;

public final class FirebaseOptions {
    private final String storageBucket;

    FirebaseOptions(String storageBucket) {
        this.storageBucket = storageBucket;
    }

    public String getStorageBucket() {
        return storageBucket;
    }
}

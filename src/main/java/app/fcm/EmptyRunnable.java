package app.fcm;

import android.content.Context;

/**
 * Posted to the main looper after a badge update; does nothing.
 */
public class EmptyRunnable implements Runnable {

    public final Context service;

    public EmptyRunnable(Context service) {
        this.service = service;
    }

    @Override
    public void run() {
    }
}

/*
 * Tells whether the device has a connected active network, asking the application's
 * ConnectivityManager again on every call.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralelix.jmassgati.MsgApplication;

/**
 * Network check through the application's ConnectivityManager.
 */
public class ConnectionUtil {

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MsgApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both give false instead of an
        // exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: a plain Service whose callbacks do nothing.
// Nothing delivers messages; a test calls onMessageReceived/onNewToken on the service itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

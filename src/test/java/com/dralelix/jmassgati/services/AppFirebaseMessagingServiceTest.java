package com.dralelix.jmassgati.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.R;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.support.InstallationId;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private Application app;
    private AppFirebaseMessagingService service;

    @Before
    public void setUp() {
        // An empty database for each test, so the token writes are checked against a clean tree.
        FirebaseDatabase.resetForTests("{}");
        app = RuntimeEnvironment.getApplication();
        // create runs onCreate, so the service is set up before any message arrives.
        service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
    }

    /**
     * Turns alternating keys and values into a map: data("a", "1", "b", "2") gives {a=1, b=2}; an
     * odd count throws on kv[i + 1].
     */
    private static Map<String, String> data(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Every notification the shadow NotificationManager still holds, so cancelAll empties this
     * list.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The intent a notification or action PendingIntent would fire, as the shadow stored it.
     */
    private static Intent savedIntent(android.app.PendingIntent pi) {
        return shadowOf(pi).getSavedIntent();
    }

    @Test
    public void dataMessagePostsNotificationOpeningMainActivity() {
        service.onMessageReceived(new RemoteMessage(data("MESSAGE_TYPE", "NEWS", "MESSAGE", "hello"), null));

        // A data message with MESSAGE_TYPE and MESSAGE yields one notification titled with the app
        // name; its tap opens MainActivity and passes the type on.
        List<Notification> all = posted();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = savedIntent(n.contentIntent);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("NEWS", open.getStringExtra("MESSAGE_TYPE"));
    }

    @Test
    public void updateCountsUpdatesBadgeAndPostsCount() {
        // The Sony manufacturer makes the service send the Sony launcher badge broadcast checked
        // below.
        ShadowBuild.setManufacturer("Sony");
        service.onMessageReceived(new RemoteMessage(data("MESSAGE_TYPE", "update_counts", "counts", "7",
                "MESSAGE_TITLE", "New", "MESSAGE", "ignored"), null));
        // Idled before the broadcasts are read so tasks queued on the main looper have run.
        shadowOf(Looper.getMainLooper()).idle();

        Intent badge = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // The last matching broadcast wins if several were sent.
            if ("com.sonyericsson.home.action.UPDATE_BADGE".equals(i.getAction())) badge = i;
        }
        assertNotNull(badge);
        assertEquals(7, badge.getIntExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", -1));
        Notification n = posted().get(0);
        assertEquals("New", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is counts (7), not MESSAGE, while MESSAGE_TITLE becomes the title.
        assertEquals("7", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void callUrlNotificationGoToActionAndMainActivityOpensUrl() {
        String url = "market://details?id=com.dralelix.pray";
        service.onMessageReceived(new RemoteMessage(data("MESSAGE_TYPE", "CALL_URL", "MESSAGE", "try it", "url", url), null));

        Notification n = posted().get(0);
        assertEquals("try it", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // CALL_URL adds exactly one action, labelled Go to.
        assertEquals(1, n.actions.length);
        assertEquals("Go to", n.actions[0].title.toString());
        // Tap and action fire the same intent: MainActivity with the CALL_URL action and the URL
        // as an extra.
        for (Intent i : new Intent[]{savedIntent(n.contentIntent), savedIntent(n.actions[0].actionIntent)}) {
            assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("com.dralelix.jmsssagati.ACTION_CALL_URL", i.getAction());
            assertEquals(url, i.getStringExtra("CALL_URL"));
        }

        // Launching MainActivity with that intent must start an ACTION_VIEW for the URL; the loop
        // drains every started activity and keeps the last VIEW one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, savedIntent(n.actions[0].actionIntent)).setup().get();
        Intent view = null;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) view = started;
        }
        assertNotNull(view);
        assertEquals(Uri.parse(url), view.getData());
    }

    @Test
    public void notificationPayloadIsPosted() {
        // A notification-only message posts its body under the app name on the notification
        // channel.
        service.onMessageReceived(new RemoteMessage(null, "payload body"));

        Notification n = posted().get(0);
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("payload body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("notification", n.getChannelId());
        assertEquals(MainActivity.class.getName(), savedIntent(n.contentIntent).getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredUnderInstallationIdAndSubscribes() throws Exception {
        // Cleared so the id comes from the INSTALLATION file written next, not from a value kept
        // by an earlier test.
        InstallationId.installationId = null;
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "INSTALLATION"))) {
            out.write("a1-b2-c3".getBytes());
        }

        service.onNewToken("tok-1");

        // Tokens are keyed by the last dash-separated part of the installation id: a1-b2-c3 gives
        // c3, which also becomes the installid preference.
        assertEquals("tok-1", FirebaseDatabase.valueForTests("memberships/tokens/c3/token"));
        assertEquals("a1-b2-c3", FirebaseDatabase.valueForTests("memberships/tokens/c3/instid"));
        // cdate is today's date as ddMMyyyy in the US locale.
        assertEquals(new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date()),
                FirebaseDatabase.valueForTests("memberships/tokens/c3/cdate"));
        assertEquals("c3", PreferenceManager.getDefaultSharedPreferences(app).getString("installid", null));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopicsForTests().contains("publicPosts"));
    }

    @Test
    public void textRulesAndMessagesThatPostNothing() {
        // counts wins over MESSAGE
        service.onMessageReceived(new RemoteMessage(data("MESSAGE_TYPE", "NEWS", "counts", "3", "MESSAGE", "m"), null));
        assertEquals("3", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the earlier notification so the next check sees only what the three following
        // messages post.
        nm.cancelAll();
        // no text at all, no type, or nothing: no notification
        service.onMessageReceived(new RemoteMessage(data("MESSAGE_TYPE", "NEWS", "counts", ""), null));
        service.onMessageReceived(new RemoteMessage(data("MESSAGE", "no type"), null));
        service.onMessageReceived(new RemoteMessage(null, null));
        assertTrue(posted().isEmpty());

        // the payload of a message with both is posted in place of the data one (same id)
        service.onMessageReceived(new RemoteMessage(data("MESSAGE_TYPE", "NEWS", "MESSAGE_TITLE", "T", "MESSAGE", "m"), "body"));
        assertEquals(1, posted().size());
        assertEquals("body", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The title is the app name, not the MESSAGE_TITLE T, so the payload version replaced the
        // data one.
        assertEquals(app.getString(R.string.app_name), posted().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}

/*
 * Turns incoming push messages into local notifications and keeps the device's registration token
 * stored remotely. In onMessageReceived, a data payload with a non-empty MESSAGE_TYPE builds a
 * notification from the best text it can find. An "update_counts" type also pushes a launcher
 * badge count through updateBadgeCount. A CALL_URL type gets its own notification whose tap and
 * action open MainActivity carrying the URL, and any other type gets an inbox-style notification.
 * A notification payload is handled afterwards on its own and posts under ID 2040, so it can
 * replace the data notification. onNewToken writes the token under memberships/tokens/<short
 * install id>, saves that id in default preferences and subscribes to the publicPosts topic.
 */
package com.dralelix.jmassgati.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.R;

import app.fcm.EmptyRunnable;
import app.support.InstallationId;
import app.util.media.AppUtils;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Both callbacks are invoked by the messaging library; this class keeps no state of its own
 * between messages, apart from the counter field.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    private final AtomicInteger counter = new AtomicInteger();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

            }


        });

        // These are filled only inside the data branch; msg is reassigned again in the
        // notification-payload block below.
        String title;
        String msg;
        String value;
        String url;
        String type;

        // The label lets the empty-text check jump out of the whole data branch, so nothing from
        // the data payload is posted, while the notification-payload block after it still runs.
        dataMessage:
        if (remoteMessage.getData().size() > 0) {


            Map<String,String> data = remoteMessage.getData();
            // The notification body is read here even for data messages, because it is the second
            // fallback for the displayed text.
            msg = (remoteMessage.getNotification() != null) ? remoteMessage.getNotification().getBody() : null;
            value = data.get("counts");
            type = data.get("MESSAGE_TYPE");
            title = data.get("MESSAGE_TITLE");
            url = data.get("url");

            // A missing or empty MESSAGE_TITLE falls back to the app name, so the title passed to
            // the builders below is never null.
            if(title == null || title.isEmpty()){

                title = getString(R.string.app_name);

            }

            // Without a MESSAGE_TYPE the data payload produces no notification at all; only the
            // notification-payload block can then show something.
            if(type != null && !type.isEmpty()){

                NotificationCompat.Builder notificationBuilder;
                NotificationManager notificationManager =(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // Registers the shared "notification" channel at default importance;
                    // re-registering an existing channel ID keeps its current importance, so
                    // repeated messages are harmless.
                    String channelId = "notification";
                    CharSequence name = channelId;// The user-visible name of the channel.
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                    mChannel.enableLights(true);
                    notificationManager.createNotificationChannel(mChannel);

                    notificationBuilder =  new NotificationCompat.Builder(this,mChannel.getId());


                }else{

                    notificationBuilder = new NotificationCompat.Builder(this);

                }

                // use the counts value if we have it, otherwise the notification body, otherwise the MESSAGE field
                try{
                    // Picks the first non-empty of counts, notification body and MESSAGE; for
                    // example counts null and body "Hi" gives "Hi", while counts "3" gives "3"
                    // whatever the body says.
                    value = ((value != null) && (!TextUtils.isEmpty(value))) ? value : (((msg != null) && (!TextUtils.isEmpty(msg))) ? msg : data.get("MESSAGE")) ;

                    // If all three sources are empty there is nothing to show, so the data branch
                    // is abandoned here.
                    if(value == null || TextUtils.isEmpty(value))
                        break dataMessage;

                    // check for message for counts
                    if(!type.isEmpty() && type.equalsIgnoreCase("update_counts")){

                        // update counts

                        try{
                            // A non-numeric count throws NumberFormatException, which is
                            // swallowed; the badge is then left unchanged but the notification is
                            // still posted with that text.
                            updateBadgeCount(Integer.parseInt(value));

                        }catch(Exception e){


                        }

                        new Handler(Looper.getMainLooper()).post(new EmptyRunnable(this));

                    }

                }catch(Exception e){}



                // activity opened from the notification
                Intent tapIntent = new Intent(this, MainActivity.class);

                Bundle bundle = new Bundle();
                // NEW_TASK is needed because the activity is started from a service context;
                // CLEAR_TOP reuses an existing MainActivity instead of stacking another.
                tapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tapIntent.putExtra("MESSAGE_TYPE", type);

                // With FLAG_UPDATE_CURRENT, a later message whose intent is equal under
                // Intent.filterEquals replaces the MESSAGE_TYPE extra of the pending one; extras
                // do not count toward that equality.
                int requestCode = 5001;
                PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setSmallIcon(R.drawable.jlogo);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(value);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setTicker(title);
                notificationBuilder.setContentIntent(pendingIntent);

                // For types other than CALL_URL, url is a path appended to the storage host and
                // downloaded as the large icon, e.g. "/v0/b/x/o/y.png" becomes the host followed
                // by that path; any download or decode failure is swallowed and the notification
                // goes out without the image.
                if(url != null){

                    try{

                        if(!type.equalsIgnoreCase("CALL_URL")){

                            URL imageUrl = new URL("https://firebasestorage.googleapis.com" + url);
                            // For an HTTP URL getContent yields an InputStream; try-with-resources
                            // closes it even when decoding fails.
                            try (InputStream in = (InputStream) imageUrl.getContent()) {
                                Bitmap image = BitmapFactory.decodeStream(in);
                                notificationBuilder.setLargeIcon(image);
                            }
                        }

                    }catch(Exception e){


                    }

                }
                // The inbox style is only applied in the non-CALL_URL branch; the CALL_URL branch
                // builds a fresh notification and ignores it.
                NotificationCompat.InboxStyle notiStyle = new NotificationCompat.InboxStyle();
                notiStyle.setBigContentTitle(title);
                notiStyle.addLine(value);

                // CALL_URL messages get a separate notification, so the builder configured above
                // is not used on this path, apart from being replaced on older releases.
                if(type.equalsIgnoreCase("CALL_URL")){

                    try{
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                        Intent mainIntent = new Intent(this,MainActivity.class);

                        mainIntent.setAction("com.dralelix.jmsssagati.ACTION_CALL_URL");

                        mainIntent.putExtra("CALL_URL", url);

                        mainIntent.putExtra(Intent.EXTRA_TITLE, title);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // The body tap goes through a TaskStackBuilder; FLAG_CANCEL_CURRENT
                        // cancels the previous pending intent for request 0, so each message's URL
                        // and title reach the activity instead of stale extras.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                        stackBuilder.addNextIntent(mainIntent);
                        PendingIntent resultPendingIntent =stackBuilder.getPendingIntent(0,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                        // This second intent backs the action button; it shares request code 5001
                        // with the tap intent above, but its action makes it a different
                        // PendingIntent.
                        Intent intent = new Intent(this,MainActivity.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setAction("com.dralelix.jmsssagati.ACTION_CALL_URL");
                        intent.putExtra("CALL_URL",url);

                        intent.putExtra("not_id",21);

                        int req_code = 5001;
                        PendingIntent notIntent = PendingIntent. getActivity(this, req_code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification = null;
                        int not_id = 2040;

                        // From Oreo on, a framework Notification.Builder tied to a channel is
                        // used; older releases fall back to the compat builder without a channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            String channelId = "notification";
                            CharSequence name = channelId;// The user-visible name of the channel.
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            // The builder only uses this channel's ID, which matches the channel
                            // registered earlier in this method, so the notification is delivered
                            // on that existing channel.
                            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                            channel.enableLights(true);


                            Notification.Builder builder =  new Notification.Builder(this,channel.getId());
                            builder.setSmallIcon(R.drawable.jlogo);
                            builder.setContentTitle(title);
                            builder.setContentText(value);
                            builder.setAutoCancel(true);
                            builder.setTicker(title);

                            // large icon depends on the app the url points to
                            Bitmap bitmap;

                            // The large icon is picked by a case-insensitive substring match on
                            // the URL, first match wins; e.g. a URL containing "com.dralelix.pray"
                            // gets prayer_logo, and anything unmatched gets jlogo.
                            if(url.toLowerCase().contains("com.dralelix.jphoto".toLowerCase())){

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.jphoto_logo);

                        }else if(url.toLowerCase().contains("com.dralelix.stickers".toLowerCase())){

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.stickers_logo);

                        }else if(url.toLowerCase().contains("com.dralelix.net.wowsmsgs".toLowerCase())){

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.wow_logo);


                        }else if(url.toLowerCase().contains("com.dralelix.golds".toLowerCase())){

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.golds);


                        }else if(url.toLowerCase().contains("com.dralelix.hq.wallpapers".toLowerCase())){

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.hdwallpapers_logo);


                        }else if(url.toLowerCase().contains("com.dralelix.pray".toLowerCase())){

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.prayer_logo);

                        }else{

                            bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.jlogo);

                        }

                            builder.setLargeIcon(bitmap);
                            builder.setContentIntent(resultPendingIntent);
                            // Icon.createWithResource needs API 23, which is guaranteed inside
                            // this Oreo-only branch.
                            final Icon icon = Icon.createWithResource(this, R.drawable.abc_ic_star_black_16dp);

                            builder.addAction(new Notification.Action.Builder(icon ,"Go to", notIntent).build());
                            notification = builder.build();

                            not_id = 2040;

                        }else{



                            // Pre-Oreo path: a new compat builder without a channel; DEFAULT_ALL
                            // turns on the default sound, vibration and lights.
                            notificationBuilder = new NotificationCompat.Builder(this);
                            notificationBuilder.setSmallIcon(R.drawable.jlogo);

                            // setting the title
                            notificationBuilder.setContentTitle(title);

                            // setting the content of the notification
                            notificationBuilder.setContentText(value);

                            notificationBuilder.setAutoCancel(true);

                            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            notificationBuilder.setTicker(title);


                            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.jlogo));

                            notificationBuilder.setContentIntent(resultPendingIntent);
                            notificationBuilder.addAction(R.drawable.ic_download, "notification", notIntent);

                            notification = notificationBuilder.build();
                            // Pre-Oreo this notification uses ID 0, so it does not replace
                            // notifications posted under 2040.
                            not_id = 0;


                        }


                        // Any failure anywhere in this branch only prints a stack trace, and then
                        // no CALL_URL notification is shown.
                        manager.notify( /* ID of notification */ not_id, notification);


                    }catch(Exception e){

                        e.printStackTrace();

                    }


                }else{

                    // Posted under 2040, so a newer data message replaces the previous one instead
                    // of piling up.
                    notificationBuilder.setStyle(notiStyle);
                    notificationManager.notify(/*notification id*/ 2040, notificationBuilder.build());

                }

            }

        }

        // Runs independently of the data branch, so a message carrying both payloads may post
        // twice under the same ID, with this one ending up on top.
        if (remoteMessage.getNotification() != null) {

            msg = remoteMessage.getNotification().getBody();

            // activity opened from the notification
            Intent tapIntent = new Intent(this, MainActivity.class);
            tapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_ONE_SHOT, so the tap intent can be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, tapIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The channel is only needed when notify is called, so building against "notification"
            // before it is registered below is fine; the title is always the app name here, not
            // MESSAGE_TITLE.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notification");
            notificationBuilder.setSmallIcon(R.drawable.jlogo);

            // setting the title
            notificationBuilder.setContentTitle(getString(R.string.app_name));

            // setting the content of the notification
            notificationBuilder.setContentText(msg);

            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setOngoing(false);

            // Add as notification
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channel registration must come before notify on Oreo and later, or the notification
            // is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                manager.createNotificationChannel(new NotificationChannel("notification", "notification", NotificationManager.IMPORTANCE_DEFAULT));

            notificationBuilder.setContentIntent(pendingIntent);
            // Same ID 2040 as the data notification, so this replaces it.
            manager.notify(2040, notificationBuilder.build());

        }

    }

    @Override
    public void onNewToken(String token) {
        // Only the last hyphen-separated segment of the installation id is used as the database
        // key; e.g. "ab-cd-ef" gives "ef", and an id with no hyphen is used whole.
        String installID = "";
        try{

            String fullInstallID = InstallationId.getInstallationId(getBaseContext());
            // If getInstallationId returns null this throws; the exception is swallowed, so
            // nothing is stored but the topic subscription below still runs.
            installID = fullInstallID.split("-")[fullInstallID.split("-").length - 1];

            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            SimpleDateFormat formatter;
            String date_value = "";
            java.util.Date date = new java.util.Date();

            // Day, month and four-digit year with no separators; the US number format keeps the
            // digits ASCII under any default locale.
            formatter = new SimpleDateFormat("ddMMyyyy");
            try{
                formatter.setNumberFormat(java.text.NumberFormat.getInstance(java.util.Locale.US));
            }catch(Exception e){

            }
            date_value = formatter.format(date).replace(",", "");


            // Token, full installation id and creation date are three separate writes under the
            // same node, not one atomic update.
            firebaseDatabase.getReference().child("memberships").child("tokens").child(installID).child("token").setValue(token);

            firebaseDatabase.getReference().child("memberships").child("tokens").child(installID).child("instid").setValue(fullInstallID);

            firebaseDatabase.getReference().child("memberships").child("tokens").child(installID).child("cdate").setValue(date_value);


            //get shared preference
            AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // commit writes synchronously, so the short install id is on disk before this method
            // returns.
            SharedPreferences.Editor editor = AppUtils.preferences.edit();
            editor.putString("installid",installID);
            editor.commit();

        }catch(Exception e){

        }

        // Attempted even if storing the token failed above.
        try{

            this.subscribeToPublicPosts();

        }catch(Exception e){}

    }

        /**
         * subscribeToTopic returns a Task whose outcome is not observed, so the catch only covers
         * exceptions thrown while starting the call.
         */
        public void subscribeToPublicPosts(){
        try{

            FirebaseMessaging.getInstance().subscribeToTopic("publicPosts");

        }catch(Exception e){}

    }

    /**
     * Sends the count to launcher badge mechanisms picked by substring tests on
     * Build.MANUFACTURER; the tests are independent, so more than one branch can fire, and each
     * has its own try so a failure in one does not stop the others.
     */
    public final void updateBadgeCount(int counts) {

        Intent intent = new Intent();
        String manufacture = Build.MANUFACTURER;
        Log.d("CHECK", "manufacture : "+manufacture);
        if (manufacture!=null) {
            boolean isHtc = manufacture.toLowerCase(Locale.US).contains("htc");
            boolean isSony = manufacture.toLowerCase(Locale.US).contains("sony");
            boolean isSamSung = manufacture.toLowerCase(Locale.US).contains("samsung");


            // First branch: a single broadcast naming the launcher activity and package, with
            // SHOW_MESSAGE set so the count is displayed.
            if (isSony) {
                try {
                    intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
                            "com.dralelix.jmassgati.MainActivity");
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true);
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE",
                            counts);
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", "com.dralelix.jmassgati");
                    sendBroadcast(intent);
                } catch (Exception e) {
                    Log.e("CHECK", "Sony : " + e.getLocalizedMessage());
                }
            }

            // Second branch: two broadcasts, one keyed by package name and one by the flattened
            // component name of MainActivity.
            if (isHtc) {
                try {
                    Intent shortcutIntent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
                    shortcutIntent.putExtra("packagename", "com.dralelix.jmassgati");
                    shortcutIntent.putExtra("count", counts);
                    sendBroadcast(shortcutIntent);
                    Intent countIntent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
                    countIntent.putExtra("com.htc.launcher.extra.COMPONENT", new ComponentName(this, "com.dralelix.jmassgati.MainActivity").flattenToShortString());
                    countIntent.putExtra("com.htc.launcher.extra.COUNT", counts);
                    sendBroadcast(countIntent);

                } catch (Exception e) {
                    Log.e("CHECK", "HTC : " + e.getLocalizedMessage());
                }
            }


            // Third branch: upserts into the badge content provider, updating the row for this
            // package and activity first.
            if (isSamSung) {
                try {
                    String launcherClassName = "com.dralelix.jmassgati.MainActivity";
                    ContentResolver mContentResolver = getContentResolver();
                    Uri mUri = Uri.parse("content://com.sec.badge/apps");
                    ContentValues mValues;
                    mValues = new ContentValues();
                    mValues.put("package", "com.dralelix.jmassgati");
                    mValues.put("class", launcherClassName);
                    mValues.put("badgecount", counts);
                    int count = mContentResolver.update(mUri, mValues, "package=? AND class=?", new String[]{"com.dralelix.jmassgati", launcherClassName});
                    // Zero updated rows means no row exists yet for this app, so one is inserted
                    // with the same values.
                    if (count == 0) {
                        mContentResolver.insert(mUri, mValues);
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("CHECK", "Samsung1F : " + e.getLocalizedMessage());
                } catch (Exception e) {
                    Log.e("CHECK", "Samsung : " + e.getLocalizedMessage());
                }

            }

    }



}
}

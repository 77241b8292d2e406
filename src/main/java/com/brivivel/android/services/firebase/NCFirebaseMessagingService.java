/*
 * Turns each incoming push message into a system notification that opens the main screen when
 * tapped. onMessageReceived starts from a default title and body taken from string resources,
 * replaces either one when the message data holds it, and then passes both to showNotification.
 * showNotification builds a one-shot pending intent and the default notification sound, then posts
 * the notification on the app's high-priority channel. Firebase hands new push tokens to this same
 * service, which saves them through NCFirebaseInstanceIDService.
 */
package com.brivivel.android.services.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.selbelor.android.R;
import com.google.firebase.messaging.RemoteMessage;
import com.brivivel.android.ui.main.MainActivity;

import androidx.core.app.NotificationCompat;

public class NCFirebaseMessagingService extends NCFirebaseInstanceIDService {

    public final void showNotification(String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT give a pending intent that can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.cd_high_priority_notification_channel))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the notification already shown, so only
        // the latest one stays visible.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String notificationBody = getString(R.string.new_notification_received);
        String notificationTitle = getString(R.string.app_name);

        // Only the data payload is read. A message without "tle" or "msg" keeps the app name as
        // its title and the generic "new notification" text as its body.
        if(remoteMessage.getData().containsKey("tle")){
            notificationTitle = remoteMessage.getData().get("tle");
        }

        if(remoteMessage.getData().containsKey("msg")){
            notificationBody = remoteMessage.getData().get("msg");
        }
        showNotification(notificationTitle, notificationBody);
    }
}

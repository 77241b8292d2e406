/*
 * Posts Android notifications through NotificationManager, implementing each Notifier overload by
 * filling defaults and handing off to one of four builders: buildNotification,
 * buildTickerNotification, buildFullNotification or showWithStyle. The constructor runs
 * createChannels, which fetches the NotificationManager every other method relies on and, on API
 * 26 and later, registers the three channels whose ids channelIdFor gives each builder. The value
 * -1 is a shared sentinel: as an id it means pick a random one, and as an icon resource it means
 * use ic_notification or add no large icon.
 */
package app.drive.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.selbelor.android.R;

import androidx.core.app.NotificationCompat;

import app.util2.ExifHelper;

import java.util.Random;

public class NotificationHelper implements Notifier {
    public final Context context;
    /**
     * Assigned only in createChannels, which the constructor always calls before anything can post
     * or cancel.
     */
    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        createChannels();
    }

    @Override // app.drive.notification.Notifier
    public void cancel(int notificationId) {
        this.notificationManager.cancel(notificationId);
    }

    @Override // app.drive.notification.Notifier
    public int showSimple(int notificationId, String group, String sortKey, String detail, boolean indeterminate, int max, int progress, PendingIntent pendingIntent) {
        // Posts on the BASIC channel with the default small icon and no large icon; max becomes
        // the bar's maximum and progress its current value.
        return buildFullNotification(notificationId, group, sortKey, null, detail, -1, -1, indeterminate, max, progress, pendingIntent);
    }

    @Override // app.drive.notification.Notifier
    public int showWithStyle(int notificationId, NotificationChannelType channelType, String title, String group, NotificationCompat.Style style, PendingIntent contentIntent) {
        // Unlike the build methods, this path never substitutes a random id, so -1 is posted as id
        // -1 and returned unchanged.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelIdFor(channelType));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setGroupSummary(true);
        builder.setAutoCancel(true);
        builder.setGroup(group);
        // A null style or PendingIntent just leaves that part unset.
        if (style != null) {
            builder.setStyle(style);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        this.notificationManager.notify(notificationId, builder.build());
        return notificationId;
    }

    @Override // app.drive.notification.Notifier
    public int showBasic(int notificationId, String group, String detail, boolean indeterminate, int max, int progress) {
        // Like showSimple but with no second text line and no PendingIntent; title is null, so
        // buildFullNotification skips it.
        return buildFullNotification(notificationId, group, null, null, detail, -1, -1, indeterminate, max, progress, null);
    }

    @Override // app.drive.notification.Notifier
    public int showDefault(NotificationChannelType channelType, String title, PendingIntent pendingIntent) {
        // Id -1 becomes a random id in buildNotification and large icon -1 adds none; detail is
        // null, so only the title text is set.
        return showWithChannelType(-1, channelType, title, null, R.drawable.ic_notification, -1, false, pendingIntent);
    }

    @Override // app.drive.notification.Notifier
    public int showQuiet(int notificationId, NotificationChannelType channelType, String title, String detail, boolean ongoing) {
        // Start of a delegation chain: showQuiet supplies ic_notification, showLowPriority adds
        // large icon -1, showQuietChannel drops the PendingIntent, and showWithChannelType reaches
        // buildNotification.
        return showLowPriority(notificationId, channelType, title, detail, R.drawable.ic_notification, ongoing);
    }

    @Override // app.drive.notification.Notifier
    public int showProgress(int notificationId, String detail, int smallIcon, int largeIcon, boolean indeterminate, int max, int progress) {
        // The caller picks both icons; passing -1 still falls back to ic_notification for the
        // first and no bitmap for the second in buildFullNotification.
        return buildFullNotification(notificationId, null, null, null, detail, smallIcon, largeIcon, indeterminate, max, progress, null);
    }

    @Override // app.drive.notification.Notifier
    public int showExpanded(int notificationId, String group, String sortKey, String title, String detail, boolean indeterminate, int max, int progress) {
        // Fills all three text slots of buildFullNotification but attaches no PendingIntent;
        // showLarge is the same call with one.
        return buildFullNotification(notificationId, group, sortKey, title, detail, -1, -1, indeterminate, max, progress, null);
    }

    @Override // app.drive.notification.Notifier
    public int showFromIntent(String group, String title, String detail, PendingIntent pendingIntent) {
        // Always the BASIC channel, a random id and ic_notification; group fills the optional group
        // key.
        return buildNotification(-1, group, NotificationChannelType.BASIC, title, detail, R.drawable.ic_notification, -1, false, pendingIntent);
    }

    @Override // app.drive.notification.Notifier
    public int showWithChannelType(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, int largeIcon, boolean ongoing, PendingIntent pendingIntent) {
        return buildNotification(notificationId, null, channelType, title, detail, smallIcon, largeIcon, ongoing, pendingIntent);
    }

    @Override // app.drive.notification.Notifier
    public int showStyledChannel(int notificationId, NotificationChannelType channelType, String title, String group, NotificationCompat.Style style) {
        // showWithStyle returns the id it was given, so returning notificationId here yields the
        // same value.
        showWithStyle(notificationId, channelType, title, group, style, null);
        return notificationId;
    }

    @Override // app.drive.notification.Notifier
    public int showChannelOrTicker(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, int largeIcon, boolean ongoing, PendingIntent pendingIntent, boolean expanded) {
        // true routes to the ticker builder, which also wraps the detail text in a
        // NotificationCompat.BigTextStyle; false posts the plain variant with the same other arguments.
        if (expanded) {
            return buildTickerNotification(notificationId, null, channelType, title, detail, smallIcon, largeIcon, ongoing, pendingIntent);
        }
        return buildNotification(notificationId, null, channelType, title, detail, smallIcon, largeIcon, ongoing, pendingIntent);
    }

    @Override // app.drive.notification.Notifier
    public int showLarge(int notificationId, String group, String sortKey, String title, String detail, boolean indeterminate, int max, int progress, PendingIntent pendingIntent) {
        return buildFullNotification(notificationId, group, sortKey, title, detail, -1, -1, indeterminate, max, progress, pendingIntent);
    }

    @Override // app.drive.notification.Notifier
    public int showQuietChannel(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, int largeIcon, boolean ongoing) {
        return showWithChannelType(notificationId, channelType, title, detail, smallIcon, largeIcon, ongoing, null);
    }

    @Override // app.drive.notification.Notifier
    public int showLowPriority(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, boolean ongoing) {
        return showQuietChannel(notificationId, channelType, title, detail, smallIcon, -1, ongoing);
    }

    @Override // app.drive.notification.Notifier
    public int showSummary(int notificationId, String group, String sortKey, String detail, boolean indeterminate, int max, int progress) {
        return buildFullNotification(notificationId, group, sortKey, null, detail, -1, -1, indeterminate, max, progress, null);
    }

    /**
     * BASIC has no case of its own and falls to the default; ids come from the same string
     * resources createChannels registers, so posted channel ids always match a created channel.
     */
    public String channelIdFor(NotificationChannelType nType) {
        switch (nType) {
            case HIGH_PRIORITY:
                return this.context.getString(R.string.cd_high_priority_notification_channel);
            case EXOPLAYER_AUDIO:
                return this.context.getString(R.string.cd_exoplayer_audio_notification_channel);
            default:
                return this.context.getString(R.string.cd_basic_notification_channel);
        }
    }

    public final void createChannels() {
        // Fetching the manager happens on every API level, while channels are created only from
        // API 26, where Android requires them.
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Importance 3, Android's default level, with vibration and sound turned off.
            NotificationChannel notificationChannel = new NotificationChannel(this.context.getString(R.string.cd_basic_notification_channel), this.context.getString(R.string.cd_basic_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(this.context.getString(R.string.cd_basic_notification_channel_description));
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            this.notificationManager.createNotificationChannel(notificationChannel);
            // Importance 4, the high level, with vibration on and sound left at the channel
            // default.
            NotificationChannel notificationChannel2 = new NotificationChannel(this.context.getString(R.string.cd_high_priority_notification_channel), this.context.getString(R.string.cd_high_priority_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel2.setDescription(this.context.getString(R.string.cd_high_priority_notification_channel_description));
            notificationChannel2.enableVibration(true);
            this.notificationManager.createNotificationChannel(notificationChannel2);
            // Importance 2, the low level, with no badge, no vibration, and lockscreen visibility
            // 1, which Android defines as public.
            NotificationChannel notificationChannel3 = new NotificationChannel(this.context.getString(R.string.cd_exoplayer_audio_notification_channel), this.context.getString(R.string.cd_exoplayer_audio_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel3.setDescription(this.context.getString(R.string.cd_exoplayer_audio_notification_channel_description));
            notificationChannel3.setShowBadge(false);
            notificationChannel3.enableVibration(false);
            notificationChannel3.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            this.notificationManager.createNotificationChannel(notificationChannel3);
        }
    }

    /**
     * Plain builder: channelType picks the channel, smallIcon goes to the builder with no -1 fallback
     * here, largeIcon of 0 or more is read as a drawable id and turned into a bitmap, and null
     * text arguments are simply skipped.
     */
    public int buildNotification(int notificationId, String group, NotificationChannelType channelType, String title, String text, int smallIcon, int largeIcon, boolean ongoing, PendingIntent contentIntent) {
        String channelIdFor = channelIdFor(channelType);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelIdFor);
        builder.setSmallIcon(smallIcon);
        builder.setOngoing(ongoing);
        builder.setContentTitle(title);
        builder.setAutoCancel(true);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (largeIcon > -1) {
            builder.setLargeIcon(ExifHelper.bitmapFromDrawable(this.context, largeIcon));
        }
        if (text != null) {
            builder.setContentText(text);
        }
        // -1 asks for a random id
        if (notificationId == -1) {
            // nextInt(100) + 1 yields 1 to 100, so a generated id never equals the -1 sentinel;
            // e.g. nextInt returning 41 posts and returns id 42.
            notificationId = new Random().nextInt(100) + 1;
        }
        if (group != null) {
            builder.setGroup(group);
        }
        // Returning the id actually posted lets callers who passed -1 learn the random value they
        // need for cancel.
        this.notificationManager.notify(notificationId, builder.build());
        return notificationId;
    }

    /**
     * Same steps as buildNotification, plus a NotificationCompat.BigTextStyle style built from text and set
     * before any other optional part.
     */
    public int buildTickerNotification(int notificationId, String group, NotificationChannelType channelType, String title, String text, int smallIcon, int largeIcon, boolean ongoing, PendingIntent contentIntent) {
        String channelIdFor = channelIdFor(channelType);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelIdFor);
        builder.setSmallIcon(smallIcon);
        builder.setOngoing(ongoing);
        builder.setContentTitle(title);
        builder.setAutoCancel(true);
        NotificationCompat.BigTextStyle expandedStyle = new NotificationCompat.BigTextStyle();
        expandedStyle.bigText(text);
        builder.setStyle(expandedStyle);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (largeIcon > -1) {
            builder.setLargeIcon(ExifHelper.bitmapFromDrawable(this.context, largeIcon));
        }
        if (text != null) {
            builder.setContentText(text);
        }
        // -1 asks for a random id
        if (notificationId == -1) {
            notificationId = new Random().nextInt(100) + 1;
        }
        if (group != null) {
            builder.setGroup(group);
        }
        this.notificationManager.notify(notificationId, builder.build());
        return notificationId;
    }

    /**
     * Progress-capable builder behind the progress-style Notifier methods, always on the BASIC
     * channel; smallIcon -1 falls back to ic_notification, while largeIcon -1 skips the bitmap.
     */
    public int buildFullNotification(int notificationId, String group, String sortKey, String title, String text, int smallIcon, int largeIcon, boolean indeterminate, int max, int progress, PendingIntent contentIntent) {
        String channelIdFor = channelIdFor(NotificationChannelType.BASIC);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelIdFor);
        if (smallIcon == -1) {
            smallIcon = R.drawable.ic_notification;
        }
        builder.setSmallIcon(smallIcon);
        if (title != null) {
            builder.setContentTitle(title);
        }
        if (largeIcon != -1) {
            builder.setLargeIcon(ExifHelper.bitmapFromDrawable(this.context, largeIcon));
        }
        if (text != null) {
            builder.setContentText(text);
        }
        // -1 asks for a random id
        if (notificationId == -1) {
            notificationId = new Random().nextInt(100) + 1;
        }
        if (group != null) {
            builder.setGroup(group);
        }
        // A null sortKey is replaced by the literal "Z", so setSortKey always receives a non-null
        // value.
        if (sortKey != null) {
            builder.setSortKey(sortKey);
        } else {
            builder.setSortKey("Z");
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        // Android's setProgress takes (max, progress, indeterminate); e.g. showBasic(..., false,
        // 100, 40) draws a bar at 40 of 100.
        builder.setProgress(max, progress, indeterminate);
        this.notificationManager.notify(notificationId, builder.build());
        return notificationId;
    }
}

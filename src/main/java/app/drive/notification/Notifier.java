/*
 * Contract for posting and cancelling notifications, with many overloads that differ only in which
 * pieces they take: text lines, icon resources, progress values, channel type, style and a
 * PendingIntent. Every show method returns an int id; in NotificationHelper this is the id
 * actually posted, so a caller who passes -1 gets back the randomly chosen id and can later hand
 * it to cancel. Methods taking max and progress drive a progress bar, with indeterminate telling
 * Android to show an indeterminate bar instead.
 */
package app.drive.notification;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public interface Notifier {
    /**
     * Removes a notification previously posted under the id a show method returned.
     */
    void cancel(int notificationId);

    int showBasic(int notificationId, String group, String detail, boolean indeterminate, int max, int progress);

    int showChannelOrTicker(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, int largeIcon, boolean ongoing, PendingIntent pendingIntent, boolean expanded);

    int showDefault(NotificationChannelType channelType, String title, PendingIntent pendingIntent);

    int showExpanded(int notificationId, String group, String sortKey, String title, String detail, boolean indeterminate, int max, int progress);

    int showFromIntent(String group, String title, String detail, PendingIntent pendingIntent);

    int showLarge(int notificationId, String group, String sortKey, String title, String detail, boolean indeterminate, int max, int progress, PendingIntent pendingIntent);

    int showLowPriority(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, boolean ongoing);

    int showProgress(int notificationId, String detail, int smallIcon, int largeIcon, boolean indeterminate, int max, int progress);

    int showQuiet(int notificationId, NotificationChannelType channelType, String title, String detail, boolean ongoing);

    int showQuietChannel(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, int largeIcon, boolean ongoing);

    int showSimple(int notificationId, String group, String sortKey, String detail, boolean indeterminate, int max, int progress, PendingIntent pendingIntent);

    int showStyledChannel(int notificationId, NotificationChannelType channelType, String title, String group, NotificationCompat.Style style);

    int showSummary(int notificationId, String group, String sortKey, String detail, boolean indeterminate, int max, int progress);

    int showWithChannelType(int notificationId, NotificationChannelType channelType, String title, String detail, int smallIcon, int largeIcon, boolean ongoing, PendingIntent pendingIntent);

    int showWithStyle(int notificationId, NotificationChannelType channelType, String title, String group, NotificationCompat.Style style, PendingIntent pendingIntent);

    /**
     * Chooses the channel a notification posts to; NotificationHelper maps each value to its own
     * channel id resource, and methods that take no channel type always use BASIC.
     */
    public enum NotificationChannelType {
        BASIC,
        HIGH_PRIORITY,
        EXOPLAYER_AUDIO
    }
}

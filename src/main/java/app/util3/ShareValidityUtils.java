/*
 * Builds the short secondary text lines shown under shares and files, joining pieces with ", " and
 * using ViewUtils for date and time formatting. getValidityText chooses between a days-remaining
 * message and a plain date, depending on whether the share date is still ahead of the clock;
 * daysBetween does the day count. The file and share variants read the global
 * MainApp.lastStartedActivityName to tell formatSharedBy whether one of the two sharing screens is
 * in front.
 */
package app.util3;

import android.content.Context;
import android.text.format.Formatter;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;

import java.util.concurrent.TimeUnit;

public abstract class ShareValidityUtils {
    public enum Tab {
        RECENT,
        FOLDERS,
        FILES,
        MULTISHARES;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static Tab[] all() {
            return new Tab[]{
                    RECENT,
                    FOLDERS,
                    FILES,
                    MULTISHARES
            };
        }
    }

    public static int daysBetween(long d1, long d2) {
        try {
            // Example: d2 = 1700000000 has 10 digits, so it becomes 1700000000000 ms before the
            // subtraction.
            int d2Length = String.valueOf(d2).length();
            // Values with fewer than 12 digits are taken as seconds and converted to milliseconds.
            long d2UpdatedTime = d2Length < 12 ? java.util.concurrent.TimeUnit.SECONDS.toMillis(d2) : d2;
            // DAYS.convert truncates toward zero, so 36 hours gives 1 and 23 hours gives 0; a
            // negative gap gives a negative count.
            return (int) java.util.concurrent.TimeUnit.DAYS.convert(d2UpdatedTime - d1, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if the conversion throws; the trace is printed and 0 is returned.
        return 0;
    }

    public static String getValidityText(Context context, long dateShare, long dateUpdated) {
        StringBuilder stringBuilder = new StringBuilder();
        // Both sides are compared as milliseconds, and only a future dateShare gets the expiry
        // wording.
        if (System.currentTimeMillis() < dateShare) {
            int days = daysBetween(System.currentTimeMillis(), dateShare);

            // Because daysBetween truncates, less than one full day left counts as today.
            if (days == 0) {
                stringBuilder.append(context.getString(R.string.validity_expires_today))
                        .append(", ");
            } else {
                stringBuilder.append(context.getString(R.string.validity_expires_title));
                stringBuilder.append(" ");
                // The count both picks the plural form and fills the format argument, so 3 gives
                // the plural_days entry for 3.
                stringBuilder.append(context.getResources().getQuantityString(R.plurals.plural_days, days, days));
                stringBuilder.append(", ");
            }

            stringBuilder.append(ViewUtils.formatTime(context, dateUpdated));
            return stringBuilder.toString();
        } else {
            stringBuilder.append(ViewUtils.formatDate(context, dateShare));
            stringBuilder.append(", ");
            stringBuilder.append(ViewUtils.formatTime(context, dateUpdated));
            return stringBuilder.toString();
        }
    }

    public static String getPublicShareText(PublicShareFile share, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Formatter.formatFileSize(context, share.getSize())).append(", ");
        stringBuilder.append(ViewUtils.formatTime(context, share.getLastModified()));
        return stringBuilder.toString();
    }

    public static String getFileShareText(OCFile share, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // lastStartedActivityName must be non-null here, since equals is called on it. The flag is
        // true only when one of the two sharing screens was the last one started.
        boolean checkSharedWithMeActivity = MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()) ||
                MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName());

        stringBuilder.append(ViewUtils.formatSharedBy(
                        context, share.getModifiedTime(), checkSharedWithMeActivity))
                .append(", ");
        stringBuilder.append(ViewUtils.formatTime(context, share.getLastUsed()));
        return stringBuilder.toString();
    }

    public static String getShareText(OCShare share, Context context) {
        boolean checkSharedWithMeActivity = MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()) ||
                MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName());
        return ViewUtils.formatSharedBy(
                context, share.getSharedDate(), checkSharedWithMeActivity
        ).toString();

    }

}

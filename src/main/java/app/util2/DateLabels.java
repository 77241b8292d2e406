/*
 * Turns millisecond timestamps into display labels and parses year-month-day strings, using the
 * device's default time zone through Calendar and SimpleDateFormat.
 */
package app.util2;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.Log;

import com.selbelor.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateLabels {

    /**
     * Converts a millisecond timestamp into a human-readable relative date label.
     * Returns "Today", "Yesterday", or a formatted date string depending on proximity.
     */
    public static String formatRelativeDate(Resources resources, String timestampMs) {
        Calendar target = Calendar.getInstance();
        // The string must hold decimal milliseconds; non-numeric or null text throws
        // NumberFormatException.
        target.setTimeInMillis(Long.valueOf(timestampMs));

        Calendar now = Calendar.getInstance();

        // Today and Yesterday are chosen only within the same calendar year, so a time on the last
        // day of one year, seen on the first day of the next, gets the full month, day and year
        // form. Within a year, a gap of two or more days, or a future day that gives a negative
        // gap, uses the weekday, month and day form.
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                return resources.getString(R.string.today);
            } else {
                int gap = now.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
                if (gap == 1) {
                    return resources.getString(R.string.yesterday);
                } else {
                    return DateFormat.format("EEEE, MMMM d", target).toString();
                }
            }
        } else {
            return DateFormat.format("MMMM dd yyyy", target).toString();
        }
    }

    /**
     * Parses a date string in {@code "yyyy-MM-dd"} format and returns its epoch milliseconds.
     * Returns {@code 0} when parsing fails.
     */
    public static long parseDateMillis(String dateStr) {
        try {
            // Any failure, including null input or text not in year-month-day form, is caught and
            // logged, and the method returns 0.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            return fmt.parse(dateStr).getTime();
        } catch (Exception e) {
            Log.i("GalleryHeader", e.getLocalizedMessage());
            return 0L;
        }
    }
}

/*
 * Formats a millisecond epoch time with a caller-given SimpleDateFormat pattern in the default
 * locale and time zone.
 */
package app.util3;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class DateFormatter {

    /**
     * A new formatter is built on each call; an invalid pattern makes the constructor throw
     * IllegalArgumentException.
     */
    public static String formatDate(long time, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return dateFormat.format(calendar.getTime());
    }
}

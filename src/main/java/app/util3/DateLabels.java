/*
 * Turns timestamps into display labels and parses day strings into epoch milliseconds;
 * getDateLabel compares the given instant with the device's current calendar, while parseDate does
 * not depend on it.
 */
package app.util3;

import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.YEAR;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.Log;

import com.selbelor.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateLabels {
    /**
     * The date argument holds epoch milliseconds as decimal text, and non-numeric text makes
     * Long.valueOf throw. Within the current year, the same day of year gives the "today" string
     * and exactly one day earlier gives "yesterday". Any other day of this year shows weekday and
     * month, and other years add the year.
     */
    public static String getDateLabel(Resources resources, String date) {
        Calendar fileDate = Calendar.getInstance();
        fileDate.setTimeInMillis(Long.valueOf(date));
        Calendar thisCal = Calendar.getInstance();
        if (thisCal.get(YEAR) == fileDate.get(YEAR)) {
            if (thisCal.get(DAY_OF_YEAR) == fileDate.get(DAY_OF_YEAR)) {
                return resources.getString(R.string.today);
            }
            if ((thisCal.get(DAY_OF_YEAR)) - fileDate.get(DAY_OF_YEAR) == 1) {
                return resources.getString(R.string.yesterday);
            }
            return DateFormat.format("EEEE, MMMM d", fileDate).toString();
        } else {
            return DateFormat.format("MMMM dd yyyy", fileDate).toString();
        }
    }

    /**
     * Parses in the default time zone; on failure it logs and returns 0, the epoch instant.
     */
    public static long parseDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            Log.i("GalleryHeader", e.getLocalizedMessage());
            return 0;
        }
    }
}

/*
 * Models one timeline date bucket keyed by a millisecond timestamp, and equals and hashCode
 * compare only that timestamp.
 */
package app.search.model;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Represents a date bucket in the gallery timeline.
 */
public class DateHeader {
    public int index;
    public long timestamp;
    public String dateText;

    public DateHeader(long timestamp) {
        new ArrayList<>();
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getIndex() {
        return index;
    }

    public String getDateText() {
        return dateText;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parses the text as year-month-day at midnight in the default time zone, replacing
            // the constructor's timestamp and so changing equals and hashCode.
            this.timestamp = format.parse(dateText).getTime();
        } catch (Exception ex) {
            // On a parse failure dateText is still updated but the previous timestamp is kept.
            Log.i("GalleryHeader", ex.getLocalizedMessage());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DateHeader that = (DateHeader) obj;
        return timestamp == that.getTimestamp();
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits together, as Long.hashCode does.
        return (int) (timestamp ^ (timestamp >>> 32));
    }
}

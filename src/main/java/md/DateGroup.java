package md;

/**
 * A date header of the gallery lists: the files taken on one date. Read from a query row
 * (date, stringDate, filesCount) or built from a file's date; two groups with the same date are
 * the same group, so it serves as a map key for the selection of that date.
 */
public class DateGroup {
    public long date;
    public String stringDate;
    public int filesCount;

    public DateGroup(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    /** A group is identified by its date. */
    public long getId() {
        return date;
    }

    public String getStringDate() {
        return stringDate;
    }

    public void setStringDate(String stringDate) {
        this.stringDate = stringDate;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DateGroup)) return false;
        return date == ((DateGroup) obj).date;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(date);
    }
}

/*
 * Wraps an ArrayList of ActivityRecord; the field starts null until setRecords assigns a list.
 */
package app.entity;

import java.util.ArrayList;

public class ActivityRecordList {
    public ArrayList<ActivityRecord> records;

    public ArrayList<ActivityRecord> getRecords() {
        return this.records;
    }

    public void setRecords(ArrayList<ActivityRecord> value) {
        this.records = value;
    }
}

/*
 * Sorts lists of OCFile by size or modification time, ascending or descending, and defines the
 * numeric SortOrder codes. Each sort method turns its ascending flag into a direction of 1 or -1.
 * It hands that direction to the matching compare method, which multiplies its Long comparison
 * result by it.
 */
package app.util3;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.Collections;
import java.util.List;

public abstract class FileSorter {
    /**
     * Each constant carries an int code equal to its declaration position, from 0 to 8.
     */
    public enum SortOrder {
        BY_NAME_ASC(0),
        BY_NAME_DESC(1),
        BY_MODIFICATION_DATE_ASC(2),
        BY_MODIFICATION_DATE_DESC(3),
        BY_SIZE_ASC(4),
        BY_SIZE_DESC(5),
        BY_CREATED_DATE_DESC(6),
        BY_EXTENSION_ASC(7),
        BY_EXTENSION_DESC(8);

        public final int value;

        SortOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over values(); a code with no constant, such as 9 or -1, returns null, so
         * callers must check for it.
         */
        public static SortOrder fromValue(int value) {
            for (SortOrder order : values()) {
                if (order.getValue() == value) {
                    return order;
                }
            }
            return null;
        }

        /**
         * Returns a new array in declaration order on each call.
         */
        public static SortOrder[] all() {
            return new SortOrder[] {
                    BY_NAME_ASC, BY_NAME_DESC, BY_MODIFICATION_DATE_ASC, BY_MODIFICATION_DATE_DESC,
                    BY_SIZE_ASC, BY_SIZE_DESC, BY_CREATED_DATE_DESC, BY_EXTENSION_ASC, BY_EXTENSION_DESC
            };
        }
    }

    /**
     * direction is 1 for ascending and -1 for descending. For example, lengths 10 and 20 give -1 when
     * ascending and 1 when descending.
     */
    public static int compareBySize(int direction, OCFile first, OCFile second) {
        return direction * Long.valueOf(first.getLength()).compareTo(Long.valueOf(second.getLength()));
    }

    /**
     * Same direction rule as compareBySize, applied to modification times: times 2000 and 1000
     * with direction -1 give -1.
     */
    public static int compareByModifiedDate(int direction, OCFile first, OCFile second) {
        return direction * Long.valueOf(first.getModifiedTime()).compareTo(Long.valueOf(second.getModifiedTime()));
    }


    /**
     * Sorts the given list in place and returns that same list; ascending picks the order.
     * Collections.sort is stable, so files with equal sizes keep their prior order.
     */
    public static List sortBySize(List<OCFile> list, boolean ascending) {
        final int direction = ascending ? 1 : -1;
        Collections.sort(list, (first, second) -> compareBySize(direction, first, second));
        return list;
    }

    /**
     * Sorts in place like sortBySize, so the list must be mutable; files with equal times keep
     * their prior order.
     */
    public static List sortByModifiedDate(List<OCFile> list, boolean ascending) {
        final int direction = ascending ? 1 : -1;
        Collections.sort(list, (first, second) -> compareByModifiedDate(direction, first, second));
        return list;
    }
}

/*
 * Sorts lists of OCFile in place by length or by modification timestamp, and defines numbered sort
 * types that convert to and from integer codes.
 */
package app.util2;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.Collections;
import java.util.List;

public class FileSorter {

    public static List<OCFile> sortBySize(List<OCFile> files, boolean asc) {
        // Multiplying the comparison by -1 reverses it. With lengths 10, 30, 20, ascending gives
        // 10, 20, 30 and descending gives 30, 20, 10.
        int direction = asc ? 1 : -1;
        Collections.sort(files, (f1, f2) ->
                direction * Long.valueOf(f1.getUpdateTimestamp()).compareTo(f2.getUpdateTimestamp()));
        // The caller's own list is reordered and returned, so it must be mutable; Collections.sort
        // keeps files with equal values in their existing order.
        return files;
    }

    public static List<OCFile> sortByDate(List<OCFile> files, boolean asc) {
        int direction = asc ? 1 : -1;
        Collections.sort(files, (f1, f2) ->
                direction * Long.valueOf(f1.getModificationTimestamp()).compareTo(f2.getModificationTimestamp()));
        return files;
    }

    /**
     * Tipos de ordenación de archivos.
     */
    public enum SortType {
        BY_NAME_ASC(0),
        BY_NAME_DESC(1),
        BY_MODIFICATION_DATE_ASC(2),
        BY_MODIFICATION_DATE_DESC(3),
        BY_SIZE_ASC(4),
        BY_SIZE_DESC(5),
        BY_CREATED_DATE_DESC(6);

        /**
         * Codes run 0 through 6 in declaration order, and fromCode repeats this mapping case by
         * case, so a new constant needs a matching case there.
         */
        public final int code;

        SortType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Obtiene el SortType correspondiente a un código.
         *
         * @param code Código del tipo de ordenación
         * @return SortType correspondiente o null si no existe
         */
        public static SortType fromCode(int code) {
            switch (code) {
                case 0:
                    return BY_NAME_ASC;
                case 1:
                    return BY_NAME_DESC;
                case 2:
                    return BY_MODIFICATION_DATE_ASC;
                case 3:
                    return BY_MODIFICATION_DATE_DESC;
                case 4:
                    return BY_SIZE_ASC;
                case 5:
                    return BY_SIZE_DESC;
                case 6:
                    return BY_CREATED_DATE_DESC;
                // Any code outside 0 to 6 yields null, so callers must check the result before
                // using it.
                default:
                    return null;
            }
        }
    }
}

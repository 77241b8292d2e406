package app.dav;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.MediaRecord;
import model.SharedList;

/**
 * Drops repeated entries from share listings: a file shared several times is listed once. Entries
 * are told apart by their file id (dateAdded) and, for multi-file shares, their name (title).
 */
public abstract class RemoteListDeduper {

    public static final Companion instance = new Companion();

    public static final class Companion {

        /** Removes, in place, every later entry whose file id was already seen. */
        public final void removeDuplicateFiles(SharedList list) {
            if (list == null) {
                return;
            }
            Set<Long> seen = new HashSet<>();
            Iterator iterator = list.getShares().iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (item instanceof MediaRecord && !seen.add(((MediaRecord) item).getDateAdded())) {
                    iterator.remove();
                }
            }
        }

        /** Returns a new list holding the first entry of each file id and name. */
        public final List<MediaRecord> removeDuplicateShares(List<MediaRecord> shares) {
            List<MediaRecord> result = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (MediaRecord record : shares) {
                if (seen.add(record.getDateAdded() + "/" + record.getTitle())) {
                    result.add(record);
                }
            }
            return result;
        }
    }
}

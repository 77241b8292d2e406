/*
 * Indexes TrashFile objects by Long id in a HashMap, so putting an id a second time replaces the
 * earlier entry.
 */
package app.api.model.trash;

import java.util.HashMap;
import java.util.Map;

public class TrashFileMap {

    public Map<Long, TrashFile> trashFilesById = new HashMap<>();

    public TrashFileMap() {
    }

    public Map<Long, TrashFile> getTrashFilesById() {
        return trashFilesById;
    }
}

/*
 * Wraps a list of TrashFile that starts empty, and getFiles returns that same list.
 */
package app.api.model.trash;

import java.util.ArrayList;
import java.util.List;

public class TrashFileList {

    public List<TrashFile> files = new ArrayList<>();

    public List<TrashFile> getFiles() {
        return files;
    }
}

/*
 * Wraps a list of FileEntry that starts empty, and getEntries returns that same mutable list.
 */
package app.api.model.user;

import java.util.ArrayList;
import java.util.List;

public class FileEntryList {

    public List<FileEntry> entries = new ArrayList<>();

    public FileEntryList() {
    }

    public List<FileEntry> getEntries() {
        return entries;
    }
}

/*
 * Holds a list of OCFile entries with a SyncFlags value and is shown by FileListAdapter as one
 * row; FileDiffCallback compares its files and the flags' active and counter values.
 */
package app.files.section;

import androidx.annotation.Nullable;

import com.brivivel.android.data.db.room.model.OCFile;

import app.sync.flags.SyncFlags;

import java.util.ArrayList;
import java.util.List;

public class FileSection {


    public SyncFlags sort = new SyncFlags(false);
    public List<OCFile> files = new ArrayList<>();

    public FileSection(List<OCFile> files, SyncFlags sort) {
        // Both field defaults are replaced here, so a null argument leaves the field null.
        this.files = files;
        this.sort = sort;
    }

    public SyncFlags getSort() {
        return sort;
    }

    public List<OCFile> getFiles() {
        return files;
    }

    // Any two sections count as the same item; their contents are compared separately
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (FileSection.class == o.getClass()) {
            return true;
        }
        return false;
    }
}

/*
 * Holds the contents of a public share as separate folder and file lists plus one selected file,
 * and flattens them for a list display. getAllItems puts each non-empty group behind its category
 * marker, with folders before files. getTotalCount counts only the real entries, so it is smaller
 * than the flat list by the number of markers.
 */
package g.l.a.k.p.publicshare;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import app.util2.FileSummaries;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PublicShareContents {
    public PublicShareFile selectedFile = new PublicShareFile();
    public final List<PublicShareFile> files = new ArrayList();
    public final List<PublicShareFile> folders = new ArrayList();

    /**
     * Example: 2 folders and 0 files give [FOLDERS, folder1, folder2]. With no entries at all the
     * result is empty, so callers must handle a list that has no headers.
     */
    public final List<Object> getAllItems() {
        List<Object> items = new ArrayList<>();
        if (!this.folders.isEmpty()) {
            items.add(FileSummaries.FileCategory.FOLDERS);
            items.addAll(this.folders);
        }
        if (!this.files.isEmpty()) {
            items.add(FileSummaries.FileCategory.FILES);
            items.addAll(this.files);
        }
        return items;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change what getAllItems and
     * getTotalCount report.
     */
    public final List<PublicShareFile> getFiles() {
        return this.files;
    }

    public final List<PublicShareFile> getFolders() {
        return this.folders;
    }

    public final PublicShareFile getSelectedFile() {
        return this.selectedFile;
    }

    public final int getTotalCount() {
        return this.files.size() + this.folders.size();
    }

    /**
     * A null argument throws here, so selectedFile is never null after construction.
     */
    public final void setSelectedFile(PublicShareFile publicShareFile) {
        Intrinsics.checkNotNullParameter(publicShareFile, "<set-?>");
        this.selectedFile = publicShareFile;
    }
}

/*
 * Holds a public share's folders and files together with its PublicShareFile, and flattens them
 * into one list for display. getListItems puts a FOLDERS marker before the folders and a FILES
 * marker before the files, and leaves out a section and its marker when it is empty. getItemCount
 * counts only folders and files, not the markers.
 */
package app.sharelist;

import app.util3.ShareValidityUtils;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareListState {

    public final List files = new ArrayList<>();
    public final List folders = new ArrayList<>();
    public PublicShareFile shareFile = new PublicShareFile();

    public final List getFiles() {
        return files;
    }

    public final List getFolders() {
        return folders;
    }

    public final PublicShareFile getShareFile() {
        return shareFile;
    }

    public final void setShareFile(PublicShareFile publicShareFile) {
        Intrinsics.checkNotNullParameter(publicShareFile, "<set-?>");
        this.shareFile = publicShareFile;
    }

    public final int getItemCount() {
        return files.size()+folders.size();
    }

    /**
     * For example, 2 folders and 3 files give 7 entries, while getItemCount returns 5.
     */
    public final List getListItems() {
        List listItems = new ArrayList<>();
        if (!folders.isEmpty()) {
            listItems.add(ShareValidityUtils.Tab.FOLDERS);
            listItems.addAll(folders);
        }
        if (!files.isEmpty()) {
            listItems.add(ShareValidityUtils.Tab.FILES);
            listItems.addAll(files);
        }
        return listItems;
    }

}

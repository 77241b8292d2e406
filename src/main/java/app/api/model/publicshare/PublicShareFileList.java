/*
 * Holds a list of PublicShareFile that is null until setFiles is called, so it must be checked for
 * null before iterating.
 */
package app.api.model.publicshare;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.util.List;

public class PublicShareFileList {

    public List<PublicShareFile> files;

    public List<PublicShareFile> getFiles() {
        return files;
    }

    public void setFiles(List<PublicShareFile> files) {
        this.files = files;
    }
}

/*
 * Wraps a raw list of folders that starts empty and can be replaced wholesale.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class FolderList {
    public List folders = new ArrayList();

    public List getFolders() { return folders; }
    public void setFolders(List folders) { this.folders = folders; }
}

/*
 * Screen operations the file chooser presenter calls: show a folder's files, open one file, close.
 */
package filechooser;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.MainView;

public interface FileChooserView extends MainView {

    void showFiles(List ocFiles);

    void showFile(OCFile ocFile);

    void close();

}

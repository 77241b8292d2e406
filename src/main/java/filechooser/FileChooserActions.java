/*
 * Actions a file chooser view forwards to its presenter: file taps, back navigation and start.
 */
package filechooser;

import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.ViewModelContract;

public interface FileChooserActions extends ViewModelContract {

    void onFileClicked(OCFile ocFile);

    void onBackPressed();

    void start();

}

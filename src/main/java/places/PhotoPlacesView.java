package places;

import app.base2.MainView;

import com.brivivel.android.data.db.room.model.OCFile;

/**
 * The view of the photos of one place (PhotoPlacesFragment), as its view model sees it: it opens a
 * file the user picked.
 */
public interface PhotoPlacesView extends MainView {

    void openFile(OCFile file);
}

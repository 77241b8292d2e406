package app.details;

import app.base2.MainView;

import org.osmdroid.util.GeoPoint;

/**
 * Callbacks the details presenter invokes when the file, its shares or its coordinates are ready.
 */
public interface FileDetailsView extends MainView {

    void onFileLoaded();

    void showShares();

    void showLocation(GeoPoint location);

}

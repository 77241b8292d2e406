package placesmap;

import app.base2.MainView;

/**
 * The view of the places map screen (PlacesMapFragment), as its presenter sees it.
 */
public interface MapFragmentView extends MainView {
}

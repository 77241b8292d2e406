/*
 * The places of the user.
 */
package places;

import java.util.ArrayList;
import java.util.List;

public class Place2 {
    /**
     * Starts as an empty list, so a reply without places reads as none rather than null.
     */
    public List<PlaceEntry> places = new ArrayList<>();

    public Place2() {
    }

    public List<PlaceEntry> getPlaces() {
        return places;
    }

    public void setPlaces(List<PlaceEntry> places) {
        this.places = places;
    }
}

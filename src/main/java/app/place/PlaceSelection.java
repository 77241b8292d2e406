/*
 * Mutable holder for a place selection: start, end, active, target and source ExternalLinks plus a
 * list of places. Each field has a plain getter and setter with no checks, and every field starts
 * as null.
 */
package app.place;

import java.util.List;

import app.db.model.ExternalLink;

public class PlaceSelection {

    public ExternalLink startPlace;
    public ExternalLink endPlace;
    public ExternalLink activePlace;
    /**
     * A raw list stored exactly as passed to setPlaces, so later changes the caller makes to it
     * show through here.
     */
    public List places;
    public ExternalLink targetPlace;
    public ExternalLink sourcePlace;


    /**
     * False until setActivePlace receives a non-null link, and false again once it is set to null.
     */
    public boolean hasActivePlace() {
        return activePlace != null;
    }

    public ExternalLink getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(ExternalLink startPlace) {
        this.startPlace = startPlace;
    }

    public ExternalLink getActivePlace() {
        return activePlace;
    }

    public void setActivePlace(ExternalLink activePlace) {
        this.activePlace = activePlace;
    }

    public ExternalLink getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(ExternalLink endPlace) {
        this.endPlace = endPlace;
    }

    public List getPlaces() {
        return places;
    }

    public void setPlaces(List places) {
        this.places = places;
    }

    public ExternalLink getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(ExternalLink targetPlace) {
        this.targetPlace = targetPlace;
    }

    public ExternalLink getSourcePlace() {
        return sourcePlace;
    }

    public void setSourcePlace(ExternalLink sourcePlace) {
        this.sourcePlace = sourcePlace;
    }
}

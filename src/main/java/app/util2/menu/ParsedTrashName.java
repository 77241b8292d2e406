package app.util2.menu;

import app.search.model.SyncEntry;

/**
 * One row of the settings' link lists: the external site, the text shown and the tag written in
 * brackets before it in the site's message ("[about]Help" gives tag "about", name "Help"); the
 * tag tells the section the row belongs to.
 */
public class ParsedTrashName {

    public final SyncEntry site;
    public final String name;
    public final String tag;

    public ParsedTrashName(SyncEntry site, String name, String tag) {
        this.site = site;
        this.name = name;
        this.tag = tag;
    }

    public SyncEntry getSite() {
        return site;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}

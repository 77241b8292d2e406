/*
 * Groups a settings response with three raw lists, entries, pending and archived, all starting
 * empty; the getters hand back those same list objects, so callers edit them in place.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.ApiResponse;

public class Catalog {
    public ApiResponse settings = new ApiResponse();
    public List entries = new ArrayList();
    public List pending = new ArrayList();
    public List archived = new ArrayList();

    public List getEntries() { return entries; }
    public List getArchived() { return archived; }
    public List getPending() { return pending; }

    public void setSettings(ApiResponse settings) { this.settings = settings; }
}

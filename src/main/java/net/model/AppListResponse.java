/*
 * The external sites of the external sites app.
 */
package net.model;

import java.util.ArrayList;
import java.util.List;

public class AppListResponse {
    public List<AppInfo> apps = new ArrayList<>();

    public AppListResponse() {
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
    }
}

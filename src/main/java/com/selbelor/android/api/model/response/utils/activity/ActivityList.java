/*
 * The activities of one page of the activity feed.
 */
package com.selbelor.android.api.model.response.utils.activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityList {
    public List<RemoteActivity> activities = new ArrayList<>();

    public ActivityList() {
    }

    public List<RemoteActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<RemoteActivity> activities) {
        this.activities = activities;
    }
}

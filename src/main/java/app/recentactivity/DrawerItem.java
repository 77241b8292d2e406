/*
 * Holds one drawer entry's icon resource and title, read through getters; FilterType lists the
 * filters that loadActivities accepts.
 */
package app.recentactivity;

import android.content.Intent;

public class DrawerItem {
    public int iconRes;
    public String title;
    public enum FilterType {
        ALL, SELF, OTHERS, FAVORITES, FILES, SHARING, COMMENTS, FILTER
    }

    public DrawerItem(final int option, final String title, final Intent intent) {
        super();
        this.iconRes = option;
        this.title = title;
    }

    public int getIconRes() { return iconRes; }
    public String getTitle() {return title;}
}

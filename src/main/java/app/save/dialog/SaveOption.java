/*
 * Plain holder for one save-sheet entry: the title to display, the numeric id reported on tap, and
 * the icon drawable.
 */
package app.save.dialog;

import android.graphics.drawable.Drawable;

public class SaveOption {

    public String title;
    public int id;
    public Drawable icon;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

/*
 * Mutable holder for one filter entry: a display name, a FilterType and an optional thumbnail
 * bitmap. The thumbnail starts null and may be filled in once a preview has been rendered.
 */
package app.photoeditor.filter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class FilterItem {
    public Bitmap thumbnail;
    public String name;
    public FilterType type;

    public FilterItem() {
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public FilterType getType() {
        return type;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two items are equal when their names match ignoring case, so "Sepia" equals "SEPIA". Any
        // other object falls back to identity comparison.
        if (obj != null && FilterItem.class == obj.getClass()) {
            FilterItem filterItem = (FilterItem) obj;
            return this.name.equalsIgnoreCase(filterItem.name);
        }
        return super.equals(obj);
    }
}

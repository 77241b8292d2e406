/*
 * One filter entry: a FilterType key, a name, and a preview bitmap that FilterAdapter fills in
 * when it is missing.
 */
package filters;

import android.graphics.Bitmap;

import app.photoeditor.filter.FilterType;

/**
 *  The bean object for associated for each filter that have to apply on image.
 */
public class FilterModel {

    public FilterType key;
    public Bitmap bitmap;
    public String name;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public FilterType getKey() {
        return key;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o){
        // Models of the same class are equal when their names match ignoring case, whatever their
        // key or bitmap; any other class falls back to identity.
        if(this.getClass() == o.getClass()) {
            FilterModel obj = (FilterModel) o;
            return this.name.equalsIgnoreCase(obj.name);
        } else
            return super.equals(o);
    }

    public void setKey(FilterType key) {
        this.key = key;
    }

}

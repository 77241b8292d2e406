/*
 * Holds the editing choices for one image: the Uri it comes from, a colour filter starting at
 * ORIGINAL and an opacity starting at 0, with setters that store values unchecked.
 */
package app.files.preview;

import android.net.Uri;

public class ImageEditState {
    public ImageFilter filter = ImageFilter.ORIGINAL;
    public float opacity = 0.0F;
    public Uri uri;

    public ImageFilter getFilter() {
        return this.filter;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * Equality compares the uri alone, so states with different filter or opacity but the same Uri
     * are equal; a subclass instance never matches because classes are compared exactly.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && ImageEditState.class == other.getClass()) {
            ImageEditState state = (ImageEditState)other;
            return this.uri.equals(state.uri);
        } else {
            return false;
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public static enum ImageFilter {
        ORIGINAL,
        GREY,
        BLACKWHITE;
    }
}

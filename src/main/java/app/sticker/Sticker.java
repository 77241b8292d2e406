/*
 * Holds one sticker's label and image URL; the sticker adapter loads the URL into a tile and
 * reports the label on tap.
 */
package app.sticker;

public class Sticker {

    public String label;
    public String imageUrl;

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTooltip(String tooltip) {
    }
}

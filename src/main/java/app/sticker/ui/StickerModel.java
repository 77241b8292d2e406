/*
 * Plain holder for one sticker: the adapter loads imageUrl and reports name on tap, while title
 * can be set but has no getter.
 */
package app.sticker.ui;

public class StickerModel {

    public String name;
    public String title;
    public String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

/*
 * Plain holder for one sticker group: its name, the icon URL the group adapter loads, and its
 * StickerModel list, kept by reference. The name can be set but has no getter.
 */
package app.sticker.ui;

import java.util.List;

public class StickersGroupModel {
    public String name;
    public String iconUrl;
    public List<StickerModel> stickers;

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStickers(List<StickerModel> stickers) {
        this.stickers = stickers;
    }

    public List<StickerModel> getStickers() {
        return stickers;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

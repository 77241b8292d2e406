/*
 * Holds a sticker group's name and its list of stickers; the group adapter uses the name for the
 * icon and passes the whole group to its listener.
 */
package app.sticker;

import java.util.List;

public class StickerGroup {

    public String name;
    public List<Sticker> stickers;

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
    }
}

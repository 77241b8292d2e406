/*
 * Body of a favorite change: the wanted state and the ids of the files.
 */
package app.file.request;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFilesBody {
    public boolean favorite;
    public List<Long> fileIds = new ArrayList<>();

    public FavoriteFilesBody() {
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<Long> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<Long> fileIds) {
        this.fileIds = fileIds;
    }
}

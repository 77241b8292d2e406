/*
 * The albums of the user with the reply status.
 */
package albums;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

public class AlbumsResponse {
    public ApiResponse apiResponse = new ApiResponse();
    /**
     * The list starts empty and mutable, so callers can add to it directly. setAlbums replaces it
     * with the given list, shared rather than copied, and may leave it null.
     */
    public List<Album> albums = new ArrayList<>();

    public AlbumsResponse() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}

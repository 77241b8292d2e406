/*
 * Reply of an album creation: the reply status and the album made.
 */
package albums;

import net.sydalor.ApiResponse;

public class AlbumCreateResult {
    public ApiResponse apiResponse = new ApiResponse();
    public Album album = new Album();

    public AlbumCreateResult() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }
}

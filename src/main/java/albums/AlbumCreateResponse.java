/*
 * The files of one album page with the reply status.
 */
package albums;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

/**
 * Both fields start non-null: a fresh ApiResponse and an empty mutable list. A reply with no
 * entries can be read and appended to without null checks, but either setter can replace them with
 * null.
 */
public class AlbumCreateResponse {
    public ApiResponse apiResponse = new ApiResponse();
    public List<AlbumEntry> entries = new ArrayList<>();

    public AlbumCreateResponse() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public List<AlbumEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<AlbumEntry> entries) {
        this.entries = entries;
    }
}

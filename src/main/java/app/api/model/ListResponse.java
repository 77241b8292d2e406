/*
 * Gson fills the list from the "response" JSON array as TrashFileInfo objects, and the list starts
 * empty rather than null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import app.api.model.trash.TrashFileInfo;

import java.util.ArrayList;
import java.util.List;

public class ListResponse {

    @SerializedName("response")
    public List<TrashFileInfo> response = new ArrayList<>();

    public ListResponse() {
    }

    public List<TrashFileInfo> getResponse() {
        return response;
    }
}

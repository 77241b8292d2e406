/*
 * Gson fills the list from the "response" JSON array as TrashFile objects, and without that key
 * the list stays empty.
 */
package app.api.model.trash;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrashResponse {

    @SerializedName("response")
    public List<TrashFile> response = new ArrayList<>();

    public TrashResponse() {
    }

    public List<TrashFile> getResponse() {
        return response;
    }
}

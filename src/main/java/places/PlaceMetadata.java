/*
 * The files of a place with their location metadata, and whether the call succeeded.
 */
package places;

import java.util.ArrayList;
import java.util.List;

public class PlaceMetadata {
    public boolean success;
    public List<PlaceItem> result = new ArrayList<>();

    public PlaceMetadata() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<PlaceItem> getResult() {
        return result;
    }

    public void setResult(List<PlaceItem> result) {
        this.result = result;
    }

    public List<PlaceItem> getItems() {
        return result;
    }

}

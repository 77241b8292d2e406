/*
 * One place of the user: id, name, number of photos, cover file id, last update and where it lies.
 */
package places;

/**
 * Plain holder. name starts as an empty string rather than null, and the numeric fields start at
 * zero until set.
 */
public class PlaceEntry {
    public long id;
    public String name = "";
    public int itemCount;
    public long coverId;
    public long updatedAt;
    /**
     * Latitude and longitude have getters but no setters here. Code outside the class can fill
     * them only by writing these public fields directly.
     */
    public double latitude;
    public double longitude;

    public PlaceEntry() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public long getCoverId() {
        return coverId;
    }

    public void setCoverId(long coverId) {
        this.coverId = coverId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

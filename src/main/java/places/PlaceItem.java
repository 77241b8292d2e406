/*
 * One file of a place: its id and its location metadata (creation date, GPS position, address).
 */
package places;

public class PlaceItem {
    public long file;
    public PlaceMetadata metadata = new PlaceMetadata();

    public PlaceItem() {
    }

    public long getFileId() {
        return file;
    }

    public PlaceMetadata getLocation() {
        return metadata;
    }

    /** Location metadata of one file. */
    public static class PlaceMetadata {
        public long createDate;
        public double gpsLatitude;
        public double gpsLongitude;
        public String address = "";

        public PlaceMetadata() {
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return gpsLatitude;
        }

        public double getLongitude() {
            return gpsLongitude;
        }

        public long getTimestamp() {
            return createDate;
        }
    }
}

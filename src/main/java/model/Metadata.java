/*
 * Holds name, artist, album and genre strings plus an added time, a length and a bitrate as longs,
 * each with a getter and a setter that store and return it unchanged.
 */
package model;

public class Metadata {
    /**
     * Defaults to 0 until set; no clock is read here.
     */
    public long addedAt;
    public long lengthMillis;
    public String genre;
    public String artist;
    public String album;
    /**
     * Kept as a long with no unit or range check.
     */
    public long bitrate;
    public String name;

    public long getAddedAt() { return addedAt; }

    public long getLengthMillis() { return lengthMillis; }

    public String getGenre() { return genre; }

    public String getArtist() { return artist; }

    public String getAlbum() { return album; }

    public long getBitrate() { return bitrate; }

    public String getName() { return name; }

    public void setAddedAt(long addedAt) { this.addedAt = addedAt; }

    public void setLengthMillis(long lengthMillis) { this.lengthMillis = lengthMillis; }

    public void setGenre(String genre) { this.genre = genre; }

    public void setArtist(String artist) { this.artist = artist; }

    public void setAlbum(String album) { this.album = album; }

    public void setBitrate(long bitrate) { this.bitrate = bitrate; }

    public void setName(String name) { this.name = name; }
}

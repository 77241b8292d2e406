/*
 * One album of the gallery: id, name, decorated name, cover thumbnail, number of elements and the server message.
 */
package albums;

/**
 * Fields are public as well as exposed through getters and setters, so a write through either path
 * is seen by the other; no setter checks its argument.
 */
public class Album {
    public long id;
    /**
     * The string fields start as empty strings, so a new Album never returns null from them until
     * a setter stores null; id and elements start at zero.
     */
    public String name = "";
    public String decoredName = "";
    public String thumbnail = "";
    public int elements;
    public String message = "";

    public Album() {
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

    public String getDecoredName() {
        return decoredName;
    }

    public void setDecoredName(String decoredName) {
        this.decoredName = decoredName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getElements() {
        return elements;
    }

    public void setElements(int elements) {
        this.elements = elements;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

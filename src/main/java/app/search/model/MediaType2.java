/*
 * Enumerates media kinds, each declared with an integer code.
 */
package app.search.model;

public enum MediaType2 {
    IMAGE(0),
    VIDEO(1),
    AUDIO(2),
    UN_KNOW(100);

    public final int value;

    MediaType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Enumerates media kinds, each declared with an integer code.
 */
package app.search.model;

public enum MediaType2 {
    IMAGE(0),
    VIDEO(1),
    AUDIO(2),
    UN_KNOW(100);

    MediaType2(int value) {
    }
}

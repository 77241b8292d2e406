/*
 * Callback receiving an id, current and total counts, a message, an int status and a done flag.
 */
package app.callback;

public interface UpdateListener {
    void onUpdate(long id, long current, long total, String message, int status, boolean done);
}

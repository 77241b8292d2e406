/*
 * Callback interface receiving an id, a current and total count, and a message.
 */
package app.callback;

public interface EventListener {
    void onEvent(long id, long current, long total, String message);
}

package app.data;

/**
 * Where screens send the parts of an analytics event (category, action, tag); the event tracker
 * is its own source and hands the parts on as one event.
 */
public interface FileDataSource {

    void trackEventParts(String categoryPart, String actionPart, String tag);
}

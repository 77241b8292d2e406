/*
 * An empty marker class with no fields, methods or behavior.
 */
package app.model2;

public class DownloadMarker {
}

package app.data.resource;

/**
 * The enum Status.
 */
public enum Status {
    /**
     * Success status.
     */
    SUCCESS, /**
     * Error status.
     */
    ERROR, /**
     * Loading status.
     */
    LOADING
}

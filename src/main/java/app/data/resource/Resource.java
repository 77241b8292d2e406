/*
 * An immutable triple of Status, data and error. The static factories fix the status and set error
 * only for ERROR, while data is carried in every state.
 */
package app.data.resource;

/**
 * A Class to easily keep track of the state of an emission.
 */
public class Resource<T> {
    /**
     * The Status.
     */
    public final Status status;
    /**
     * The Data.
     */
    public final T data;
    /**
     * The Error.
     */
    public final Throwable error;

    /**
     * Instantiates a new Resource.
     *
     * @param status the status
     * @param data   the data
     * @param error  the error
     */
    public Resource(Status status, T data, Throwable error) {
        // The constructor accepts any combination, for example SUCCESS with a non-null error; the
        // factories never produce such mixes.
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Success resource.
     *
     * @param data the data
     * @param <T>  the type parameter
     * @return the resource
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<T>(Status.SUCCESS, data, null);
    }

    /**
     * Error resource.
     *
     * @param error the error
     * @param data  the data
     * @param <T>   the type parameter
     * @return the resource
     */
    public static <T> Resource<T> error(Throwable error, T data) {
        // Keeps data alongside the error. NetworkBoundResource passes each value that loadFromDb
        // emits here, so a failed refresh still delivers the stored data.
        return new Resource<T>(Status.ERROR, data, error);
    }

    /**
     * Loading resource.
     *
     * @param data the data
     * @param <T>  the type parameter
     * @return the resource
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<T>(Status.LOADING, data, null);
    }
}

/*
 * Pairs a ResourceStatus with data and, for ERROR only, a Throwable; all three fields are final,
 * and success and loading leave error null.
 */
package app.data.remote;

public class Resource {
    public final ResourceStatus status;
    public final Object data;
    public final Throwable error;

    public Resource(ResourceStatus status, Object data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static Resource success(Object data) {
        return new Resource(ResourceStatus.SUCCESS, data, null);
    }

    public static Resource error(Throwable error, Object data) {
        return new Resource(ResourceStatus.ERROR, data, error);
    }

    public static Resource loading(Object data) {
        return new Resource(ResourceStatus.LOADING, data, null);
    }
}

/*
 * LoadingResource emits LOADING first, then SUCCESS or ERROR.
 */
package app.data.remote;

public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}

/*
 * Exposes a base URL and a user agent string; the HTTP clients read only the user agent.
 */
package app.network;

public interface BasicConfig {
    String getBaseUrl();

    String getUserAgent();
}

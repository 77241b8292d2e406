/*
 * Supplies the User-Agent and base URL for clients that send no cookies or credentials.
 */
package app.network;

public interface UserAgentSource {
    String getUserAgent();
    String getBaseUrl();
}

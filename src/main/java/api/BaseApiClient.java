package api;

import okhttp3.OkHttpClient;

/**
 * Base of the share clients: the WebDAV client's base URL, shared Gson and search calls, with the
 * OkHttp client also held as httpClient.
 */
public class BaseApiClient extends WebDavClient {

    public final OkHttpClient httpClient;

    public BaseApiClient(OkHttpClient httpClient, String baseUrl) {
        super(httpClient, baseUrl);
        this.httpClient = httpClient;
    }
}

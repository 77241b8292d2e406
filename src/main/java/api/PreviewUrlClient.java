/*
 * Builds preview image URLs for a file and wraps them in OkHttp calls that are not executed.
 */
package api;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PreviewUrlClient {
    public final OkHttpClient httpClient;
    public final String baseUrl;

    public PreviewUrlClient(OkHttpClient httpClient, String baseUrl) {

        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }

    public Call previewCall(long fileId, int size) {
        return newCall(buildPreviewUrl(baseUrl, fileId, size));
    }

    public Call newCall(String url) {
        return httpClient.newCall(new Request.Builder().url(url).build());
    }

    /**
     * The same size is used for both x and y. For example, fileId 42 and size 256 give the query
     * ?fileId=42&x=256&y=256&animated=true after baseUrl and the fixed path.
     */
    public static String buildPreviewUrl(String baseUrl, long fileId, int size) {
        String url = baseUrl + "/ocs/v1.php/apps/amx_branding/api/v1/preview?fileId=" + fileId;
        url += "&x=" + size;
        url += "&y=" + size;
        url += "&animated=true";

        return url;
    }
}

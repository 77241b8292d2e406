/*
 * Builds OkHttp calls for the amx_branding preview endpoint from a stored client and base URL;
 * newPreviewCall formats the URL and newRequestCall wraps it in an instrumented Call that is not
 * yet executed.
 */
package app.api;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@Instrumented
public class PreviewCallFactory {
    public final OkHttpClient client;
    public final String baseUrl;

    public PreviewCallFactory(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    /**
     * Width and height both take size, so previews are requested square; fileId 42 and size 256
     * give baseUrl + .../preview?fileId=42&x=256&y=256&animated=true.
     */
    public static String buildPreviewUrl(String baseUrl, long fileId, int size) {
        String url = baseUrl + "/ocs/v1.php/apps/amx_branding/api/v1/preview?fileId=" + fileId;
        url += "&x=" + size;
        url += "&y=" + size;
        url += "&animated=true";
        return url;
    }

    public Call newPreviewCall(long fileId, int size) {
        String url = buildPreviewUrl(baseUrl, fileId, size);
        return newRequestCall(url);
    }

    public Call newRequestCall(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        Request request = OkHttp3Instrumentation.build(builder);
        return OkHttp3Instrumentation.newCall(client, request);
    }
}

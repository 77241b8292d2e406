/*
 * Fetches a direct download link for a file id from the dav direct endpoint and emits it as a Uri
 * through an RxJava Single. getDirectLink wraps requestDirectLink, which uses the client, baseUrl
 * and gson fields inherited from WebDavClient.
 */
package api;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import model.Caption;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DirectLinkClient extends WebDavClient {

    public DirectLinkClient(OkHttpClient client, String baseUrl) {
        super(client, baseUrl);
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers a fresh blocking request; an
     * exception thrown inside requestDirectLink reaches the subscriber as onError.
     */
    public Single getDirectLink(long fileId) {
        return Single.create((emitter) -> requestDirectLink(fileId, emitter));
    }

    public final void requestDirectLink(long fileId, SingleEmitter emitter) throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/dav/api/v1/direct").newBuilder();
        httpBuilder.addQueryParameter("format", "json");
        httpBuilder.addQueryParameter("fileId", "" + fileId);

        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("format", "json")
                .build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .post(formBody);
        Request request = OkHttp3Instrumentation.build(requestBuilder);
        Call call = OkHttp3Instrumentation.newCall(client, request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        // A non-2xx status closes the response and fails with a bare Exception that carries no
        // status code.
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }
        Caption caption = GsonInstrumentation.fromJson(gson, response.body().string(), Caption.class);
        // The parsed object's text holds the link; the Single emits the Uri, not the Caption.
        Uri uri = Uri.parse(caption.getText());
        emitter.onSuccess(uri);
    }
}

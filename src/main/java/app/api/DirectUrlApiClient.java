/*
 * Extends WebDavClient with one call that asks the server's DAV direct endpoint for a direct link
 * to a file, using the client, baseUrl and gson it inherits. getDirectUrl wraps the worker in Single.create.
 * The worker posts the request, parses the JSON reply and emits the result as a Uri.
 */
package app.api;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.api.model.trash.TrashName;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class DirectUrlApiClient extends WebDavClient {

    public DirectUrlApiClient(OkHttpClient client, String baseUrl) {
        super(client, baseUrl);
    }

    private void fetchDirectUrl(long fileId, SingleEmitter emitter) throws Exception {

        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/dav/api/v1/direct")
                    .newBuilder();
        urlBuilder.addQueryParameter("format", "json");
        // fileId and format travel in the query string; the form body only repeats format=json.
        urlBuilder.addQueryParameter("fileId", "" + fileId);

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("format", "json")
                .build();

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .post(requestBody)
                .build();
        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }

        TrashName fileEntry = gson.fromJson(response.body().string(), TrashName.class);
        // The reply is parsed as TrashName, and its name string is turned into the emitted Uri.
        emitter.onSuccess(Uri.parse(fileEntry.getName()));
    }

    public Single<Uri> getDirectUrl(
            long fileId) {
        return Single.create(emitter -> {
            fetchDirectUrl(fileId, emitter);
        });
    }


}

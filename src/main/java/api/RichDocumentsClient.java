/*
 * Wraps the richdocuments endpoints for assets, the document call, templates by type and creating
 * a file from a template, plus a plain download of a URI into a local file. All request methods
 * share one OkHttpClient, one Gson from HttpClients.createGson and baseUrl, and run calls through
 * the OkHttp3Instrumentation and FirebasePerfOkHttpClient wrappers. The JSON calls add format=json
 * and OCS-APIREQUEST, then either parse the body with Gson and emit it or close the response and
 * throw, which Single.create turns into onError. Only requestTemplate tells a 401 apart from other
 * failures.
 */
package api;

import app.dav.Logs;
import app.api.model.user.UserName;
import app.api.model.user.UserEmail;
import app.model.data.ItemListModel;
import app.api.model.user.UserDisplayName;
import app.network.HttpClients;

import android.net.Uri;

import app.webdav.exception.UnauthorizedException;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client for the richdocuments endpoints under baseUrl. Each public method passes a lambda that
 * calls the matching request method to Single.create, and each request method makes a blocking network
 * call.
 */
public class RichDocumentsClient {

    /**
     * Log tag passed to Logs.logger.error when requestDownload cannot create the target file.
     */
    public static final String TAG = WebDavClient.class.getSimpleName();

    public final OkHttpClient client;

    /**
     * Created once in the constructor and reused by every response parse in this class.
     */
    public final Gson gson;

    /**
     * Each request concatenates a path beginning with a slash onto this string, so a base ending
     * in a slash yields a doubled slash in the URL.
     */
    public final String baseUrl;

    public RichDocumentsClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = HttpClients.createGson();
    }

    /**
     * As with every public method here, the request starts only on subscription and runs again for
     * each subscriber, on the thread that subscribes.
     */
    public Single fetchAssets(String path) {
        return Single.create((emitter) -> requestAssets(path, emitter));
    }

    public Single fetchDocument(long fileId) {
        return Single.create((emitter) -> requestDocument(fileId, emitter));
    }

    public Single createTemplate(String path, String template) {
        return Single.create((emitter) -> requestCreateTemplate(path, template, emitter));
    }

    /**
     * The argument order flips here: requestDownload takes the target file first and the source
     * URI second.
     */
    public Single downloadFile(Uri uri, File targetFile) {
        return Single.create((emitter) -> requestDownload(targetFile, uri, emitter));
    }

    public Single fetchTemplate(String fileName) {
        return Single.create((emitter) -> requestTemplate(fileName, emitter));
    }

    public final void requestAssets(String path, SingleEmitter emitter) throws Exception {
        // HttpUrl.parse returns null for a malformed base, so newBuilder throws a
        // NullPointerException, which Single.create delivers as onError.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/apps/richdocuments/assets").newBuilder();
        // format=json asks for a JSON body, which Gson parses into UserName below.
        httpBuilder.addQueryParameter("format", "json");

        // String concatenation turns a null path into the literal text "null" rather than failing.
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", "" + path)
                .build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("OCS-APIREQUEST", "true")
                .post(formBody);
        Request request = OkHttp3Instrumentation.build(requestBuilder);
        Call call = OkHttp3Instrumentation.newCall(client, request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        // Any non-2xx status closes the response and throws a bare Exception, so subscribers see
        // no status code or body.
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }
        UserName item = GsonInstrumentation.fromJson(gson, response.body().string(), UserName.class);
        emitter.onSuccess(item);
    }

    public final void requestDocument(long fileId, SingleEmitter emitter) throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/richdocuments/api/v1/document").newBuilder();
        httpBuilder.addQueryParameter("format", "json");

        // Unlike the direct-link call, the file id travels as a form field in the body, not as a
        // query parameter.
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileId", "" + fileId)
                .build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("OCS-APIREQUEST", "true")
                .post(formBody);
        Request request = OkHttp3Instrumentation.build(requestBuilder);
        Call call = OkHttp3Instrumentation.newCall(client, request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }
        // The whole body is read into a string and parsed as UserEmail, which is what the Single
        // emits.
        UserEmail item = GsonInstrumentation.fromJson(gson, response.body().string(), UserEmail.class);
        emitter.onSuccess(item);
    }

    public final void requestCreateTemplate(String path, String fileName, SingleEmitter emitter) throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/richdocuments/api/v1/templates/new").newBuilder();
        httpBuilder.addQueryParameter("format", "json");

        // The fileName parameter goes out under the form field name template, carrying the
        // template argument of createTemplate.
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", path)
                .addFormDataPart("template", "" + fileName)
                .build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("OCS-APIREQUEST", "true")
                .post(formBody);
        Request request = OkHttp3Instrumentation.build(requestBuilder);

        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request));
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }
        UserDisplayName item = GsonInstrumentation.fromJson(gson, response.body().string(), UserDisplayName.class);
        emitter.onSuccess(item);
    }

    /**
     * Downloads source into targetFile in 4096-byte chunks and emits the file's absolute path. An
     * existing file is deleted and recreated first; if deletion fails the emitter gets
     * FileNotFoundException and no request is made. Both branches run the same GET without the OCS
     * header.
     */
    public final void requestDownload(File targetFile, Uri source, SingleEmitter emitter) throws IOException {
        FileOutputStream out = null;
        // Without braces, the else below pairs with the delete check, while the later else-if
        // pairs with the exists check.
        if (targetFile.exists())
            if (!targetFile.delete())
                emitter.onError(new FileNotFoundException());
            else {
                // createNewFile returns false when a file already exists at that path; the failure
                // is logged, reported as FileNotFoundException, and the return stops any request.
                if (!targetFile.createNewFile()) {
                    Logs.logger.error(TAG, "downloadFileToPrint()", targetFile.getAbsolutePath() + " could not be created");
                    emitter.onError(new FileNotFoundException());
                    return;
                }
                Request.Builder requestBuilder = new Request.Builder()
                        .url(source.toString())
                        .get();
                Request request = OkHttp3Instrumentation.build(requestBuilder);
                Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request));
                try {
                    if (response.isSuccessful()) {
                        InputStream input = new BufferedInputStream(response.body().byteStream());
                        out = new FileOutputStream(targetFile);
                        // read returns how many bytes it filled, which can be fewer than 4096, so
                        // only that many are written; -1 marks the end of the stream.
                        byte[] data = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = input.read(data)) != -1)
                            out.write(data, 0, bytesRead);
                    } else {
                        emitter.onError(new FileNotFoundException());
                    }
                } finally {
                    // Runs even when reading or writing throws, so the connection and the file
                    // handle are released before the exception propagates.
                    response.close();
                    if (out != null)
                        out.close();
                }
                emitter.onSuccess(targetFile.getAbsolutePath());
            }
        else if (!targetFile.createNewFile()) {
            Logs.logger.error(TAG, "downloadFileToPrint()", targetFile.getAbsolutePath() + " could not be created");
            emitter.onError(new FileNotFoundException());
        } else {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(source.toString())
                    .get();
            Request request = OkHttp3Instrumentation.build(requestBuilder);
            Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request));
            try {
                if (response.isSuccessful()) {
                    InputStream input = new BufferedInputStream(response.body().byteStream());
                    out = new FileOutputStream(targetFile);
                    byte[] data = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = input.read(data)) != -1)
                        out.write(data, 0, bytesRead);
                } else {
                    emitter.onError(new FileNotFoundException());
                }
            } finally {
                response.close();
                if (out != null)
                    out.close();
            }
            emitter.onSuccess(targetFile.getAbsolutePath());
        }
    }

    public final void requestTemplate(String fileName, SingleEmitter emitter) throws Exception {
        // The file name is lowercased into the last path segment, so "Document" and "DOCUMENT"
        // both request templates/document.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/richdocuments/api/v1/templates/" + fileName.toLowerCase()).newBuilder();
        httpBuilder.addQueryParameter("format", "json");

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();
        Request request = OkHttp3Instrumentation.build(requestBuilder);
        Call call = OkHttp3Instrumentation.newCall(client, request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        // On success the body is read with string(), which consumes it; only the failure branches
        // close the response explicitly.
        if (response.isSuccessful()) {
            ItemListModel item = GsonInstrumentation.fromJson(gson, response.body().string(), ItemListModel.class);
            emitter.onSuccess(item);
        } else if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        } else {
            response.close();
            throw new Exception();
        }
    }
}

/*
 * Calls the server's richdocuments and OCS endpoints under baseUrl with one OkHttp client. Each
 * public method returns a Single from Single.create whose lambda hands its emitter to a private worker. The
 * worker builds the request and runs it synchronously through FirebasePerfOkHttpClient.execute. On
 * success it passes a Gson-parsed model, or for downloads the saved file path, to
 * emitter.onSuccess. In the JSON workers a non-2xx answer surfaces as a thrown bare Exception
 * rather than through HttpErrorFactory.
 */
package app.api;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.api.model.user.UserName;
import app.api.model.user.UserEmail;
import app.api.model.user.UserDisplayName;
import app.api.model.user.FileEntryList;
import app.network.HttpClients;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class ApiClient {
    public static final String TAG = WebDavClient.class.getName();

    public final OkHttpClient client;
    public final String baseUrl;
    public final Gson gson;

    public ApiClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = HttpClients.createGson();
    }

    /**
     * Unlike the other calls, this path is not under /ocs/v2.php; the document id goes in a form
     * field, and because of the string concatenation a null id is sent as the text "null".
     */
    private void fetchAssets(String documentId, SingleEmitter emitter) throws Exception {
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(baseUrl + "/apps/richdocuments/assets")
                        .newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", "" + documentId)
                .build();

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("OCS-APIREQUEST", "true")
                .post(requestBody)
                .build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        // Any non-2xx status ends here with no status code or body attached to the exception.
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }

        // string() reads the whole body into memory and closes it.
        UserName currentUser = gson.fromJson(response.body().string(), UserName.class);
        emitter.onSuccess(currentUser);
    }

    /**
     * Same request shape as fetchAssets but against the OCS document endpoint, with the numeric
     * file id as the form field.
     */
    private void fetchDocument(long fileId, SingleEmitter emitter) throws Exception {
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/richdocuments/api/v1/document")
                        .newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileId", "" + fileId)
                .build();

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("OCS-APIREQUEST", "true")
                .post(requestBody)
                .build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }

        UserEmail currentUser = gson.fromJson(response.body().string(), UserEmail.class);
        emitter.onSuccess(currentUser);
    }

    private void postTemplate(String targetPath, int copyId, SingleEmitter emitter) throws Exception {
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/richdocuments/api/v1/templates/new")
                        .newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", targetPath)
                .addFormDataPart("template", "" + copyId)
                .build();

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("OCS-APIREQUEST", "true")
                .post(requestBody)
                .build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }

        UserDisplayName currentUser = gson.fromJson(response.body().string(), UserDisplayName.class);
        emitter.onSuccess(currentUser);
    }

    private void saveFile(File file, Uri uri, SingleEmitter emitter) throws Exception {
        FileOutputStream fileOutput = null;

        // The target is cleared and recreated empty before the request is sent; a file that cannot
        // be deleted or created is reported as FileNotFoundException and nothing is downloaded.
        if (file.exists() && !file.delete()) {
            emitter.onError(new FileNotFoundException());
            return;
        }


        if (!file.createNewFile()) {
            String message = file.getAbsolutePath() + " could not be created";
            emitter.onError(new FileNotFoundException());
            return;
        }

        String url = uri.toString();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The request goes to the given URI as is, with no baseUrl prefix or OCS header.
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

        try {
            if (response.isSuccessful()) {
                BufferedInputStream inputStream = new BufferedInputStream(response.body().byteStream());
                fileOutput = new FileOutputStream(file);

                byte[] buffer = new byte[4096];
                int bufferLength = 0; //used to store a temporary size of the buffer
                // read returns -1 at end of stream and may fill only part of the 4096-byte buffer,
                // so each write covers only bufferLength bytes.
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            } else {
                emitter.onError(new FileNotFoundException());
            }
        } finally {
            response.close();
            // fileOutput stays null when the response failed, so only a stream that was opened
            // gets closed.
            if (fileOutput != null) {
                fileOutput.close();
            }
        }

        emitter.onSuccess(file.getAbsolutePath());
    }

    private void fetchTemplate(
            String category,
            SingleEmitter emitter) throws Exception {
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/richdocuments/api/v1/templates/" + category.toLowerCase())
                        .newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get()
                .build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception();
        }

        FileEntryList currentUser = gson.fromJson(response.body().string(), FileEntryList.class);
        emitter.onSuccess(currentUser);
    }

    public Single<UserName> getAssets(String documentId) {
        // This method only creates the lambda; fetchAssets and its network call run only when the
        // lambda passed to Single.create is invoked with an emitter.
        return Single.create(emitter -> {
            fetchAssets(documentId, emitter);
        });
    }

    public Single<UserEmail> getDocument(long fileId) {
        return Single.create(emitter -> {
            fetchDocument(fileId, emitter);
        });
    }

    public Single<UserDisplayName> createFromTemplate(String targetPath, int copyId) {
        return Single.create(emitter -> {
            postTemplate(targetPath, copyId, emitter);
        });
    }

    public Single<String> downloadFile(Uri downloadUrl, File outFile) {
        // The argument order is swapped here: the worker takes the file first, then the URI.
        return Single.create(emitter -> {
            saveFile(outFile, downloadUrl, emitter);
        });
    }

    public Single<FileEntryList> getTemplate(String category) {
        return Single.create(emitter -> {
            fetchTemplate(category, emitter);
        });
    }

}

/*
 * Talks to a public file-share server over HTTP through the injected OkHttpClient. It reads share
 * info, lists and moves entries over WebDAV, requests direct links and federated shares, and
 * downloads and uploads file content. Every request takes its server base URL and share token from
 * the share link Uri through DavUtils. Most requests authenticate with Basic credentials whose
 * user name is that token and whose password is the share password. The private workers run a
 * blocking call and report through a SingleEmitter, and the public wrappers pass them to
 * Single.create so nothing runs until subscription. downloadFiles and uploadFile block the caller
 * and return a result object instead.
 */
package app.api;

import android.net.Uri;
import android.util.Log;

import app.api.model.download.DownloadTask;
import app.api.model.publicshare.PublicShareFileList;
import app.api.model.publicshare.PublicShareInfoHolder;
import app.api.model.publicshare.PublicShareToken;
import app.result.OperationResult;
import app.data.body.FileRequestBody;
import app.data.body.StreamRequestBody;
import app.data.body.UploadTask;
import app.data.upload.UploadTarget;
import app.network.LoggingClients;
import app.webdav.DavUtils;
import app.webdav.FileUtils;
import app.webdav.exception.EmptyErrorException;
import app.webdav.exception.EmptyMessageException;
import app.webdav.exception.ForbiddenException;
import app.webdav.exception.NotFoundException;
import app.webdav.exception.OperationCanceledException;
import app.webdav.exception.UnauthorizedException;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Inherits createException from HttpErrorFactory, which uploadFile uses to turn a failed status
 * code into an error message.
 */
public class FileShareClient extends HttpErrorFactory {

    /**
     * Every request in this class and every Call from newCall goes through this one client, so its
     * configuration applies to all of them.
     */
    public final OkHttpClient client;
    /**
     * Built once per instance and used to map JSON bodies onto PublicShareToken,
     * PublicShareInfoHolder and PublicShareFileList.
     */
    public final Gson gson;

    public FileShareClient(OkHttpClient client) {
        this.client = client;
        this.gson = LoggingClients.createTypedGson();
    }

    /**
     * Posts a multipart form with the recipient address, the share password and the token from the
     * link's second path segment. Any successful status is parsed into a PublicShareToken and any
     * other status becomes EmptyErrorException. Exceptions thrown by execute reach the subscriber
     * as errors through Single.create.
     */
    private void createFederatedShare(Uri uri, String email, String password, SingleEmitter<PublicShareToken> emitter) throws Exception {

        String serverUrl = DavUtils.getShareServerUrl(uri);
        String token = DavUtils.getSecondPathSegment(uri);

        HttpUrl.Builder httpBuilder = HttpUrl.parse(
                serverUrl + "/apps/federatedfilesharing/createFederatedShare").newBuilder();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("shareWith", email)
                .addFormDataPart("password", password)
                .addFormDataPart("token", token)
                .build();

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so the JSON can be read only once.
            String json = response.body().string();
            emitter.onSuccess(gson.fromJson(json, PublicShareToken.class));
        } else {
            response.close();
            emitter.onError(new EmptyErrorException());
        }
    }

    /**
     * Downloads one share entry into a new temporary file named with the given prefix and emits
     * that file's Uri. The credentials go in an X-AuthShare header rather than Authorization, with
     * the token as user name and an empty password when none is given.
     */
    private void downloadFile(Uri uri, String password, String path,
                              String prefix,
                              SingleEmitter<Uri> emitter) throws Exception {
        FileOutputStream fileOutput = null;
        String token = DavUtils.getSecondPathSegment(uri);
        String url = uri + "/download?";
        String credentials = Credentials.basic(token, password == null || password.isEmpty() ? "" : password);

        HttpUrl.Builder httpBuilder = HttpUrl.parse(
                url).newBuilder();
        // An empty path leaves the parameter out, so the server receives only format=json.
        if (!path.isEmpty())
            httpBuilder.addQueryParameter("path", path);
        httpBuilder.addQueryParameter("format", "json");

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("X-AuthShare", credentials)
                .get()
                .build();

        // The temporary file is created before the request runs, so it exists whatever the
        // outcome.
        File file = File.createTempFile(prefix, null);

        Response response = client.newCall(request).execute();
        try {
            if (response.isSuccessful()) {
                InputStream fileInput = new BufferedInputStream(response.body().byteStream());
                fileOutput = new FileOutputStream(file);
                // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
                byte[] data = new byte[4096];
                int bytes;
                while ((bytes = fileInput.read(data)) != -1) {
                    fileOutput.write(data, 0, bytes);
                }
            } else {
                emitter.onError(new FileNotFoundException());
            }
        } catch (Exception e) {
            Log.i("", "DownloadFail with Path:" + path + " Exception:+" + e.getLocalizedMessage());
            emitter.onError(new FileNotFoundException());
        } finally {
            // Closing in finally releases the file handle whether or not the copy finished.
            response.close();
            if (fileOutput != null)
                fileOutput.close();
        }
        // Emitted on every completed attempt; ignored by the emitter once an error was signalled
        emitter.onSuccess(Uri.fromFile(file));
    }

    /**
     * Synchronously downloads one or more share entries into task.getFile() while reporting
     * progress, then copies the result to the task's cache file or file descriptor. A DownloadTask
     * is always returned. finished is true after a complete copy and false on an unsuccessful
     * status. It is not set when an exception is caught and only logged.
     */
    public DownloadTask downloadFiles(String path, int filesCount, UploadTarget task,
                                      Uri publicUrl, String password, List<String> fileNames,
                                      String currentPath) {
        FileOutputStream fileOutput = null;
        String downloadUrl = "";

        String token = DavUtils.getSecondPathSegment(publicUrl);

        // Builds a files parameter as a bracketed list of quoted names. For ["a.txt", "b.txt"],
        // index 0 gets a comma and index 1 does not, which yields files=["a.txt","b.txt"]. An
        // empty list leaves files empty, so the URL ends in "/download?".
        String files = "";
        if (!fileNames.isEmpty()) {
            files += "[";
            for (int i = 0; i < fileNames.size(); i++) {
                String comma = "";
                if (!(i == (fileNames.size() - 1))) {
                    comma = comma + ",";
                }
                files += gson.toJson(fileNames.get(i)) + comma;
            }
            files += "]";
            files = "files=" + Uri.encode(files);
        }

        // The files text is encoded and placed in the URL string before parsing, while path and
        // format are added through the builder.
        downloadUrl = publicUrl + "/download?" + files;

        // A null password becomes empty, so Credentials.basic always receives a non-null value.
        password = password == null || password.isEmpty() ? "" : password;
        String credentials = Credentials.basic(token, password);

        DownloadTask downloadTask = new DownloadTask();

        HttpUrl.Builder httpBuilder = HttpUrl.parse(
                downloadUrl).newBuilder();

        if (!currentPath.isEmpty())
            httpBuilder.addQueryParameter("path", currentPath);

        httpBuilder.addQueryParameter("format", "json");

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("X-AuthShare", credentials)
                .get()
                .build();

        Response response = null;
        try {
            response = client.newCall(request).execute();

            if (response.isSuccessful()) {
                InputStream fileInput = new BufferedInputStream(response.body().byteStream());
                // The body is streamed into task.getFile() first, and the copy to the final
                // destination happens only after the whole body has been read.
                fileOutput = new FileOutputStream(task.getFile());
                byte[] data = new byte[4096];
                long total = 0;
                int bytes;
                String length = response.header("Content-Length");
                // fileSize falls back to 0 when Content-Length is absent or empty. The last
                // onProgress argument is true only when the header is absent, which tells the
                // listener the total is unknown.
                long fileSize = (length != null && length.length() > 0) ? Long.parseLong(length) : 0;
                while ((bytes = fileInput.read(data)) != -1) {
                    // Cancellation is checked before each write, so only the chunk already read is
                    // dropped. The thrown OperationCanceledException is caught below and only
                    // logged, which leaves finished unset.
                    if (task.isCancelled()) {
                        throw new OperationCanceledException("Download " + task.getName());
                    }
                    fileOutput.write(data, 0, bytes);
                    total += bytes;

                    // onProgress receives the chunk size, the running total and the expected size.
                    // With Content-Length 10000 and full 4096-byte reads, the totals reported are
                    // 4096, 8192 and 10000.
                    if (task.getProgressListener() != null) {
                        task.getProgressListener().onUpdate(
                                bytes,
                                total,
                                fileSize,
                                task.getFile().getName(),
                                filesCount,
                                (length == null));
                    }

                }
                // The url recorded on the result is the path argument, not the request URL.
                downloadTask.setUrl(path);
                // A cache file takes precedence, and without one the data is written to
                // task.getDescriptor().
                if (task.getCacheFile() != null) {
                    FileUtils.copyFile(task.getFile(), task.getCacheFile());
                    downloadTask.setTarget(task.getCacheFile());
                } else {
                    FileUtils.copyFileToDescriptor(task.getFile(), task.getDescriptor());
                }
                downloadTask.setTarget(task.getCacheFile());
                downloadTask.setFinished(true);
            } else {
                downloadTask.setFinished(false);
            }
        } catch (Exception e) {
            Log.i("", "DownloadFail with Path:" + task.getName() + " Exception:+" + e.getLocalizedMessage());
        } finally {
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (response != null)
                response.close();
            // deleteOnExit only schedules removal for JVM exit, so the working file stays on disk
            // until then.
            task.getFile().deleteOnExit();
        }
        return downloadTask;
    }

    /**
     * The worker takes the user before the password, the reverse of this method's parameter order.
     */
    public Single<PublicShareToken> shareWithUser(Uri link, String password, String user) {
        return Single.create(e -> createFederatedShare(link, user, password, e));
    }

    /**
     * Each subscription starts a new request and creates a new temporary file.
     */
    public Single<Uri> downloadToUri(Uri uri, String password, String path, String prefix) {
        return Single.create(e -> downloadFile(uri, password, path, prefix, e));
    }

    /**
     * Builds a plain GET with no share headers or credentials, and the caller must execute or
     * enqueue the returned Call.
     */
    public Call newCall(String url) {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request);
    }

    /**
     * Posts the share token to the public_share_info endpoint and maps the result. Success parses
     * a PublicShareInfoHolder; 401 gives EmptyMessageException, 404 NotFoundException, 403
     * ForbiddenException and anything else EmptyErrorException.
     */
    private void getPublicShareInfo(Uri uri, String password, SingleEmitter<PublicShareInfoHolder> emitter) throws Exception {

        String serverUrl = DavUtils.getShareServerUrl(uri);
        String token = DavUtils.getSecondPathSegment(uri);

        String url = serverUrl + "/ocs/v2.php/apps/amx_filesharing/api/v2/public_share_info";
        password = password == null || password.isEmpty() ? "" : password;
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        RequestBody body = null;

        // An empty password leaves out the password field entirely instead of sending an empty
        // value.
        if (password.isEmpty()) {
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("share_token", token).build();
        } else {
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("share_token", token)
                    .addFormDataPart("password", password).build();
        }

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(body)
                .build();

        Response response = client.newCall(request).execute();

        if (response.isSuccessful()) {
            String json = response.body().string();
            emitter.onSuccess(gson.fromJson(json, PublicShareInfoHolder.class));
        } else if (response.code() == 401) {
            emitter.onError(new EmptyMessageException());
        } else if (response.code() == 404) {
            emitter.onError(new NotFoundException());
        } else if (response.code() == 403) {
            emitter.onError(new ForbiddenException());
        } else {
            emitter.onError(new EmptyErrorException());
        }
        response.close();
    }

    public Single<PublicShareInfoHolder> getPublicShare(Uri uri, String password) {
        return Single.create(e -> getPublicShareInfo(uri, password, e));
    }


    /**
     * Sends a WebDAV PROPFIND for the path under the public WebDAV root, using Basic credentials
     * of the share token and the value passed as token. Unlike most workers, it throws on failure
     * instead of emitting. Single.create routes these exceptions to onError: 401 as
     * UnauthorizedException and anything else as EmptyErrorException.
     */
    private void listFiles(Uri uri, String token, String path,
                           SingleEmitter<PublicShareFileList> emitter) throws Exception {

        String serverUrl = DavUtils.getShareServerUrl(uri);
        String credentials = Credentials.basic(DavUtils.getSecondPathSegment(uri), token);
        // The path is encoded here, so callers pass it unencoded.
        String url = DavUtils.getPublicWebdavUrl(serverUrl) + DavUtils.encodePath(path);

        // The PROPFIND body comes from DavUtils.previewPropertiesBody and is sent as raw bytes.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credentials)
                .method("PROPFIND", RequestBody.create(DavUtils.previewPropertiesBody().getBytes()))
                .build();

        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            String json = response.body().string();
            emitter.onSuccess(gson.fromJson(json, PublicShareFileList.class));
        } else if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        } else {
            response.close();
            throw new EmptyErrorException();
        }
    }

    /**
     * The password argument becomes listFiles' token parameter, which is used as the Basic
     * password.
     */
    public Single<PublicShareFileList> getFileList(Uri uri, String password, String path) {
        return Single.create(e -> listFiles(uri, password, path, e));
    }

    /**
     * Requests a direct URL for one file id and emits the url field of the JSON reply, or an empty
     * string when that field is absent. Any unsuccessful status becomes EmptyErrorException.
     */
    private void getDirectLink(Uri uri, String password, long fileId, SingleEmitter<String> emitter) throws Exception {

        String serverUrl = DavUtils.getShareServerUrl(uri);
        String token = DavUtils.getSecondPathSegment(uri);
        String url = serverUrl + "/apps/amx_filesharing/api/v2/public_direct_share";
        String credentials = Credentials.basic(token, password);

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("format", "json")
                .addFormDataPart("fileId", String.valueOf(fileId))
                .addFormDataPart("token", token)
                .build();

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credentials)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            String json = response.body().string();
            // A reply that is not a JSON object makes getAsJsonObject throw, and that exception
            // reaches the subscriber as an error.
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            String value = "";
            if (jsonObject != null && jsonObject.has("url")) {
                value = jsonObject.get("url").getAsString();
            }
            emitter.onSuccess(value);
        } else {
            response.close();
            emitter.onError(new EmptyErrorException());
        }
    }

    public Single<String> getDirectUrl(Uri uri, String password, long fileId) {
        return Single.create(e -> getDirectLink(uri, password, fileId, e));
    }

    /**
     * The arguments are reordered for moveFileTo, which takes the share Uri first.
     */
    public Single<Integer> moveFileToPath(PublicShareFile item, String destination,
                                          Uri shareUri, String password) {
        return Single.create(e -> moveFileTo(shareUri, password, item, destination, e));
    }

    /**
     * Moves source into a destination folder under its own name with a WebDAV MOVE and a
     * Destination header. The source URL is absolute and uses the encoded source.getPath().
     * The Destination is built from getPublicWebdavUrl with an empty server URL plus the encoded
     * folder and name. No separator is inserted between folder and name, so destination must end
     * with one: "/docs/" plus "a.txt" targets /docs/a.txt. Success emits the status code; 401
     * throws UnauthorizedException and anything else EmptyErrorException.
     */
    private void moveFileTo(Uri uri, String token, PublicShareFile source,
                            String destination,
                            SingleEmitter<Integer> emitter) throws Exception {

        String serverUrl = DavUtils.getShareServerUrl(uri);
        String credentials = Credentials.basic(DavUtils.getSecondPathSegment(uri), token);
        String sourceUrl = DavUtils.getPublicWebdavUrl(serverUrl) + DavUtils.encodePath(source.getPath());
        String destinationUrl = DavUtils.getPublicWebdavUrl("") + DavUtils.encodePath(destination) +
                DavUtils.encodePath(source.getName());

        Request request = new Request.Builder()
                .url(sourceUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credentials)
                .addHeader("Destination", destinationUrl)
                .method("MOVE", null)
                .build();

        Response response = client.newCall(request).execute();
        response.close();

        if (response.isSuccessful()) {
            emitter.onSuccess(response.code());
        } else if (response.code() == 401) {
            throw new UnauthorizedException();
        } else {
            throw new EmptyErrorException();
        }
    }

    /**
     * pathName is resolved against the entry's own parent folder, not the share root.
     */
    public Single<Integer> moveFileToFolderPath(PublicShareFile source, String pathName,
                                                Uri shareUri, String password) {
        return Single.create(e -> moveFileToFolder(shareUri, password, source, pathName, e));
    }

    /**
     * Moves the entry named by destination, despite that name, to its parent path followed by the
     * encoded currentPath. The parent path is encoded as well. A parent of "/" collapses to
     * empty to avoid a double slash, so parent "/docs" with currentPath "/new.txt" targets
     * /docs/new.txt and parent "/" targets /new.txt. Status handling matches moveFileTo.
     */
    private void moveFileToFolder(Uri uri, String token, PublicShareFile destination,
                                  String currentPath,
                                  SingleEmitter<Integer> emitter) throws Exception {

        String serverUrl = DavUtils.getShareServerUrl(uri);
        String credentials = Credentials.basic(DavUtils.getSecondPathSegment(uri), token);
        String sourceUrl = DavUtils.getPublicWebdavUrl(serverUrl) + DavUtils.encodePath(destination.getPath());
        String destinationUrl = (destination.getParentPath().equalsIgnoreCase("/") ? "" : DavUtils.encodePath(destination.getParentPath())) +
                DavUtils.encodePath(currentPath);

        Request request = new Request.Builder()
                .url(sourceUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credentials)
                .addHeader("Destination", DavUtils.getPublicWebdavUrl("") + destinationUrl)
                .method("MOVE", null)
                .build();

        Response response = client.newCall(request).execute();
        response.close();

        if (response.isSuccessful()) {
            emitter.onSuccess(response.code());
        } else if (response.code() == 401) {
            throw new UnauthorizedException();
        } else {
            throw new EmptyErrorException();
        }
    }

    /**
     * Blocking PUT of task.getFile() to the share's WebDAV path. It uses the task's full path when
     * that is non-empty and the path argument otherwise. OC-Total-Length carries the local file
     * size, and the body reports progress through the task's listener. A failed status returns
     * success false with a message from createException, while network errors are thrown to the
     * caller.
     */
    public OperationResult uploadFile(UploadTask task, Uri sharedUrl, String path, String password) throws Exception {

        OperationResult result = new OperationResult();
        String token = DavUtils.getSecondPathSegment(sharedUrl);
        String credentials = Credentials.basic(token, password);
        String tempPath = !task.getFullPath().isEmpty() ? task.getFullPath() : path;

        String uploadPath = DavUtils.getPublicWebdavUrl(DavUtils.getShareServerUrl(sharedUrl)) +
                DavUtils.encodePath(tempPath);
        // The task's tag is used as the media type string for the upload body.
        MediaType mediaType = MediaType.parse(task.getTag());
        StreamRequestBody body = new FileRequestBody(task.getFile(), mediaType);
        body.setListener(task.getListener());
        Request request = new Request.Builder()
                .url(uploadPath)
                .header("Connection", "close")
                .addHeader("Accept", "application/json")
                .addHeader("OC-Total-Length", "" + task.getFile().length())
                .addHeader("Authorization", credentials)
                .put(body).build();

        Response response = null;

        Call call = client.newCall(request);
        // The Call is stored on the task before execute, so other code holding the task can cancel
        // it while this thread blocks.
        task.setCall(call);
        response = call.execute();

        if (response.isSuccessful()) {
            result.setSuccess(true);
        } else {
            result.setSuccess(false);
            result.setMessage("" + createException(response.code()).getMessage());
        }
        response.close();
        return result;
    }
}

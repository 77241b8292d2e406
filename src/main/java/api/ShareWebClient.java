/*
 * Talks to a server on behalf of a public share link, and each token-based request takes the share
 * token from the link's second path segment. It reads share info, lists folders with WebDAV
 * PROPFIND, downloads files to a pending target or a temp file, moves items with WebDAV MOVE,
 * uploads with PUT, resolves direct URLs and creates federated shares. Depending on the endpoint,
 * the token travels as a form field or inside Basic credentials in X-AuthShare or Authorization.
 * Requests block on whatever thread calls or subscribes, and they go through the shared
 * OkHttpClient wrapped by the performance instrumentation.
 */
package api;

import android.net.Uri;

import app.webdav.DavUtils;
import app.dav.FileUtils;
import app.dav.Logs;
import app.files2.FileState;
import app.model4.ListHolder;
import app.model4.ShareInfoHolder;
import app.model4.StringHolder;
import app.network.PlainHttpClients;
import app.storage.PendingDescriptor;

import app.webdav.exception.AuthenticationException;
import app.webdav.exception.DownloadCancelledException;
import app.webdav.exception.ForbiddenException;
import app.webdav.exception.HttpRequestException;
import app.webdav.exception.NotFoundException;
import app.webdav.exception.UnauthorizedException;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.media.AvatarImage;
import app.data.body.FileRequestBody;
import app.data.body.StreamRequestBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import okhttp3.ResponseBody;

import app.upload.AvatarUploadResult;

/**
 * Client for public-share endpoints, authenticated by share token plus optional password. Request
 * methods that take an emitter deliver results through it; the Single-returning wrappers only pass
 * those methods as lambdas to Single.create.
 */
public class ShareWebClient extends HttpErrorMapper {

    /**
     * Tag passed to the logger when a download fails.
     */
    public static final String TAG = ShareWebClient.class.getSimpleName();

    /**
     * Used both to JSON-quote file names for download queries and to parse response bodies into
     * the holder types.
     */
    public final Gson gson;
    /**
     * Every request in this class runs through this one client, supplied by the caller.
     */
    public final OkHttpClient client;

    public ShareWebClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        gson = PlainHttpClients.createGson();
    }

    /**
     * The request is sent only when the lambda passed to Single.create runs, not when this method returns.
     */
    public Single createFederatedShare(final Uri uri, final String password, final String shareWith) {
        // shareWith is passed before password, matching the parameter order of sendFederatedShare.
        return Single.create(emitter -> sendFederatedShare(uri, shareWith, password, emitter));
    }

    /**
     * Synchronously downloads into pending.getFile() with progress reports, then copies the result
     * to the cache file or the descriptor. Any failure, cancellation included, is logged and
     * swallowed, so the caller gets the FileState only as far as it had been filled.
     */
    public FileState downloadPublicFile(String openPath, int listPosition, PendingDescriptor pending, Uri uri, String password, List<String> fileNames, String subFolder) {
        String shareToken = DavUtils.getSecondPathSegment(uri);
        String shareFiles = "";

        // Builds a comma-separated list of percent-encoded JSON strings, e.g. ["a.txt", "b.txt"]
        // gives files=["a.txt","b.txt"] once decoded. With no names the query part stays empty,
        // and the URL ends in "download?".
        if (!fileNames.isEmpty()) {
            shareFiles = "[";
            for (int i = 0 ; i < fileNames.size(); i++) {
                // The separator is skipped after the last name, so the list has no trailing comma.
                String son = i == fileNames.size() - 1 ? "" : ",";
                // Each name is JSON-quoted by Gson and then percent-encoded on its own, while the
                // brackets and commas stay literal.
                String url = Uri.encode(gson.toJson(fileNames.get(i))) + son;
                shareFiles += url;
            }
            shareFiles += "]";

            shareFiles = "files=" + shareFiles;
        }

        // The files list is part of the raw URL string, so the path and format parameters added by
        // the builder come after it.
        String downloadFileUrls = uri + "/download?" + shareFiles;

        FileOutputStream fos = null;

        // A null password becomes empty, so the credential is the token with an empty password.
        String authString = (password != null && !password.isEmpty()) ? password : "";
        // Credentials.basic yields "Basic " plus Base64 of token:password. Here it goes in
        // X-AuthShare, not in Authorization.
        String credential = Credentials.basic(shareToken, authString);

        FileState fileState = new FileState();

        HttpUrl url = HttpUrl.parse(downloadFileUrls);
        HttpUrl.Builder httpBuilder = url.newBuilder();


        // An empty subFolder means the share root and adds no path parameter.
        if (!subFolder.isEmpty()) {
            httpBuilder.addQueryParameter("path", subFolder);
        }

        httpBuilder.addQueryParameter("format", "json");

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("X-AuthShare", credential)
                .get();
        Request requestFile = OkHttp3Instrumentation.build(requestBuilder);

        // try-with-resources closes the response on every exit, including cancellation and copy
        // failures.
        try (Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, requestFile))) {
            if (response.isSuccessful()) {
                InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                // fos is declared outside the try so that finally can close it. It writes into the
                // pending file, not the final destination.
                fos = new FileOutputStream(pending.getFile());

                String contentLength = response.header("Content-Length");
                // A missing or empty Content-Length gives a total of 0, and the listener's last
                // argument then tells it the size is unknown.
                long total = (contentLength != null && contentLength.length() > 0) ? Long.parseLong(contentLength) : 0;

                byte[] buffer = new byte[4096];
                int byteCount;

                long progress = 0;
                // For example, a 10000-byte body read as 4096, 4096 and 1808 bytes reports
                // progress 4096, 8192 and 10000 against a total of 10000.
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    // The flag is checked before each chunk is written. Once it is set, the thrown
                    // exception lands in the catch below, which only logs it, so no copy happens.
                    if (pending.isLoaded()) {
                        throw new DownloadCancelledException("Download " + pending.getName());
                    } else {
                        fos.write(buffer, 0, byteCount);
                        progress += byteCount;

                        if (pending.getListener() != null) {
                            pending.getListener().onProgress(byteCount, progress, total, pending.getFile().getName(), listPosition, contentLength == null);
                        }
                    }
                }
                fileState.setPath(openPath);

                // With a cache file the download is copied there. Otherwise it is written to the
                // pending descriptor.
                if (pending.getCacheFile() != null) {
                    FileUtils.copyFile(pending.getFile(), pending.getCacheFile());
                    fileState.setFile(pending.getCacheFile());
                } else {
                    FileUtils.copyFileToDescriptor(pending.getFile(), pending.getDescriptor());
                }

                // This runs after both branches, so the state's file is null when the copy went to
                // the descriptor.
                fileState.setFile(pending.getCacheFile());
                fileState.setEnabled(true);
            } else {
                // An unsuccessful status copies nothing and marks the state disabled.
                fileState.setEnabled(false);
            }
        } catch (Exception ex) {
            Logs.logger.warn(TAG, "downloadPublicFile()", "DownloadFail with Path:" + pending.getName() + " Exception:+" + ex.getLocalizedMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {}
            }
            // The pending file is only scheduled for deletion when the VM exits, not removed now.
            pending.getFile().deleteOnExit();
        }
        return fileState;
    }

    /**
     * Unlike downloadPublicFile, this writes to a temp file and emits its Uri instead of filling a
     * FileState.
     */
    public Single downloadPublicFileUri(final Uri uri, final String password, final String subFolder, final String fileName) {
        return Single.create(emitter -> saveShareFile(uri, password, subFolder, fileName, emitter));
    }

    /**
     * Builds a plain GET call with no token headers and does not run it; the caller executes or
     * enqueues it.
     */
    public Call createCall(String url) {
        Request request = OkHttp3Instrumentation.build(new Request.Builder().url(url));
        return OkHttp3Instrumentation.newCall(client,request);
    }

    public Single getPublicShareInfo(final Uri uri, final String password) {
        return Single.create(emitter -> requestPublicShareInfo(uri, password, emitter));
    }

    public Single getShareFolder(final Uri uri, final String password, final String subFolder) {
        return Single.create(emitter -> requestShareFolder(uri, password, subFolder, emitter));
    }

    public Single getDirectShareUrl(final Uri uri, final String password, final long fileId) {
        return Single.create(emitter -> requestDirectShareUrl(uri, password, fileId, emitter));
    }

    /**
     * Posts shareWith, password and token as multipart form fields to the server's
     * createFederatedShare endpoint, so the token is a field, not a credential. A success body is
     * parsed into StringHolder; any other status closes the response and emits
     * HttpRequestException.
     */
    public final void sendFederatedShare(Uri uri, String shareWith, String password, SingleEmitter emitter) throws IOException {
        String url = DavUtils.getShareServerUrl(uri);
        String shareToken = DavUtils.getSecondPathSegment(uri);

        HttpUrl url1 = HttpUrl.parse(url+"/apps/federatedfilesharing/createFederatedShare");
        HttpUrl.Builder httpBuilder = url1.newBuilder();

        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("shareWith", shareWith)
                .addFormDataPart("password", password)
                .addFormDataPart("token", shareToken)
                .build();

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(formBody);
        Request requestFile = OkHttp3Instrumentation.build(requestBuilder);

        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, requestFile));
        if (response.isSuccessful()) {
            // string() reads the body fully and closes it, so the success path needs no explicit
            // close.
            String json = response.body().string();
            StringHolder result = GsonInstrumentation.fromJson(gson, json, StringHolder.class);

            emitter.onSuccess(result);
        } else {
            response.close();
            emitter.onError(new HttpRequestException());
        }
    }

    /**
     * Downloads the share, or its subFolder, to a temp file named after fileName and emits that
     * file's Uri. A bad URL, a bad name, a missing body, a non-success status or a stream error is
     * emitted. Failures while creating the temp file or running the call are thrown instead, and
     * Single.create passes them to the subscriber.
     */
    public final void saveShareFile(Uri uri, String password, String subFolder, String fileName, SingleEmitter emitter) throws IOException {
        String shareToken = DavUtils.getSecondPathSegment(uri);
        String authString = (password != null && !password.isEmpty()) ? password : "";
        String credential = Credentials.basic(shareToken, authString);

        String downloadFileUrls = uri + "/download?";
        HttpUrl url = HttpUrl.parse(downloadFileUrls);

        // HttpUrl.parse returns null for a string that is not an http or https URL, and this is
        // reported before any request is made.
        if (url == null) {
            emitter.onError(new IOException("Invalid URL: " + downloadFileUrls));
            return;
        }

        HttpUrl.Builder httpBuilder = url.newBuilder();

        if (!subFolder.isEmpty()) {
            httpBuilder.addQueryParameter("path", subFolder);
        }

        httpBuilder.addQueryParameter("format", "json");

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("X-AuthShare", credential)
                .get();
        Request requestFile = OkHttp3Instrumentation.build(requestBuilder);

        // getName keeps only the last path part, so "dir/photo.jpg" becomes "photo.jpg". Names
        // that would point at a directory are rejected.
        String localName = new File(fileName).getName();
        if (localName.isEmpty() || localName.equals(".") || localName.equals("..")) {
            emitter.onError(new IOException("Invalid file name: " + fileName));
            return;
        }

        // Descargar primero en un archivo temporal.
        int extensionStart = localName.lastIndexOf('.');
        // The whole name is the prefix and its extension the suffix. For example, "photo.jpg"
        // gives "photo.jpg" plus random digits plus ".jpg" in the default temp directory. With no
        // dot the suffix is null and ".tmp" is used, and a name shorter than three characters
        // makes createTempFile throw IllegalArgumentException.
        File tempFile = File.createTempFile(localName, extensionStart >= 0 ? localName.substring(extensionStart) : null);

        // The call runs only once the name and temp file are ready, so those failures never reach
        // the network.
        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, requestFile));

        FileOutputStream fos = null;
        try {
            if (response.isSuccessful()) {

                ResponseBody body = response.body();

                // Returning here still passes through finally, which closes the response.
                if (body == null) {
                    emitter.onError(new IOException("Response body is null"));
                    return;
                }

                InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                fos = new FileOutputStream(tempFile);

                byte[] buffer = new byte[4096];
                int byteCount;

                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
            } else {
                // Any non-success status is reported as FileNotFoundException, and the status code
                // is not kept.
                emitter.onError(new FileNotFoundException());
                return;
            }
        } catch (Exception ex) {
            Logs.logger.error(TAG, "downloadPublicFile()", "DownloadFail with Path:" + subFolder + " Exception:+" + ex.getLocalizedMessage());
            emitter.onError(new FileNotFoundException());
            return;
        } finally {
            // The response is closed on every path out of the try, including the early returns.
            response.close();
            if (fos != null) {
                fos.close();
            }
        }

        // Reemplazar el archivo original con el archivo temporal.
        File originalFile = new File(tempFile.getParent(), localName);
        // The rename stays inside the temp directory, so "photo.jpg123.jpg" becomes "photo.jpg"
        // beside it. renameTo returns false instead of throwing when it cannot rename.
        if (tempFile.renameTo(originalFile)) {
            emitter.onSuccess(Uri.fromFile(originalFile));
        } else {
            emitter.onError(new IOException("Failed to rename temporary file to original file name"));
        }
    }

    /**
     * Posts share_token, plus password when non-empty, as a multipart form to the OCS v2
     * public_share_info endpoint and emits the parsed ShareInfoHolder. Status 401, 404 and 403 map
     * to AuthenticationException, NotFoundException and ForbiddenException, and any other failure
     * maps to HttpRequestException.
     */
    public final void requestPublicShareInfo(Uri uri, String password, SingleEmitter emitter) throws IOException {
        ShareInfoHolder result;

        String url = DavUtils.getShareServerUrl(uri);
        String shareToken = DavUtils.getSecondPathSegment(uri);

        url = url + "/ocs/v2.php/apps/amx_filesharing/api/v2/public_share_info";

        password = password != null && !password.isEmpty() ? password : "";

        HttpUrl url1 = HttpUrl.parse(url);
        HttpUrl.Builder httpBuilder = url1.newBuilder();

        MultipartBody formBody;

        // The password field is left out entirely rather than sent empty.
        if (!password.isEmpty()) {
            formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("share_token", shareToken)
                    .addFormDataPart("password", password)
                    .build();
        } else {
            formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("share_token", shareToken)
                    .build();
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(formBody);
        Request requestFile = OkHttp3Instrumentation.build(requestBuilder);


        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, requestFile));

        if (response.isSuccessful()) {
            String json = response.body().string();
            result = GsonInstrumentation.fromJson(gson, json, ShareInfoHolder.class);

            emitter.onSuccess(result);
        } else if (response.code() == 401) {
            emitter.onError(new AuthenticationException());
        } else if(response.code() == 404){
            emitter.onError(new NotFoundException());
        }else if(response.code() == 403){
            emitter.onError(new ForbiddenException());
        }else {
            emitter.onError(new HttpRequestException());
        }
        // On error paths this is the only close, and closing again after string() has no further
        // effect.
        response.close();
    }

    /**
     * Lists subFolder over WebDAV PROPFIND with Basic token credentials in Authorization, asks for
     * JSON and parses the body into ListHolder. Failures are thrown, not emitted: 401 as
     * UnauthorizedException and other statuses as HttpRequestException, which Single.create then
     * delivers to the subscriber.
     */
    public final void requestShareFolder(Uri uri, String password, String subFolder, SingleEmitter emitter) throws HttpRequestException, UnauthorizedException, IOException {
        ListHolder listHolder;

        String url = DavUtils.getShareServerUrl(uri);
        String shareToken = DavUtils.getSecondPathSegment(uri);
        String credential = Credentials.basic(shareToken, password);

        // Only the subfolder is encoded; the base from getPublicWebdavUrl is appended as is.
        String listUrl = DavUtils.getPublicWebdavUrl(url) + DavUtils.encodePath(subFolder);

        // The PROPFIND body is the property request from DavUtils.previewPropertiesBody, sent with
        // no media type.
        Request.Builder requestBuilder = new Request.Builder().url(listUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credential)
                .method("PROPFIND", RequestBody.create(DavUtils.previewPropertiesBody().getBytes()));
        Request request = OkHttp3Instrumentation.build(requestBuilder);

        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request));
        if (response.isSuccessful()) {
            String json = response.body().string();
            listHolder = GsonInstrumentation.fromJson(gson, json, ListHolder.class);

            emitter.onSuccess(listHolder);
        } else if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        } else {
            response.close();
            throw new HttpRequestException();
        }
    }

    /**
     * Posts format, fileId and token as form fields, with Basic token credentials as well. It
     * emits the url member of the JSON reply, or an empty string when there is none.
     */
    public final void requestDirectShareUrl(Uri uri, String password, long fileId, SingleEmitter emitter) throws IOException {
        String url = DavUtils.getShareServerUrl(uri);
        String shareToken = DavUtils.getSecondPathSegment(uri);

        // Unlike the share-info endpoint, this path has no /ocs prefix.
        url = url + "/apps/amx_filesharing/api/v2/public_direct_share";

        String credential = Credentials.basic(shareToken, password);

        HttpUrl url1 = HttpUrl.parse(url);
        HttpUrl.Builder httpBuilder = url1.newBuilder();

        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("format", "json")
                .addFormDataPart("fileId", String.valueOf(fileId))
                .addFormDataPart("token", shareToken)
                .build();

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credential)
                .post(formBody);
        Request requestFile = OkHttp3Instrumentation.build(requestBuilder);


        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, requestFile));

        if (response.isSuccessful()) {
            JsonParser parser =new JsonParser();
            String json = response.body().string();
            // getAsJsonObject throws when the reply is not a JSON object, and Single.create passes
            // that exception to the subscriber.
            JsonObject jsonObject = parser.parse(json).getAsJsonObject();

            String singleurl = "";
            if(jsonObject != null && jsonObject.has("url")){
                 singleurl =  jsonObject.get("url").getAsString();
            }

            emitter.onSuccess(singleurl);
        } else{
            response.close();
            emitter.onError(new HttpRequestException());
        }
    }

    /**
     * Moves an item named under the public WebDAV base to a destination inside the share with
     * WebDAV MOVE. Failures are thrown and reach the subscriber through Single.create.
     */
    public final void requestMoveFile(Uri uri, String password, PublicShareFile item, String currentPath, SingleEmitter emitter) throws HttpRequestException, UnauthorizedException, IOException {
        String baseServerUrl = DavUtils.getShareServerUrl(uri);
        String shareToken = DavUtils.getSecondPathSegment(uri);
        String credential = Credentials.basic(shareToken, password);

        String baseItemUrl = DavUtils.getPublicWebdavUrl(baseServerUrl) + DavUtils.encodePath(item.getName());
        // Destination is built from getPublicWebdavUrl(""), so it lacks the server base the
        // source URL carries.
        String destinationPath = DavUtils.getPublicWebdavUrl("") + DavUtils.encodePath(currentPath) + DavUtils.encodePath(item.getOwner());

        // The destination appends the item's owner value, not its name, after currentPath. MOVE is
        // sent with no body.
        Request.Builder requestBuilder = new Request.Builder().url(baseItemUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credential)
                .addHeader("Destination", destinationPath)
                .method("MOVE", null);
        Request request = OkHttp3Instrumentation.build(requestBuilder);

        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request));
        // Closing first is fine because the checks below read only the status code, not the body.
        response.close();

        if (response.isSuccessful()) {
            // On success the emitted value is the HTTP status code.
            emitter.onSuccess(response.code());
        } else if (response.code() == 401) {
            throw new UnauthorizedException();
        } else {
            throw new HttpRequestException();
        }
    }

    /**
     * Works like requestMoveFile, but the destination is the item's parent path plus
     * enabledDirectory. The parent path is taken as is, and only the directory is encoded.
     */
    public final void requestMoveFileToDir(Uri uri, String password, PublicShareFile item, String enabledDirectory, SingleEmitter emitter) throws HttpRequestException, UnauthorizedException, IOException {
        String baseServerUrl = DavUtils.getShareServerUrl(uri);
        String shareToken = DavUtils.getSecondPathSegment(uri);
        String credential = Credentials.basic(shareToken, password);

        String baseItemUrl = DavUtils.getPublicWebdavUrl(baseServerUrl) + DavUtils.encodePath(item.getName());
        // A parent path of exactly "/" counts as the root and adds nothing, so the destination
        // begins directly with the encoded directory.
        String inputDir = item.getParentPath().equalsIgnoreCase("/") ? "" : item.getParentPath();
        String destinationPath = inputDir + DavUtils.encodePath(enabledDirectory);

        Request.Builder requestBuilder = new Request.Builder().url(baseItemUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", credential)
                .addHeader("Destination", DavUtils.getPublicWebdavUrl("") + destinationPath)
                .method("MOVE", null);
        Request request = OkHttp3Instrumentation.build(requestBuilder);

        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request));
        response.close();

        if (response.isSuccessful()) {
            emitter.onSuccess(response.code());
        } else if (response.code() == 401) {
            throw new UnauthorizedException();
        } else {
            throw new HttpRequestException();
        }
    }

    /**
     * The parameter order differs from requestMoveFile, and destinationPath is passed as its
     * currentPath.
     */
    public Single moveFile(PublicShareFile item, String destinationPath, Uri uri, String password) {
        return Single.create(emitter -> requestMoveFile(uri, password, item, destinationPath, emitter));
    }


    /**
     * destinationPath becomes the enabledDirectory argument of requestMoveFileToDir.
     */
    public Single moveFileToDir(PublicShareFile item, String destinationPath, Uri uri, String password) {
        return Single.create(emitter -> requestMoveFileToDir(uri, password, item, destinationPath, emitter));
    }

    /**
     * Uploads an image file synchronously with a PUT to the share's public WebDAV path and reports
     * HTTP failures in the result instead of throwing. An IOException from running the call still
     * propagates.
     */
    public AvatarUploadResult uploadFile(final AvatarImage file, final Uri uri,
                                         final String fileName,
                                         final String password) throws IOException {

        final AvatarUploadResult result = new AvatarUploadResult();
        final String shareToken = DavUtils.getSecondPathSegment(uri);
        final String credential = Credentials.basic(shareToken, password);

        // The image's own upload name wins when non-empty, and fileName is only the fallback.
        final String finalFileName = !file.getUploadName().isEmpty()?file.getUploadName():fileName;

        String basePath = DavUtils.getPublicWebdavUrl(DavUtils.getShareServerUrl(uri));
        String filePartPath = DavUtils.encodePath(finalFileName);

        String path = basePath + filePartPath;

        MediaType mediaType = MediaType.parse(file.getMimeType());
        // FileRequestBody streams the file and reports through the image's progress listener.
        StreamRequestBody uploadBody = new FileRequestBody(file.getFile(), mediaType);
        uploadBody.setListener(file.getProgressListener());

        // OC-Total-Length carries the local file size in bytes, and Connection: close keeps the
        // connection from being reused after the upload.
        Request.Builder builder = new Request.Builder()
                .url(path)
                .header("Connection", "close")
                .addHeader("Accept", "application/json")
                .addHeader("OC-Total-Length", "" + file.getFile().length())
                .addHeader("Authorization", credential)
                .put(uploadBody);
        Request request = OkHttp3Instrumentation.build(builder);

        Call call = OkHttp3Instrumentation.newCall(client,request);
        // The call is stored on the image before it runs, so code holding the image can cancel the
        // running upload.
        file.setCall(call);
        Response response = FirebasePerfOkHttpClient.execute(call);
        // The body is not needed, so the response is closed at once while its status stays
        // readable.
        response.close();

        if (response.isSuccessful()) {
            result.setSuccess(true);
        } else {
            result.setSuccess(false);
            // The message comes from the status-to-exception mapping inherited from
            // HttpErrorMapper.
            result.setMessage(""+toException(response.code()).getMessage());
        }

        return result;
    }
}

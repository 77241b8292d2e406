/*
 * Talks to a WebDAV and sharing server through one OkHttpClient, building every URL from baseUrl
 * through DavUtils or by appending a fixed path. Blocking methods send MOVE, MKCOL, PROPFIND,
 * HEAD, GET and SEARCH requests, parse JSON bodies with Gson and turn failed status codes into the
 * app's exception types. Private helpers take an emitter and report through onSuccess or onError,
 * and each public ...Async method wraps one of them in a lambda passed to Single.create. Several flows chain
 * calls: lookup runs HEAD, MKCOL for a missing path, and then PROPFIND, rename runs MOVE and then
 * PROPFIND, and the shared listing merges a property listing with share entries.
 */
package app.api;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.api.json.FolderDeserializer;
import app.api.model.ListResponse;
import app.api.model.download.DownloadTask;
import app.api.model.share.ShareInfo;
import app.share.ShareType;
import app.api.model.trash.ShareEntryList;
import app.api.model.trash.TrashFile;
import app.api.model.trash.TrashFileInfo;
import app.api.model.trash.TrashFileList;
import app.api.model.trash.TrashResponse;
import app.data.upload.UploadSource;
import app.network.HttpClients;
import app.webdav.DavUtils;
import app.webdav.FileUtils;
import app.webdav.SearchXmlBuilder;
import app.webdav.exception.OperationCanceledException;
import app.webdav.exception.RemoteFileNotFoundException;
import app.webdav.exception.RenameFailedException;
import app.webdav.exception.UnauthorizedException;
import app.webdav.exception.UnknownErrorException;
import app.webdav.exception.UnspecifiedException;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request goes through FirebasePerfOkHttpClient.execute, which runs the OkHttp call
 * synchronously, so callers of the non-Async methods block until the server answers. mapException,
 * used by ensureFolder, comes from HttpErrorFactory.
 */
@Instrumented
public class WebDavClient extends HttpErrorFactory {

    public static final String TAG = WebDavClient.class.getSimpleName();
    /**
     * Used for fixed-shape bodies such as TrashResponse, ListResponse and ShareEntryList. The
     * SEARCH methods do not use it, because TrashFileList parsing needs a FolderDeserializer bound
     * to one folder.
     */
    public final Gson gson;
    /**
     * Shared by every request, so any interceptors or authentication configured on it apply to all
     * calls.
     */
    public final OkHttpClient httpClient;
    /**
     * Server root. DavUtils derives the DAV and WebDAV roots from it, and getShares appends the
     * OCS path to it directly.
     */
    public final String baseUrl;

    public WebDavClient(OkHttpClient client, String baseUrl) {
        this.httpClient = client;
        this.baseUrl = baseUrl;
        this.gson = HttpClients.createGson();
    }

    /**
     * SEARCH requests go to the DAV root, not to the folder's WebDAV URL, and the folder is
     * carried inside the XML body from SearchXmlBuilder. A new Gson is built on each call so the
     * FolderDeserializer is bound to this folderPath. When the status is not successful, an error
     * is passed to the emitter.
     */
    private void searchByText(String folderPath, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create()
                        .queryFavorites(folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));

        if (response.isSuccessful()) {
            emitter.onSuccess(gson.fromJson(
                    response.body().string(), TrashFileList.class).getFiles());
        } else {
            response.close();
            emitter.onError(mapException(response.code(), new UnspecifiedException()));
        }
    }

    /**
     * Same flow as searchByText, but the body comes from queryFavoritesByType. Its argument order
     * is (fileType, folderPath), which differs from this method's own parameter order.
     */
    private void searchInPath(String folderPath, String fileType, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryFavoritesByType(fileType, folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            emitter.onSuccess(gson.fromJson(
                    response.body().string(), TrashFileList.class).getFiles());
        } else {
            response.close();
            emitter.onError(mapException(response.code(), new UnspecifiedException()));
        }
    }

    /**
     * Same SEARCH flow, with the body built by queryContentTypes from the whole tags list.
     */
    private void searchByTags(String folderPath, List<String> tags, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryContentTypes(tags, folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            emitter.onSuccess(gson.fromJson(
                    response.body().string(), TrashFileList.class).getFiles());
        } else {
            response.close();
            emitter.onError(mapException(response.code(), new UnspecifiedException()));
        }
    }

    /**
     * Same SEARCH flow, with propertyKey passed to queryByName together with the folder.
     */
    private void searchByProperty(String folderPath, String propertyKey, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryByName(propertyKey, folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            emitter.onSuccess(gson.fromJson(
                    response.body().string(), TrashFileList.class).getFiles());
        } else {
            response.close();
            emitter.onError(mapException(response.code(), new UnspecifiedException()));
        }
    }

    /**
     * Same SEARCH flow, using the queryRecent body, so only folderPath shapes the request.
     */
    private void searchByDisplayName(String folderPath, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryRecent(folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            emitter.onSuccess(gson.fromJson(
                    response.body().string(), TrashFileList.class).getFiles());
        } else {
            response.close();
            emitter.onError(mapException(response.code(), new UnspecifiedException()));
        }
    }

    /**
     * Runs two requests in order: a PROPFIND listing of folderPath, then the share entries for the
     * same path. It marks matching listing entries before emitting the listing. A failed PROPFIND
     * throws before any share lookup.
     */
    private void listSharedFiles(String folderPath, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        TrashResponse trashResponse = listProperties(folderPath);
        ShareEntryList shareEntryList = getShares(folderPath);
        // getShares returns null on any failure, so the listing is still emitted, just without
        // share flags.
        if (shareEntryList != null) {
            for (ShareInfo shareInfo : shareEntryList.getShares()) {
                for (TrashFile trashFile : trashResponse.getResponse()) {
                    if (shareInfo.getFileId() == trashFile.getSize()) {
                        // A PUBLIC_LINK share sets the favorite flag, and any other share type
                        // sets the shared flag. The break stops at the first matching entry, so
                        // each share marks at most one file.
                        if (shareInfo.getShareType() == ShareType.PUBLIC_LINK) {
                            trashFile.setFavorite(true);
                            break;
                        }
                        trashFile.setShared(true);
                        break;
                    }
                }
            }
        }
        emitter.onSuccess(trashResponse.getResponse());
    }

    /**
     * Runs searchFilesExcluding synchronously and hands its filtered list to the emitter. Its
     * exceptions propagate out of this method instead of being passed to onError.
     */
    private void searchFilesExcludingNow(String keyword, String pictureDirectory, String screenshotsDirectory, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        emitter.onSuccess(searchFilesExcluding(keyword, pictureDirectory, screenshotsDirectory));
    }

    /**
     * An empty trash listing is passed to onError as UnknownErrorException rather than emitted as
     * an empty list, so subscribers cannot tell an empty trash from a failure.
     */
    private void listTrashFolder(String userName, String parentPath, SingleEmitter<List<TrashFileInfo>> emitter) throws Exception {
        ListResponse listResponse = listTrashItems(userName, parentPath);
        if (!listResponse.getResponse().isEmpty()) {
            emitter.onSuccess(listResponse.getResponse());
        } else
            emitter.onError(new UnknownErrorException());
    }

    private void fetchFile(String path, SingleEmitter<TrashFile> emitter) throws Exception {
        // An invalid path never touches the network and goes to onError. A failed MKCOL or
        // PROPFIND is thrown instead.
        if (FileUtils.isValidPath(path)) {
            // For a path that does not exist yet, ensureFolder issues MKCOL for it and its missing
            // parents before the properties are read, so this lookup can create folders on the
            // server. It either returns a successful response or throws.
            Response response = fileExists(path) ? null : ensureFolder(path);
            if (response != null)
                response.close();
            if (response == null || response.isSuccessful()) {
                TrashResponse trashResponse = listProperties(path);
                if (!trashResponse.getResponse().isEmpty()) {
                    // Only the first PROPFIND entry is emitted, which is taken as the entry for
                    // the requested path itself.
                    emitter.onSuccess(trashResponse.getResponse().get(0));
                } else {
                    throw new RemoteFileNotFoundException(path);
                }
            }
        } else {
            emitter.onError(new UnknownErrorException());
        }
    }

    /**
     * Parameters are (newName, oldName), the reverse of renameFileAsync. Only the destination is
     * validated. A failed MOVE, or an empty listing afterwards, is thrown as
     * RenameFailedException, while an invalid name goes to onError.
     */
    private void renameFileNow(String newName, String oldName, SingleEmitter<TrashFile> emitter) throws Exception {
        if (FileUtils.isValidPath(newName)) {
            Response rename = moveFile(oldName, newName);
            rename.close();
            if (rename.isSuccessful()) {
                // Re-reading the new path confirms the move took effect and returns the server's
                // current properties instead of a locally built entry.
                TrashResponse trashResponse = listProperties(newName);
                if (!trashResponse.getResponse().isEmpty()) {
                    emitter.onSuccess(trashResponse.getResponse().get(0));
                } else {
                    throw new RenameFailedException();
                }
            } else {
                throw new RenameFailedException();
            }
        } else {
            emitter.onError(new UnknownErrorException());
        }
    }

    /**
     * Both paths are encoded and prefixed with the WebDAV root. The Destination header must hold
     * the full target URL, not a bare path. The raw response is returned without a status check,
     * so callers must inspect it themselves.
     */
    public Response moveFile(String filePath, String newName) throws Exception {
        String url = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(filePath);
        String newUrl = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(newName);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Destination", newUrl)
                .method("MOVE", null).build();
        return FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
    }

    /**
     * PROPFIND with the all-properties body, parsed into TrashResponse with the shared Gson. A 401
     * becomes UnauthorizedException, and every other failure, including server errors, becomes
     * RemoteFileNotFoundException naming the path.
     */
    public TrashResponse listProperties(String path) throws Exception {
        String url = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(path);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .method("PROPFIND", RequestBody.create(DavUtils.allPropertiesBody().getBytes())).build();
        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            return gson.fromJson(response.body().string(), TrashResponse.class);
        } else {
            response.close();
            if (response.code() == 401) {
                throw new UnauthorizedException();
            } else {
                throw new RemoteFileNotFoundException(path);
            }
        }
    }

    /**
     * Calls the OCS sharing endpoint under baseUrl. The OCS-APIREQUEST header and the path,
     * reshares and subfiles query parameters are set on every call. A non-successful status or any
     * exception while executing or parsing yields null, so callers must handle null.
     */
    public final ShareEntryList getShares(String fullUrl) {
        String url = baseUrl + "/ocs/v2.php/apps/files_sharing/api/v1/shares";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("path", fullUrl);
        httpBuilder.addQueryParameter("reshares", "true");
        httpBuilder.addQueryParameter("subfiles", "true");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get().build();
        try {
            Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.isSuccessful()) {
                return gson.fromJson(response.body().string(), ShareEntryList.class);
            }
            response.close();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * The trash URL is the DAV root, then /trashbin/, the username, /trash/ and the encoded
     * parentPath. Uri.encode escapes every reserved character, including '/', so the username
     * stays one path segment; "a b" becomes "a%20b". Every failed status, 401 included, is thrown
     * as RemoteFileNotFoundException naming parentPath.
     */
    public ListResponse listTrashItems(String username, String parentPath) throws Exception {
        String url = DavUtils.getDavUrl(baseUrl) + "/trashbin/" + Uri.encode(username) + "/trash/";
        Request request = new Request.Builder()
                .url(url + DavUtils.encodePath(parentPath))
                .addHeader("Accept", "application/json")
                .method("PROPFIND", RequestBody.create(DavUtils.trashbinPropertiesBody().getBytes())).build();
        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            return gson.fromJson(response.body().string(), ListResponse.class);
        } else {
            response.close();
            throw new RemoteFileNotFoundException(parentPath);
        }
    }

    /**
     * Same SEARCH pattern as the private search helpers, but the parsed TrashFileList is returned
     * directly. The result is null on a failed status, so callers must check for null.
     */
    public TrashFileList searchByFileIds(List<Long> fileIds, String folderPath) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryFileIds(fileIds, folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            return gson.fromJson(
                    response.body().string(),
                    TrashFileList.class);
        }
        response.close();
        return null;
    }

    /**
     * Creates the folder with MKCOL. On 409, it first ensures FileUtils.parentDirectory(path) and
     * then retries this path, so a missing chain is built from the top down: for /a/b/c with only
     * /a present, c fails, b is created, then c is retried. Any other failed status goes through
     * mapException. The returned response is always successful.
     */
    public final Response ensureFolder(String path) throws Exception {
        String url = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(path);
        Response response = createFolder(url);
        if (!response.isSuccessful()) {
            // 409: create the parent folder first, then retry
            if (response.code() == 409) {
                response.close();
                Response parentRes = ensureFolder(FileUtils.parentDirectory(path));
                parentRes.close();
                if (parentRes.isSuccessful()) {
                    return ensureFolder(path);
                } else
                    throw new UnspecifiedException();
            } else
                throw mapException(response.code(), new UnspecifiedException());
        }

        return response;
    }

    /**
     * Blocking form of fetchFile that throws instead of using an emitter. The withChildren flag is
     * not read. A missing path is created first with ensureFolder.
     */
    public TrashFile getFileInfo(String path, boolean withChildren) throws Exception {
        if (FileUtils.isValidPath(path)) {
            Response response = fileExists(path) ? null : ensureFolder(path);
            if (response != null)
                response.close();
            if (response == null || response.isSuccessful()) {
                TrashResponse trashResponse = listProperties(path);
                if (!trashResponse.getResponse().isEmpty()) {
                    return trashResponse.getResponse().get(0);
                } else
                    throw new RemoteFileNotFoundException(path);
            } else {
                throw new RemoteFileNotFoundException(path);
            }
        } else {
            throw new UnknownErrorException();
        }
    }

    /**
     * fetchFile, and therefore the MKCOL and PROPFIND requests, runs only when the lambda passed
     * to Single.create is invoked, not when this method returns.
     */
    public Single<TrashFile> getFileAsync(String path) {
        return Single.create(emitter -> fetchFile(path, emitter));
    }

    /**
     * Takes a complete URL, not a server path; ensureFolder builds it with the WebDAV root and
     * encoding. The response is returned without a status check.
     */
    public Response createFolder(String folderPath) throws Exception {
        Request request = new Request.Builder()
                .url(folderPath)
                .method("MKCOL", null)
                .build();
        return FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
    }

    /**
     * Swaps the argument order when calling renameFileNow, which expects the new name first.
     */
    public Single<TrashFile> renameFileAsync(String oldName, String newName) {
        return Single.create(emitter -> renameFileNow(newName, oldName, emitter));
    }

    /**
     * Downloads the remote file named by uploadSource.getName() into uploadSource.getFile(). The
     * download counts as complete only when the byte count matches Content-Length, or when that
     * header is absent. On completion the file is copied to the cache file if one is set,
     * otherwise to the descriptor.
     */
    public DownloadTask downloadFile(final UploadSource uploadSource) throws Exception {
        DownloadTask downloadTask = new DownloadTask();
        String url = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(uploadSource.getName());
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        FileOutputStream fos = null;
        try {
            // A failed status returns an unfinished task. The finally block still runs and deletes
            // any existing local file.
            if (!response.isSuccessful()) {
                downloadTask.setFinished(false);
                return downloadTask;
            }

            BufferedInputStream in = new BufferedInputStream(response.body().byteStream());
            fos = new FileOutputStream(uploadSource.getFile());
            long total = 0;
            // -1 means the length is unknown. In that case any byte count counts as complete, and
            // the progress listener receives -1 as the size.
            long fileSize = -1;
            String tl = response.header("Content-Length");
            if (tl != null && tl.length() > 0) {
                fileSize = Long.parseLong(tl);
            }
            byte[] data = new byte[4096];
            int count;
            while ((count = in.read(data)) != -1) {
                // Cancellation is checked once per 4096-byte read. The exception skips the
                // completion step, so the finally block deletes the partial file and the cache
                // file.
                if (uploadSource.isCancelled()) {
                    throw new OperationCanceledException("Download " + uploadSource.getName());
                }
                total += count;
                fos.write(data, 0, count);
                if (uploadSource.getProgressListener() != null) {
                    // The listener gets this chunk's size, the running total and the expected
                    // size. For example, a 10000-byte body yields calls with totals 4096, 8192 and
                    // 10000, assuming each read fills the buffer.
                    uploadSource.getProgressListener().onEvent(count, total, fileSize, uploadSource.getFile().getName());
                }
            }
            // With Content-Length 1000, 800 bytes received leaves the task unfinished and triggers
            // cleanup. Exactly 1000 bytes, or any count when the header is absent, goes on to the
            // copy step.
            if (total != fileSize && fileSize != -1) {
                downloadTask.setFinished(false);
            } else {
                //After Download to upload cache
                if (uploadSource.getCacheFile() != null) {
                    FileUtils.copyFile(uploadSource.getFile(), uploadSource.getCacheFile());
                    downloadTask.setTarget(uploadSource.getCacheFile());
                } else {
                    FileUtils.copyFileToDescriptor(uploadSource.getFile(), uploadSource.getDescriptor());
                }
                // The temporary download file is only scheduled for deletion when the JVM exits;
                // it is not removed at once.
                uploadSource.getFile().deleteOnExit();

                downloadTask.setFinished(true);
            }
        } finally {
            response.close();
            if (fos != null) {
                fos.close();
            }

            if (!downloadTask.isFinished() && uploadSource.getFile().exists()) {
                if (uploadSource.getCacheFile() != null && uploadSource.getCacheFile().exists()) {
                    uploadSource.getCacheFile().delete();
                }
                uploadSource.getFile().delete();
            }
        }

        return downloadTask;
    }

    /**
     * Sends a HEAD request for the encoded path and reports whether the status was successful.
     * Network errors are logged and reported as false, the same as a missing file.
     */
    public boolean fileExists(String path) {
        String url = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(path);
        Request request = new Request.Builder()
                .url(url)
                .method("HEAD", null).build();

        try {
            Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            response.close();
            return response.isSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
        }
        return false;
    }

    public Single<List<TrashFile>> searchByTextAsync(String folderPath) {
        return Single.create(emitter -> searchByText(folderPath, emitter));
    }

    /**
     * The public order is (fileType, folderPath), the reverse of searchInPath.
     */
    public Single<List<TrashFile>> searchInPathAsync(String fileType, String folderPath) {
        return Single.create(emitter -> searchInPath(folderPath, fileType, emitter));
    }

    public Single<List<TrashFile>> searchByTagsAsync(List<String> tags, String folderPath) {
        return Single.create(emitter -> searchByTags(folderPath, tags, emitter));
    }

    public Single<List<TrashFile>> searchByPropertyAsync(String propertyKey, String folderPath) {
        return Single.create(emitter -> searchByProperty(folderPath, propertyKey, emitter));
    }

    public Single<List<TrashFile>> searchByDisplayNameAsync(String folderPath) {
        return Single.create(emitter -> searchByDisplayName(folderPath, emitter));
    }

    public Single<List<TrashFile>> listSharedFilesAsync(String folderPath) {
        return Single.create(emitter -> listSharedFiles(folderPath, emitter));
    }

    /**
     * Any PROPFIND failure, including UnauthorizedException, is logged and swallowed. The result
     * then comes from a freshly constructed TrashResponse. The isTrashbin flag is not read.
     */
    public List<TrashFile> listFolderOrEmpty(String folderPath, boolean isTrashbin) {
        TrashResponse trashResponse = new TrashResponse();
        try {
            trashResponse = listProperties(folderPath);
        } catch (Exception exception) {
            Log.e(TAG, "" + exception.getMessage());
        }
        return trashResponse.getResponse();
    }

    /**
     * The deserializer is bound to pictureDirectory, and the query uses keyword and
     * pictureDirectory. screenshotsDirectory is used only to filter the results and to name the
     * not-found error. A 401 becomes UnauthorizedException, and any other failure becomes
     * RemoteFileNotFoundException.
     */
    public List<TrashFile> searchFilesExcluding(String keyword, String pictureDirectory, String screenshotsDirectory) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(pictureDirectory)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryScreenshots(keyword, pictureDirectory).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            List<TrashFile> trashFileList = new ArrayList<>();
            for (TrashFile trashFile : gson.fromJson(
                    response.body().string(), TrashFileList.class).getFiles()) {
                String parentFolder = FileUtils.parentPath(trashFile);
                // Entries whose FileUtils.parentPath is null or empty are dropped. An entry is
                // also dropped when that value equals screenshotsDirectory exactly, so a file in a
                // subfolder of screenshotsDirectory is kept.
                if (parentFolder != null && !parentFolder.isEmpty()) {
                    if (!parentFolder.equals(screenshotsDirectory)) {
                        trashFileList.add(trashFile);
                    }
                }
            }
            return trashFileList;
        } else {
            response.close();
            if (response.code() == 401) {
                throw new UnauthorizedException();
            } else {
                throw new RemoteFileNotFoundException(screenshotsDirectory);
            }
        }
    }

    public Single<List<TrashFile>> searchFilesExcludingAsync(String keyword, String pictureDirectory, String screenshotsDirectory) {
        return Single.create(emitter -> searchFilesExcludingNow(keyword, pictureDirectory, screenshotsDirectory, emitter));
    }

    /**
     * Passes both long bounds unchanged to queryPhotos together with the folder. The parsed list
     * is returned, or null on a failed status.
     */
    public TrashFileList searchByModifiedRange(long offset, long limit, String folderPath) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(TrashFileList.class, new FolderDeserializer(folderPath)).create();

        String davUrl = DavUtils.getDavUrl(baseUrl);
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchXmlBuilder.create().queryPhotos(offset, limit, folderPath).getBytes()))
                .build();

        Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        if (response.isSuccessful()) {
            return gson.fromJson(
                    response.body().string(),
                    TrashFileList.class);
        }
        response.close();
        return null;
    }

    /**
     * Splits at the last dot and tries suffixes from " (2)" upward until HEAD reports no file.
     * "photo.jpg" gives "photo (2).jpg", then "photo (3).jpg"; "archive" gives "archive (2)";
     * ".bashrc" has its dot at 0, giving " (2).bashrc". Each attempt is one request, and a network
     * error ends the loop with the current candidate because fileExists returns false.
     */
    public String uniqueFileName(String remoteFolder, String fileName) {
        String extension = "";
        int dotPos = fileName.lastIndexOf('.');
        if (dotPos >= 0) {
            extension = fileName.substring(dotPos + 1);
            fileName = fileName.substring(0, dotPos);
        }
        int i = 2;
        while (true) {
            String suffix = " (" + i + ')';
            String newName;
            if (dotPos >= 0) {
                newName = fileName + suffix + '.' + extension;
            } else {
                newName = fileName + suffix;
            }

            // The existence check uses remoteFolder joined with "/", so remoteFolder should not
            // already end with a slash.
            if (!fileExists(remoteFolder + "/" + newName)) {
                return newName;
            }
            i++;
        }
    }

    /**
     * Returns the same client used for every request here, not a copy.
     */
    public OkHttpClient getClient() {
        return httpClient;
    }

    /**
     * The lambda runs listTrashFolder, which turns an empty trash into an UnknownErrorException
     * passed to onError.
     */
    public Single<List<TrashFileInfo>> listTrashAsync(String userName, String folderPath) {
        return Single.create(emitter -> listTrashFolder(userName, folderPath, emitter));
    }
}

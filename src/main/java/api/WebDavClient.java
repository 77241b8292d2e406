/*
 * Wraps a WebDAV and OCS server behind blocking calls and RxJava Singles, building OkHttp requests
 * (PROPFIND, SEARCH, MKCOL, MOVE, HEAD, GET) against URLs derived from baseUrl and parsing JSON
 * bodies with Gson. Blocking methods either return parsed models or throw on failure; methods that
 * take a SingleEmitter push their outcome to it, and the *Async wrappers hand those to
 * Single.create so each subscription sends its own requests. All calls share the injected
 * OkHttpClient and baseUrl, while the SEARCH methods build a per-call Gson bound to the user.
 * Reading a possibly missing folder follows a fixed order: remoteExists, then ensureFolder, then
 * fetchGroup, whose first item is the result.
 */
package api;

import app.webdav.DavUtils;
import app.dav.FileUtils;
import app.dav.Logs;
import app.dav.SearchQueryBuilder;
import app.files2.FileState;
import app.network.HttpClients;
import app.parser.GeoLocatedFileDeserializer;
import app.parser.SearchResponseAdapter;
import app.storage.PendingFile;

import android.net.Uri;

import app.webdav.exception.ApiException2;
import app.webdav.exception.ConflictException;
import app.webdav.exception.DownloadCancelledException;
import app.webdav.exception.InvalidPathException;
import app.webdav.exception.MoveFailedException;
import app.webdav.exception.ServiceUnavailableException;
import app.webdav.exception.UnauthorizedException;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import model.FolderList;
import model.Group;
import model.MediaRecord;
import model.SharedList;

import net.sydalor.ItemContainer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.share.ShareType;

import net.model.RecentFilesResponse;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WebDAV and OCS client for remote file operations.
 */
public class WebDavClient extends HttpErrorMapper {
    /**
     * Log tag passed to Logs.logger.error by remoteExists and listFilesOrEmpty.
     */
    public static final String TAG = WebDavClient.class.getSimpleName();
    /**
     * Shared parser for Group, ItemContainer and RecentFilesResponse bodies; the SEARCH methods do
     * not use it and build their own Gson instead.
     */
    public final Gson gson;
    /**
     * Server root; DavUtils.getWebdavUrl and getDavUrl derive the endpoint bases from it, and
     * getRecentFiles appends the OCS path to it directly.
     */
    public final String baseUrl;
    /**
     * Every request in this class runs synchronously on this client through execute, so callers
     * must not invoke the blocking methods on a thread that cannot wait on the network.
     */
    public final OkHttpClient client;

    /**
     * The Gson from HttpClients.createGson is built once here and reused for every non-search
     * response.
     */
    public WebDavClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = HttpClients.createGson();
    }


    /**
     * Nothing is sent until subscription; listTrashItems then runs on the subscribing thread and
     * succeeds only with a non-empty item list.
     */
    public Single listTrashAsync(final String user, final String path) {
        return Single.create(emitter -> listTrashItems(user, path, emitter));
    }

    /**
     * folder is passed through as the excluded folder, so matches whose parent directory equals it
     * are dropped from the emitted list.
     */
    public Single searchFilesAsync(final String query, final String user, final String folder) {
        return Single.create(emitter -> searchFiles(query, user, folder, emitter));
    }

    /**
     * Any exception thrown inside fetchFile, such as ConflictException from folder creation,
     * reaches the subscriber as onError because Single.create catches what its callback throws.
     */
    public Single fetchFileAsync(final String path) {
        return Single.create(emitter -> fetchFile(path, emitter));
    }

    /**
     * The arguments are swapped on purpose to match moveFileAndFetch, which takes the target
     * first; the Single emits the moved item as read back from the target path.
     */
    public Single moveFileAsync(final String sourcePath, final String targetPath) {
        return Single.create(emitter -> moveFileAndFetch(targetPath, sourcePath, emitter));
    }

    /**
     * Sends a gallery SEARCH for the given time range and returns the parsed list, or null when
     * the server replies with a non-success status.
     */
    public SharedList searchByDateRange(final long from, final long to, final String user)
            throws IOException, TransformerException {
        // A fresh Gson is built per call because SearchResponseAdapter is constructed with the
        // user, so the adapter cannot be shared across users.
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getGallerySearchQuery(from, to, user).getBytes()));
        // The request is built and later executed through instrumentation wrappers; the same
        // build-then-execute pattern repeats in every request method below.
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        // execute blocks until headers arrive and throws IOException on connection failure, which
        // propagates to the caller.
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so the success path needs no explicit
            // close.
            final String bodyString = response.body().string();
            return !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
        }
        // Only the failure path still holds an unread body, hence the explicit close before
        // returning null.
        response.close();
        return null;
    }

    /**
     * The emitter from Single.create is passed straight into getRecentFiles as its only argument.
     */
    public Single getRecentFilesAsync() {
        return Single.create(this::getRecentFiles);
    }

    /**
     * Emits the first item PROPFIND reports for path, creating the folder first if it is missing;
     * an invalid path is reported through the emitter rather than thrown.
     */
    public final void fetchFile(String path, SingleEmitter emitter) throws ConflictException, ApiException2, ServiceUnavailableException, UnauthorizedException, IOException {
        if (FileUtils.isValidPath(path)) {
            // When the path does not exist yet, a MKCOL is issued for it, so the collection at the
            // path is created, along with any missing parents, before it is read.
            boolean exists = remoteExists(path);
            // ensureResponse stays null only when the path already exists, and the || below
            // short-circuits in that case, so isSuccessful is never called on null.
            Response ensureResponse = exists ? null : ensureFolder(path);
            if (ensureResponse != null) {
                // Closing releases the MKCOL body only; the status code stays readable for the
                // checks that follow.
                ensureResponse.close();
            }
            if (exists || ensureResponse.isSuccessful()) {
                Group group = fetchGroup(path);
                // An empty PROPFIND result is thrown as ApiException2, which Single.create turns
                // into onError.
                if (group.getItems().isEmpty()) {
                    throw new ApiException2(path);
                }
                emitter.onSuccess(group.getItems().get(0));
            }
            if (!exists && ensureResponse.code() == 401) {
                emitter.onError(new UnauthorizedException());
            }
            return;
        }
        // FileUtils.isValidPath decides validity; a rejected path never reaches the network.
        emitter.onError(new InvalidPathException());
    }

    /**
     * Moves sourcePath to targetPath, then re-reads targetPath so the emitted record reflects the
     * server state after the move.
     */
    public final void moveFileAndFetch(String targetPath, String sourcePath, SingleEmitter emitter)
            throws ApiException2, MoveFailedException, ServiceUnavailableException, UnauthorizedException, IOException {
        if (FileUtils.isValidPath(targetPath)) {
            // The MOVE response is closed at once because only its status code is needed.
            Response moveResponse = moveFileRaw(sourcePath, targetPath);
            moveResponse.close();
            if (!moveResponse.isSuccessful()) {
                throw new MoveFailedException();
            }
            // Any failure of this PROPFIND, including 401 or 503, surfaces as the matching
            // exception from fetchGroup rather than MoveFailedException.
            Group group = fetchGroup(targetPath);
            if (group.getItems().isEmpty()) {
                throw new MoveFailedException();
            }
            emitter.onSuccess(group.getItems().get(0));
        } else {
            emitter.onError(new InvalidPathException());
        }
    }

    /**
     * Sends the favorites SEARCH for user and emits the getShares list parsed from the response.
     */
    public final void searchByName(final String user, final SingleEmitter emitter) throws IOException, TransformerException {
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getFavoritesQuery(user).getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final String bodyString = response.body().string();
            final SharedList result = !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
            // The emitted value is the shares list itself, not the SharedList wrapper.
            emitter.onSuccess(result.getShares());
        } else {
            response.close();
            // The error carries no status or message, so subscribers cannot tell an authorization
            // failure from a server error here.
            emitter.onError(new Exception());
        }
    }

    /**
     * Same flow as searchByName, but the SEARCH body comes from getSearchByNameQuery with keyword
     * and user.
     */
    public final void searchByKeyword(final String user, final String keyword, final SingleEmitter emitter) throws IOException, TransformerException {
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getSearchByNameQuery(keyword, user).getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final String bodyString = response.body().string();
            final SharedList result = !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
            emitter.onSuccess(result.getShares());
        } else {
            response.close();
            emitter.onError(new Exception());
        }
    }

    /**
     * Same flow as searchByName, with the query built from getSearchByContentTypesQuery(tags,
     * user).
     */
    public final void searchByTagList(final String user, final List tags, final SingleEmitter emitter) throws IOException, TransformerException {
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getSearchByContentTypesQuery(tags, user).getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final String bodyString = response.body().string();
            final SharedList result = !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
            emitter.onSuccess(result.getShares());
        } else {
            response.close();
            emitter.onError(new Exception());
        }
    }

    /**
     * Same flow as searchByName, with the query built from getSearchByMimeTypeQuery(mimeType,
     * user).
     */
    public final void searchByMimeType(final String user, final String mimeType, final SingleEmitter emitter) throws IOException, TransformerException {
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getSearchByMimeTypeQuery(mimeType, user).getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final String bodyString = response.body().string();
            final SharedList result = !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
            emitter.onSuccess(result.getShares());
        } else {
            response.close();
            emitter.onError(new Exception());
        }
    }
    /**
     * Reads the items under path and sets flags on each from its getCropRegion values before
     * emitting the whole list.
     */
    public final void markShareStatus(final String path, final SingleEmitter emitter) throws ApiException2, UnauthorizedException, IOException {
        try {
            final Group group = fetchGroup(path);
            final List<MediaRecord> items = group.getItems();
            for (final MediaRecord entry : items) {
                // Each int in this array is compared with ShareType values below.
                final int[] crop = entry.getCropRegion();
                // A null array is replaced with an empty one, so later readers of the item find an
                // array and no flags are set.
                if (crop == null) {
                    entry.setCropRegion(new int[0]);
                } else {
                    // Flags only ever turn on: a value equal to PUBLIC_LINK sets hidden, any other
                    // value sets locked, so an array holding both kinds sets both; for example
                    // values {PUBLIC_LINK, other} leave the entry hidden and locked.
                    for (final int shareId : crop) {
                        if (shareId == ShareType.PUBLIC_LINK.getValue()) {
                            entry.setHidden(true);
                        } else {
                            entry.setLocked(true);
                        }
                    }
                }
            }
            // The items were changed in place, so getItems returns the same modified records.
            emitter.onSuccess(group.getItems());
        } catch (final ServiceUnavailableException exception) {
            emitter.onError(exception);
        }
    }
    /**
     * Blocking search wrapped for an emitter; errors from searchFilesExcluding propagate as thrown
     * exceptions.
     */
    public final void searchFiles(final String query, final String user, final String excluded, final SingleEmitter emitter) throws ApiException2, UnauthorizedException, IOException, TransformerException {
        final List<MediaRecord> list = searchFilesExcluding(query, user, excluded);
        emitter.onSuccess(list);
    }

    /**
     * Fetches the OCS recent-files list as JSON and emits the parsed RecentFilesResponse.
     */
    public final void getRecentFiles(SingleEmitter emitter) throws IOException {
        // This OCS endpoint hangs off baseUrl directly, not off the WebDAV base used elsewhere.
        HttpUrl httpUrl = HttpUrl.parse(this.baseUrl + "/ocs/v1.php/apps/amx_files/api/v1/recent");
        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
        httpUrlBuilder.addQueryParameter("format", "json");
        // The OCS-APIREQUEST header and format=json query parameter together ask the OCS API for a
        // JSON reply instead of its default format.
        Request.Builder reqBuilder = new Request.Builder()
                .url(httpUrlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get();
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            RecentFilesResponse recentFilesResponse = !(this.gson instanceof Gson)
                    ? this.gson.fromJson(responseBody, RecentFilesResponse.class)
                    : GsonInstrumentation.fromJson(this.gson, responseBody, RecentFilesResponse.class);
            emitter.onSuccess(recentFilesResponse);
        } else {
            response.close();
            emitter.onError(new Exception());
        }
    }

    /**
     * Emits the trash items under path, treating an empty listing as an invalid path.
     */
    public final void listTrashItems(String user, String path, SingleEmitter emitter) throws ApiException2, IOException {
        ItemContainer container = listTrash(user, path);
        // The emptiness check relies on getItems returning a list; ApiException2 from listTrash is
        // thrown before this on any non-success status.
        if (!container.getItems().isEmpty()) {
            emitter.onSuccess(container.getItems());
        } else {
            emitter.onError(new InvalidPathException());
        }
    }
    /**
     * Returns the raw MOVE response unclosed, so the caller owns it and must close it, as
     * moveFileAndFetch does.
     */
    public Response moveFileRaw(String sourcePath, String targetPath) throws IOException {
        String fullSource = DavUtils.getWebdavUrl(this.baseUrl) + DavUtils.encodePath(sourcePath);
        String fullDestination = DavUtils.getWebdavUrl(this.baseUrl) + DavUtils.encodePath(targetPath);
        // Both URLs are full WebDAV URLs built the same way, since the Destination header must
        // name the absolute target.
        Request.Builder reqBuilder = new Request.Builder()
                .url(fullSource)
                .addHeader("Destination", fullDestination)
                .method("MOVE", null);
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        return response;
    }

    /**
     * Issues a PROPFIND for all properties at path, requesting JSON, and maps the failure status
     * to a typed exception.
     */
    public Group fetchGroup(String path)
            throws ApiException2, ServiceUnavailableException, UnauthorizedException, IOException {
        String url = DavUtils.getWebdavUrl(this.baseUrl) + DavUtils.encodePath(path);
        Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .method("PROPFIND", RequestBody.create(DavUtils.allPropertiesBody().getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            String json = response.body().string();
            return (!(this.gson instanceof Gson)
                    ? this.gson.fromJson(json, Group.class)
                    : GsonInstrumentation.fromJson(this.gson, json, Group.class));
        }
        // The body is closed before the code checks; the status stays available afterwards.
        response.close();
        // Status mapping: 401 gives UnauthorizedException, 503 gives ServiceUnavailableException,
        // anything else ApiException2 carrying the path.
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        if (response.code() == 503) {
            throw new ServiceUnavailableException();
        }
        throw new ApiException2(path);
    }

    /**
     * Lists the trash bin of user at path via PROPFIND with the trash-bin property set.
     */
    public ItemContainer listTrash(final String user, final String path) throws ApiException2, IOException {
        final String base = DavUtils.getDavUrl(this.baseUrl);
        // The user segment is escaped with Uri.encode and the path with DavUtils.encodePath; for
        // example a user name containing a space becomes %20 in that segment.
        final String full = base + "/trashbin/" + Uri.encode(user) + "/trash/" + DavUtils.encodePath(path);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(full)
                .addHeader("Accept", "application/json")
                .method("PROPFIND", RequestBody.create(DavUtils.trashbinPropertiesBody().getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (!response.isSuccessful()) {
            response.close();
            throw new ApiException2(path);
        }
        final String bodyString = response.body().string();
        return !(gson instanceof Gson)
                ? gson.fromJson(bodyString, ItemContainer.class)
                : GsonInstrumentation.fromJson(gson, bodyString, ItemContainer.class);
    }


    /**
     * Same SEARCH flow as searchByDateRange, with the body from getSearchByIdQuery(labels, user);
     * returns null on a non-success status.
     */
    public SharedList searchByLabels(final List labels, final String user)
            throws IOException, TransformerException {
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getSearchByIdQuery(labels, user).getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final String bodyString = response.body().string();
            return !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
        }
        response.close();
        return null;
    }

    /**
     * Creates the collection at path with MKCOL, creating missing parents on a 409, and returns
     * the successful response for the caller to close.
     */
    public final Response ensureFolder(String path) throws ConflictException, IOException {
        // A MKCOL on a resource that already exists fails under WebDAV, which is why fetchFile and
        // getFile call this only after remoteExists returns false.
        Response response = createFolderRaw(DavUtils.getWebdavUrl(this.baseUrl) + DavUtils.encodePath(path));
        if (!response.isSuccessful()) {
            response.close();
            // 409: the parent folder is missing, so create it first and retry
            if (response.code() == 409) {
                // For a 409 the parent is created recursively, so each missing ancestor adds one
                // level of recursion before the original MKCOL is retried.
                String parent = FileUtils.getParentWithSlash(path);
                Response parentResponse = ensureFolder(parent);
                parentResponse.close();
                if (parentResponse.isSuccessful()) {
                    return ensureFolder(path);
                }
                throw new ConflictException();
            }
            // Any other failure status is turned into an exception by mapHttpCodeToException, with
            // a ConflictException as its second argument. As a result, this method returns only
            // successful responses.
            throw rethrow(mapHttpCodeToException(response.code(), new ConflictException()));
        }
        return response;
    }

    /**
     * Blocking variant of fetchFile: returns the first PROPFIND item and throws instead of
     * emitting.
     */
    public MediaRecord getFile(String path, boolean param2)
            throws ConflictException, InvalidPathException, ApiException2, ServiceUnavailableException, UnauthorizedException, IOException {
        // Validation happens before any request, so an invalid path costs no network call.
        if(!FileUtils.isValidPath(path)) throw new InvalidPathException();
        // As in fetchFile, a MKCOL is sent for a missing path before reading it, and then the
        // first PROPFIND item is returned.
        if(!remoteExists(path)) {
            Response ensureResponse = ensureFolder(path);
            ensureResponse.close();
            if(!ensureResponse.isSuccessful()) throw new ApiException2(path);
        }
        Group targetGroup = fetchGroup(path);
        if(targetGroup.getItems().isEmpty()) throw new ApiException2(path);
        // The first item is taken as the record for path itself.
        return (MediaRecord) targetGroup.getItems().get(0);
    }

    /**
     * Sends a bare MKCOL to an already full URL and returns the response unclosed; ensureFolder
     * owns closing it.
     */
    public Response createFolderRaw(String folderUrl) throws IOException {
        Request.Builder reqBuilder = new Request.Builder()
                .url(folderUrl)
                .method("MKCOL", null);
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        return FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
    }


    /**
     * Streams the file named by pendingFile into its local file, then copies it to the cache file
     * or descriptor; the returned FileState is enabled only when that whole path succeeds.
     */
    public FileState downloadFile(final PendingFile pendingFile)
            throws DownloadCancelledException, IOException {
        final FileState result = new FileState();
        // The remote path is pendingFile.getName(), encoded under the WebDAV base.
        final String url = DavUtils.getWebdavUrl(this.baseUrl) + DavUtils.encodePath(pendingFile.getName());
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .get();
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        // Held outside the try so the finally block can close it when it was opened.
        FileOutputStream os = null;
        try{
            if(response.isSuccessful()){
                final InputStream in = new BufferedInputStream(response.body().byteStream());
                os = new FileOutputStream(pendingFile.getFile());
                // A missing or empty Content-Length leaves contentLength at -1, which turns off
                // the size check and marks progress as indeterminate; a non-numeric header makes
                // parseLong throw NumberFormatException after the finally block runs.
                final String contentLengthStr = response.header("Content-Length");
                long contentLength = -1L;
                if(contentLengthStr != null && contentLengthStr.length() > 0){
                    contentLength = Long.parseLong(contentLengthStr);
                }
                long total = 0L;
                final byte[] buffer = new byte[4096];
                int bytesRead;
                while((bytesRead = in.read(buffer)) != -1){
                    // Cancellation is checked before each chunk is written; the exception skips
                    // the copy, and the finally block then closes streams and may delete the
                    // partial files.
                    if(pendingFile.isLoaded()){
                        throw new DownloadCancelledException("Download " + pendingFile.getName());
                    }
                    os.write(buffer, 0, bytesRead);
                    total += bytesRead;
                    if(pendingFile.getListener() != null){
                        // bytesRead is the size of this chunk and total the running sum; with
                        // Content-Length 10000 and reads of 4096, 4096 and 1808, total goes 4096,
                        // 8192, 10000.
                        pendingFile.getListener().onProgress(bytesRead, total, contentLength, pendingFile.getFile().getName(), 0, contentLength == -1L);
                    }
                }
                // A known length that does not match the bytes read means an incomplete download
                if(total != contentLength && contentLength != -1L){
                    // For example a stream that ends after 8192 of 10000 announced bytes lands
                    // here, and the finally block then deletes the partial file.
                    result.setEnabled(false);
                } else {
                    // With a cache file the download is copied there and recorded in the result;
                    // otherwise it goes to the descriptor and no file is set on the result.
                    if(pendingFile.getCacheFile() != null){
                        FileUtils.copyFile(pendingFile.getFile(), pendingFile.getCacheFile());
                        result.setFile(pendingFile.getCacheFile());
                    } else {
                        FileUtils.copyFileToDescriptor(pendingFile.getFile(), pendingFile.getDescriptor());
                    }
                    // The local file is kept for now and only scheduled for removal when the JVM
                    // exits.
                    pendingFile.getFile().deleteOnExit();
                    result.setEnabled(true);
                }

            } else {
                result.setEnabled(false);
            }
    }
        finally{
            // Runs on success, failure and cancellation alike, releasing the connection and the
            // output file handle.
            response.close();
            if(os != null){
                os.close();
            }
            // Cleanup applies only when the result is not enabled and the local file exists; the
            // cache file is removed first, then the local file.
            if(!result.isEnabled() && pendingFile.getFile().exists()){
                if(pendingFile.getCacheFile() != null && pendingFile.getCacheFile().exists()){
                    pendingFile.getCacheFile().delete();
                }
                pendingFile.getFile().delete();
            }
        }
        return result;
    }

    /**
     * Sends a HEAD request and reports whether the server answered with a success status.
     */
    public boolean remoteExists(String path) {
        String encodedUrl = DavUtils.getWebdavUrl(this.baseUrl) + DavUtils.encodePath(path);
        Request.Builder reqBuilder = new Request.Builder()
                .url(encodedUrl)
                .method("HEAD", null);
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        try {
            Response response = FirebasePerfOkHttpClient.execute(
                    !(client instanceof OkHttpClient)
                            ? client.newCall(builtRequest)
                            : OkHttp3Instrumentation.newCall(client, builtRequest));
            // Closing first is fine because isSuccessful only reads the status code.
            response.close();
            return response.isSuccessful();
        } catch (Exception ex) {
            Logs.Logger logs = Logs.logger;
            String exceptionMessage = ex.getMessage();
            logs.error(TAG, "fetchRemoteFiles()", "" + exceptionMessage);
            return false;
        }
    }

    // Appends " (n)" before the extension until no file of that name exists in the folder
    public String findAvailableName(String folder, String fileName) {
        // The extension is taken after the last dot; for "report.pdf" dotIndex is 6, the base is
        // "report" and the extension "pdf".
        String extension = "";
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex >= 0) {
            extension = fileName.substring(dotIndex + 1);
            fileName = fileName.substring(0, dotIndex);
        }

        // Numbering starts at 2 and the unchanged name is never returned; "report.pdf" yields
        // "report (2).pdf", then "report (3).pdf" if that exists.
        int counter = 2;
        while (true) {
            // Names without a dot get no extension back, so "notes" becomes "notes (2)"; a leading
            // dot as in ".env" leaves an empty base and gives " (2).env".
            String candidate = fileName + " (" + counter + ")";
            if (dotIndex >= 0) {
                candidate = candidate + "." + extension;
            }
            // Each candidate costs one HEAD request, and since remoteExists returns false on
            // errors, a network failure ends the loop with the current candidate.
            if (!remoteExists(folder + "/" + candidate)) {
                return candidate;
            }
            counter++;
        }
    }
    /**
     * Work starts on subscription; the Single emits the list with the flags that markShareStatus
     * set.
     */
    public Single markShareStatusAsync(final String parameter) {
        return Single.create(emitter -> markShareStatus(parameter, emitter));
    }

    /**
     * Arguments are reordered for searchByTagList, so key is sent as the user.
     */
    public Single searchByTagListAsync(final List tags, final String key) {
        return Single.create(emitter -> searchByTagList(key,tags, emitter));
    }
    /**
     * query is passed as the user argument and mimeType as the type to match.
     */
    public Single searchByMimeTypeAsync(final String mimeType, final String query) {
        return Single.create(emitter -> searchByMimeType(query, mimeType, emitter));
    }
    public Single searchByKeywordAsync(final String keyword, final String query) {
        return Single.create(emitter -> searchByKeyword(query, keyword, emitter));
    }
    /**
     * query is passed as the user whose favorites are searched.
     */
    public Single searchByNameAsync(final String query) {
        return Single.create(emitter -> searchByName(query, emitter));
    }
    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so t is thrown unchanged; callers write throw
        // rethrow(...) so the compiler sees the statement end there.
        throw (T) t;
    }

    /**
     * Sends a SEARCH built from tags and locale and parses it as a FolderList with
     * GeoLocatedFileDeserializer; returns null on a non-success status.
     */
    public FolderList searchByTags(final List tags, final String locale)
            throws IOException, TransformerException {
        // Unlike the other SEARCH methods, the adapter here is registered for FolderList and needs
        // no user.
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(FolderList.class, new GeoLocatedFileDeserializer())
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getSearchGPSCoordinatesByIdQuery(tags, locale).getBytes()));
        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final String bodyString = response.body().string();
            final FolderList result = !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, FolderList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, FolderList.class);
            return result;
        }
        return null;
    }

    /**
     * Returns the PROPFIND items for path, falling back to the items of a newly constructed Group
     * when any exception occurs.
     */
    public List listFilesOrEmpty(String path, boolean shareDeleted)  {
        Group group = new Group();
        try{
            group = fetchGroup(path);
        } catch (Exception ex){
            Logs.Logger logs = Logs.logger;
            String exceptionMessage = ex.getMessage();
            logs.error(TAG, "fetchRemoteFiles()", "" + exceptionMessage);
        }
        return group.getItems();
    }
    /**
     * Runs the SEARCH from getScreenshotQuery and keeps only entries whose parent directory is
     * known and differs from excludedFolder.
     */
    public List<MediaRecord> searchFilesExcluding(String searchQuery, String user, String excludedFolder)
            throws ApiException2, UnauthorizedException, IOException, TransformerException {
        final Gson gsonInstance = new GsonBuilder()
                .registerTypeAdapter(SharedList.class, new SearchResponseAdapter(user))
                .create();
        final String url = DavUtils.getDavUrl(this.baseUrl);
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/xml")
                .method("SEARCH", RequestBody.create(SearchQueryBuilder.create().getScreenshotQuery(searchQuery, user).getBytes()));

        Request builtRequest;
        if (!(reqBuilder instanceof Request.Builder)) {
            builtRequest = reqBuilder.build();
        } else {
            builtRequest = OkHttp3Instrumentation.build(reqBuilder);
        }
        Response response = FirebasePerfOkHttpClient.execute(
                !(client instanceof OkHttpClient)
                        ? client.newCall(builtRequest)
                        : OkHttp3Instrumentation.newCall(client, builtRequest));
        if (response.isSuccessful()) {
            final List<MediaRecord> filtered = new ArrayList<>();
            final String bodyString = response.body().string();
            final SharedList result = !(gsonInstance instanceof Gson)
                    ? gsonInstance.fromJson(bodyString, SharedList.class)
                    : GsonInstrumentation.fromJson(gsonInstance, bodyString, SharedList.class);
            // The adapter bound to user builds the shares list that is filtered below.
            final List<MediaRecord> shares = result.getShares();
            for (final MediaRecord entry : shares) {
                final String dir = FileUtils.getParentDir(entry);
                // Entries whose parent cannot be determined (null or empty) are dropped along with
                // those in excludedFolder; for an excludedFolder of "/Photos", an entry whose
                // parent is "/Photos" is skipped and one under "/Docs" is kept.
                if (dir != null && !dir.isEmpty() && !dir.equals(excludedFolder)) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }

        // Only 401 gets its own exception; every other failure status becomes ApiException2
        // carrying excludedFolder.
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        throw new ApiException2(excludedFolder);
    }
}

/*
 * Reads share listings and share details from the file-sharing endpoints and turns them into
 * record lists. Each observe method wraps one emit or load method, which calls one or two blocking
 * fetches. The results are then handled in one of two ways. Either locked and hidden flags are
 * copied from a lookup map onto the searchByLabels results, or the "default" and "massive" groups
 * are pulled out of a paged response and passed through RemoteListDeduper. Exceptions thrown
 * inside the emitter lambdas, including undeclared ones from @SneakyThrows methods, reach
 * subscribers as onError.
 */
package api;

import android.util.Pair;

import app.dav.RemoteListDeduper;

import app.webdav.exception.ApiException2;
import app.webdav.exception.UnauthorizedException;

import app.parser.SharesWithFilesParser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.request.ShareCreateRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import lombok.SneakyThrows;

import model.LookupTable;
import model.MediaRecord;
import model.SharedList;
import model.Workspace;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.search.SharesPage;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import net.remote.ShareCreateResponse;
import net.remote.ShareFileResponse;
import net.remote.SharedFilesResponse;

/**
 * Client for the OCS share endpoints. Every fetch runs a blocking OkHttp call on the calling
 * thread; the observe methods defer that work into Single.create.
 */
public class SharesApiClient extends BaseApiClient {
    public static final String className = SharesApiClient.class.getName();

    /**
     * httpClient, gson and baseUrl used below are not declared in this class and come from
     * BaseApiClient.
     */
    public SharesApiClient(OkHttpClient httpclient, String url) { super(httpclient, url); }

    @SneakyThrows
    public ShareCreateResponse createShare(ShareCreateRequest parameters) throws IOException {

            HttpUrl fullUrl = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json");

            HttpUrl.Builder httpBuider = fullUrl.newBuilder();
            httpBuider.addQueryParameter("format", "json");

            // The JSON body carries getFileId, getShareType, getShareWith, getPermissions and
            // getExpirationDate from the request object.
            RequestBody body = RequestBodies.jsonBody(RequestBodies.shareJson(parameters.getFileId(), parameters.getShareType(), parameters.getShareWith(), parameters.getPermissions(), parameters.getExpirationDate()));


            Request request = new Request.Builder().url(httpBuider.build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .post(body)
                    .build();

            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {

                return gson.fromJson(response.body().string(), ShareCreateResponse.class);

            } else {
                response.close();
                throw new Exception();
            }

    }

    /**
     * The Single emits a pair: the searched shared records and the items of the expiration
     * listing. Nothing runs until subscription.
     */
    public Single<Pair<List<MediaRecord>, List<MediaRecord>>> observeSharedFiles(String search) {
        return Single.create(emitter -> loadSharedFilesWithPlaces(search, emitter));
    }

    /**
     * showShared is sent as shared_with_me=true or false, alongside format=json and
     * include_tags=true, and the JSON reply is parsed into a LookupTable.
     */
    public final LookupTable getSharesList(boolean showShared) throws ApiException2, IOException {

            HttpUrl fullUrl = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/files_sharing/api/v1/shares");

            HttpUrl.Builder httpBuider = fullUrl.newBuilder();
            httpBuider.addQueryParameter("format", "json");
            httpBuider.addQueryParameter("shared_with_me", Boolean.toString(showShared));
            httpBuider.addQueryParameter("include_tags", "true");


            Request request = new Request.Builder().url(httpBuider.build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .get()
                    .build();

            Response response = httpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                String body = response.body().string();
                return gson.fromJson(body, LookupTable.class);
            } else {
                response.close();
                // Any non-success status, 401 included, closes the response and throws
                // ApiException2 with an empty message.
                throw new ApiException2("");
            }

    }

    /**
     * sorterType is forwarded as the search term that emitSharesFiltered passes to searchByLabels.
     */
    public Single<List<MediaRecord>> observeSharesFiltered(boolean showShared, String sorterType) {
        return Single.create(emitter -> emitSharesFiltered(showShared, sorterType, emitter));
    }

    public Single<SharesPage> observeSharesPage(int page, String pageSize) {
        return Single.create(emitter -> emitDefaultShares(page, pageSize, emitter));
    }

    /**
     * Uses the same paging as observeSharesPage but with with_me=true, and emits only the default
     * group's records.
     */
    public Single<List<MediaRecord>> observeReceivedShares(int page, String pageSize) {
        return Single.create(emitter -> emitReceivedShares(page, pageSize, emitter));
    }

    /**
     * Sends the same query as getSharesList(false) plus with_expiration=true, and parses the reply
     * into a Workspace instead of a LookupTable.
     */
    public final Workspace getOwnSharesWithExpiration() throws ApiException2, IOException {

            HttpUrl fullUrl = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/files_sharing/api/v1/shares");

            HttpUrl.Builder httpBuider = fullUrl.newBuilder();
            httpBuider.addQueryParameter("format", "json");
            httpBuider.addQueryParameter("shared_with_me", Boolean.toString(false));
            httpBuider.addQueryParameter("include_tags", "true");
            httpBuider.addQueryParameter("with_expiration", "true");

            Request request = new Request.Builder().url(httpBuider.build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .get()
                    .build();

            Response response = httpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                String body = response.body().string();
                return gson.fromJson(body, Workspace.class);
            } else {
                response.close();
                throw new ApiException2("");
            }

    }

    @SneakyThrows
    public ShareFileResponse fetchFileShare(ShareFileResponse parameters, Long fileId) throws IOException {

            HttpUrl fullUrl = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/amx_filesharing/api/v2/shares");

            HttpUrl.Builder httpBuider = fullUrl.newBuilder();
            httpBuider.addQueryParameter("file_id", String.valueOf(fileId));
            httpBuider.addQueryParameter("format", "json");

            RequestBodies.jsonBody(RequestBodies.formatJson(fileId, "json"));
            Request request = new Request.Builder().url(httpBuider.build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .get()
                    .build();
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {

                return gson.fromJson(response.body().string(), ShareFileResponse.class);

            } else {
                response.close();
                throw new Exception();
            }

    }

    /**
     * Builds a per-call Gson that registers SharesWithFilesParser, constructed with page + 1, for
     * SharedFilesResponse, instead of using the inherited gson.
     */
    @SneakyThrows
    public SharedFilesResponse fetchSharesPage(boolean showShared, int page, String pageSize) throws UnauthorizedException, IOException {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(SharedFilesResponse.class, new SharesWithFilesParser(page + 1))
                .create();

        HttpUrl fullUrl = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/amx_filesharing/api/v4/shares");

        HttpUrl.Builder httpBuider = fullUrl.newBuilder();
        httpBuider.addQueryParameter("with_me", Boolean.toString(showShared));
        httpBuider.addQueryParameter("limit", pageSize);
        // page is sent unchanged as offset and pageSize as limit. For example, page 2 with
        // pageSize "20" sends limit=20&offset=2, while the parser receives 3.
        httpBuider.addQueryParameter("offset", String.valueOf(page));
        httpBuider.addQueryParameter("format", "json");

        Request request = new Request.Builder().url(httpBuider.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get()
                .build();
        Response response = httpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            String body = response.body().string();
            return gson.fromJson(body, SharedFilesResponse.class);
        } else {
            response.close();
            // code() is still readable after close(). A 401 becomes UnauthorizedException, and any
            // other failure becomes a bare Exception thrown through @SneakyThrows.
            if (response.code() == 401) {
                throw new UnauthorizedException();
            }
            throw new Exception();
        }

    }

    /**
     * Makes two blocking requests in order before searching: the shares list with
     * shared_with_me=false, then the expiration listing. If either throws, the method ends with
     * that exception.
     */
    public final void loadSharedFilesWithPlaces(String searchTerm, SingleEmitter<Pair<List<MediaRecord>, List<MediaRecord>>> emitter) throws ApiException2, IOException, TransformerException {

        LookupTable sharedLookup = getSharesList(false);
        Workspace sharedWithExpirationLookup = getOwnSharesWithExpiration();

        // Both conditions must hold for the short path. An empty lookup with a non-null expiration
        // result still goes through the search with an empty id list. The short path emits an
        // empty first list and a null second element.
        if (sharedLookup.getEntries().isEmpty() && sharedWithExpirationLookup == null) {
            emitter.onSuccess(new Pair<>(new ArrayList<>(), null));
        } else {
            // Collects each entry's getDateAdded() value. These values are passed to
            // searchByLabels and are later used as keys to look entries back up in the map.
            List<Long> ids = new ArrayList<>();
            for (MediaRecord record : sharedLookup.getEntries().values()) {
                long id = record.getDateAdded();
                ids.add(id);
            }

            SharedList foundShares = searchByLabels(ids, searchTerm);

            if (!foundShares.getShares().isEmpty()) {
                for (MediaRecord searchedRecord : foundShares.getShares()) {
                    // Matches each search result to its lookup entry by the same getDateAdded()
                    // value and copies locked and hidden onto the result. Results with no matching
                    // entry keep their own flags.
                    MediaRecord foundRecord = sharedLookup.getEntries().get(searchedRecord.getDateAdded());
                    if (foundRecord != null) {
                        searchedRecord.setLocked(foundRecord.isLocked());
                        searchedRecord.setHidden(foundRecord.isHidden());
                    }
                }
            }
            // The second element is null when the expiration request parsed to null; otherwise it
            // is that Workspace's items.
            emitter.onSuccess(new Pair<>(foundShares.getShares(), sharedWithExpirationLookup != null ? sharedWithExpirationLookup.getItems() : null));

        }

    }

    /**
     * Does the same lookup, search and flag merge as loadSharedFilesWithPlaces, with three
     * differences. The lookup honours showShared, no expiration listing is fetched, and an empty
     * lookup emits an empty list without calling searchByLabels.
     */
    public final void emitSharesFiltered(boolean showShared, String searchTerm, SingleEmitter<List<MediaRecord>> emitter) throws ApiException2, IOException, TransformerException {

        LookupTable sharedLookup = getSharesList(showShared);

        if (sharedLookup.getEntries().isEmpty()) {
            emitter.onSuccess(new ArrayList<>());
        } else {
            List<Long> ids = new ArrayList<>();
            for (MediaRecord record : sharedLookup.getEntries().values()) {
                long id = record.getDateAdded();
                ids.add(id);
            }
            SharedList foundShares = searchByLabels(ids, searchTerm);

            if (!foundShares.getShares().isEmpty()) {
                for (MediaRecord searchedRecord : foundShares.getShares()) {
                    MediaRecord foundRecord = sharedLookup.getEntries().get(searchedRecord.getDateAdded());
                    if (foundRecord != null) {
                        searchedRecord.setLocked(foundRecord.isLocked());
                        searchedRecord.setHidden(foundRecord.isHidden());
                    }
                }
            }

            emitter.onSuccess(foundShares.getShares());
        }

    }

    /**
     * Fetches the page with with_me=false. It reads the "default" group as a SharedList and the
     * "massive" group as a list of records, both through unchecked casts on getShareGroups().
     */
    public final void emitDefaultShares(int page, String pageSize, SingleEmitter<SharesPage> emitter) throws UnauthorizedException, IOException {
        SharedFilesResponse fileSharesPage = fetchSharesPage(false, page, pageSize);
        SharedList list = (SharedList) fileSharesPage.getShareGroups().get("default");
        List<MediaRecord> massiveShares = (List<MediaRecord>) fileSharesPage.getShareGroups().get("massive");

        // removeDuplicateFiles is called for its effect on list. removeDuplicateShares instead
        // returns a list, which is assigned back to massiveShares.
        RemoteListDeduper.Companion deduper = RemoteListDeduper.instance;
        deduper.removeDuplicateFiles(list);

       // When the massive group is absent it stays null, and SharesPage receives null for it.
       if(massiveShares != null) {
           massiveShares = deduper.removeDuplicateShares(massiveShares);
       }


        // A missing default group becomes an empty list, and the middle SharesPage argument is
        // always null here.
        emitter.onSuccess(new SharesPage(list != null ? list.getShares() : new ArrayList<>(), null, massiveShares));
    }

    public final void emitReceivedShares(int page, String pageSize, SingleEmitter<List<MediaRecord>> emitter) throws UnauthorizedException, IOException {
        SharedFilesResponse fileSharesPage = fetchSharesPage(true, page, pageSize);
        SharedList list = (SharedList) fileSharesPage.getShareGroups().get("default");

        RemoteListDeduper.Companion deduper = RemoteListDeduper.instance;

        deduper.removeDuplicateFiles(list);

        // A missing default group and an empty one both emit a new empty list.
        if (list != null && !list.getShares().isEmpty()) {
            emitter.onSuccess(list.getShares());
        } else {
            emitter.onSuccess(new ArrayList<>());
        }
    }


}

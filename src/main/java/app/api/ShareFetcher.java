/*
 * Lists share entries from the server's files_sharing OCS endpoints and resolves them into full
 * TrashFile records. getShares and getRemoteShares each run one synchronous GET, parse the JSON
 * body with the inherited gson into a TrashFileMap, and throw RemoteFileNotFoundException on a
 * non-2xx status. The two fetch methods collect the getSize value of every share, pass that list
 * and the path to searchByFileIds, copy the shared and favorite flags from the share map onto the
 * matches, and hand the result to the emitter's onSuccess. observeShares and observeAllShares wrap
 * those fetch methods for callers.
 */
package app.api;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.api.model.trash.TrashFile;
import app.api.model.trash.TrashFileList;
import app.api.model.trash.TrashFileMap;
import app.webdav.exception.RemoteFileNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class ShareFetcher extends WebDavClient {

    public ShareFetcher(OkHttpClient httpClient, String baseUrl) {
        super(httpClient, baseUrl);
    }

    /**
     * Emits an empty list without calling searchByFileIds when the share map is empty; an
     * exception from either request leaves the method before onSuccess is called.
     */
    private void fetchSharesDetailed(boolean sharedWithMe, String path, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        TrashFileMap shares = getShares(sharedWithMe);
        if (!shares.getTrashFilesById().isEmpty()) {
            List<Long> shareIds = new ArrayList<>();
            for (Map.Entry<Long, TrashFile> entry : shares.getTrashFilesById().entrySet()) {
                // The getSize value of each share is what gets sent as the id, and the same value
                // is the map key used to find the share again below.
                shareIds.add(entry.getValue().getSize());
            }
            TrashFileList trashFileList = searchByFileIds(shareIds, path);

            // Carry the share and favorite flags over from the share listing
            if (!trashFileList.getFiles().isEmpty()) {
                for (TrashFile trashFile : trashFileList.getFiles()) {
                    TrashFile shareTrash = shares.getTrashFilesById().get(trashFile.getSize());
                    trashFile.setShared(shareTrash.isShared());
                    trashFile.setFavorite(shareTrash.isFavorite());
                }
            }
            emitter.onSuccess(trashFileList.getFiles());
        } else {
            emitter.onSuccess(new ArrayList<>());
        }
    }

    /**
     * Combines shares with sharedWithMe true and remote shares, and both requests run before the
     * emptiness check. Example: shares keyed 5 and remote shares keyed 9 give ids [5, 9]; a value
     * present in both maps is added twice.
     */
    private void fetchAllShares(String path, SingleEmitter<List<TrashFile>> emitter) throws Exception {
        TrashFileMap shares = getShares(true);
        TrashFileMap remoteShares = getRemoteShares();

        if (shares.getTrashFilesById().isEmpty() && remoteShares.getTrashFilesById().isEmpty()) {
            emitter.onSuccess(new ArrayList<>());
        } else {
            List<Long> shareIds = new ArrayList<>();
            for (Map.Entry<Long, TrashFile> entry : shares.getTrashFilesById().entrySet()) {
                shareIds.add(entry.getValue().getSize());
            }
            for (Map.Entry<Long, TrashFile> entry : remoteShares.getTrashFilesById().entrySet()) {
                shareIds.add(entry.getValue().getSize());
            }
            TrashFileList trashFileList = searchByFileIds(shareIds, path);

            // Only local shares carry the flags; remote shares are left as returned
            if (!trashFileList.getFiles().isEmpty()) {
                for (TrashFile trashFile : trashFileList.getFiles()) {
                    TrashFile shareTrash = shares.getTrashFilesById().get(trashFile.getSize());
                    // A result found only among the remote shares has no entry here and keeps the
                    // flags searchByFileIds returned; in the example, 5 takes its flags from the
                    // share map and 9 is left as it came back.
                    if (shareTrash != null) {
                        trashFile.setShared(shareTrash.isShared());
                        trashFile.setFavorite(shareTrash.isFavorite());
                    }
                }
            }
            emitter.onSuccess(trashFileList.getFiles());
        }
    }

    public final TrashFileMap getRemoteShares() throws Exception {
        // Same request shape as getShares but without shared_with_me; both send the OCS-APIREQUEST
        // header and ask for JSON with tags included.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/files_sharing/api/v1/remote_shares").newBuilder();

        httpBuilder.addQueryParameter("format", "json");
        httpBuilder.addQueryParameter("include_tags", "true");

        Request.Builder builder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();

        Request request = OkHttp3Instrumentation.build(builder);
        // Runs the call synchronously on the caller's thread, going through the monitoring
        // wrappers.
        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(httpClient, request));
        if (response.isSuccessful()) {
            return GsonInstrumentation.fromJson(gson, response.body().string(), TrashFileMap.class);
        } else {
            response.close();
            throw new RemoteFileNotFoundException("");
        }
    }

    public final TrashFileMap getShares(boolean sharedWithMe) throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/files_sharing/api/v1/shares").newBuilder();

        httpBuilder.addQueryParameter("format", "json");
        httpBuilder.addQueryParameter("shared_with_me", Boolean.toString(sharedWithMe));
        httpBuilder.addQueryParameter("include_tags", "true");

        Request.Builder builder = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();

        Request request = OkHttp3Instrumentation.build(builder);
        Response response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(httpClient, request));
        if (response.isSuccessful()) {
            return GsonInstrumentation.fromJson(gson, response.body().string(), TrashFileMap.class);
        } else {
            response.close();
            throw new RemoteFileNotFoundException("");
        }
    }

    /**
     * The lambda passes the emitter to fetchSharesDetailed, which completes it with onSuccess on
     * every path that doesn't throw.
     */
    public Single<List<TrashFile>> observeShares(boolean sharedWithMe, String path) {
        return Single.create(emitter -> fetchSharesDetailed(sharedWithMe, path, emitter));
    }

    public Single<List<TrashFile>> observeAllShares(String path) {
        return Single.create(emitter -> fetchAllShares(path, emitter));
    }
}

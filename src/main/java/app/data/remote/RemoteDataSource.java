/*
 * Implements the remote file API by handing each call to one of eleven service clients built from
 * the account session, plus Firebase Remote Config for tunable values and WorkManager for gallery
 * work. The constructor stores the context and session, then calls close(), which builds every
 * client and caches the account only when the session has one. Asynchronous calls return RxJava
 * Singles whose raw Retrofit responses pass through static checkers that either unwrap the body or
 * throw. Mapping helpers turn server records into OCFile and OCShare objects tagged with the user
 * id or account name. Config getters read typed values or JSON strings from Remote Config.
 */
package app.data.remote;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import account.AccountStore;

import api.AlbumClient;
import api.DirectLinkClient;
import api.FilesApi;
import api.PlacesApiClient;
import api.PreviewUrlClient;
import api.RemoteApiClient;
import api.RichDocumentsClient;
import api.ShareService;
import api.SharesApiClient;
import api.UploadApi;
import api.WebDavClient;

import albums.AlbumCreateResult;
import albums.AlbumCreateResponse;
import albums.BulkIdResponse;
import albums.AlbumCreateResponse2;

import app.license.UsageRecord;
import app.license.UpdateStatus;
import app.license.ProductInfo;

import app.files2.FileState;

import app.data.mapper.AlbumFileIdsMapper;
import app.data.mapper.AlbumFileListMapper;
import app.data.mapper.ClaroAlbumListMapper;
import app.data.mapper.ClaroAlbumMapper;
import app.data.mapper.AlbumNameMapper;
import app.data.mapper.FileMetadataListMapper;
import app.data.mapper.PlaceListMapper;
import app.data.mapper.ResultMapper;

import app.webdav.exception.DownloadCancelledException;
import app.webdav.exception.HttpException;
import app.webdav.exception.RemoteOperationException;
import app.webdav.exception.ApiException2;
import app.webdav.exception.ShareOperationException;
import app.webdav.exception.UnauthorizedException;
import app.webdav.exception.UploadAbortException;

import app.file.request.CopyRequest;
import app.file.request.DeleteRequest;
import app.file.request.FavoriteFilesBody;
import app.file.request.FileOperationRequest;

import app.network.HttpClients;
import app.network.ServiceFactory;

import app.model3.EditHistory;
import app.model3.ImageHistory;
import app.model3.DrawHistory;
import app.model3.LayerSet;
import app.model3.LayerStack;

import app.data.body.ShareSettings;
import app.media.AvatarImage;

import places.Place2;
import places.PlaceMetadata;

import app.album.AlbumResult;
import app.db.model.FolderRequest;
import app.db.model.RecentEntry;

import app.request.FileIdsBody;
import app.request.ShareCreateRequest;

import app.search.SharesPage;

import app.share.request.MassiveShare;
import app.share.request.ShareUpdateRequest;
import app.share.ShareType;

import app.sticker.ui.StickerModel;
import app.sticker.ui.StickersGroupModel;

import app.storage.PendingFile;

import app.model.data.PackInfoModel;
import app.model.data.ItemListModel;

import app.upload.AvatarUploadResult;

import app.util3.FileUiHelper;
import app.util3.FileUtils;
import app.util3.MimeUtils;
import app.util3.NetworkUtils;
import app.util3.ShareMapper;
import app.util3.ViewUtils;
import app.util2.AvatarUtils;

import com.selbelor.android.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.AlbumFile;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCFileMetadata;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.data.network.work.GalleryWorker;
import com.brivivel.android.ui.recentactivity.RecentOption;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import lombok.SneakyThrows;

import model.Catalog;
import model.FolderList;
import model.MediaRecord;
import model.SharedList;

import app.account.AccountInfo;
import net.model.CapabilityState;
import net.model.NotificationList;
import net.model.RecentFilesResponse;
import net.model.RemoteResult;
import net.model.UserInfo;
import net.model.UserQuota;

import retrofit2.Response;

import net.remote.MetaOnlyResponse;
import net.remote.RemoteShare;
import net.remote.ShareCreateResponse;
import net.remote.ShareeResponse;
import net.remote.ShareFileResponse;
import net.remote.ShareResponse;
import net.remote.SharedFilesResponse;
import net.remote.SharesListResponse;
import net.remote.StatusResponse;

import net.sydalor.ApiResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account2.AccountFailureException;

public class RemoteDataSource implements RemoteFileApi {
    public static final String TAG = RemoteDataSource.class.getSimpleName();

    /**
     * Source of every tunable value read below. Values fetched by fetchRemoteConfig are visible to
     * the getters only after onRemoteConfigFetched activates them.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Used only by clearAll to enqueue the unique gallery work.
     */
    public WorkManager workManager;
    /**
     * Set by close() from the session. Its name tags OCFiles mapped in loadAlbumFiles,
     * loadMetadataFiles and parseRecentFiles, while the other mappers use the session user id;
     * those three fail with NullPointerException while it is still null.
     */
    public Account account;
    /**
     * This and the ten client fields after it are assigned together by close(). They stay null
     * when the session had no account, so a call through any of them before a successful close()
     * fails with NullPointerException.
     */
    public FilesApi fileOperationsApi;
    public PreviewUrlClient previewClient;
    public ShareService shareService;
    public WebDavClient fileApi;
    public SharesApiClient sharesApi;
    public UploadApi uploadApi;
    public RemoteApiClient serverApi;
    public RichDocumentsClient richDocumentsApi;
    public DirectLinkClient directLinkApi;
    public PlacesApiClient placesApi;
    public AlbumClient albumApi;
    /**
     * Needed for preview sizes, network type checks, temporary file copies and the user agent
     * string.
     */
    public final Context context;
    /**
     * Supplies the account, user id, user name, base url, password and both preference stores;
     * close() reads it to decide whether clients can be built.
     */
    public AccountStore userSession;

    /**
     * The order inside matters: close() reads userSession and passes this instance to every client
     * factory, so both fields must be set first.
     */
    public RemoteDataSource(Context context, AccountStore userSession) {
        this.context = context;
        this.userSession = userSession;
        // context and userSession are assigned first because close() reads userSession and
        // passes this instance to every client factory.
        close();
    }

    /**
     * Maps one page of album files; getPage feeds it the response for a start index and count.
     */
    public static List mapAlbumFiles(AlbumCreateResponse page) {
        return new AlbumFileListMapper().map(page);
    }

    /**
     * Maps the album list returned to getAlbums.
     */
    public static List mapAlbums(List list) {
        return new ClaroAlbumListMapper().map(list);
    }

    /**
     * The kind of mapping depends on the album's message: an empty message gets the full album
     * mapping, any text gets only the name mapping, so the return type is Object. The message must
     * be non-null or isEmpty() throws.
     */
    public static Object parseRemoteObject(AlbumCreateResult result) {
        if (result.getAlbum().getMessage().isEmpty()) {
            return new ClaroAlbumMapper().map(result.getAlbum());
        }
        return new AlbumNameMapper().map(result.getAlbum());
    }

    /**
     * Maps the place list returned to getPreview.
     */
    public static List mapPlaces(Place2 response) {
        return new PlaceListMapper().map(response);
    }

    /**
     * A failed status or empty body gives an empty list instead of an error, so callers of
     * getSharesByType see the same result for a failure and for no shares.
     */
    public static List mapShares(Response response) {
        if (response.isSuccessful() && response.body() != null) {
            List shares = new ArrayList<>();
            for (RemoteShare remoteShare : (List<RemoteShare>) ((ShareeResponse) response.body()).getShares()) {
                shares.add(new OCShare(remoteShare));
            }
            return shares;
        }
        return new ArrayList<>();
    }

    /**
     * Maps the metadata returned to searchPlaces into a list.
     */
    public static List mapPlaceMetadata(PlaceMetadata metadata) {
        return new FileMetadataListMapper().map(metadata);
    }

    @SneakyThrows
    public static LayerStack requireTrashDeleteResult(Response response) {
        if (!response.message().equals("OK")) {
            throw new Exception("");
        }
        return (LayerStack) response.body();
    }

    /**
     * Maps the file ids returned when createAlbum updates an album.
     */
    public static List mapAlbumUpdate(AlbumCreateResponse2 response) {
        return new AlbumFileIdsMapper().map(response);
    }

    /**
     * A body whose meta code is 500 fails with that code as its message, "500". A failed status, a
     * null body, a missing meta or any other non-success meta fails with a
     * RemoteOperationException that has no message.
     */
    public static RemoteShare requireShareData(Response response) throws RemoteOperationException {
        if (response.isSuccessful() && response.body() != null) {
            if (((ShareResponse) response.body()).getMeta() != null
                    && ((ShareResponse) response.body()).getMeta().getCode() == 500) {
                throw new RemoteOperationException(String.valueOf(((ShareResponse) response.body()).getMeta().getCode()));
            }
            ShareResponse shareResponse = (ShareResponse) response.body();
            if (shareResponse.getMeta() != null && shareResponse.getMeta().isSuccess()) {
                return shareResponse.getShare();
            }
        }
        throw new RemoteOperationException();
    }

    /**
     * Called from doOnError, so the original error still flows downstream. RxJava turns an
     * exception thrown inside doOnError into a CompositeException holding both the original error
     * and this RemoteOperationException.
     */
    public static void rethrowAsRemote(Throwable error) throws RemoteOperationException {
        throw new RemoteOperationException(error.getLocalizedMessage());
    }

    /**
     * Checks run in order. Success meta returns every share as an OCShare. A non-success meta
     * throws a ShareOperationException with the first server error message, if any. A 401 status
     * throws UnauthorizedException. Everything else, including a 2xx reply with an empty error
     * list, throws a plain Exception with an empty message.
     */
    @SneakyThrows
    public static List parseSearchShares(Response response) throws ShareOperationException, UnauthorizedException {
        List shares = new ArrayList<>();
        if (response.isSuccessful() && response.body() != null) {
            ShareCreateResponse shareDataResponse = (ShareCreateResponse) response.body();
            if (shareDataResponse.getMeta() != null && shareDataResponse.getMeta().isSuccess()) {
                for (RemoteShare remoteShare : shareDataResponse.getShares()) {
                    shares.add(new OCShare(remoteShare));
                }
                return shares;
            }
            if (shareDataResponse.getErrors().size() > 0) {
                throw new ShareOperationException(shareDataResponse.getErrors().get(0).getMessage());
            }
        }
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        throw new Exception("");
    }

    /**
     * Same decision order as parseSearchShares. updateShareDetails and createShare both map their
     * create-share responses through here.
     */
    @SneakyThrows
    public static List parseShareResults(Response response) throws ShareOperationException, UnauthorizedException {
        if (response.isSuccessful() && response.body() != null) {
            ShareCreateResponse shareCreateResponse = (ShareCreateResponse) response.body();
            if (shareCreateResponse != null && shareCreateResponse.getMeta() != null
                    && shareCreateResponse.getMeta().isSuccess()) {
                List remoteShares = shareCreateResponse.getShares();
                List shares = new ArrayList<>();
                for (RemoteShare remoteShare : (List<RemoteShare>) remoteShares) {
                    shares.add(new OCShare(remoteShare));
                }
                return shares;
            }
            if (shareCreateResponse.getErrors().size() > 0) {
                throw new ShareOperationException(shareCreateResponse.getErrors().get(0).getMessage());
            }
        }
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        throw new Exception("");
    }

    /**
     * The response supplies only a success flag. The given file is returned unchanged when the
     * meta reports success, and both failure paths throw with an empty message.
     */
    public static OCFile requireShareUpdated(OCFile file, Response response) throws ShareOperationException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new ShareOperationException("");
        }
        if (!((StatusResponse) response.body()).getMeta().isSuccess()) {
            throw new ShareOperationException("");
        }
        return file;
    }

    /**
     * Any other outcome throws: a 401 status throws UnauthorizedException, everything else a
     * RemoteOperationException. deleteShare(long) then passes that error to ignoreUnauthorized.
     */
    public static Boolean checkShareDeleted(Response response) throws RemoteOperationException, UnauthorizedException {
        if (response.isSuccessful() && response.body() != null) {
            MetaOnlyResponse metaOnlyResponse = (MetaOnlyResponse) response.body();
            // A share that no longer exists counts as deleted
            if (metaOnlyResponse.getMeta() != null
                    && (metaOnlyResponse.getMeta().isSuccess() || metaOnlyResponse.getMeta().getCode() == 404)) {
                return Boolean.TRUE;
            }
        }
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        throw new RemoteOperationException();
    }

    /**
     * An UnauthorizedException passes through untouched. Any other error gets an added
     * RemoteOperationException, which doOnError combines with the original error.
     */
    public static void ignoreUnauthorized(Throwable error) throws RemoteOperationException {
        if (!(error instanceof UnauthorizedException)) {
            throw new RemoteOperationException();
        }
    }

    /**
     * Maps the bulk id reply from removing files in updateAlbumFiles.
     */
    public static AlbumResult mapAlbumResponse(BulkIdResponse response) {
        return new ResultMapper().map(response);
    }

    /**
     * Uses the same reason-phrase check as requireTrashDeleteResult; recoverFromTrash maps its
     * response here.
     */
    @SneakyThrows
    public static LayerSet requireRestoreResult(Response response) {
        if (!response.message().equals("OK")) {
            throw new Exception("");
        }
        return (LayerSet) response.body();
    }

    /**
     * Unlike the delete, favorite and move checks, this also rejects a successful reply with a
     * null body.
     */
    @SneakyThrows
    public static Catalog requireCopyResult(Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            throw new Exception("Copy Error");
        }
        return (Catalog) response.body();
    }

    /**
     * Only the HTTP status is checked; the body is returned as is.
     */
    @SneakyThrows
    public static EditHistory requireDeleteResult(Response response) {
        if (!response.isSuccessful()) {
            throw new Exception("Delete Error");
        }
        return (EditHistory) response.body();
    }

    /**
     * Checks only the status, as requireDeleteResult does; setFavorites maps through here.
     */
    @SneakyThrows
    public static ImageHistory requireFavoriteResult(Response response) {
        if (!response.isSuccessful()) {
            throw new Exception("Favorite Error");
        }
        return (ImageHistory) response.body();
    }

    /**
     * Checks only the status, as requireDeleteResult does; moveFiles maps through here.
     */
    @SneakyThrows
    public static DrawHistory requireMoveResult(Response response) {
        if (!response.isSuccessful()) {
            throw new Exception("Move Error");
        }
        return (DrawHistory) response.body();
    }

    /**
     * Converts the external-site list loaded by getShares.
     */
    public static List mapShareModels(List list) {
        return ShareMapper.toShareModels(list);
    }

    /**
     * Each item's first field must be a decimal long. A non-numeric value throws
     * NumberFormatException and fails the getUserInfo Single. Template receives the item's fields
     * in the order first, second, fifth, third, fourth.
     */
    public static List mapTemplates(ItemListModel templateList) {
        List templates = new ArrayList<>();
        for (PackInfoModel item : templateList.getItems()) {
            // Template order is preserved, so the result lines up one to one with the server's
            // item list.
            templates.add(new Template(Long.parseLong(item.getFirst()), item.getSecond(), item.getFifth(), item.getThird(), item.getFourth()));
        }
        return templates;
    }

    @Override
    public Single copyFile(String fileName, String templateId) {
        return richDocumentsApi.createTemplate(fileName, templateId);
    }

    @Override
    public SharedList parseXml(List list) throws IOException, TransformerException {
        String identifier;
        try {
            identifier = userSession.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            identifier = "";
        }
        return fileApi.searchByLabels(list, identifier);
    }

    /**
     * Maps the trash listing from getThumbnail, tagged with the user id.
     */
    public final List mapTrashFiles(List list) {
        return ShareMapper.mapTrashItems(list, userSession.getUserId());
    }

    @Override
    public Single getUploads() {
        return Single.create(emitter -> fetchRemoteConfig(emitter));
    }

    @Override
    public Single deleteShare(OCShare share) {
        return shareService.getShareContent(share.getRemoteId()).map(value -> mapShareFiles((Response) value));
    }

    @Override
    public Single getFavorites() {
        return serverApi.loadFakeUserStatusAsync();
    }

    @Override
    public Single getAccountSettings() {
        return serverApi.loadExternalSitesAsync();
    }

    @Override
    public Single getFolderContent(long id) {
        return directLinkApi.getDirectLink(id);
    }

    @Override
    public SingleSource parseShareList(List list) {
        return Single.create(emitter -> loadMetadataFiles(list, emitter));
    }

    /**
     * Only a 401 status becomes an exception. Other failures return a new ShareFileResponse
     * carrying the buildFailureMeta meta (code 400), so getFileMetadata reports failure through
     * the meta and not through onError.
     */
    public final ShareFileResponse requireShareFile(Response response) throws UnauthorizedException {
        if (response.isSuccessful() && response.body() != null) {
            return (ShareFileResponse) response.body();
        }
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        ShareFileResponse shareFileResponse = new ShareFileResponse();
        shareFileResponse.setMeta(buildFailureMeta());
        return shareFileResponse;
    }

    @Override
    public Single deleteShare(long shareId) {
        return shareService.deleteShare(String.valueOf(shareId), "json")
                .map(value -> checkShareDeleted((Response) value))
                .doOnError(error -> ignoreUnauthorized(error));
    }

    @Override
    public SingleSource parseFileList(List list) {
        return Single.create(emitter -> loadAlbumFiles(list, emitter));
    }

    @Override
    public Single getFileByPath(String path) {
        return fileApi.fetchFileAsync(path).map(value -> toOCFile((MediaRecord) value));
    }

    @Override
    public Call geocodeCall(Place place) {
        return previewClient.previewCall(place.getThumbnailId(), AvatarUtils.getPreviewSize(context));
    }

    @Override
    public Single deleteFiles(List list) {
        DeleteRequest deleteRequest = new DeleteRequest();
        List fileIds = new ArrayList<>();
        for (OCFile file : (List<OCFile>) list) {
            fileIds.add(file.getLocalId());
        }
        deleteRequest.setFileIds(fileIds);
        return fileOperationsApi.deleteFiles(deleteRequest).map(value -> requireDeleteResult((Response) value));
    }

    @Override
    public AccountInfo getConfigStore() throws UnauthorizedException, HttpException, IOException {
        return serverApi.ping();
    }

    @Override
    public Single searchFiles(long shareId, long expirationDate, int permissions, String password, boolean passwordProtected) {
        ShareSettings shareSettings = new ShareSettings();
        shareSettings.setSharePermissions(permissions);
        shareSettings.setShareExpiration(expirationDate);
        if (password != null) {
            if (!passwordProtected) {
                shareSettings.setSharePassword(password);
            } else if (!password.isEmpty() && passwordProtected) {
                shareSettings.setSharePassword(password);
            }
        }
        // Failures surface as a CompositeException once rethrowAsRemote runs in doOnError.
        return shareService.updateShare(String.valueOf(shareId), "json", shareSettings)
                .map(value -> requireShareData((Response) value))
                .doOnError(error -> rethrowAsRemote(error));
    }

    @Override
    public int getCapacity() {
        return (int) remoteConfig.getLong("maxUploadRetries");
    }

    /**
     * Gathers each album file's bucket id, runs the blocking label search on those ids, maps every
     * returned record with the account name, and emits the original list paired with the mapped
     * files. The two lists are not matched by index.
     */
    public final void loadAlbumFiles(List list, SingleEmitter emitter) throws IOException, TransformerException {
        List fileIds = new ArrayList<>();
        for (AlbumFile albumFile : (List<AlbumFile>) list) {
            fileIds.add(albumFile.getBucketId());
        }
        SharedList folderList = parseXml(fileIds);
        List files = new ArrayList<>();
        for (MediaRecord record : folderList.getShares()) {
            files.add(ShareMapper.mapRemoteFile(record, account.name));
        }
        emitter.onSuccess(new Pair<>(list, files));
    }

    @Override
    public ProductInfo getSyncClient() {
        ProductInfo promotion = new ProductInfo();
        try {
            String promotionValues = remoteConfig.getString("upgradePlanPromotion");
            JSONObject jsonObject = new JSONObject(promotionValues);
            promotion.setTitle(jsonObject.getString("upgradeTitle"));
            promotion.setDescription(jsonObject.getString("upgradeDescription"));
            promotion.setRegion(jsonObject.getString("upgradeRegion"));
            promotion.setPriority(Integer.parseInt(jsonObject.getString("upgradeMinQuota")));
            promotion.setGateWay(jsonObject.getString("upgradeGateway"));
            promotion.setActive(Boolean.parseBoolean(jsonObject.getString("available")));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return promotion;
    }

    @Override
    public void clearAll() {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(GalleryWorker.class).build();
        workManager.enqueueUniqueWork("GALLERY_UNIQUE_WORK", ExistingWorkPolicy.KEEP, workRequest);
    }

    /**
     * Same flow as loadAlbumFiles, except the ids come from each metadata entry's file id.
     */
    public final void loadMetadataFiles(List list, SingleEmitter emitter) throws IOException, TransformerException {
        List fileIds = new ArrayList<>();
        for (OCFileMetadata metadata : (List<OCFileMetadata>) list) {
            fileIds.add(metadata.getFileId());
        }
        SharedList folderList = parseXml(fileIds);
        List files = new ArrayList<>();
        for (MediaRecord record : folderList.getShares()) {
            files.add(ShareMapper.mapRemoteFile(record, account.name));
        }
        emitter.onSuccess(new Pair<>(list, files));
    }

    @Override
    public ShareFileResponse getActivity(long fileId) throws IOException {
        ShareFileResponse shareFileResponse = new ShareFileResponse();
        shareFileResponse.setMeta(buildFailureMeta());
        return sharesApi.fetchFileShare(shareFileResponse, fileId);
    }

    @Override
    public Single getFileById(long id) {
        return serverApi.queryAllCommentsAsync(id);
    }

    /**
     * Produces two flattened outputs in group order. entries pairs every record's group index with
     * its dateAdded. files holds every record mapped with the account name. Groups [[a,b],[c]]
     * give entries (0,a.date),(0,b.date),(1,c.date) and files a,b,c. With no records, files stays
     * the initial empty list.
     */
    public final Pair parseRecentFiles(RecentFilesResponse response) {
        List entries = new ArrayList<>();
        List files = new ArrayList<>();
        List sections = response.getGroups();
        int sectionIndex = -1;
        for (int i = 0; i < sections.size(); i++) {
            sectionIndex++;
            List section = (List) sections.get(i);
            for (int j = 0; j < section.size(); j++) {
                entries.add(new RecentEntry(sectionIndex, ((MediaRecord) section.get(j)).getDateAdded()));
            }
        }
        List fileSections = response.getGroups();
        List mappedFiles = new ArrayList<>();
        for (int index = 0; index < fileSections.size(); index++) {
            for (MediaRecord record : (List<MediaRecord>) fileSections.get(index)) {
                mappedFiles.add(ShareMapper.mapRemoteFile(record, account.name));
                files = mappedFiles;
            }
        }
        return new Pair<>(entries, files);
    }

    @Override
    public Single getAlbumById(long id) {
        return albumApi.getAlbum(id, -1, -1);
    }

    @Override
    public int getPostponeNotification() {
        return (int) remoteConfig.getLong("postponeNotification");
    }

    @Override
    public Single setDownloadState(long id, int state) {
        return serverApi.queryCommentsAsync(id, state);
    }

    @Override
    public Single updateFileTag(long id, String comment) {
        return serverApi.createCommentAsync(id, comment);
    }

    @Override
    public Single updateShare(OCShare share, OCFile file) {
        ShareUpdateRequest shareUpdateRequest = new ShareUpdateRequest(share.getRemoteId(), file.getLocalId());
        return shareService.updateMassiveShareInfo(shareUpdateRequest).map(value -> requireShareUpdated(file, (Response) value));
    }

    /**
     * Expects an "android" object holding minVersionCode and notificationVersionCode. Dots are
     * stripped and the digits compared as one number: "5.8.0" becomes 580, which is below 592, so
     * the result is not DOWNGRADE. "5.9.2" gives 592 as the notification version, so the result is
     * NOTIFY. "5.10.0" would become 5100. Missing keys or bad JSON are logged, and the result is
     * OK.
     */
    public final UpdateStatus parseMinVersionStatus(String config) {
        try {
            JSONObject version = new JSONObject(config).getJSONObject("android");
            // Version codes come as #.#.#.#; dropping the dots makes them comparable as numbers
            long minVersion = Long.parseLong(version.getString("minVersionCode").replaceAll("\\.", ""));
            long notificationVersion = Long.parseLong(version.getString("notificationVersionCode").replaceAll("\\.", ""));
            // Version code of this build
            long appVersion = 592;
            if (appVersion < minVersion) {
                return UpdateStatus.DOWNGRADE;
            }
            if (appVersion <= notificationVersion) {
                return UpdateStatus.NOTIFY;
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
        return UpdateStatus.OK;
    }

    @Override
    public Single moveFiles(OCFile target, List list, boolean overwrite) {
        FileOperationRequest fileOperationRequest = new FileOperationRequest();
        fileOperationRequest.setFileId(target.getLocalId());
        List fileIds = new ArrayList<>();
        for (OCFile file : (List<OCFile>) list) {
            fileIds.add(file.getLocalId());
        }
        fileOperationRequest.setFileIds(fileIds);
        fileOperationRequest.setOverwrite(overwrite);
        return fileOperationsApi.moveFiles(fileOperationRequest).map(value -> requireMoveResult((Response) value));
    }

    // The configured chunk sizes are in megabytes
    public long getChunkSize() {
        // The scaling is decimal: a configured 10 becomes 10,000,000 bytes.
        return remoteConfig.getLong("chunkSize") * 1000000L;
    }

    @Override
    public Single getAlbums() {
        // The album list is mapped through mapAlbums.
        return albumApi.getAlbums().map(value -> mapAlbums((List) value));
    }

    @Override
    public Single deleteAlbum(long albumId) {
        return albumApi.deleteAlbum(albumId);
    }

    public long getChunkSizeCellular() {
        // Scaled the same way; getRemoteData picks this value over getChunkSize while on a mobile
        // connection.
        return remoteConfig.getLong("chunkSizeCellular") * 1000000L;
    }

    @Override
    public long getBackupReminderWaitingTime() {
        // Returned exactly as configured, with no unit conversion.
        return remoteConfig.getLong("waitingTimeBackupReminder");
    }

    /**
     * Each call builds a new object, so a caller can change its copy without affecting other
     * responses. It marks failure with code 400.
     */
    public final ApiResponse buildFailureMeta() {
        ApiResponse meta = new ApiResponse();
        meta.setStatus("Failure");
        meta.setCode(400);
        meta.setMessage("Failure");
        return meta;
    }

    @SneakyThrows
    public final void uploadAvatar(Uri uri, AvatarImage request, SingleEmitter emitter) throws HttpException, IOException {
        String path = FileUtils.copyUriToTempFile("avatar.png", uri, context);
        File file = new File(path);
        if (!serverApi.uploadAvatar(request, file).isSuccess()) {
            throw new Exception();
        }
        emitter.onSuccess(Boolean.TRUE);
    }

    @Override
    public NotificationList getSettings() throws HttpException, IOException {
        return serverApi.getNotifications();
    }

    /**
     * Kept as the raw string and passed as the page size when searchPage asks for shared items.
     */
    public String getMaxItemsShared() {
        return remoteConfig.getString("maxItemsShared");
    }

    @Override
    public Single syncFiles(List list) {
        FileIdsBody fileIdsBody = new FileIdsBody();
        List fileIds = new ArrayList<>();
        for (FolderRequest folderRequest : (List<FolderRequest>) list) {
            fileIds.add(folderRequest.getRemoteId());
        }
        fileIdsBody.setFileIds(fileIds);
        return fileOperationsApi.deleteFromTrash(fileIdsBody).map(value -> requireTrashDeleteResult((Response) value));
    }

    /**
     * Page size used when the SHARE_WITH_ME search asks for received shares.
     */
    public String getMaxItemsSharedWithMe() {
        return remoteConfig.getString("maxItemsSharedWithMe");
    }

    @Override
    public Single setFileStatus(long id, int state) {
        return serverApi.deleteCommentAsync(id, state);
    }

    /**
     * Activation must come before the read, or updateVersion would come from the previously active
     * values. The Void fetch result is ignored.
     */
    public final void onRemoteConfigFetched(SingleEmitter emitter, Void result) {
        remoteConfig.activate();
        emitter.onSuccess(parseMinVersionStatus(remoteConfig.getString("updateVersion")));
    }

    @Override
    public Single getFileUrl(OCFile file) {
        return richDocumentsApi.fetchAssets(file.getRemotePath());
    }

    /**
     * 3600 is the minimum cache age in seconds, so a fetch within an hour of the last successful
     * one returns the cached values.
     */
    public final void fetchRemoteConfig(SingleEmitter emitter) {
        remoteConfig.fetch(3600L).addOnSuccessListener(result -> onRemoteConfigFetched(emitter, result));
    }

    @Override
    public Single getUserInfo(String type) {
        return richDocumentsApi.fetchTemplate(type).map(value -> mapTemplates((ItemListModel) value));
    }

    @Override
    public Single updateFileState(long id, int status, String value) {
        return serverApi.updateCommentAsync(id, status, value);
    }

    @Override
    public Single recoverFromTrash(List list) {
        FileIdsBody fileIdsBody = new FileIdsBody();
        List fileIds = new ArrayList<>();
        for (FolderRequest folderRequest : (List<FolderRequest>) list) {
            fileIds.add(folderRequest.getRemoteId());
        }
        fileIdsBody.setFileIds(fileIds);
        return fileOperationsApi.recoverFromTrash(fileIdsBody).map(value -> requireRestoreResult((Response) value));
    }

    @Override
    public Single uploadFile(AvatarImage request, Uri uri) {
        return Single.create(emitter -> uploadAvatar(uri, request, emitter));
    }

    @Override
    public Single uploadFromUri(Uri uri, File file) {
        return richDocumentsApi.downloadFile(uri, file);
    }

    @Override
    public int getPostponeUpgradePromotion() {
        return (int) remoteConfig.getLong("postponeUpgradePromotion");
    }

    @Override
    public SharedList getRecentActivity(long start, long end) throws IOException, TransformerException {
        String identifier;
        try {
            identifier = userSession.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            identifier = "";
        }
        return fileApi.searchByDateRange(start, end, identifier);
    }

    @Override
    public int getVersion() {
        return (int) remoteConfig.getLong("searchRange");
    }

    @Override
    public void close() {
        AccountStore session = userSession;
        if (session != null && session.hasAccount()) {
            fileOperationsApi = ServiceFactory.createFilesApi(this);
            previewClient = ServiceFactory.createPreviewUrlClient(this);
            shareService = ServiceFactory.createShareService(this);
            fileApi = ServiceFactory.createWebDavClient(this);
            sharesApi = ServiceFactory.createSharesApiClient(this);
            uploadApi = ServiceFactory.createUploadApi(this);
            serverApi = ServiceFactory.createRemoteApiClient(this);
            richDocumentsApi = ServiceFactory.createRichDocumentsClient(this);
            directLinkApi = ServiceFactory.createDirectLinkClient(this);
            placesApi = ServiceFactory.createPlacesApiClient(this);
            albumApi = ServiceFactory.createAlbumClient(this);
            account = userSession.getAccount();
        }
    }

    @Override
    public boolean isSuccessful(int id) throws HttpException, IOException {
        return serverApi.deleteNotification(id);
    }

    @Override
    public String getBaseUrl() {
        try {
            return userSession.getBaseUrl();
        } catch (AccountFailureException exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            return "";
        }
    }

    @Override
    public Single moveFile(OCFile file, OCFile target) {
        return fileApi.moveFileAsync(file.getRemotePath(), target.getRemotePath()).map(value -> toMovedOCFile((MediaRecord) value));
    }

    @Override
    public SharedPreferences getPreferences() {
        return userSession.getDefaultPreferences();
    }

    @Override
    public Single getOfflineFile(long id) {
        return richDocumentsApi.fetchDocument(id);
    }

    /**
     * Uses the session user id, unlike the loaders that tag files with account.name.
     */
    public final OCFile toOCFile(MediaRecord record) {
        return ShareMapper.mapRemoteFile(record, userSession.getUserId());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return userSession.getPreferences();
    }

    @Override
    public Single createAlbum(String name, Long id, List files) {
        return albumApi.updateAlbum(name, id, files).map(value -> mapAlbumUpdate((AlbumCreateResponse2) value));
    }

    @Override
    public Call getDownloadCall(String url) {
        return previewClient.newCall(url);
    }

    @Override
    public RemoteResult getRemoteResult(String value) throws ApiException2, UnauthorizedException, IOException {
        return serverApi.checkUpdates(value);
    }

    @Override
    public String getCookiePrefsName() {
        return userSession.getUserName();
    }

    @Override
    public Single searchCategory(SearchObject searchObject) {
        String identifier;
        try {
            identifier = userSession.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            identifier = "";
        }
        return sharesApi.observeSharedFiles(identifier).map(value -> mapSharedFilesWithShares((Pair) value));
    }

    @Override
    public String getPassword() {
        try {
            return userSession.getPassword();
        } catch (AccountFailureException exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            return "";
        }
    }

    @Override
    public Single getThumbnail(String path) {
        return fileApi.listTrashAsync(userSession.getUserId(), path).map(value -> mapTrashFiles((List) value));
    }

    public final OCFile toMovedOCFile(MediaRecord record) {
        return ShareMapper.mapRemoteFile(record, userSession.getUserId());
    }

    @Override
    public String getUserAgent() {
        String userAgent = context.getResources().getString(R.string.user_agent);
        String packageName = context.getPackageName();
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = "";
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e(TAG, "Trying to get packageName", exception.getCause());
            versionName = "";
        }
        return String.format(userAgent, versionName, Build.MANUFACTURER, Build.MODEL, "" + Build.VERSION.SDK_INT);
    }

    @Override
    public boolean hasCredentials() {
        return userSession.hasAccount();
    }

    @Override
    public Single getPage(long albumId, int start, int count) {
        return albumApi.getAlbum(albumId, start, count).map(value -> mapAlbumFiles(value));
    }

    /**
     * The pair's first element holds raw file records and its second the remote shares. The result
     * pairs the mapped files with the converted OCShares.
     */
    public final Pair mapSharedFilesWithShares(Pair pair) {
        List shares = new ArrayList<>();
        for (RemoteShare remoteShare : (List<RemoteShare>) pair.second) {
            shares.add(new OCShare(remoteShare));
        }
        return new Pair<>(ShareMapper.mapRemoteFiles((List) pair.first, userSession.getUserId()), shares);
    }

    @Override
    public Single setProgress(String id, float progress) {
        return serverApi.fetchAvatarAsync(id, progress);
    }

    @Override
    public Single updateShareDetails(long remoteId, String password, long expirationDate, Integer permissions) {
        ShareCreateRequest shareCreateRequest = new ShareCreateRequest();
        shareCreateRequest.setItemId(remoteId);
        if (permissions != null) {
            shareCreateRequest.setPermissions(permissions);
        }
        if (password != null) {
            shareCreateRequest.setPassword(password);
        }
        if (expirationDate > 0L) {
            shareCreateRequest.setExpirationDate(expirationDate);
        }
        shareCreateRequest.setShareType(ShareType.PUBLIC_LINK.getValue());
        return shareService.createShare(shareCreateRequest).map(value -> parseShareResults((Response) value));
    }

    @Override
    public Single loadActivityPage(RecentOption.RecentOptionFilter filter, long fileId) {
        return serverApi.getActivitiesAsync(filter.toString(), fileId);
    }

    @Override
    public Call getDownloadCallFor(OCFile file) {
        return previewClient.previewCall(file.getLocalId(), AvatarUtils.getPreviewSize(context));
    }

    public final List mapFolderFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public Single setFavorites(boolean favorite, List list) {
        FavoriteFilesBody favoriteFilesBody = new FavoriteFilesBody();
        favoriteFilesBody.setFavorite(favorite);
        List fileIds = new ArrayList<>();
        for (OCFile file : (List<OCFile>) list) {
            fileIds.add(file.getLocalId());
        }
        favoriteFilesBody.setFileIds(fileIds);
        return fileOperationsApi.updateFavorites(favoriteFilesBody).map(value -> requireFavoriteResult((Response) value));
    }

    @Override
    public Single updateAlbum(String name, List files) {
        return albumApi.createAlbum(name, files).map(value -> parseRemoteObject((AlbumCreateResult) value));
    }

    /**
     * A failed status or missing body gives an empty list, so deleteShare(OCShare) never errors on
     * a server failure.
     */
    public final List mapShareFiles(Response response) {
        if (response.isSuccessful() && response.body() != null) {
            SharesListResponse sharedFilesResponse = (SharesListResponse) response.body();
            List files = new ArrayList<>();
            for (MediaRecord record : (List<MediaRecord>) sharedFilesResponse.getFiles()) {
                files.add(ShareMapper.mapRemoteFile(record, userSession.getUserId()));
            }
            return files;
        }
        return new ArrayList<>();
    }

    @Override
    public Single getSharesByType(ShareType shareType) {
        return shareService.getShareType(shareType.getValue()).map(value -> mapShares((Response) value));
    }

    @Override
    public OCFile findFile(String path, boolean refresh) {
        try {
            return ShareMapper.mapRemoteFile(fileApi.getFile(path, refresh), userSession.getUserId());
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            return null;
        }
    }

    public final List mapSharedByLinkFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public Single getFileMetadata(long shareId) {
        return shareService.getShares(String.valueOf(shareId), "json").map(value -> requireShareFile((Response) value));
    }

    @Override
    public UserQuota getDbState() throws HttpException, IOException {
        return serverApi.getUserQuota();
    }

    /**
     * Keeps only the mapped files; the shares in the pair's second element are dropped.
     */
    public final List mapSharedAdminFiles(Pair pair) {
        return ShareMapper.mapRemoteFiles((List) pair.first, userSession.getUserId());
    }

    @Override
    public Single copyFiles(OCFile target, List list, boolean overwrite) {
        CopyRequest copyRequest = new CopyRequest();
        copyRequest.setFileId(target.getLocalId());
        List fileIds = new ArrayList<>();
        for (OCFile file : (List<OCFile>) list) {
            fileIds.add(file.getLocalId());
        }
        copyRequest.setFileIds(fileIds);
        copyRequest.setOverwrite(overwrite);
        return fileOperationsApi.copyFiles(copyRequest).map(value -> requireCopyResult((Response) value));
    }

    @Override
    public FolderList parseXmlList(List list) throws IOException, TransformerException {
        String identifier;
        try {
            identifier = userSession.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            identifier = "";
        }
        return fileApi.searchByTags(list, identifier);
    }

    public final List mapScreenshotFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public Single searchPage(SearchObject searchObject, int startIndex) {
        return sharesApi.observeSharesPage(startIndex, getMaxItemsShared()).map(value -> mapSharesPage(value));
    }

    @Override
    public Single updateAlbumFiles(long id, List files) {
        return albumApi.deleteFiles(id, files).map(value -> mapAlbumResponse((BulkIdResponse) value));
    }

    public final List mapSearchAllFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public String getUsername() {
        return userSession.getUserId();
    }

    @Override
    public List getSearchResults(String query) throws ApiException2, UnauthorizedException, IOException, TransformerException {
        SearchObject searchObject = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.IMAGES);
        return ShareMapper.mapRemoteFiles(
                fileApi.searchFilesExcluding(FileUiHelper.getMimeTypeFilter(searchObject.getFileType()), userSession.getUserId(), query),
                userSession.getUserId());
    }

    public final List mapSlideFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public Single shareWithUsers(String path, List list) {
        MassiveShare shareRecipientsRequest = new MassiveShare(path, list);
        return shareService.shareWithUsers(shareRecipientsRequest).map(value -> parseSearchShares((Response) value));
    }

    @Override
    public Single searchPlaces(String first, String second) {
        return placesApi.uploadPlaceMetadata(first, second).map(value -> mapPlaceMetadata((PlaceMetadata) value));
    }

    public final List mapSheetFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public boolean isSyncing() {
        return remoteConfig.getBoolean("isCollaboraAndroidEnabled");
    }

    @Override
    public Single getPreview(String id) {
        return placesApi.fetchPlace(id).map(value -> mapPlaces((Place2) value));
    }

    public final List mapTextFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public CapabilityState getSyncState() throws HttpException, IOException {
        return serverApi.getFakeUserStatus();
    }

    @Override
    public UserInfo getDatabase() throws HttpException, IOException {
        return serverApi.getUser();
    }

    public final List mapSearchTypeFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public List getSyncFiles() {
        List groups = new ArrayList<>();
        try {
            String stickers = remoteConfig.getString("stickers");
            JSONArray jsonArray = new JSONObject(stickers).getJSONArray("stickersSections");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                StickersGroupModel group = new StickersGroupModel();
                group.setName(jsonObject.getString("name"));
                group.setIconUrl(jsonObject.getString("thumbnailUrl"));
                group.setStickers(new ArrayList<>());
                JSONArray stickersArray = jsonObject.getJSONArray("stickers");
                for (int j = 0; j < stickersArray.length(); j++) {
                    JSONObject stickerObject = stickersArray.getJSONObject(j);
                    StickerModel sticker = new StickerModel();
                    sticker.setName(stickerObject.getString("name"));
                    sticker.setTitle(stickerObject.getString("thumbnailUrl"));
                    sticker.setImageUrl(stickerObject.getString("url"));
                    group.getStickers().add(sticker);
                }
                groups.add(group);
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
        return groups;
    }

    @Override
    public Single getFolderFiles(OCFile file) {
        return fileApi.markShareStatusAsync(file.getRemotePath()).map(value -> mapFolderFiles((List) value));
    }

    public final List mapCategoryFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public Single searchNext(SearchObject searchObject, int startIndex) {
        String identifier;
        try {
            identifier = userSession.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            identifier = "";
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.RECENT)) {
            // Unlike getRoot, this maps only the first group of the recent-files response, through
            // mapRecentFiles.
            return fileApi.getRecentFilesAsync().map(value -> mapRecentFiles((RecentFilesResponse) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.FAVORITE)) {
            return fileApi.searchByNameAsync(identifier).map(value -> mapFavoriteFiles((List) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.SHARE_WITH_OTHERS)) {
            return sharesApi.observeSharesFiltered(false, identifier).map(value -> mapSharedWithOthersFiles((List) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.SHARE_WITH_ME)) {
            return sharesApi.observeReceivedShares(startIndex, getMaxItemsSharedWithMe()).map(value -> mapSharedWithMeFiles((List) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.SHARE_BY_LINK)) {
            return sharesApi.observeSharesFiltered(false, identifier).map(value -> mapSharedByLinkFiles((List) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.SHARE_ADMIN)) {
            return sharesApi.observeSharedFiles(identifier).map(value -> mapSharedAdminFiles((Pair) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.SCREENSHOTS)) {
            return fileApi.searchFilesAsync(FileUiHelper.getMimeTypeFilter(searchObject.getFileType()), identifier, searchObject.getQuery())
                    .map(value -> mapScreenshotFiles((List) value));
        }
        if (searchObject.getCategory().equals(SearchObject.SearchCategoryType.SEARCH)) {
            // ALL searches by the query text. SLIDE, SHEET and TEXT search fixed MIME lists and
            // ignore the query. Every other file type searches by its MIME filter.
            switch (searchObject.getFileType()) {
                case ALL:
                    return fileApi.searchByKeywordAsync(searchObject.getQuery(), identifier).map(value -> mapSearchAllFiles((List) value));
                case SLIDE:
                    return fileApi.searchByTagListAsync(MimeUtils.slides(), identifier).map(value -> mapSlideFiles((List) value));
                case SHEET:
                    return fileApi.searchByTagListAsync(MimeUtils.sheets(), identifier).map(value -> mapSheetFiles((List) value));
                case TEXT:
                    return fileApi.searchByTagListAsync(MimeUtils.texts(), identifier).map(value -> mapTextFiles((List) value));
                default:
                    return fileApi.searchByMimeTypeAsync(FileUiHelper.getMimeTypeFilter(searchObject.getFileType()), identifier)
                            .map(value -> mapSearchTypeFiles((List) value));
            }
        }
        // Same request as the SEARCH default branch, mapped through a different helper.
        return fileApi.searchByMimeTypeAsync(FileUiHelper.getMimeTypeFilter(searchObject.getFileType()), identifier)
                .map(value -> mapCategoryFiles((List) value));
    }

    @Override
    public List listFolder(OCFile file, boolean refresh) {
        return ShareMapper.mapRemoteFiles(fileApi.listFilesOrEmpty(file.getRemotePath(), refresh), userSession.getUserId());
    }

    public final List mapRecentFiles(RecentFilesResponse response) {
        // Only the first section is mapped. A response with no sections gives an empty list.
        if (response.getGroups().isEmpty()) {
            return new ArrayList<>();
        }
        return ShareMapper.mapRemoteFiles((List) response.getGroups().get(0), userSession.getUserId());
    }

    @Override
    public Single setOffline(boolean enabled) {
        return serverApi.setShowHiddenAsync(enabled);
    }

    @Override
    public String getToken() throws HttpException, IOException {
        return serverApi.getFilteredQuotaJson();
    }

    public final List mapFavoriteFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public FileState createRequest(PendingFile pendingFile) throws DownloadCancelledException, IOException {
        return fileApi.downloadFile(pendingFile);
    }

    @Override
    public long getLastSync() {
        return remoteConfig.getLong("cellularUploadWarningSize");
    }

    public final List mapSharedWithOthersFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public void reset() {
        HttpClients.clearInstances();
    }

    @Override
    public Single getRoot() {
        return fileApi.getRecentFilesAsync().map(value -> parseRecentFiles((RecentFilesResponse) value));
    }

    public final List mapSharedWithMeFiles(List list) {
        return ShareMapper.mapRemoteFiles(list, userSession.getUserId());
    }

    @Override
    public Single getShares() {
        return serverApi.loadExternalSitesAsync().map(value -> mapShareModels((List) value));
    }

    @Override
    public UsageRecord getNetworkSettings() {
        UsageRecord freeSpaceConfig = null;
        try {
            String config = remoteConfig.getString("deviceFreeSpaceConfig");
            JSONObject jsonObject = new JSONObject(config);
            freeSpaceConfig = new UsageRecord();
            freeSpaceConfig.setEnabled(jsonObject.getBoolean("notificationDeviceFreeSpace"));
            freeSpaceConfig.setScore(jsonObject.getInt("workerTime"));
            freeSpaceConfig.setTotal(jsonObject.getInt("timeUntilNewNotif"));
            freeSpaceConfig.setTimestamp(jsonObject.getLong("minimumMBLimit"));
            freeSpaceConfig.setRatio(jsonObject.getDouble("freeSpacePercentageLeft"));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return freeSpaceConfig;
    }

    /**
     * With 3 files and 2 shares the result is [[f1,f2,f3],[s1,s2]]. With null or empty shares it
     * holds only the file list, so callers must check its size before reading index 1.
     */
    public final List mapSharesPage(SharesPage page) {
        List files = ShareMapper.mapRemoteFiles(page.getFiles(), userSession.getUserId());
        List result = new ArrayList<>();
        result.add(files);
        if (page.getShares() != null && !page.getShares().isEmpty()) {
            List shares = new ArrayList<>();
            for (RemoteShare remoteShare : (List<RemoteShare>) page.getShares()) {
                shares.add(new OCShare(remoteShare));
            }
            result.add(shares);
        }
        return result;
    }

    @Override
    public ShareCreateResponse getRemoteFile(long remoteId) throws IOException {
        ShareCreateRequest shareCreateRequest = new ShareCreateRequest();
        shareCreateRequest.setItemId(remoteId);
        shareCreateRequest.setShareType(ShareType.PUBLIC_LINK.getValue());
        return sharesApi.createShare(shareCreateRequest);
    }

    @Override
    public AvatarUploadResult getRemoteData(AvatarImage request, String path) throws UploadAbortException, IOException {
        NetworkUtils.Companion networkUtils = NetworkUtils.Companion;
        long chunkSize;
        if (networkUtils.isMobileConnected(context)) {
            chunkSize = getChunkSizeCellular();
        } else {
            chunkSize = getChunkSize();
        }
        new StringBuilder().append("uploadFile: isMobile:").append(networkUtils.isMobileConnected(context)).append(" chunkSize:").append(chunkSize);
        if (request.getSize() > chunkSize && request.getFile() != null) {
            return uploadApi.uploadChunked(request, chunkSize);
        }
        return uploadApi.uploadSingle(request);
    }

    @Override
    public Single createShare(String path, Long fileId, List recipients) {
        // One user share of the file for all recipients; the server takes them comma separated.
        ShareCreateRequest shareCreateRequest = new ShareCreateRequest();
        shareCreateRequest.setItemId(fileId);
        // Recipients ["u1","u2"] become "u1,u2"; an empty list gives an empty string.
        shareCreateRequest.setShareWith(android.text.TextUtils.join(",", recipients));
        shareCreateRequest.setShareType(ShareType.USER.getValue());
        // The reply goes through parseShareResults, like updateShareDetails.
        return shareService.createShare(shareCreateRequest).map(value -> parseShareResults((Response) value));
    }

    @Override
    public Single getSharedList() {
        // The files the user shares with others, as the SHARE_WITH_OTHERS search lists them.
        String identifier;
        try {
            identifier = userSession.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            identifier = "";
        }
        // Same request and mapper as the SHARE_WITH_OTHERS branch of searchNext, with the same
        // user id fallback.
        return sharesApi.observeSharesFiltered(false, identifier).map(value -> mapSharedWithOthersFiles((List) value));
    }
}

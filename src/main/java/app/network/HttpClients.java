/*
 * Builds and caches, in static fields, the authenticated OkHttp clients and the retrofit object
 * that the API services share. Each getter builds its client on the first call and afterwards
 * returns the cached one, whatever config it is given, so only the first caller's config shapes
 * it. reset() drops retrofit, apiClient and secondaryClient so that the next calls rebuild them.
 * Every client gets its own PersistentCookieJar, a logging interceptor and an AuthInterceptor,
 * which rereads credentials from config on each request. getRetrofit also builds apiClient if it
 * is absent.
 */
package app.network;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.api.json.SharesDeserializer;
import app.api.json.PropfindDeserializer;
import app.api.json.ShareResponseDeserializer;
import app.api.json.FileShareMapDeserializer;
import app.api.json.ShareListDeserializer;
import app.api.json.LinkResultDeserializer;
import app.api.json.ShareeListDeserializer;
import app.api.json.ShareUrlDeserializer;
import app.api.json.ItemTypeListDeserializer;
import app.api.json.ShareRequestAdapter;
import app.api.json.DeletedResultDeserializer;
import app.api.json.FileIdsRequestAdapter;
import app.api.json.FileIdsCollectionAdapter;
import app.api.json.RestoredResultDeserializer;
import app.api.json.IdChangesDeserializer;
import app.api.json.ShareSettingsDeserializer;
import app.api.json.StatusHolderDeserializer;
import app.api.json.ShareResultDeserializer;
import app.api.json.ActionListDeserializer;
import app.api.json.ActionEntryDeserializer;
import app.api.json.ItemSelectionDeserializer;
import app.api.json.IdSelectionDeserializer;
import app.api.json.TrashNameDeserializer;
import app.api.json.ListingSnapshotDeserializer;
import app.api.json.IdGroupsDeserializer;
import app.api.json.ActivityRecordListDeserializer;
import app.api.json.AccountInfoDeserializer;
import app.api.json.WindowDeserializer;
import app.api.json.FileIdListDeserializer;
import app.api.json.ItemListDeserializer;
import app.api.json.SyncStateDeserializer;
import app.api.json.ActivityDeserializer;
import app.api.json.CopyResultDeserializer;
import app.api.json.FileCopyRequestAdapter;
import app.api.json.ShareLinkDeserializer;
import app.data.response.ItemIdList;
import app.data.response.ResponseDeserializer;
import app.data.response.ResponseItem;
import app.data.listing.BatchStatus;
import app.data.listing.IdListHolder;
import app.data.listing.ItemSelection;
import app.data.listing.ListingSnapshot;
import app.data.body.ShareSettings;
import app.api.model.ListResponse;
import app.entity.ActionEntry;
import app.entity.ActionList;
import app.entity.ActivityEvent;
import app.entity.ActivityRecordList;
import app.entity.Window2;
import app.entity.ItemCache;
import app.entity.item.CommentList;
import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;
import app.api.model.ids.IdListPair;
import app.api.model.ids.IdLists;
import app.api.model.ids.IdSelection;
import app.result.ResultList;
import app.api.model.share.ShareEntityResult;
import app.api.model.share.ShareItemResult;
import app.api.model.share.ShareResponse;
import app.api.model.share.ShareResult;
import app.api.model.share.StatusHolder;
import app.api.model.trash.ShareEntryList;
import app.api.model.trash.TrashFileMap;
import app.api.model.trash.TrashIds;
import app.api.model.trash.TrashItemList;
import app.api.model.trash.TrashName;
import app.api.model.trash.TrashResponse;
import app.api.model.user.FileEntryList;
import app.api.model.user.UserDisplayName;
import app.api.model.user.UserEmail;
import app.api.model.user.UserName;
import app.cookies.PersistentCookieJar;
import app.cookies.store.MemoryCookieStore;
import app.cookies.persistence.SharedPreferencesCookiePersistor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClients {

    /**
     * Used by createProfileStore and null until createPrimaryClient first runs; since reset()
     * leaves it in place, it keeps the AuthInterceptor and cookie jar of the config it was first
     * built with.
     */
    public static OkHttpClient primaryClient;
    /**
     * Built lazily by createSecondaryClient for createMediaStore, and rebuilt on next use after
     * reset().
     */
    public static OkHttpClient secondaryClient;
    /**
     * Also handed to the retrofit object, so after reset() the next getRetrofit call rebuilds both
     * together.
     */
    public static OkHttpClient apiClient;
    /**
     * Held across calls so that every retrofit-backed service shares one instance, and with it one
     * apiClient.
     */
    public static Retrofit retrofit;

    // primaryClient is not cleared here
    public static void reset() {
        // Clearing retrofit along with apiClient matters: if only apiClient were cleared, retrofit
        // would keep the old client and getRetrofit would not rebuild it.
        retrofit = null;
        apiClient = null;
        secondaryClient = null;
    }

    // --- Client without timeouts ---
    public static OkHttpClient createPrimaryClient(AppConfig config) {
        // The config is consulted only on this first build; later calls return the cached client
        // even when they pass a different config.
        if (primaryClient == null) {
            // Cookies are kept in a MemoryCookieStore private to this client, and
            // SharedPreferencesCookiePersistor writes them to the preferences that the config
            // returns.
            CookieJar cookieJar = new PersistentCookieJar(
                    new MemoryCookieStore(),
                    new SharedPreferencesCookiePersistor(config.getPreferences())
            );

            // OkHttp runs application interceptors in the order they were added, so this logger
            // sees the request before AuthInterceptor adds its headers; at Level.NONE it logs
            // nothing.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.NONE);

            Interceptor authInterceptor = new AuthInterceptor(config);

            // In OkHttp a timeout of 0 means no limit, so read, write, connect and whole-call
            // waits never expire on this client, unlike apiClient's 60 s read limit.
            primaryClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(authInterceptor)
                    .cookieJar(cookieJar)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .callTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return primaryClient;
    }

    /** Gson with all custom adapters. */
    public static Gson createGson() {
        // Each call returns a new Gson. An adapter applies only to the exact class it is
        // registered for: a ShareResponse is parsed by ShareResponseDeserializer, while any
        // subclass falls back to Gson's default reflection.
        return new GsonBuilder()
                .registerTypeAdapter(ResponseItem.class, new ShareRequestAdapter())
                .registerTypeAdapter(ShareSettings.class, new ShareSettingsDeserializer())
                .registerTypeAdapter(ShareResponse.class, new ShareResponseDeserializer())
                .registerTypeAdapter(ShareEntityResult.class, new ShareListDeserializer())
                .registerTypeAdapter(ShareResult.class, new ShareResultDeserializer())
                .registerTypeAdapter(ShareItemResult.class, new ShareeListDeserializer())
                .registerTypeAdapter(StatusHolder.class, new StatusHolderDeserializer())
                .registerTypeAdapter(IdLists.class, new DeletedResultDeserializer())
                .registerTypeAdapter(IdListPair.class, new RestoredResultDeserializer())
                .registerTypeAdapter(TrashResponse.class, new ItemListDeserializer())
                .registerTypeAdapter(ShareEntryList.class, new SharesDeserializer())
                .registerTypeAdapter(ShareEntryList.class, new SharesDeserializer())
                .registerTypeAdapter(TrashFileMap.class, new FileShareMapDeserializer())
                .registerTypeAdapter(ListResponse.class, new PropfindDeserializer())
                .registerTypeAdapter(ActionList.class, new ActionListDeserializer())
                .registerTypeAdapter(ActivityEvent.class, new AccountInfoDeserializer())
                .registerTypeAdapter(ActionEntry.class, new ActionEntryDeserializer())
                .registerTypeAdapter(ItemCache.class, new SyncStateDeserializer())
                .registerTypeAdapter(CommentList.class, new ActivityDeserializer())
                .registerTypeAdapter(TrashName.class, new TrashNameDeserializer())
                .registerTypeAdapter(FileEntryList.class, new ItemTypeListDeserializer())
                .registerTypeAdapter(UserEmail.class, new ShareUrlDeserializer())
                .registerTypeAdapter(ItemSelection.class, new ItemSelectionDeserializer())
                .registerTypeAdapter(IdSelection.class, new IdSelectionDeserializer())
                .registerTypeAdapter(IdChanges.class, new IdChangesDeserializer())
                .registerTypeAdapter(IdListHolder.class, new FileIdsCollectionAdapter())
                .registerTypeAdapter(ListingSnapshot.class, new ListingSnapshotDeserializer())
                .registerTypeAdapter(IdGroups.class, new IdGroupsDeserializer())
                .registerTypeAdapter(TrashIds.class, new CopyResultDeserializer())
                .registerTypeAdapter(BatchStatus.class, new FileCopyRequestAdapter())
                .registerTypeAdapter(ItemIdList.class, new FileIdsRequestAdapter())
                .registerTypeAdapter(TrashItemList.class, new ResponseDeserializer())
                .registerTypeAdapter(ActivityRecordList.class, new ActivityRecordListDeserializer())
                .registerTypeAdapter(ResultList.class, new FileIdListDeserializer())
                .registerTypeAdapter(UserDisplayName.class, new ShareLinkDeserializer())
                .registerTypeAdapter(app.model.data.ItemListModel.class, new app.parser.FileInfoListDeserializer())
                .registerTypeAdapter(UserName.class, new LinkResultDeserializer())
                .registerTypeAdapter(Window2.class, new WindowDeserializer())
                .registerTypeAdapter(app.account.AccountInfo.class, new app.parser.AccountInfoParser())
                .registerTypeAdapter(com.selbelor.android.api.model.response.utils.activity.ActivityList.class, new app.parser.ActivityParser())
                .registerTypeAdapter(net.model.AppListResponse.class, new app.parser.AppsDeserializer())
                .registerTypeAdapter(model.Catalog.class, new app.parser.CopyResponseParser())
                .registerTypeAdapter(app.model3.EditHistory.class, new app.parser.DeleteResultDeserializer())
                .registerTypeAdapter(app.model3.LayerStack.class, new app.parser.DeletedFilesDeserializer())
                .registerTypeAdapter(app.model3.LayerSet.class, new app.parser.RestoredFilesDeserializer())
                .registerTypeAdapter(app.model3.DrawHistory.class, new app.parser.FileMoveResultParser())
                .registerTypeAdapter(app.model3.ImageHistory.class, new app.parser.UpdatedFilesDeserializer())
                .registerTypeAdapter(app.file.request.FavoriteFilesBody.class, new app.parser.FavoriteFilesAdapter())
                .registerTypeAdapter(app.file.request.DeleteRequest.class, new app.parser.FileIdsAdapter())
                .registerTypeAdapter(app.request.FileIdsBody.class, new app.parser.FileIdsAdapter2())
                .registerTypeAdapter(app.file.request.FileOperationRequest.class, new app.parser.FileOperationAdapter())
                .registerTypeAdapter(app.file.request.CopyRequest.class, new app.parser.TransferRequestAdapter())
                .registerTypeAdapter(app.request.ShareCreateRequest.class, new app.parser.ShareRequestAdapter())
                .registerTypeAdapter(app.data.body.ShareSettings.class, new app.parser.ShareSettingsAdapter())
                .registerTypeAdapter(app.share.request.MassiveShare.class, new app.parser.MassiveShareAdapter())
                .registerTypeAdapter(app.share.request.ShareUpdateRequest.class, new app.parser.ShareIdAdapter())
                .registerTypeAdapter(net.model.FileIdsResponse.class, new app.parser.FileIdsParser())
                .registerTypeAdapter(model.Group.class, new app.parser.FileListDeserializer())
                .registerTypeAdapter(model.LookupTable.class, new app.parser.FileShareMapDeserializer())
                .registerTypeAdapter(model.FolderList.class, new app.parser.GeoLocatedFileDeserializer())
                .registerTypeAdapter(net.remote.MetaOnlyResponse.class, new app.parser.MetaResponseDeserializer())
                .registerTypeAdapter(net.model.NotificationList.class, new app.parser.NotificationParser())
                .registerTypeAdapter(net.model.PublicLinkResult.class, new app.parser.PublicLinkDeserializer())
                .registerTypeAdapter(net.remote.RecipientsResponse.class, new app.parser.RecipientsDeserializer())
                .registerTypeAdapter(net.sydalor.ItemContainer.class, new app.parser.RemoteFileListDeserializer())
                .registerTypeAdapter(model.Section.class, new app.parser.ShareEntityListDeserializer())
                .registerTypeAdapter(net.remote.ShareCreateResponse.class, new app.parser.ShareResultDeserializer())
                .registerTypeAdapter(net.model.ShareLinkResult.class, new app.parser.ShareLinkDeserializer())
                .registerTypeAdapter(model.Workspace.class, new app.parser.ShareListParser())
                .registerTypeAdapter(net.remote.ShareResponse.class, new app.parser.ShareParser())
                .registerTypeAdapter(net.remote.StatusResponse.class, new app.parser.ShareStatusDeserializer())
                .registerTypeAdapter(net.remote.ShareeResponse.class, new app.parser.ShareesDeserializer())
                .registerTypeAdapter(net.remote.ShareFileResponse.class, new app.parser.SharesDeserializer())
                .registerTypeAdapter(net.remote.SharesListResponse.class, new app.parser.SharesListDeserializer())
                .registerTypeAdapter(net.model.RemoteResult.class, new app.parser.SyncStatusParser())
                .registerTypeAdapter(net.model.UserInfo.class, new app.parser.UserInfoParser())
                .registerTypeAdapter(net.model.UserQuota.class, new app.parser.UserQuotaParser())
                .registerTypeAdapter(net.model.CapabilityState.class, new app.parser.UserStatusParser())
                .registerTypeAdapter(net.model.RecentFilesResponse.class, new app.parser.FileGroupDeserializer())
                .registerTypeAdapter(albums.AlbumCreateResponse.class, new app.parser.AlbumCreateParser())
                .registerTypeAdapter(albums.AlbumCreateResponse2.class, new app.parser.AlbumCreateParser2())
                .registerTypeAdapter(albums.AlbumCreateResult.class, new app.albums.AlbumCreateResponseParser())
                .registerTypeAdapter(albums.AlbumsResponse.class, new app.albums.AlbumsCreateResponseParser())
                .registerTypeAdapter(albums.BulkIdResponse.class, new app.albums.BulkIdResponseParser())
                .registerTypeAdapter(places.PlaceMetadata.class, new app.places.PlacesMetadataResponseParser())
                .create();
    }

    // --- Client with 60 s read and 30 s write timeouts, also used by the Retrofit instance ---
    public static OkHttpClient createApiClient(AppConfig config) {
        // Cached like primaryClient: the first config wins until reset() clears this field.
        if (apiClient == null) {
            // This cookie store is separate from primaryClient's, although both persist through
            // the same config preferences.
            CookieJar cookieJar = new PersistentCookieJar(
                    new MemoryCookieStore(),
                    new SharedPreferencesCookiePersistor(config.getPreferences())
            );

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.NONE);

            Interceptor authInterceptor = new AuthInterceptor(config);

            // Connect and whole-call timeouts stay at OkHttp's defaults here, unlike on the two
            // no-timeout clients.
            apiClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(authInterceptor)
                    .cookieJar(cookieJar)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return apiClient;
    }

    // --- Retrofit instance ---
    public static Retrofit getRetrofit(AppConfig config) {
        // Built once from the config's base URL, the cached apiClient (created now if absent) and
        // a fresh createGson() result, each handed to the builder in turn.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL is read only on this first build, so a later change in config does not
            // reach retrofit until reset() clears it.
            builder.baseUrl(config.getBaseUrl());
            builder.client(createApiClient(config));
            builder.addConverterFactory(GsonConverterFactory.create(createGson()));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    // --- Second client without timeouts ---
    public static OkHttpClient createSecondaryClient(AppConfig config) {
        // Same settings as primaryClient, but a separate instance with its own cookie store, and
        // unlike primaryClient it is rebuilt after reset().
        if (secondaryClient == null) {
            CookieJar cookieJar = new PersistentCookieJar(
                    new MemoryCookieStore(),
                    new SharedPreferencesCookiePersistor(config.getPreferences())
            );

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.NONE);

            Interceptor authInterceptor = new AuthInterceptor(config);

            secondaryClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(authInterceptor)
                    .cookieJar(cookieJar)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .callTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return secondaryClient;
    }

    /**
     * Attached to all three clients in this class, each instance holding the config its client was
     * built with. Because it rereads that config on every request, changed credentials or a
     * toggled isAuthEnabled take effect without rebuilding the client.
     */
    @Instrumented
    // --- Client and retrofit of the services in package api, built from a NetworkConfig ---
    public static OkHttpClient networkClient;
    public static Retrofit networkRetrofit;

    public static void clearInstances() {
        networkClient = null;
        networkRetrofit = null;
    }

    public static AppConfig toAppConfig(final NetworkConfig config) {
        return new AppConfig() {
            @Override public String getBaseUrl() { return config.getBaseUrl(); }
            @Override public String getUserAgent() { return config.getUserAgent(); }
            @Override public String getUsername() { return config.getUsername(); }
            @Override public String getPassword() { return config.getPassword(); }
            @Override public boolean isAuthEnabled() { return config.hasCredentials(); }
            @Override public SharedPreferences getPreferences() { return config.getPreferences(); }
        };
    }

    public static OkHttpClient createNetworkClient(NetworkConfig config) {
        if (networkClient == null) {
            CookieJar cookieJar = new PersistentCookieJar(
                    new MemoryCookieStore(),
                    new SharedPreferencesCookiePersistor(config.getPreferences())
            );

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.NONE);

            networkClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(new AuthInterceptor(toAppConfig(config)))
                    .cookieJar(cookieJar)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return networkClient;
    }

    public static Retrofit getNetworkRetrofit(NetworkConfig config) {
        if (networkRetrofit == null) {
            networkRetrofit = new Retrofit.Builder()
                    .baseUrl(config.getBaseUrl())
                    .client(createNetworkClient(config))
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return networkRetrofit;
    }

    public static class AuthInterceptor implements Interceptor {

        public final AppConfig config;

        public AuthInterceptor(AppConfig config) {
            this.config = config;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Stays the original request when auth is disabled, so such requests leave here with
            // no Authorization header and no User-Agent from config.
            Request modifiedRequest = request;

            // User-Agent and basic auth headers are only added when auth is enabled
            if (config.isAuthEnabled()) {
                String storedUsername = config.getUsername();
                // A null username or password becomes an empty string so that Credentials.basic
                // still builds a header; for example, a null username with password "p" encodes
                // the pair ":p".
                String username = storedUsername != null ? storedUsername : "";
                String storedPassword = config.getPassword();
                String password = storedPassword != null ? storedPassword : "";
                // Credentials.basic yields "Basic " followed by the Base64 of username:password.
                // It is sent up front on every request, not only after a challenge.
                String auth = Credentials.basic(username, password);

                // addHeader appends rather than replaces, so a User-Agent or Authorization already
                // set on the request stays and a second one is added beside it.
                modifiedRequest = OkHttp3Instrumentation.build(request.newBuilder()
                        .addHeader("http.useragent", config.getUserAgent())
                        .addHeader("User-Agent", config.getUserAgent())
                        .addHeader("Authorization", auth)
                        .method(request.method(), request.body()));
            }

            // The response is passed back as received; no status code triggers a retry or a new
            // login here.
            Response response = chain.proceed(modifiedRequest);
            response.code();
            return response;
        }
    }
}

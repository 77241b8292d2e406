/*
 * Creates the API service objects on top of the shared cached clients. Most of them wrap apiClient
 * together with the config's current base URL, while the profile, media, account and device
 * services use the no-timeout or logging clients. Each call builds a new service object, but the
 * underlying client is shared and fixed on its first build, so only the base URL handed to these
 * wrappers follows config changes. The two interface-based services come from the cached retrofit
 * object and keep its base URL until HttpClients.reset().
 */
package app.network;

import app.api.ApiClient;
import app.api.DirectUrlApiClient;
import app.api.WebDavClient;
import app.api.ShareFetcher;
import app.api.ShareRemoteService;
import app.api.PreviewCallFactory;
import app.api.FileShareClient;
import app.api.ShareService;
import app.api.ChunkedWebDavClient;
import app.api.NextcloudClient;

/**
 * Factory for the API service instances, built on the cached clients of
 * HttpClients and LoggingClients.
 */
public class ServiceFactory {

    public static final ApiClient createSessionStore(AppConfig config) {
        return new ApiClient(
                HttpClients.createApiClient(config),
                config.getBaseUrl()
        );
    }

    public static DirectUrlApiClient createProfileStore(AppConfig config) {
        return new DirectUrlApiClient(
                HttpClients.createPrimaryClient(config),
                config.getBaseUrl()
        );
    }

    /**
     * Takes its base URL from UserAgentSource rather than AppConfig, and uses a client that sends
     * no credentials or cookies.
     */
    public static DirectUrlApiClient createDirectUrlApiClient(UserAgentSource userAgentSource) {
        return new DirectUrlApiClient(
                LoggingClients.createNoLogClient(userAgentSource),
                userAgentSource.getBaseUrl()
        );
    }

    public static final WebDavClient createCacheStore(AppConfig config) {
        return new WebDavClient(
                HttpClients.createApiClient(config),
                config.getBaseUrl()
        );
    }

    public static final ShareFetcher createSyncStore(AppConfig config) {
        return new ShareFetcher(
                HttpClients.createApiClient(config),
                config.getBaseUrl()
        );
    }

    public static final ShareRemoteService createUserStore(AppConfig config) {
        // Obtained from the cached retrofit object by passing the interface class, so repeated
        // calls reuse that same object.
        return HttpClients.getRetrofit(config).create(ShareRemoteService.class);
    }

    public static final PreviewCallFactory createSettingsStore(AppConfig config) {
        return new PreviewCallFactory(
                HttpClients.createApiClient(config),
                config.getBaseUrl()
        );
    }

    /**
     * The only service here that is given no base URL.
     */
    public static final FileShareClient createFileShareClient(UserAgentSource userAgentSource) {
        return new FileShareClient(
                LoggingClients.createBasicLogClient(userAgentSource)
        );
    }

    public static final ShareService createPreferenceStore(AppConfig config) {
        return HttpClients.getRetrofit(config).create(ShareService.class);
    }

    public static final ChunkedWebDavClient createMediaStore(AppConfig config) {
        return new ChunkedWebDavClient(
                HttpClients.createSecondaryClient(config),
                config.getBaseUrl()
        );
    }

    public static final NextcloudClient createFileStore(AppConfig config) {
        return new NextcloudClient(
                HttpClients.createApiClient(config),
                config.getBaseUrl()
        );
    }

    // --- Services in package api, for the data source of line B ---
    public static api.FilesApi createFilesApi(NetworkConfig config) {
        return HttpClients.getNetworkRetrofit(config).create(api.FilesApi.class);
    }

    public static api.ShareService createShareService(NetworkConfig config) {
        return HttpClients.getNetworkRetrofit(config).create(api.ShareService.class);
    }

    public static api.PreviewUrlClient createPreviewUrlClient(NetworkConfig config) {
        return new api.PreviewUrlClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.WebDavClient createWebDavClient(NetworkConfig config) {
        return new api.WebDavClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.SharesApiClient createSharesApiClient(NetworkConfig config) {
        return new api.SharesApiClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.UploadApi createUploadApi(NetworkConfig config) {
        return new api.UploadApi(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.RemoteApiClient createRemoteApiClient(NetworkConfig config) {
        return new api.RemoteApiClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.RichDocumentsClient createRichDocumentsClient(NetworkConfig config) {
        return new api.RichDocumentsClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.DirectLinkClient createDirectLinkClient(NetworkConfig config) {
        return new api.DirectLinkClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.PlacesApiClient createPlacesApiClient(NetworkConfig config) {
        return new api.PlacesApiClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.AlbumClient createAlbumClient(NetworkConfig config) {
        return new api.AlbumClient(HttpClients.createNetworkClient(config), config.getBaseUrl());
    }

    public static api.ShareWebClient createShareWebClient(BasicConfig config) {
        return new api.ShareWebClient(LoggingClients.createBasicLogClient(toUserAgentSource(config)));
    }

    public static api.DirectLinkClient createDirectLinkClient(BasicConfig config) {
        return new api.DirectLinkClient(LoggingClients.createBasicLogClient(toUserAgentSource(config)), config.getBaseUrl());
    }

    public static UserAgentSource toUserAgentSource(final BasicConfig config) {
        return new UserAgentSource() {
            @Override public String getUserAgent() { return config.getUserAgent(); }
            @Override public String getBaseUrl() { return config.getBaseUrl(); }
        };
    }
}

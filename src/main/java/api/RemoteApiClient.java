/*
 * Wraps a set of HTTP endpoints on one server, using a shared OkHttpClient, base URL and Gson, in
 * blocking methods. Each method builds a request, runs it through instrumented call wrappers, and
 * then either parses the JSON reply into a model class or reports failure. Some methods return or
 * throw directly. Others take an RxJava SingleEmitter and signal through it, and the Async methods
 * at the end wrap those in Single.create so the request runs only on subscription. Most requests
 * carry the OCS-APIREQUEST header, and failures mostly surface as HttpException,
 * UnauthorizedException on 401, or ApiException2.
 */
package api;

import app.network.HttpClients;

import app.webdav.exception.ApiException2;
import app.webdav.exception.HttpException;
import app.webdav.exception.UnauthorizedException;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.webdav.DavUtils;

import java.io.File;
import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import net.model.AppListResponse;
import app.account.AccountInfo;
import net.model.CapabilityState;
import net.model.NotificationList;
import net.model.RemoteResult;
import net.model.UserInfo;
import net.model.UserQuota;

import com.selbelor.android.api.model.response.utils.activity.ActivityList;

import model.TagList;

import app.media.AvatarImage;

import app.upload.AvatarUploadResult;

/**
 * Keeps no state beyond its three final fields; each method builds a fresh Request and blocks the
 * calling thread until the response arrives.
 */
public class RemoteApiClient {
    /**
     * Every request in this class is executed on this client through the instrumentation wrappers.
     */
    public final OkHttpClient client;
    /**
     * Every path below starts with a slash and is appended by plain concatenation, so a trailing
     * slash on this value yields a double slash in the URL.
     */
    public final String baseUrl;
    /**
     * One Gson instance serves every parse call, and createComment uses it to quote the message as
     * a JSON string.
     */
    public final Gson gson;

    public RemoteApiClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = HttpClients.createGson();
    }

    public NotificationList getNotifications() throws HttpException, IOException {
        // If baseUrl plus the path is not a valid http or https URL, HttpUrl.parse returns null
        // and newBuilder throws NullPointerException.
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/notifications/api/v1/notifications").newBuilder();
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get();

        // execute blocks until the server answers; transport failures arrive as IOException rather
        // than as an unsuccessful response.
        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        // The body is closed here because it will never be read; on success, string() below reads
        // the body and closes it.
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException();
        }

        var body = response.body().string();
        // An empty body makes Gson return null rather than throw, so callers can receive null.
        return GsonInstrumentation.fromJson(gson, body, NotificationList.class);
    }

    public boolean deleteNotification(int id) throws HttpException, IOException {
        // The id becomes the last path segment, e.g. id 17 gives .../notifications/17.
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/notifications/api/v1/notifications/" + id).newBuilder();
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .delete();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        // Closing before the status check does no harm: the status code is held on the Response,
        // not in the body, and the body is not needed.
        response.close();
        if (!response.isSuccessful()) {
            throw new HttpException();
        }

        // Only ever returns true; every failure leaves by exception instead.
        return true;
    }

    public UserInfo getUser() throws HttpException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v1.php/cloud/user").newBuilder();
        // This v1 endpoint takes the format as a query parameter, giving
        // .../cloud/user?format=json; unlike the notification calls, no Accept header is sent.
        urlBuilder.addQueryParameter("format", "json");
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException();
        }

        var body = response.body().string();
        return GsonInstrumentation.fromJson(gson, body, UserInfo.class);
    }

    /**
     * Same GET-and-parse pattern as getUser, against a v2 endpoint, with the reply mapped to
     * UserQuota.
     */
    public UserQuota getUserQuota() throws HttpException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_payment_profile_page/api/v1/getUserQuota?").newBuilder();
        urlBuilder.addQueryParameter("format", "json");
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException();
        }

        var body = response.body().string();
        return GsonInstrumentation.fromJson(gson, body, UserQuota.class);
    }

    public AccountInfo ping() throws UnauthorizedException, HttpException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_ping_middleware/api/v1/ping").newBuilder();
        // format=json travels as a multipart form field of the POST body, not as a query
        // parameter.
        var requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("format", "json")
                .build();

        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .post(requestBody);

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        if (response.isSuccessful()) {
            var body = response.body().string();
            return GsonInstrumentation.fromJson(gson, body, AccountInfo.class);
        } else if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        } else {
            response.close();
            throw new HttpException();
        }
    }

    /**
     * Also used by loadExternalSites, which adds an empty-list check on top of this result.
     */
    public final AppListResponse fetchExternalSites() throws UnauthorizedException, HttpException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/external/api/v1").newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        if (response.isSuccessful()) {
            var body = response.body().string();
            return GsonInstrumentation.fromJson(gson, body, AppListResponse.class);
        } else if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        } else {
            response.close();
            throw new HttpException();
        }
    }

    public AvatarUploadResult uploadAvatar(AvatarImage avatarImage, File file) throws HttpException, IOException {
        // This path lies outside /ocs, and no OCS-APIREQUEST header is added to this request.
        var url = baseUrl + "/apps/amx_branding/avatar";

        // The part's content type comes from the image, while the file bytes are streamed from the
        // given File.
        MediaType mediaType = MediaType.parse(avatarImage.getMimeType());
        // The result is returned only with success set to true; failures throw HttpException, so
        // callers never get an unsuccessful result back.
        AvatarUploadResult avatarUploadResult = new AvatarUploadResult();

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file[]", "avatar.png",
                        RequestBody.create(file, mediaType))
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(requestBody);

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        response.close();
        if (!response.isSuccessful()) {
            throw new HttpException();
        }

        avatarUploadResult.setSuccess(true);
        return avatarUploadResult;
    }

    /**
     * Same endpoint as loadFakeUserStatus, but the result is returned directly instead of through
     * an emitter.
     */
    public CapabilityState getFakeUserStatus() throws HttpException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_fake_user_backend/v1/status").newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        if (response.isSuccessful()) {
            var body = response.body().string();
            return GsonInstrumentation.fromJson(gson, body, CapabilityState.class);
        } else {
            response.close();
            throw new HttpException();
        }
    }

    /**
     * Unlike getUserQuota, returns the raw JSON text unparsed, so the caller picks its own model.
     */
    public String getFilteredQuotaJson() throws HttpException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_payment_profile_page/api/v2/getUserQuotaFiltered?").newBuilder();
        urlBuilder.addQueryParameter("format", "json");
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException();
        }

        return response.body().string();
    }

    public RemoteResult checkUpdates(String lastUpdateDate) throws ApiException2, UnauthorizedException, IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/amx_gallery/api/v1/check_updates").newBuilder();
        urlBuilder.addQueryParameter("format", "json");
        // The caller's lastUpdateDate is sent as the etag query value; HttpUrl percent-encodes it,
        // so a space becomes %20.
        urlBuilder.addQueryParameter("etag", lastUpdateDate);
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        if (response.isSuccessful()) {
            return GsonInstrumentation.fromJson(gson, response.body().string(), RemoteResult.class);
        } else if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        } else {
            response.close();
            // Non-401 failures carry an empty message, so only the exception type tells the caller
            // what happened.
            throw new ApiException2("");
        }
    }

    public final void fetchAvatar(String who, float px, SingleEmitter e) throws HttpException, IOException {
        // who and px are joined into the path; px is a float, so 64f prints as 64.0 and the path
        // ends in /<who>/64.0.
        var urlBuilder = HttpUrl.parse(baseUrl + "/index.php/avatar/" + who + "/" + px).newBuilder();

        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Cache-Control", "no-cache")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        // The image bytes are discarded: the body is closed unread and only true is emitted, so
        // this call just checks that the avatar URL answers with a 2xx status.
        response.close();

        if (response.isSuccessful()) {
            e.onSuccess(response.isSuccessful());
        } else {
            // Thrown rather than passed to onError; Single.create catches exceptions thrown from
            // its subscribe lambda and routes them to the emitter, so subscribers still see
            // onError.
            throw new HttpException();
        }
    }

    /**
     * Same request as getFakeUserStatus, but it emits the parsed CapabilityState and turns a
     * non-2xx status into a plain Exception.
     */
    public final void loadFakeUserStatus(SingleEmitter e) throws IOException {
        try {
            var urlBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_fake_user_backend/v1/status").newBuilder();
            urlBuilder.addQueryParameter("format", "json");

            var builder = new Request.Builder()
                    .url(urlBuilder.build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .addHeader("Accept", "application/json")
                    .get();

            var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

            if (response.isSuccessful()) {
                e.onSuccess(GsonInstrumentation.fromJson(gson, response.body().string(), CapabilityState.class));
            } else {
                response.close();
                throw new Exception();
            }
        } catch (Throwable t) {
            // doThrow never returns; the leading throw only satisfies the compiler. Any caught
            // Throwable, including the checked Exception above, leaves unchanged even though only
            // IOException is declared.
            throw doThrow(t);
        }
    }

    public final void loadExternalSites(SingleEmitter e) throws ApiException2, UnauthorizedException, HttpException, IOException {
        // Reuses the blocking fetch, so a 401 or any other failure propagates as that method's
        // exception.
        var results = fetchExternalSites();

        // An empty app list is treated as an error, so subscribers never receive an empty list; on
        // success the apps list is emitted, not the whole response.
        if (results.getApps().isEmpty()) {
            throw new ApiException2("");
        }

        e.onSuccess(results.getApps());
    }

    public final void getActivities(String filterId, long fileId, SingleEmitter e) throws IOException {
        String suffix;

        // Each known filter id maps to one activity feed path, and a null filterId throws
        // NullPointerException at this switch.
        switch (filterId) {
            case "SELF":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/self?format=json";
                break;
            case "/ocs/v2.php/apps/activity/api/v2/activity/all?format=json":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/all?format=json";
                break;
            case "OTHERS":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/by?format=json";
                break;
            case "FAVORITES":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/files_favorites?format=json";
                break;
            case "FILES":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/files?format=json";
                break;
            case "FILTER":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/filter?format=json";
                break;
            case "SHARING":
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/files_sharing?format=json";
                break;
            // Any unrecognised id falls back to the feed of all activity.
            default:
                suffix = "/ocs/v2.php/apps/activity/api/v2/activity/all?format=json";
        }

        // Each suffix already holds ?format=json, so the parameters below are appended after it,
        // giving ...?format=json&previews=false&limit=40.
        var urlBuilder = HttpUrl.parse(baseUrl + suffix).newBuilder();
        urlBuilder.addQueryParameter("previews", "false");
        urlBuilder.addQueryParameter("limit", "40");
        // Only the FILTER feed is narrowed to one file, e.g. fileId 42 adds
        // &object_type=files&object_id=42.
        if (suffix.equals("/ocs/v2.php/apps/activity/api/v2/activity/filter?format=json"))
        {
            urlBuilder.addQueryParameter("object_type", "files");
            urlBuilder.addQueryParameter("object_id", String.valueOf(fileId));
        }
        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        if (response.isSuccessful()) {
            e.onSuccess(GsonInstrumentation.fromJson(gson, response.body().string(), ActivityList.class));
        } else if (response.code() == 304) {
            response.close();
            e.onError(new ApiException2(""));
        } else {
            response.close();
            e.onError(new HttpException());
        }
    }

    public final void setShowHidden(boolean visible, SingleEmitter e) throws IOException {
        var urlBuilder = HttpUrl.parse(baseUrl + "/apps/files/api/v1/showhidden").newBuilder();
        // visible becomes the string true or false in the show form field.
        var vis = String.valueOf(visible);
        var requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("show", vis)
                .build();

        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(requestBody);

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        response.close();
        // A non-2xx status is reported as false through onSuccess, so this Single errors only on
        // IOException.
        e.onSuccess(response.isSuccessful());
    }

    public final void deleteAvatar(SingleEmitter e) throws HttpException, IOException {
        // Sends DELETE to the avatar path with format=json, then emits true on a 2xx status or
        // throws HttpException.
        var urlBuilder = HttpUrl.parse(baseUrl + "/index.php/avatar/").newBuilder();
        urlBuilder.addQueryParameter("format", "json");

        var builder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .delete();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        response.close();

        if (response.isSuccessful()) {
            e.onSuccess(response.isSuccessful());
        } else {
            throw new HttpException();
        }
    }

    public final void deleteComment(long fileId, int commentId, SingleEmitter e) throws IOException {
        // The URL is built by concatenation and passed to url(String), which throws
        // IllegalArgumentException if the result is not a valid http or https URL.
        var urlBuilder = baseUrl+"/remote.php/dav/comments/files/"+ fileId + "/" + commentId;

        var builder = new Request.Builder()
                .url(urlBuilder)
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .delete();

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        response.close();

        // Only 204 counts as deleted; any other status, even another 2xx, goes to onError. The
        // emitted value is the Response, whose body is already closed.
        if (response.isSuccessful() && response.code() == 204) {
            e.onSuccess(response);
        } else {
            e.onError(new HttpException());
        }
    }

    public final void updateComment(long fileId, int commentId, String newMessage, SingleEmitter e) throws IOException {
        var urlBuilder = baseUrl+"/remote.php/dav/comments/files/"+ fileId + "/" + commentId;
        // escape markup characters so the message cannot break the XML body
        String escapedMessage = newMessage == null ? null
                : newMessage.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // The escaped message becomes the oc:message property of a WebDAV PROPPATCH body sent to
        // the comment's URL.
        String body = "<?xml version=\"1.0\"?>\n" +
                "<d:propertyupdate  xmlns:d=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\">\n" +
                "  <d:set>\n" +
                "   <d:prop>\n" +
                "      <oc:message>"+escapedMessage+"</oc:message>\n" +
                "    </d:prop>\n" +
                "  </d:set>\n" +
                "</d:propertyupdate>";

        var builder = new Request.Builder()
                .url(urlBuilder)
                .addHeader("OCS-APIREQUEST", "true")
                .method("PROPPATCH", RequestBody.create(body.getBytes()));

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));
        response.close();

        // PROPPATCH success is 207 Multi-Status; a 200 or 204 still goes to onError.
        if (response.isSuccessful() && response.code() == 207) {
            e.onSuccess(response);
        } else {
            e.onError(new HttpException());
        }
    }

    /**
     * commentId only feeds the REPORT body built by DavUtils.buildCommentsBody; the URL names just
     * the file.
     */
    public final void queryComments(long fileId, int commentId, SingleEmitter e) throws IOException {
        var urlBuilder = baseUrl+"/remote.php/dav/comments/files/"+ fileId;

        var builder = new Request.Builder()
                .url(urlBuilder)
                .addHeader("Accept", "application/json")
                .method("REPORT", RequestBody.create(DavUtils.buildCommentsBody(commentId).getBytes()));

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        if (response.isSuccessful() && response.code() == 207) {
            // The 207 reply is read as JSON, as the Accept header requests, and mapped to TagList.
            e.onSuccess(GsonInstrumentation.fromJson(gson, response.body().string(), TagList.class));
        } else {
            response.close();
            e.onError(new HttpException());
        }
    }
    /**
     * Same REPORT request as queryComments, but its body comes from DavUtils.firstCommentBody and
     * takes no comment id.
     */
    public final void queryAllComments(long fileId, SingleEmitter e) throws IOException {
        var urlBuilder = baseUrl+"/remote.php/dav/comments/files/"+ fileId;
        var builder = new Request.Builder()
                .url(urlBuilder)
                .addHeader("Accept", "application/json")
                .method("REPORT", RequestBody.create(DavUtils.firstCommentBody().getBytes()));

        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        if (response.isSuccessful() && response.code() == 207) {
            e.onSuccess(GsonInstrumentation.fromJson(gson, response.body().string(), TagList.class));
        } else {
            response.close();
            e.onError(new HttpException());
        }
    }

    public final void createComment(String comment,long fileId, SingleEmitter e) throws IOException {

        var urlBuilder = baseUrl+"/remote.php/dav/comments/files/";
        // gson.toJson quotes and escapes the comment, so a message containing a double quote keeps
        // it as \" inside the JSON string; a null comment becomes the literal null.
        var requestBody = RequestBody.create("{\n" +
                  "          \"actorType\":\"users\",\n" +
                  "          \"verb\":\"comment\",\n" +
                  "          \"message\":"+gson.toJson(comment)+"\n" + "}",MediaType.get("application/json"));

        var builder = new Request.Builder()
                .url(urlBuilder+fileId)
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(requestBody);
        var response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)));

        // Only 201 counts as success, and the Response itself is emitted to the subscriber.
        if (response.isSuccessful() && response.code() == 201) {
            e.onSuccess(response);
        } else {
            response.close();
            e.onError(new HttpException());
        }
    }

    /* Deferred wrappers around the blocking calls above */

    public Single getActivitiesAsync(String id, long fileId) {
        // Each wrapper defers its request until subscription: subscribing twice sends the request
        // twice, and the blocking work runs on the subscribing thread unless a scheduler is
        // applied.
        return Single.create(e-> getActivities(id, fileId, e));
    }

    public Single fetchAvatarAsync(String who, float px) {
        return Single.create(e-> fetchAvatar(who, px, e));
    }

    public Single loadExternalSitesAsync() {
        // The method reference fits Single.create because loadExternalSites takes only the
        // emitter.
        return Single.create(this::loadExternalSites);
    }

    public Single loadFakeUserStatusAsync() {
        return Single.create(this::loadFakeUserStatus);
    }

    public Single setShowHiddenAsync(boolean visible) {
        return Single.create(e -> setShowHidden(visible, e));
    }

    public Single deleteAvatarAsync() {
        return Single.create(this::deleteAvatar);
    }

    public Single deleteCommentAsync (long fileId, int commentId) {
        return Single.create(e -> deleteComment(fileId,commentId,e));
    }

    /**
     * The argument order differs from createComment: fileId comes first here and is swapped on the
     * call.
     */
    public Single createCommentAsync(long fileId, String comment) {
        return Single.create(e-> createComment(comment,fileId,e));
    }

    public Single queryCommentsAsync(long fileId, int commentId) {
        return Single.create(e-> queryComments(fileId, commentId, e));
    }
    public Single queryAllCommentsAsync(long fileId) {
        return Single.create(e-> queryAllComments(fileId, e));
    }

    /**
     * nextId is passed through as the id of the comment to update.
     */
    public Single updateCommentAsync(long fileId, int nextId, String body) {
        return Single.create(e -> updateComment(fileId,  nextId, body,e ));
    }

    /**
     * At the call site T is inferred as RuntimeException, and the cast is unchecked and erased, so
     * the compiler asks for no throws clause for t's real type. The return type exists only so
     * callers can write throw doThrow(t).
     */
    private static <T extends Throwable> RuntimeException doThrow(Throwable t) throws T {
        throw (T) t;
    }
}

/*
 * Wraps a server's OCS REST and WebDAV comment endpoints with OkHttp, parsing JSON replies into
 * entity classes through one shared Gson. Every request runs with execute(), which blocks the
 * calling thread. Public synchronous methods throw on a non-2xx reply. The private methods report
 * their result or error through a SingleEmitter subscriber, and the public Single-returning methods pass that
 * subscriber into them through Single.create. All calls share client, baseUrl and gson, and no call depends
 * on another having run first.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.api.model.trash.TrashItemList;
import app.entity.Action;
import app.entity.ActionEntry;
import app.entity.ActionList;
import app.entity.ActivityEvent;
import app.entity.ActivityRecordList;
import app.entity.ItemCache;
import app.entity.Window2;
import app.entity.item.CommentList;
import app.webdav.exception.GenericErrorException;
import app.webdav.exception.RemoteFileNotFoundException;
import app.network.HttpClients;
import app.webdav.DavUtils;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

@Instrumented
public class NextcloudClient {
    public final OkHttpClient client;
    public final String baseUrl;
    public final Gson gson;

    public NextcloudClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        // One Gson is built per client and reused by every parse in this class.
        this.gson = HttpClients.createGson();
    }

    /**
     * Synchronous
     */
    public ItemCache checkUpdates(String etag) throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v1.php/apps/amx_gallery/api/v1/check_updates").newBuilder();
        httpBuilder.addQueryParameter("format", "json");
        // addQueryParameter percent-encodes the etag, so any characters in it stay inside the
        // query value.
        httpBuilder.addQueryParameter("etag", etag);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        // Any non-2xx reply becomes RemoteFileNotFoundException with an empty message. The other
        // public methods throw GenericErrorException instead.
        if (!response.isSuccessful()) {
            response.close();
            throw new RemoteFileNotFoundException("");
        }
        // body().string() reads the whole reply into memory, and a body can be read only once.
        return gson.fromJson(response.body().string(), ItemCache.class);
    }

    /**
     * Synchronous
     */
    public Window2 getUserQuota() throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_payment_profile_page/api/v1/getUserQuotaFiltered?").newBuilder();
        httpBuilder.addQueryParameter("format", "json");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new GenericErrorException();
        }
        return gson.fromJson(response.body().string(), Window2.class);
    }

    /**
     * Synchronous
     */
    public boolean deleteNotification(int notificationId) throws Exception {
        // The id becomes the last path segment, so 17 gives ".../notifications/17".
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/notifications/api/v1/notifications/" + notificationId).newBuilder();
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .delete()
                .build();
        Response response = client.newCall(request).execute();
        response.close();
        if (!response.isSuccessful()) {
            throw new GenericErrorException();
        }
        // Only true is ever returned. A failure reaches the caller as an exception, never as
        // false.
        return true;
    }

    /**
     * Synchronous
     */
    public ActivityRecordList getNotifications() throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/notifications/api/v1/notifications").newBuilder();
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new GenericErrorException();
        }
        return gson.fromJson(response.body().string(), ActivityRecordList.class);
    }

    /**
     * Synchronous
     */
    public ActionEntry getUserInfo() throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v1.php/cloud/user").newBuilder();
        httpBuilder.addQueryParameter("format", "json");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new GenericErrorException();
        }
        return gson.fromJson(response.body().string(), ActionEntry.class);
    }

    /**
     * Synchronous
     */
    public final ActionList fetchExternal() throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/external/api/v1").newBuilder();
        httpBuilder.addQueryParameter("format", "json");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new GenericErrorException();
        }
        return gson.fromJson(response.body().string(), ActionList.class);
    }

    /**
     * Synchronous
     */
    private void fetchAllCommentsReport(long fileId, SingleEmitter<TrashItemList> subscriber) throws Exception {
        String reportUrn = baseUrl + "/remote.php/dav/comments/files/" + fileId;
        Request request = new Request.Builder()
                .url(reportUrn)
                .addHeader("Accept", "application/json")
                .method("REPORT", RequestBody.create(DavUtils.firstCommentBody().getBytes()))
                .build();
        Response response = client.newCall(request).execute();
        // isSuccessful() accepts any 200-299 code, but a REPORT must answer exactly 207. A 200
        // reply therefore still goes to onError. Network failures inside execute() are not caught
        // here and leave through the method's throws clause.
        if (!response.isSuccessful() || response.code() != 207) {
            response.close();
            subscriber.onError(new GenericErrorException());
            return;
        }
        subscriber.onSuccess(gson.fromJson(response.body().string(), TrashItemList.class));
    }

    /**
     * Synchronous
     */
    private void fetchCommentsReport(long fileId, int firstComment, SingleEmitter<TrashItemList> subscriber) throws Exception {
        // The endpoint is the same as in fetchAllCommentsReport. Only the REPORT body differs,
        // built by DavUtils from firstComment.
        String reportUrn = baseUrl + "/remote.php/dav/comments/files/" + fileId;
        Request request = new Request.Builder()
                .url(reportUrn)
                .addHeader("Accept", "application/json")
                .method("REPORT", RequestBody.create(DavUtils.buildCommentsBody(firstComment).getBytes()))
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful() || response.code() != 207) {
            response.close();
            subscriber.onError(new GenericErrorException());
            return;
        }
        subscriber.onSuccess(gson.fromJson(response.body().string(), TrashItemList.class));
    }

    /**
     * Synchronous
     */
    public ActivityEvent pingServer() throws Exception {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl + "/ocs/v2.php/apps/amx_ping_middleware/api/v1/ping").newBuilder();
        // format=json travels as a multipart form field in the POST body rather than as a query
        // parameter.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("format", "json")
                .build();

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new GenericErrorException();
        }
        return gson.fromJson(response.body().string(), ActivityEvent.class);
    }

    /**
     * Synchronous
     */
    private void deleteComment(long id, int commentId, SingleEmitter<Response> subscriber) throws Exception {
        String baseCommentUrlUrn = baseUrl + "/remote.php/dav/comments/files/";
        Request request = new Request.Builder()
                .url(baseCommentUrlUrn + id + "/" + commentId)
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .delete()
                .build();
        Response response = client.newCall(request).execute();
        // A DELETE counts as done only on exactly 204. Other 2xx codes are reported as errors.
        if (!response.isSuccessful() || response.code() != 204) {
            response.close();
            subscriber.onError(new GenericErrorException());
            return;
        }
        subscriber.onSuccess(response);
    }

    /**
     * Synchronous
     */
    private void editComment(long id, int commentId, String message, SingleEmitter<Response> subscriber) throws Exception {
        // Path segments follow file id then comment id, so 42 and 7 give
        // ".../comments/files/42/7".
        String davUrl = baseUrl + "/remote.php/dav/comments/files/" + id + "/" + commentId;
        // the message is XML-escaped so it cannot break the PROPPATCH document
        String body = "<?xml version=\"1.0\"?>\n" +
                "<d:propertyupdate  xmlns:d=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\">\n" +
                "  <d:set>\n" +
                "   <d:prop>\n" +
                "      <oc:message>" + TextUtils.htmlEncode(String.valueOf(message)) + "</oc:message>\n" +
                "    </d:prop>\n" +
                "  </d:set>\n" +
                "</d:propertyupdate>";
        Request request = new Request.Builder()
                .url(davUrl)
                .addHeader("OCS-APIREQUEST", "true")
                .method("PROPPATCH", RequestBody.create(body.getBytes()))
                .build();
        Response response = client.newCall(request).execute();
        // The PROPPATCH must answer 207. Any other code, even a 2xx, goes to onError.
        if (!response.isSuccessful() || response.code() != 207) {
            response.close();
            subscriber.onError(new GenericErrorException());
            return;
        }
        subscriber.onSuccess(response);
    }

    /**
     * Synchronous
     */
    private void postComment(String message, long id, SingleEmitter<Response> subscriber) throws Exception {
        String baseCommentUrlUrn = baseUrl + "/remote.php/dav/comments/files/";
        // the message is written as a quoted, escaped JSON string
        RequestBody body = RequestBody.create(
                "{\n" +
                        "          \"actorType\":\"users\",\n" +
                        "          \"verb\":\"comment\",\n" +
                        "          \"message\":" + JSONObject.quote(String.valueOf(message)) + "\n" +
                        "}",
                MediaType.get("application/json"));
        // The POST goes to the file's comment collection. The new comment's id is not parsed; the
        // raw Response is handed to the subscriber instead.
        Request request = new Request.Builder()
                .url(baseCommentUrlUrn + id)
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        // Creation is accepted only on 201.
        if (!response.isSuccessful() || response.code() != 201) {
            response.close();
            subscriber.onError(new GenericErrorException());
            return;
        }
        subscriber.onSuccess(response);
    }

    /**
     * Synchronous
     */
    private void fetchActivities(String filter, long fileId, SingleEmitter<CommentList> subscriber) throws Exception {
        String commentUrn;
        // Switching on a null filter throws NullPointerException. Any unrecognised filter falls
        // through to the "all" endpoint. The first case key is the full path string, so passing
        // that exact path also selects "all".
        switch (filter) {
            case "/ocs/v2.php/apps/activity/api/v2/activity/all?format=json":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/all?format=json";
                break;
            case "FILES":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/files?format=json";
                break;
            case "FILTER":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/filter?format=json";
                break;
            case "SELF":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/self?format=json";
                break;
            case "OTHERS":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/by?format=json";
                break;
            case "FAVORITES":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/files_favorites?format=json";
                break;
            case "SHARING":
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/files_sharing?format=json";
                break;
            default:
                commentUrn = "/ocs/v2.php/apps/activity/api/v2/activity/all?format=json";
                break;
        }
        // format=json is already in the path's query, and the added parameters are appended after
        // it. For example, "FILTER" with fileId 123 gives
        // ".../activity/filter?format=json&previews=false&limit=40&object_type=files&object_id=123".
        HttpUrl.Builder builder = HttpUrl.parse(baseUrl + commentUrn).newBuilder();
        builder.addQueryParameter("previews", String.valueOf(false));
        builder.addQueryParameter("limit", String.valueOf(40));
        // Only the filter endpoint is scoped to one file. For every other filter, fileId is
        // ignored.
        if (commentUrn.equals("/ocs/v2.php/apps/activity/api/v2/activity/filter?format=json")) {
            builder.addQueryParameter("object_type", "files");
            builder.addQueryParameter("object_id", String.valueOf(fileId));
        }
        Request request = new Request.Builder()
                .url(builder.build())
                .addHeader("OCS-APIREQUEST", "true")
                .get()
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            // 304 is outside 200-299, so it reaches this branch and is reported as
            // RemoteFileNotFoundException. Every other failure code becomes GenericErrorException.
            if (response.code() == 304) {
                subscriber.onError(new RemoteFileNotFoundException(""));
            } else {
                subscriber.onError(new GenericErrorException());
            }
            return;
        }
        subscriber.onSuccess(gson.fromJson(response.body().string(), CommentList.class));
    }

    /**
     * Asynchronous
     */
    public Single<CommentList> fetchActivitiesAsync(String filter, long fileId) {
        // The lambda only forwards the subscriber. fetchActivities then reports a parsed list or
        // an error through it.
        return Single.create(subscriber -> fetchActivities(filter, fileId, subscriber));
    }

    /**
     * Asynchronous
     */
    public Single<Response> postCommentAsync(long id, String message) {
        return Single.create(subscriber -> postComment(message, id, subscriber));
    }

    /**
     * Asynchronous
     */
    public Single<Response> editCommentAsync(long id, int commentId, String message) {
        return Single.create(subscriber -> editComment(id, commentId, message, subscriber));
    }

    /**
     * Asynchronous
     */
    public Single<Response> deleteCommentAsync(long id, int commentId) {
        return Single.create(subscriber -> deleteComment(id, commentId, subscriber));
    }

    public Single<List<Action>> getExternalSites() {
        // The method reference hands the subscriber to loadExternalSites, which makes a blocking
        // fetchExternal call.
        return Single.create(this::loadExternalSites);
    }

    private void loadExternalSites(SingleEmitter<List<Action>> subscriber) throws Exception {
        // fetchExternal throws GenericErrorException on a non-2xx reply, and that exception leaves
        // this method unchanged.
        ActionList result = fetchExternal();
        // An empty action list is thrown as RemoteFileNotFoundException rather than passed to
        // subscriber.onError. Only a non-empty list reaches onSuccess.
        if (result.getActions().isEmpty()) {
            throw new RemoteFileNotFoundException("");
        } else {
            subscriber.onSuccess(result.getActions());
        }
    }

    public Single<TrashItemList> fetchCommentsReportAsync(long id, int firstComment) {
        // firstComment goes unchanged to DavUtils.buildCommentsBody inside fetchCommentsReport.
        return Single.create(subscriber -> fetchCommentsReport(id, firstComment, subscriber));
    }

    public Single<TrashItemList> fetchAllCommentsReportAsync(long id) {
        // This takes no offset. The REPORT body comes from DavUtils.firstCommentBody() instead.
        return Single.create(subscriber -> fetchAllCommentsReport(id, subscriber));
    }
}

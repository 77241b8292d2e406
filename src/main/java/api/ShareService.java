/*
 * Declares the authenticated OCS calls of the file-sharing app: listing and reading shares,
 * creating single or multi-file shares, updating, deleting, and looking up sharees by type.
 * Retrofit builds the implementation, so nothing is sent until a returned Single is subscribed.
 * The paths begin with a slash, so they resolve against the host root of the base URL rather than
 * its path.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.request.ShareCreateRequest;

import app.request.ShareCreateRequest;
import app.share.request.ShareUpdateRequest;
import app.share.request.MassiveShare;

import app.data.body.ShareSettings;

import io.reactivex.Single;

import net.remote.ShareCreateResponse;
import net.remote.MetaOnlyResponse;
import net.remote.ShareFileResponse;
import net.remote.ShareResponse;
import net.remote.ShareeResponse;
import net.remote.ShareCreateResponse;
import net.remote.SharesListResponse;
import net.remote.StatusResponse;

import retrofit2.Response;

/**
 * Retrofit endpoints of the sharing API. Every method sends OCS-APIREQUEST: true, and each returns
 * Single wrapping a Response of the response type.
 */
public interface ShareService {

    /**
     * Lists the shares of one file, and the caller chooses the response format through the format
     * query value.
     */
    @GET("/ocs/v1.php/apps/amx_filesharing/api/v2/shares")
    @Headers("OCS-APIREQUEST: true")
    Single<Response<ShareFileResponse>> getShares(@Query("file_id") String fileId, @Query("format") String format);

    /**
     * Also asks for JSON through the Accept header, and the share is chosen by its numeric id.
     */
    @GET("/ocs/v1.php/apps/amx_filesharing/api/v2/share_content")
    @Headers({
            "OCS-APIREQUEST: true",
            "Accept: application/json"
    })
    Single<Response<SharesListResponse>> getShareContent(@Query("share_id") long shareId);

    /**
     * Posts to the same v3 URL as createShare and shareWithUsers, but with format=json fixed in
     * the query, whereas createShare sends no format.
     */
    @Headers("OCS-APIREQUEST: true")
    @POST("/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json")
    Single<Response<ShareCreateResponse>> createShareV3(@Body ShareCreateRequest createRequest);

    /**
     * Sends a single share_type integer as the query value.
     */
    @GET("/ocs/v1.php/apps/amx_filesharing/api/v2/share/type")
    @Headers("OCS-APIREQUEST: true")
    Single<Response<ShareeResponse>> getShareType(@Query("share_type") int shareTypes);

    /**
     * A PUT carrying the request body.
     */
    @Headers({
            "OCS-APIREQUEST: true",
            "Accept: application/json"
    })
    @PUT("/ocs/v1.php/apps/amx_filesharing/api/v2/massive_share_info")
    Single<Response<StatusResponse>> updateMassiveShareInfo(@Body ShareUpdateRequest massiveShareInfoRequest);

    /**
     * The id fills the path segment as a string, and the format query value is the caller's
     * choice, as in updateShare.
     */
    @DELETE("/ocs/v1.php/apps/amx_filesharing/api/v2/shares/{share_id}")
    @Headers({
            "OCS-APIREQUEST: true"
    })
    Single<Response<MetaOnlyResponse>> deleteShare(@Path("share_id") String shareId, @Query("format") String form);

    @Headers("OCS-APIREQUEST: true")
    @POST("/ocs/v1.php/apps/amx_filesharing/api/v3/shares")
    Single<Response<ShareCreateResponse>> createShare(@Body ShareCreateRequest createRequest);

    /**
     * Sends the settings as the body of a PUT to the share's own path and parses the reply as
     * ShareResponse.
     */
    @Headers("OCS-APIREQUEST: true")
    @PUT("/ocs/v1.php/apps/amx_filesharing/api/v2/shares/{share_id}")
    Single<Response<ShareResponse>> updateShare(@Path("share_id") String shareId, @Query("format") String form, @Body ShareSettings share);

    /**
     * Creates one multi-file share (massive_share_name, massive_files_id).
     */
    @Headers("OCS-APIREQUEST: true")
    @POST("/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json")
    Single<Response<ShareCreateResponse>> shareWithUsers(@Body MassiveShare massiveShare);
}

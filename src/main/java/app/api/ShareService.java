/*
 * Retrofit declaration of share management calls: update, delete, list by file id, create, and the
 * shared_with list. Each returns a Single of the raw Response so callers can check the status code
 * before reading the body, and each sends the OCS-APIREQUEST header. Most take the response format
 * as a query argument.
 */
package app.api;

import app.api.model.share.ShareEntityResult;
import app.api.model.share.ShareItemResult;
import app.api.model.share.ShareResponse;
import app.api.model.share.ShareResult;
import app.api.model.share.StatusHolder;
import app.data.response.ResponseItem;
import app.data.body.ShareSettings;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShareService {

    /**
     * shareId is substituted into the path, and ShareSettings is serialized by whatever converter
     * the Retrofit instance uses.
     */
    @Headers(value = {"OCS-APIREQUEST: true"})
    @PUT("/ocs/v1.php/apps/amx_filesharing/api/v2/shares/{share_id}")
    Single<Response<ShareResult>> updateShare(@Path(value = "share_id") String shareId, @Query(value = "format") String format, @Body ShareSettings shareSettings);

    @Headers(value = {"OCS-APIREQUEST: true"})
    @DELETE(value = "/ocs/v1.php/apps/amx_filesharing/api/v2/shares/{share_id}")
    Single<Response<StatusHolder>> deleteShare(@Path(value = "share_id") String shareId, @Query(value = "format") String format);

    /**
     * fileId selects which file's shares are returned.
     */
    @Headers(value = {"OCS-APIREQUEST: true"})
    @GET(value = "/ocs/v1.php/apps/amx_filesharing/api/v2/shares")
    Single<Response<ShareEntityResult>> getShares(@Query(value = "file_id") String fileId, @Query("format") String format);

    /**
     * Uses api/v3, unlike the v2 calls around it, and fixes format=json in the path instead of
     * taking a format argument.
     */
    @Headers(value = {"OCS-APIREQUEST: true"})
    @POST(value = "/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json")
    Single<Response<ShareResponse>> createShare(@Body ResponseItem description);

    @GET(value = "/ocs/v1.php/apps/amx_filesharing/api/v2/shared_with")
    @Headers(value = {"OCS-APIREQUEST: true"})
    Single<Response<ShareItemResult>> getSharedWithList(@Query("format") String format);
}

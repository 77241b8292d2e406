/*
 * Maps trash bin and file operations to the server's amx_branding OCS paths, each method taking
 * one argument object and typing the reply as a u of t around its own response model. All paths
 * ask for format=json; trash bin calls use the v1 OCS prefix and file calls use v2.
 */
package app.api;

import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;
import app.api.model.ids.IdListPair;
import app.api.model.ids.IdLists;
import app.api.model.ids.IdSelection;
import app.api.model.trash.TrashIds;
import app.data.listing.BatchStatus;
import app.data.listing.IdListHolder;
import app.data.listing.ItemSelection;
import app.data.listing.ListingSnapshot;
import app.data.response.ItemIdList;

import io.reactivex.Single;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.Response;
import retrofit2.http.Body;

public interface ShareRemoteService {

    @Headers("Content-Type: application/json")
    @POST("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/recover?format=json")
    Single<Response<IdListPair>> recoverTrashItem(@Body ItemIdList itemIds);

    @Headers("Content-Type: application/json")
    @POST("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/delete?format=json")
    Single<Response<IdLists>> deleteTrashItem(@Body ItemIdList itemIds);

    /**
     * File operations add OCS-APIREQUEST: true to the header list, which the trash bin calls don't
     * send.
     */
    @Headers({"Content-Type: application/json", "OCS-APIREQUEST: true"})
    @POST("/ocs/v2.php/apps/amx_branding/api/v1/files/delete?format=json")
    Single<Response<IdChanges>> deleteFile(@Body IdListHolder ids);

    @Headers({"Content-Type: application/json", "OCS-APIREQUEST: true"})
    @POST("/ocs/v2.php/apps/amx_branding/api/v1/files/move?format=json")
    Single<Response<IdGroups>> moveFile(@Body ListingSnapshot snapshot);

    @Headers({"Content-Type: application/json", "OCS-APIREQUEST: true"})
    @PUT("/ocs/v2.php/apps/amx_branding/api/v1/files/favorites?format=json")
    Single<Response<IdSelection>> setFavorite(@Body ItemSelection selection);

    /**
     * copyFile is the only method here without a header annotation, so neither a Content-Type nor
     * an OCS-APIREQUEST line is declared for it.
     */
    @POST("/ocs/v2.php/apps/amx_branding/api/v1/files/copy?format=json")
    Single<Response<TrashIds>> copyFile(@Body BatchStatus batchStatus);
}

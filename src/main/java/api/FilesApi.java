/*
 * Declares Retrofit calls to the branding app's file endpoints for favourites, trash delete and
 * recover, and file delete, move and copy. Each call returns a cold Single of a Retrofit Response.
 * A non-2xx status therefore still arrives as a Response that the caller must check, while network
 * or conversion failures arrive as onError. The leading slash on each path makes it absolute, so
 * it replaces any path segment of the Retrofit base URL.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import app.request.FileIdsBody;

import app.file.request.CopyRequest;
import app.file.request.DeleteRequest;
import app.file.request.FavoriteFilesBody;
import app.file.request.FileOperationRequest;

import model.Catalog;

import io.reactivex.Single;

import app.model3.DrawHistory;
import app.model3.EditHistory;
import app.model3.ImageHistory;
import app.model3.LayerSet;
import app.model3.LayerStack;

import retrofit2.Response;

public interface FilesApi {


    @Headers({
            "Content-Type: application/json",
            "OCS-APIREQUEST: true"
    })
    @PUT("/ocs/v2.php/apps/amx_branding/api/v1/files/favorites?format=json")
    Single<Response<ImageHistory>> updateFavorites(@Body FavoriteFilesBody favoriteFilesBody);

    /**
     * Both trash calls go to v1.php and send only the Content-Type header, without OCS-APIREQUEST.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/delete?format=json")
    Single<Response<LayerStack>> deleteFromTrash(@Body FileIdsBody fileIdsBody);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/recover?format=json")
    Single<Response<LayerSet>> recoverFromTrash(@Body FileIdsBody fileIdsBody);

    @Headers({
            "Content-Type: application/json",
            "OCS-APIREQUEST: true"
    })
    @POST("/ocs/v2.php/apps/amx_branding/api/v1/files/delete?format=json")
    Single<Response<EditHistory>> deleteFiles(@Body DeleteRequest deleteRequest);

    @Headers({
            "Content-Type: application/json",
            "OCS-APIREQUEST: true"
    })
    @POST("/ocs/v2.php/apps/amx_branding/api/v1/files/move?format=json")
    Single<Response<DrawHistory>> moveFiles(@Body FileOperationRequest request);

    @POST("/ocs/v2.php/apps/amx_branding/api/v1/files/copy?format=json")
    Single<Response<Catalog>> copyFiles(@Body CopyRequest copyRequest);

}

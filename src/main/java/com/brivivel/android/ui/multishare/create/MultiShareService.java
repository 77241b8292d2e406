package com.brivivel.android.ui.multishare.create;

import app.share.request.MassiveShare;
import io.reactivex.Single;
import net.remote.ShareCreateResponse;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The multi-file share create (one link over several files, named), on the sharing API that
 * api.ShareService serves; the body is written by the MassiveShare adapter of the app's Gson.
 */
public interface MultiShareService {

    @Headers("OCS-APIREQUEST: true")
    @POST("/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json")
    Single<Response<ShareCreateResponse>> createMultiShare(@Body MassiveShare share);
}

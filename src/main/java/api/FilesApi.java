package api;

import cn.a_2;
import cn.k_2;
import cn.o_2;
import cn.p_2;

import requests.FileIdsBody;

import fileops.CopyRequest;
import fileops.DeleteRequest;
import fileops.FavoriteFilesBody;
import fileops.FileOperationRequest;

import model.Catalog;

import oj.u_2;

import app.model3.DrawHistory;
import app.model3.EditHistory;
import app.model3.ImageHistory;
import app.model3.LayerSet;
import app.model3.LayerStack;

import zm.e0_2;

/**
 * Each method maps to one OCS endpoint under amx_branding, with format=json fixed in the path.
 */
public interface FilesApi {


    @k_2({
            "Content-Type: application/json",
            "OCS-APIREQUEST: true"
    })
    @p_2("/ocs/v2.php/apps/amx_branding/api/v1/files/favorites?format=json")
    u_2<e0_2<ImageHistory>> updateFavorites(@a_2 FavoriteFilesBody favoriteFilesBody);

    /**
     * The trash-bin calls use the v1 path and send no OCS-APIREQUEST header, unlike the file
     * calls.
     */
    @k_2({
            "Content-Type: application/json"
    })
    @o_2("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/delete?format=json")
    u_2<e0_2<LayerStack>> deleteFromTrash(@a_2 FileIdsBody fileIdsBody);

    @k_2({
            "Content-Type: application/json"
    })
    @o_2("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/recover?format=json")
    u_2<e0_2<LayerSet>> recoverFromTrash(@a_2 FileIdsBody fileIdsBody);

    @k_2({
            "Content-Type: application/json",
            "OCS-APIREQUEST: true"
    })
    @o_2("/ocs/v2.php/apps/amx_branding/api/v1/files/delete?format=json")
    u_2<e0_2<EditHistory>> deleteFiles(@a_2 DeleteRequest deleteRequest);

    @k_2({
            "Content-Type: application/json",
            "OCS-APIREQUEST: true"
    })
    @o_2("/ocs/v2.php/apps/amx_branding/api/v1/files/move?format=json")
    u_2<e0_2<DrawHistory>> moveFiles(@a_2 FileOperationRequest request);

    /**
     * No header annotation here, so neither the JSON content type nor OCS-APIREQUEST is declared
     * for copy.
     */
    @o_2("/ocs/v2.php/apps/amx_branding/api/v1/files/copy?format=json")
    u_2<e0_2<Catalog>> copyFiles(@a_2 CopyRequest copyRequest);

}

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

import l.b.u;

import s.b0.k_2;
import s.b0.o_2;
import s.b0.p_2;
import s.t;

public interface ShareRemoteService {

    @k_2("Content-Type: application/json")
    @o_2("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/recover?format=json")
    u<t<IdListPair>> recoverTrashItem(@s.b0.a ItemIdList itemIds);

    @k_2("Content-Type: application/json")
    @o_2("/ocs/v1.php/apps/amx_branding/api/v1/trashbin/delete?format=json")
    u<t<IdLists>> deleteTrashItem(@s.b0.a ItemIdList itemIds);

    /**
     * File operations add OCS-APIREQUEST: true to the header list, which the trash bin calls don't
     * send.
     */
    @k_2({"Content-Type: application/json", "OCS-APIREQUEST: true"})
    @o_2("/ocs/v2.php/apps/amx_branding/api/v1/files/delete?format=json")
    u<t<IdChanges>> deleteFile(@s.b0.a IdListHolder ids);

    @k_2({"Content-Type: application/json", "OCS-APIREQUEST: true"})
    @o_2("/ocs/v2.php/apps/amx_branding/api/v1/files/move?format=json")
    u<t<IdGroups>> moveFile(@s.b0.a ListingSnapshot snapshot);

    @k_2({"Content-Type: application/json", "OCS-APIREQUEST: true"})
    @p_2("/ocs/v2.php/apps/amx_branding/api/v1/files/favorites?format=json")
    u<t<IdSelection>> setFavorite(@s.b0.a ItemSelection selection);

    /**
     * copyFile is the only method here without a header annotation, so neither a Content-Type nor
     * an OCS-APIREQUEST line is declared for it.
     */
    @o_2("/ocs/v2.php/apps/amx_branding/api/v1/files/copy?format=json")
    u<t<TrashIds>> copyFile(@s.b0.a BatchStatus batchStatus);
}

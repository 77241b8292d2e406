/*
 * Parses a share listing into a ShareFileResponse. The meta block under ocs always becomes its
 * ApiResponse. On success, an object under data that holds a shares array becomes a ShareListData
 * with the parsed shares and the owner details. Each share goes through ShareParser.parseShare in
 * array order. A data value that is an array, or that lacks shares, leaves the model's data as a
 * new model has it.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.sydalor.ApiResponse;
import net.remote.ShareFileResponse;
import net.remote.ShareListData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class SharesDeserializer will parse JSONObject for the {@link ShareFileResponse} class.
 */
public class SharesDeserializer implements JsonDeserializer<ShareFileResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public ShareFileResponse deserialize(JsonElement json,
                                         Type typeOfT,
                                         JsonDeserializationContext context) {

        final ShareFileResponse model = new ShareFileResponse();
        final JsonObject jsObj = json.getAsJsonObject();

        if (jsObj.has("ocs")) {
            final JsonObject ocsObj = jsObj.getAsJsonObject("ocs");
            final JsonObject metaObj = ocsObj.getAsJsonObject("meta");

            final ApiResponse response = new ApiResponse();
            response.setStatus(metaObj.getAsJsonPrimitive("status").getAsString());
            response.setMessage(metaObj.getAsJsonPrimitive("message").getAsString());
            response.setCode(metaObj.getAsJsonPrimitive("statuscode").getAsInt());
            model.setResponse(response);

            // Success is checked before data is touched, so the data of an error reply is never
            // inspected.
            if (response.isSuccess() && ocsObj.has("data")) {
                final JsonElement dataEl = ocsObj.get("data");

                // isJsonObject guards the cast, because getAsJsonObject on an array or primitive
                // would throw.
                if (dataEl.isJsonObject() && dataEl.getAsJsonObject().has("shares")) {
                    final JsonObject dataObj = dataEl.getAsJsonObject();
                    final JsonArray shares = dataObj.getAsJsonArray("shares");
                    final List sharesList = new ArrayList<>();

                    for (JsonElement share : shares) {
                        final JsonObject shareObj = share.getAsJsonObject();
                        final Object shareObject = ShareParser.parseShare(shareObj);
                        sharesList.add(shareObject);
                    }

                    final ShareListData dataModel = new ShareListData();
                    dataModel.setShares(sharesList);

                    // owner_email is taken only when it is present and not JSON null.
                    if (dataObj.has("owner_email") &&
                            !dataObj.get("owner_email").isJsonNull()) {
                        final String name = dataObj.get("owner_email").getAsString();
                        dataModel.setOwnerEmail(name);
                    }

                    // owner_id, when present, must be readable as a string and is stored as is.
                    if (dataObj.has("owner_id")) {
                        final String uid = dataObj.get("owner_id").getAsString();
                        dataModel.setOwnerId(uid);

                        // Fall back to the owner id when no e-mail is known
                        if (dataModel.getOwnerEmail().isEmpty()) {
                            // Example: owner_email "" with owner_id "u1" gives ownerEmail "u1",
                            // while a non-empty owner_email is kept unchanged.
                            dataModel.setOwnerEmail(uid);
                        }
                    }

                    // Data is attached only after the shares and owner fields are filled in.
                    model.setData(dataModel);
                }
            }
        }

        return model;
    }
}

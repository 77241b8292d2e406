/*
 * Parses a recipient reply. meta under ocs becomes the ApiResponse of a RecipientsResponse, and
 * each object in ocs.data becomes a Recipient through parseRecipient. The list is set whenever
 * data is present, even when meta reports a failure, and an empty array gives an empty list.
 * parseRecipient is public, so it can also be called on a single recipient object.
 */
package app.parser;

import net.remote.Recipient;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.sydalor.ApiResponse;
import net.remote.RecipientsResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class RecipientsDeserializer will parse JSONObject for the {@link RecipientsResponse} class.
 */
public class RecipientsDeserializer implements JsonDeserializer<RecipientsResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public RecipientsResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {

        final RecipientsResponse model = new RecipientsResponse();
        final JsonObject rootObject = json.getAsJsonObject();

        if (rootObject.has("ocs")) {
            final JsonObject ocsObject = rootObject.getAsJsonObject("ocs");
            final JsonObject metaObject = ocsObject.getAsJsonObject("meta");

            // Resolve the response status
            final ApiResponse statObj = new ApiResponse();
            final JsonPrimitive statusJs = metaObject.getAsJsonPrimitive("status");
            statObj.setStatus(statusJs.getAsString());
            final JsonPrimitive messageJs = metaObject.getAsJsonPrimitive("message");
            statObj.setMessage(messageJs.getAsString());
            final JsonPrimitive statusCodeJs = metaObject.getAsJsonPrimitive("statuscode");
            statObj.setCode(statusCodeJs.getAsInt());
            model.setResponse(statObj);

            // Unlike the shares parsers, data is read here whatever status meta reports.
            if (ocsObject.has("data")) {
                final JsonArray userObject = ocsObject.getAsJsonArray("data");
                final List<Recipient> users = new ArrayList<>();

                if (null != userObject) {
                    for (JsonElement user : userObject) {
                        final JsonObject userObj = user.getAsJsonObject();
                        users.add(parseRecipient(userObj));

                    }
                }

                // The recipients are set in data order and replace whatever list the model held.
                model.setRecipients(users);
            }
        }

        return model;
    }

    /**
     * Reads one recipient object. email, display_name and share_type are required primitives.
     * federation_id must exist as a key but may be JSON null, and then it becomes an empty string;
     * for example, "federation_id": null gives federationId "". An absent federation_id key
     * throws, because get returns null and isJsonNull is then called on it.
     */
    public final Recipient parseRecipient(final JsonObject userObject) {
        final JsonPrimitive emailObj = userObject.getAsJsonPrimitive("email");
        final String email = emailObj.getAsString();
        final String federId = userObject.get("federation_id").isJsonNull()
                ? "" : userObject.getAsJsonPrimitive("federation_id").getAsString();
        final JsonPrimitive dispObj = userObject.getAsJsonPrimitive("display_name");
        final String disp = dispObj.getAsString();
        final JsonPrimitive shareTypeObj = userObject.getAsJsonPrimitive("share_type");
        // share_type is stored as the raw int, and nothing maps it to a ShareType here.
        final int shareType = shareTypeObj.getAsInt();

        final Recipient recipient = new Recipient();
        recipient.setEmail(email);
        recipient.setFederationId(federId);
        recipient.setDisplayName(disp);
        recipient.setShareType(shareType);
        return recipient;
    }
}

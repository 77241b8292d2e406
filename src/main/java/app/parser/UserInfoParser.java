/*
 * Converts an OCS user-info reply into a UserInfo. Every field is read from ocs.data, which must
 * exist whenever ocs does. Optional profile strings are copied only when present and non-empty.
 * The quota block becomes a Quota in which only the last figure may be missing.
 */
package app.parser;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.dav.Logs;
import net.model.Quota;
import net.model.UserInfo;

import java.lang.reflect.Type;

public class UserInfoParser implements JsonDeserializer {

    public final static String TAG = UserInfoParser.class.getSimpleName();

    @Override
    public UserInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        UserInfo userinfo = new UserInfo();

        JsonObject jsonObject = json.getAsJsonObject();

        // Without ocs, an empty UserInfo is returned.
        if (jsonObject.has("ocs")) {
            JsonObject ocsObj = jsonObject.getAsJsonObject("ocs");
            JsonObject dataObject = ocsObj.getAsJsonObject("data");

            if (dataObject.has("id")) {
                userinfo.setId(dataObject.getAsJsonPrimitive("id").getAsString());
            }

            // A display name is required: display-name is preferred, then displayname. If both are
            // missing, getAsString runs on null and throws.
            if (dataObject.has("display-name")) {
                userinfo.setDisplayName(dataObject.getAsJsonPrimitive("display-name").getAsString());
            } else {
                userinfo.setDisplayName(dataObject.getAsJsonPrimitive("displayname").getAsString());
            }

            if (dataObject.has("email") && !dataObject.get("email").isJsonNull()) {
                if (!TextUtils.isEmpty(dataObject.getAsJsonPrimitive("email").getAsString()) ) {
                    userinfo.setEmail(dataObject.getAsJsonPrimitive("email").getAsString());
                }
            }

            // Once quota exists, free, used, total and relative are all required.
            if (dataObject.has("quota")) {
                JsonObject quotaObj = dataObject.getAsJsonObject("quota");
                long free =  quotaObj.getAsJsonPrimitive("free").getAsLong();
                long used =  quotaObj.getAsJsonPrimitive("used").getAsLong();
                long total =  quotaObj.getAsJsonPrimitive("total").getAsLong();
                double relative =  quotaObj.getAsJsonPrimitive("relative").getAsDouble();
                // Long.MIN_VALUE stays as the quota when "quota" is absent or cannot be read
                // as a number.
                long quota = Long.MIN_VALUE;
                // A missing figure raises a NullPointerException and non-numeric text raises a
                // NumberFormatException. Both are caught, logged as a warning, and parsing
                // continues with the next fields.
                try {
                    quota =  quotaObj.getAsJsonPrimitive("quota").getAsLong();
                } catch (JsonParseException | NullPointerException | NumberFormatException e) {
                    Logs.logger.warn(TAG, "JsonUserInfoParser", "Legacy server in use < Nextcloud 9.0.54");
                }

                userinfo.setQuota(new Quota(free,used, total ,relative, quota));
            }

            // Unlike email, phone, address, webpage, twitter and language are not checked for JSON
            // null, so each must be a string primitive when present, or the read throws.
            if (dataObject.has("phone") && !TextUtils.isEmpty(dataObject.getAsJsonPrimitive("phone").getAsString())) {
                userinfo.setPhone(dataObject.getAsJsonPrimitive("phone").getAsString());
            }

            if (dataObject.has("address") && !TextUtils.isEmpty(dataObject.getAsJsonPrimitive("address").getAsString())) {
                userinfo.setAddress(dataObject.getAsJsonPrimitive("address").getAsString());
            }

            if (dataObject.has("webpage") && !TextUtils.isEmpty(dataObject.getAsJsonPrimitive("webpage").getAsString())) {
                userinfo.setWebpage(dataObject.getAsJsonPrimitive("webpage").getAsString());
            }

            if (dataObject.has("twitter") && !TextUtils.isEmpty(dataObject.getAsJsonPrimitive("twitter").getAsString())) {
                userinfo.setTwitter(dataObject.getAsJsonPrimitive("twitter").getAsString());
            }

            if (dataObject.has("language") && !TextUtils.isEmpty(dataObject.getAsJsonPrimitive("language").getAsString())) {
                userinfo.setLanguage(dataObject.getAsJsonPrimitive("language").getAsString());
            }

            // enabled is read as a boolean only when present; otherwise UserInfo keeps its own
            // value.
            if (dataObject.has("enabled")) {
                userinfo.setEnabled(dataObject.getAsJsonPrimitive("enabled").getAsBoolean());
            }
        }

        return userinfo;
    }
}

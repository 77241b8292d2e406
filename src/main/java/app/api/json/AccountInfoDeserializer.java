/*
 * Turns an account-info JSON reply into an ActivityEvent by walking the nested path ocs → data →
 * data and copying user, subscription, payment and quota values into the event's setters. Most
 * string fields fall back to "" and most numbers to 0 when their key is missing, so callers get
 * filled values on those paths. The user, subscription and product objects are read without checks
 * and must be present once the inner data object exists. parseStatus maps the user's status string
 * to one of three fixed values.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.entity.ActivityEvent;

public class AccountInfoDeserializer implements JsonDeserializer<ActivityEvent> {

    @Override
    public ActivityEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ActivityEvent items = new ActivityEvent();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("ocs")) {
            // The object named ocs here is already the ocs.data object, so the has("data") test
            // below looks for a second, nested data object.
            JsonObject ocs = jsonObject.getAsJsonObject("ocs").getAsJsonObject("data");
            if (ocs.has("data")) {
                JsonObject data = ocs.getAsJsonObject("data");
                if (data.has("free")) {
                    items.setLink(data.getAsJsonPrimitive("free").getAsString());
                } else {
                    items.setLink("");
                }
                if (data.has("seo_partner")) {
                    items.setAuthor(data.getAsJsonPrimitive("seo_partner").getAsString());
                } else {
                    items.setAuthor("");
                }
                // The user object is a precondition from here on: parseStatus and the lookups
                // below read from it without a null check.
                JsonObject user = data.getAsJsonObject("user");
                items.setStatus(parseStatus(user));
                if (user.has("country_code")) {
                    items.setSubtitle(user.getAsJsonPrimitive("country_code").getAsString());
                } else {
                    items.setSubtitle("");
                }
                if (user.has("id")) {
                    items.setMessage(user.getAsJsonPrimitive("id").getAsString());
                } else {
                    items.setMessage("");
                }
                if (user.has("selbelorId")) {
                    items.setSubjectRich(user.getAsJsonPrimitive("selbelorId").getAsString());
                } else {
                    items.setSubjectRich("");
                }
                if (user.has("provider")) {
                    items.setPath(user.getAsJsonPrimitive("provider").getAsString());
                } else {
                    items.setPath("");
                }
                // Only a numeric 1 sets read to true; 0, any other number or a missing key all
                // give false.
                if (user.has("hasValidPayway") && user.getAsJsonPrimitive("hasValidPayway").getAsInt() == 1) {
                    items.setRead(true);
                } else {
                    items.setRead(false);
                }
                JsonObject subscription = data.getAsJsonObject("subscription");
                JsonObject product = subscription.getAsJsonObject("product");
                JsonObject userStatus = subscription.getAsJsonObject("user_status");
                // purchase_data is read only when it is a JSON object; otherwise visible and icon
                // are left unset rather than given defaults.
                if (product.has("purchase_data") && product.get("purchase_data").isJsonObject()) {
                    JsonObject purchaseData = product.getAsJsonObject("purchase_data");
                    if (purchaseData.has("in_process_cancelled")) {
                        items.setVisible(purchaseData.getAsJsonPrimitive("in_process_cancelled").getAsInt() == 1);
                    } else {
                        items.setVisible(false);
                    }
                    // A JSON null expiration is treated like a missing one and gives "".
                    if (purchaseData.has("expiration") && !purchaseData.get("expiration").isJsonNull()) {
                        items.setIcon(purchaseData.getAsJsonPrimitive("expiration").getAsString());
                    } else {
                        items.setIcon("");
                    }
                }
                if (product.has("payment_methods")) {
                    JsonArray paymentMethods = product.getAsJsonArray("payment_methods");
                    // Each payment method overwrites thumbnail, preview and extra, so the last
                    // entry that has a key wins: gateways "a" then "b" leave thumbnail as "b".
                    for (JsonElement payment : paymentMethods) {
                        JsonObject paymentObject = payment.getAsJsonObject();
                        if (paymentObject.has("gateway")) {
                            items.setThumbnail(paymentObject.get("gateway").getAsString());
                        }
                        if (paymentObject.has("account_data")) {
                            JsonObject accountData = paymentObject.get("account_data").getAsJsonObject();
                            if (accountData.has("account") && !accountData.get("account").isJsonNull()) {
                                items.setPreview(accountData.get("account").getAsString());
                            }
                            if (accountData.has("status")) {
                                items.setExtra(accountData.get("status").getAsString());
                            }
                        }
                    }
                }
                if (userStatus != null) {
                    if (userStatus.has("status")) {
                        String status = userStatus.get("status").getAsString();
                        // last_active_date is read whenever status exists, and an absent key or a
                        // JSON null becomes the string "0"; termination_origin follows the same rule but only when
                        // present.
                        items.setNote(userStatus.has("last_active_date") && !userStatus.get("last_active_date").isJsonNull() ?
                                userStatus.get("last_active_date").getAsString() : "0");
                        if (userStatus.has("termination_origin")) {
                            items.setTitle(!userStatus.get("termination_origin").isJsonNull() ?
                                    userStatus.get("termination_origin").getAsString() : "0");
                        }
                    }
                }
                // A non-numeric plan_quota, such as a string, is ignored and count becomes 0.
                if (product.has("plan_quota") && product.get("plan_quota").getAsJsonPrimitive().isNumber()) {
                    items.setCount(product.getAsJsonPrimitive("plan_quota").getAsInt());
                } else {
                    items.setCount(0);
                }
                // usedQuota is read as a long into the timestamp, with 0 when absent.
                if (product.has("usedQuota")) {
                    items.setTimestamp(product.getAsJsonPrimitive("usedQuota").getAsLong());
                } else {
                    items.setTimestamp(0L);
                }
            }
        }
        // Without ocs or the inner data object, the event comes back with none of its setters
        // called.
        return items;
    }

    /**
     * Compares case-insensitively, so "ACTIVE" gives "active" and "ReadOnly" gives "readonly"; any
     * other text gives "blocked", and a missing status key counts as "active".
     */
    public final String parseStatus(JsonObject userObject) {
        if (userObject.has("status")) {
            if (userObject.getAsJsonPrimitive("status").getAsString().equalsIgnoreCase("active")) {
                return "active";
            } else if (userObject.getAsJsonPrimitive("status").getAsString().equalsIgnoreCase("readonly")) {
                return "readonly";
            } else {
                return "blocked";
            }
        }
        return "active";
    }
}

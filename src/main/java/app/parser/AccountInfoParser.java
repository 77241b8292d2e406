/*
 * Builds an AccountInfo from the account JSON, reading everything from ocs.data.data and returning
 * a blank AccountInfo when ocs or the inner data is absent. deserialize walks three sub-objects in
 * turn: user for identity, region and status, then subscription.product for purchase data, payment
 * methods and quotas, and subscription.user_status for activity and termination fields. Absent
 * string keys mostly become "", absent flags false and absent numbers 0. parseStatus is the one
 * helper, and it reduces the user status to a fixed set of values before it is stored.
 */
package app.parser;

import app.account.AccountInfo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

public class AccountInfoParser implements JsonDeserializer<AccountInfo> {
    @Override
    public AccountInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AccountInfo info = new AccountInfo();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("ocs")){
            JsonObject jsonData = jsonObject.getAsJsonObject("ocs").getAsJsonObject("data");
            // Everything below needs this second nested data object; without it the result keeps
            // only the values AccountInfo starts with.
            if(jsonData.has("data")){
                JsonObject jsonObject1 = jsonData.getAsJsonObject("data");
                info.setFree(jsonObject1.has("free") ? jsonObject1.getAsJsonPrimitive("free").getAsString() : "");
                info.setSeoPartner(jsonObject1.has("seo_partner") ? jsonObject1.getAsJsonPrimitive("seo_partner").getAsString() : "");
                // The user object supplies status, country, ids, provider, payway flag and region
                // below.
                JsonObject jsonObject2 = jsonObject1.getAsJsonObject("user");
                if(jsonObject1.has("extraInfo")){
                    // getAsJsonPrimitive returns null for an absent key, so a missing hidden_files
                    // counts as 0; true maps to 1 and false to 0.
                    if(jsonObject1.getAsJsonObject("extraInfo").getAsJsonPrimitive("hidden_files") == null){
                        info.setHiddenFiles(0);
                    } else {
                        info.setHiddenFiles(jsonObject1.getAsJsonObject("extraInfo").getAsJsonPrimitive("hidden_files").getAsBoolean() ? 1 : 0);
                    }
                }
                // Left unset when absent, unlike the neighbouring fields that fall back to an
                // empty string.
                if(jsonObject1.has("JWT_BACKEND_AUTH")){
                    info.setJwtBackendAuth(jsonObject1.getAsJsonPrimitive("JWT_BACKEND_AUTH").getAsString());
                }
                info.setStatus(parseStatus(jsonObject2));
                info.setCountryCode(jsonObject2.has("country_code") ? jsonObject2.getAsJsonPrimitive("country_code").getAsString() : "");
                info.setId(jsonObject2.has("id") ? jsonObject2.getAsJsonPrimitive("id").getAsString() : "");
                info.setSelbelorId(jsonObject2.has("selbelorId") ? jsonObject2.getAsJsonPrimitive("selbelorId").getAsString() : "");
                info.setProvider(jsonObject2.has("provider") ? jsonObject2.getAsJsonPrimitive("provider").getAsString() : "");
                // True only for the number 1; a value of 0 or 2, or an absent key, gives false.
                info.setHasValidPayway(jsonObject2.has("hasValidPayway") && jsonObject2.getAsJsonPrimitive("hasValidPayway").getAsInt() == 1);
                info.setRegion(jsonObject2.has("region") ? jsonObject2.getAsJsonPrimitive("region").getAsString() : "");
                // product feeds purchase data, payment methods and quotas, while user_status is
                // optional and checked for null further down.
                JsonObject jsonObject3 = jsonObject1.getAsJsonObject("subscription");
                JsonObject jsonObject4 = jsonObject3.getAsJsonObject("product");
                JsonObject jsonObject5 = jsonObject3.getAsJsonObject("user_status");
                // Only an object counts; if purchase_data is absent or another JSON type, neither
                // the cancel flag nor the expiration is set at all.
                if(jsonObject4.has("purchase_data") && jsonObject4.get("purchase_data").isJsonObject()){
                    JsonObject jsonObject6 = jsonObject4.getAsJsonObject("purchase_data");
                    if(jsonObject6.has("in_process_cancelled")){
                        info.setInProcessCancelled(jsonObject6.getAsJsonPrimitive("in_process_cancelled").getAsInt() == 1);
                    } else {
                        info.setInProcessCancelled(false);
                    }
                    // A JSON null expiration is treated like an absent one and stored as an empty
                    // string.
                    if(jsonObject6.has("expiration") && !jsonObject6.get("expiration").isJsonNull()){
                        info.setExpiration(jsonObject6.getAsJsonPrimitive("expiration").getAsString());
                    } else {
                        info.setExpiration("");
                    }
                }
                if(jsonObject4.has("payment_methods")){
                    // Every method writes into the same AccountInfo fields, so the last entry
                    // carrying a key wins; with methods [{gateway:A},{gateway:B}] the gateway ends
                    // up B.
                    Iterator<JsonElement> iterator = jsonObject4.getAsJsonArray("payment_methods").iterator();
                    while (iterator.hasNext()){
                        JsonObject jsonObject6 = iterator.next().getAsJsonObject();
                        if(jsonObject6.has("gateway")){
                            info.setGateway(jsonObject6.get("gateway").getAsString());
                        }
                        if(jsonObject6.has("account_data")){
                            JsonObject jsonObject7 = jsonObject6.get("account_data").getAsJsonObject();
                            // A JSON null account keeps whatever an earlier entry stored.
                            if(jsonObject7.has("account") && !jsonObject7.get("account").isJsonNull()){
                                info.setAccount(jsonObject7.get("account").getAsString());
                            }
                            if(jsonObject7.has("status")){
                                info.setAccountStatus(jsonObject7.get("status").getAsString());
                            }
                        }
                    }
                }
                // Activity fields are read only when user_status exists and has a status key.
                if(jsonObject5 != null && jsonObject5.has("status")){
                    // The status value is read but not stored
                    jsonObject5.get("status").getAsString();
                    // An absent or JSON null last_active_date is stored as "0".
                    info.setLastActiveDate(jsonObject5.has("last_active_date") && !jsonObject5.get("last_active_date").isJsonNull() ? jsonObject5.get("last_active_date").getAsString() : "0");
                    // A present but JSON null termination_origin becomes "0"; an absent one leaves
                    // the field untouched.
                    if(jsonObject5.has("termination_origin")){
                        info.setTerminationOrigin(!jsonObject5.get("termination_origin").isJsonNull() ? jsonObject5.get("termination_origin").getAsString() : "0");
                    }
                }
                // A quota sent as a string such as "100" fails isNumber and gives 0, as does an
                // absent key.
                if(jsonObject4.has("plan_quota") && jsonObject4.get("plan_quota").getAsJsonPrimitive().isNumber()){
                    info.setPlanQuota(jsonObject4.getAsJsonPrimitive("plan_quota").getAsInt());
                } else {
                    info.setPlanQuota(0);
                }
                // usedQuota is read as a long. An absent key gives 0.
                info.setUsedQuota(jsonObject4.has("usedQuota") ? jsonObject4.getAsJsonPrimitive("usedQuota").getAsLong() : 0L);
            }
        }
        return info;
    }

    /**
     * Compares case-insensitively and returns one of three values: "Active" gives "active",
     * "READONLY" gives "readonly", any other text such as "suspended" gives "blocked", and an
     * absent status key gives "active".
     */
    public final String parseStatus(JsonObject jsonObject){
        if(jsonObject.has("status")){
            if(jsonObject.getAsJsonPrimitive("status").getAsString().equalsIgnoreCase("active")){
                return "active";
            }
            if(jsonObject.getAsJsonPrimitive("status").getAsString().equalsIgnoreCase("readonly")){
                return "readonly";
            }
            return "blocked";
        }
        return "active";
    }
}

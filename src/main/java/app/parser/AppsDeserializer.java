/*
 * Builds an AppListResponse from the array under ocs.data, making one AppInfo per element and
 * appending each to the response's app list in array order. If ocs or data is missing, the new
 * model is returned as it was built, so an absent payload is not an error. Each field is copied
 * only when its key is present; the others keep whatever a new AppInfo starts with.
 */
package app.parser;

import net.model.AppInfo;
import net.model.AppListResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Class AppsDeserializer will parse JSONObject for the {@link AppListResponse} class.
 */
public class AppsDeserializer implements JsonDeserializer<AppListResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public AppListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // The model is created up front so that every path, including a root without "ocs",
        // returns a non-null response.
        final AppListResponse model = new AppListResponse();
        // The root must be a JSON object, because Gson's getAsJsonObject throws
        // IllegalStateException for an array or a primitive.
        final JsonObject mainObj = json.getAsJsonObject();

        if (mainObj.has("ocs")) {
            final JsonObject ocsObj = mainObj.getAsJsonObject("ocs");

            if (ocsObj.has("data")) {
                final JsonArray dataArray = ocsObj.getAsJsonArray("data");

                // Each element of data must itself be an object. One element becomes one AppInfo,
                // in array order, and duplicate entries are all kept.
                for (JsonElement dataEl : dataArray) {
                    final AppInfo app = new AppInfo();
                    final JsonObject dataObj = dataEl.getAsJsonObject();

                    if (dataObj.has("icon")) {
                        final String iconVal = dataObj.get("icon").getAsString();
                        app.setIcon(iconVal);
                    }

                    if (dataObj.has("lang")) {
                        final String langVal = dataObj.get("lang").getAsString();
                        app.setLang(langVal);
                    }

                    if (dataObj.has("type")) {
                        final String typeVal = dataObj.get("type").getAsString();
                        app.setType(typeVal);
                    }

                    // id is read as an int, so a value Gson cannot read as a number throws and
                    // stops the whole parse, not just this entry.
                    if (dataObj.has("id")) {
                        final int idVal = dataObj.get("id").getAsInt();
                        app.setId(idVal);
                    }

                    if (dataObj.has("name")) {
                        final String nameVal = dataObj.get("name").getAsString();
                        app.setName(nameVal);
                    }

                    if (dataObj.has("url")) {
                        final String urlVal = dataObj.get("url").getAsString();
                        app.setUrl(urlVal);
                    }

                    // Add entry to the app list
                    model.getApps().add(app);
                }
            }
        }

        return model;
    }
}

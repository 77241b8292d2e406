/*
 * Builds an ItemListModel from the array under ocs.data, with one PackInfoModel per element
 * appended in array order. The id, name, preview, type and extension values are read as strings
 * into the first through fifth slots of each PackInfoModel. A key is copied only when it is
 * present and not JSON null, so absent or null fields leave that slot as a new PackInfoModel has
 * it.
 */
package app.parser;

import app.model.data.ItemListModel;
import app.model.data.PackInfoModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Class FileInfoListDeserializer will parse JSONObject for the ItemListModel class.
 */
public class FileInfoListDeserializer implements JsonDeserializer<ItemListModel> {

    /**
     * {@inheritDoc}
     */
    @Override
    public ItemListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        final ItemListModel model = new ItemListModel();
        final JsonObject jsObject = json.getAsJsonObject();

        if (jsObject.has("ocs")) {
            final JsonObject ocsObj = jsObject.getAsJsonObject("ocs");

            if (ocsObj.has("data")) {
                final JsonArray dataArray = ocsObj.getAsJsonArray("data");

                for (JsonElement dataElm : dataArray) {
                    final PackInfoModel fileInfo = new PackInfoModel();
                    final JsonObject dataObj = dataElm.getAsJsonObject();

                    // The isJsonNull check matters because Gson's getAsString throws on JsonNull,
                    // which would stop the whole list. A numeric id is stored in its string form,
                    // so 42 becomes "42".
                    if (dataObj.has("id") && !dataObj.get("id").isJsonNull()) {
                        fileInfo.setFirst(dataObj.get("id").getAsString());
                    }

                    if (dataObj.has("name") && !dataObj.get("name").isJsonNull()) {
                        fileInfo.setSecond(dataObj.get("name").getAsString());
                    }

                    if (dataObj.has("preview") && !dataObj.get("preview").isJsonNull()) {
                        fileInfo.setThird(dataObj.get("preview").getAsString());
                    }

                    if (dataObj.has("type") && !dataObj.get("type").isJsonNull()) {
                        fileInfo.setFourth(dataObj.get("type").getAsString());
                    }

                    if (dataObj.has("extension")
                            && !dataObj.get("extension").isJsonNull()) {
                        fileInfo.setFifth(dataObj.get("extension").getAsString());
                    }

                    // An entry is added even when every field was absent or null, so the number of
                    // items added equals the length of the data array.
                    model.getItems().add(fileInfo);
                }
            }
        }

        return model;
    }
}

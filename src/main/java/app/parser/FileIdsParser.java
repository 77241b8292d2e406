/*
 * Extracts numeric ranges from the href of each item in the response array. The last path segment
 * is used when it does not contain ".file" and splits on '-' into exactly two numbers, and each
 * such pair becomes a ByteRange in the response's pairs list.
 */
package app.parser;

import app.data.body.ByteRange;
import net.model.FileIdsResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FileIdsParser implements JsonDeserializer<FileIdsResponse> {

    @Override
    public FileIdsResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        FileIdsResponse response = new FileIdsResponse();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("response")){
            JsonArray jsonArray = jsonObject.getAsJsonArray("response");
            List<ByteRange> pairs = new ArrayList<>();
            response.setPairs(pairs);
            for(JsonElement element : jsonArray){
                JsonObject jsonObject1 = element.getAsJsonObject();
                if(jsonObject1.has("href")){
                    String href = jsonObject1.get("href").getAsString();
                    // With href "/base/dir/100-250" the last segment is "100-250", giving
                    // ByteRange(100, 250).
                    String[] labelParts = href.split("/");
                    String name = labelParts[labelParts.length - 1];
                    if(!name.contains(".file")){
                        // Last path segment holds two numbers separated by '-'
                        String[] nameParts = name.split("-");
                        // Segments such as "abc" or "1-2-3" are skipped; two non-numeric parts
                        // such as "a-b" make Long.parseLong throw NumberFormatException.
                        if(nameParts.length == 2){
                            ByteRange pair = new ByteRange(Long.parseLong(nameParts[0]), Long.parseLong(nameParts[1]));
                            pairs.add(pair);
                        }
                    }
                }
            }
        }
        return response;
    }
}

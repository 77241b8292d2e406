/*
 * Converts a JSON response into a PlaceMetadata by copying the optional "success" flag and then
 * walking the "result" array. It builds one PlaceItem per element and keeps only the elements that
 * have metadata. Most missing fields leave the target's defaults in place. CreateDate is the
 * exception, because it falls back to the current time.
 */
package app.places

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import places.PlaceItem
import places.PlaceMetadata
import java.lang.reflect.Type
import java.util.ArrayList

class PlacesMetadataResponseParser : JsonDeserializer<PlaceMetadata> {
    val tag = "PlacesMetadataResponseParser"

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PlaceMetadata {

        // A new PlaceMetadata is returned even for null json, since a null jObject makes both
        // has-checks compare null with true and skip; a non-object element throws from
        // asJsonObject.
        val cacheResponse = PlaceMetadata()
        val jObject: JsonObject? = json?.asJsonObject

        if (jObject?.has("success") == true) {
            val success = jObject.get("success")
            cacheResponse.success = success.asBoolean
        }

        if (jObject?.has("result") == true) {
            val jArray = jObject.getAsJsonArray("result")
            // An empty "result" array leaves cacheResponse.result unassigned rather than setting
            // an empty list.
            if (jArray.size() > 0) {
                val resultArray = ArrayList<PlaceItem>()

                jArray.forEach { jElement ->
                    val placeResponse = PlaceItem()

                    if (jElement.asJsonObject.has("file")) {
                        // The file id is read as a Long, and a value Gson cannot convert to a
                        // number throws out of deserialize.
                        val fileId = jElement.asJsonObject.get("file").asLong
                        placeResponse.apply {
                            this.file = fileId
                        }
                    }

                    // Only items that carry metadata are added to the result
                    if (jElement.asJsonObject.has("metadata")) {
                        val placeMetadata = PlaceItem.PlaceMetadata()
                        val metaObject = jElement.asJsonObject.getAsJsonObject("metadata")

                        if (metaObject.has("CreateDate")) {
                            // A string CreateDate goes through parseDate and a numeric one is
                            // taken as a Long. A boolean matches neither branch and leaves
                            // createDate unset, and a non-primitive value fails the cast.
                            if ((metaObject.get("CreateDate") as JsonPrimitive).isString) {
                                placeMetadata.createDate =
                                    parseDate(metaObject.get("CreateDate").asString)
                            } else if ((metaObject.get("CreateDate") as JsonPrimitive).isNumber) {
                                placeMetadata.createDate = metaObject.get("CreateDate").asLong
                            }
                        } else {
                            placeMetadata.createDate = System.currentTimeMillis()
                        }
                        // Latitude, longitude and address are each set only when their own key
                        // exists, so an item can carry one coordinate without the other.
                        if (metaObject.asJsonObject.has("GPSLatitude")) {
                            placeMetadata.gpsLatitude = metaObject.get("GPSLatitude").asDouble
                        }
                        if (metaObject.asJsonObject.has("GPSLongitude")) {
                            placeMetadata.gpsLongitude = metaObject.get("GPSLongitude").asDouble
                        }
                        if (metaObject.asJsonObject.has("Address")) {
                            val address = metaObject.get("Address").asString
                            placeMetadata.address = address
                        }

                        placeResponse.also {
                            placeItem ->
                            placeItem.metadata = placeMetadata
                        }
                        // Kept items stay in array order, and an element without metadata is
                        // dropped even when it has a file id.
                        resultArray.add(placeResponse)
                    }
                }
                cacheResponse.result = resultArray
            }
        }

        return cacheResponse
    }

    // The date string is not parsed; the current time is used instead
    fun parseDate(date: String): Long = System.currentTimeMillis()
}

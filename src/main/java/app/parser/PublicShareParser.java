/*
 * Fills a ShareInfoHolder from a public share link response. ocs.meta, when present, becomes the
 * holder's links ApiResponse, each of its three keys optional. ocs.data.main is copied key by key
 * into a PublicShareInfo that is put on the holder, and each element of ocs.data.files becomes a
 * PublicShareFile appended to that same object's file list. Keys under main are skipped when
 * absent or JSON null, while keys on each file are only checked for presence.
 */
package app.parser;

import net.sydalor.ApiResponse;
import app.model4.ShareInfoHolder;
import app.share.ShareType;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

public class PublicShareParser implements JsonDeserializer<ShareInfoHolder> {
    @Override
    public ShareInfoHolder deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        ShareInfoHolder shareInfoHolder = new ShareInfoHolder();
        JsonObject parentObject = jsonElement.getAsJsonObject();
        if(parentObject.has("ocs")){
            JsonObject contentItem = parentObject.getAsJsonObject("ocs");

            if(contentItem.has("meta")){
                ApiResponse respLink = new ApiResponse();
                JsonObject jsonLink = contentItem.getAsJsonObject("meta");
                // An absent meta key leaves that ApiResponse field at its default.
                if(jsonLink.has("statuscode")){
                    respLink.setCode(jsonLink.get("statuscode").getAsInt());
                }
                if(jsonLink.has("status")){
                    respLink.setStatus(jsonLink.get("status").getAsString());
                }
                if(jsonLink.has("message")){
                    respLink.setMessage(jsonLink.get("message").getAsString());
                }
                shareInfoHolder.setLinks(respLink);
            }

            if(contentItem.has("data")){
                JsonObject jsonData = contentItem.getAsJsonObject("data");


                // Created even without main, so the files loop below has an object to append to.
                PublicShareInfo shareInfo = new PublicShareInfo();

                if(jsonData.has("main")){
                    JsonObject mainObject = jsonData.getAsJsonObject("main");

                    // Values land in setters whose names differ from the JSON keys; owner_email
                    // goes to the share key, and the mappings below pair keys and setters one to
                    // one in the same way.
                    if (mainObject.has("owner_email") && !mainObject.get("owner_email").isJsonNull()) {
                        shareInfo.setShareKey(mainObject.get("owner_email").getAsString());
                    }
                    // filename takes priority; massive_share_name is used only when filename is
                    // absent or JSON null.
                    if (mainObject.has("filename") && !mainObject.get("filename").isJsonNull()) {
                        shareInfo.setName(mainObject.get("filename").getAsString());
                    } else if (mainObject.has("massive_share_name") && !mainObject.get("massive_share_name").isJsonNull()) {
                        shareInfo.setName(mainObject.get("massive_share_name").getAsString());
                    }
                    if (mainObject.has("permissions") && !mainObject.get("permissions").isJsonNull()) {
                        // permissions must read as an int.
                        shareInfo.setFileCount(mainObject.get("permissions").getAsInt());
                    }
                    if (mainObject.has("mimetype") && !mainObject.get("mimetype").isJsonNull()) {
                        shareInfo.setType(mainObject.get("mimetype").getAsString());
                    }
                    if (mainObject.has("has_preview") && !mainObject.get("has_preview").isJsonNull()) {
                        shareInfo.setEnabled(mainObject.get("has_preview").getAsBoolean());
                    }
                    if (mainObject.has("mimetype_icon") && !mainObject.get("mimetype_icon").isJsonNull()) {
                        shareInfo.setOwner(mainObject.get("mimetype_icon").getAsString());
                    }
                    if (mainObject.has("file_size") && !mainObject.get("file_size").isJsonNull()) {
                        shareInfo.setExpirationTime(mainObject.get("file_size").getAsLong());
                    }
                    if (mainObject.has("file_size_human")  && !mainObject.get("file_size_human").isJsonNull()) {
                        shareInfo.setMessage(mainObject.get("file_size_human").getAsString());
                    }
                    if (mainObject.has("download_direct") && !mainObject.get("download_direct").isJsonNull()) {
                        shareInfo.setNote(mainObject.get("download_direct").getAsString());
                    }
                    // The numeric share_type code goes through ShareType.fromCode before being
                    // stored as metadata.
                    if (mainObject.has("share_type")  && !mainObject.get("share_type").isJsonNull()) {
                        int share_type = mainObject.get("share_type").getAsInt();
                        shareInfo.setMetadata(ShareType.fromCode(share_type));
                    }


                    // The holder receives the info only when main exists.
                    shareInfoHolder.setInfo(shareInfo);
                }



                // Each element must be a JSON object; its four keys are copied when present,
                // without the JSON null check used for main.
                if(jsonData.has("files")){
                    Iterator<JsonElement> iterator = jsonData.getAsJsonArray("files").iterator();
                    while(iterator.hasNext()) {
                        JsonObject item = iterator.next().getAsJsonObject();

                        PublicShareFile shareFile = new PublicShareFile();
                        if(item.has("filename")){
                            shareFile.setOwner(item.get("filename").getAsString());
                        }
                        if(item.has("file_size")){
                            shareFile.setModifiedDate(item.get("file_size").getAsLong());
                        }
                        if(item.has("has_preview")){
                            shareFile.setPasswordProtected(item.get("has_preview").getAsBoolean());
                        }
                        if(item.has("mimetype")){
                            shareFile.setThumbnail(item.get("mimetype").getAsString());
                        }


                        // Files are added in array order.
                        shareInfo.getFiles().add(shareFile);
                    }
                }


            }

        }
        return shareInfoHolder;
    }
}

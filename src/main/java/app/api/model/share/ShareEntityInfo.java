/*
 * Holds a name, a description and a list of ShareInfo. Gson maps the list from the "share_entity"
 * key, while name and description use their field names as keys. Both strings start empty, but
 * shareEntities starts null and stays null when that key is absent, so check it before use.
 */
package app.api.model.share;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareEntityInfo {

    public String name = "";
    public String description = "";
    @SerializedName("share_entity")
    public List<ShareInfo> shareEntities;

    public ShareEntityInfo() {
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<ShareInfo> getShareEntities() {
        return shareEntities;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShareEntities(List<ShareInfo> shareEntities) {
        this.shareEntities = shareEntities;
    }
}

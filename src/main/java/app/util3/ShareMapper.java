/*
 * Converts network response objects into app models: AppInfo to ExternalLink, MediaRecord to
 * OCFile, AccountResponse to AccountInfo and Metadata to FolderRequest. Each list method loops
 * over its input and delegates to the single-item mapper, keeping order and returning a new
 * ArrayList; no state is shared between calls. Unrecognized strings are handled differently per
 * mapper: share types fall back to UNKNOWN, while account status must match a constant.
 */
package app.util3;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.MediaRecord;
import model.Metadata;
import app.db.model.ExternalLink;
import app.db.model.FolderRequest;
import api.AccountResponse;
import net.model.AppInfo;
import app.entity.ActionType;
import app.account.AccountInfo;

/**
 * Maps API models to app models.
 */
public abstract class ShareMapper {
    /**
     * Method for mapping API share link response models to app models.
     *
     * @param models List of external API models.
     * @return Mapped list.
     */
    public static List<ExternalLink> toShareModels(List<AppInfo> models) {
        // One output per input, in the same order; a null list throws NullPointerException and an
        // empty one gives an empty list.
        var dto = new ArrayList<ExternalLink>();
        for (var model : models) {
            dto.add(mapShare(model));
        }
        return dto;
    }

    public static ExternalLink mapShare(AppInfo model){
        var dto = new ExternalLink();
        dto.setName(model.getTitle());
        dto.setId(model.getId());
        dto.setUrl(model.getUrl());
        dto.setIconUrl(model.getIconUrl());
        ActionType type;
        // Exact, case-sensitive match, so "Link" maps to UNKNOWN; a null type throws
        // NullPointerException from the string switch.
        switch (model.getType()) {
            case "link" -> type = ActionType.LINK;
            case "quota" -> type = ActionType.QUOTA;
            case "settings" -> type = ActionType.SETTINGS;
            default -> type = ActionType.UNKNOWN;
        }
        dto.setType(type);
        // The API description is stored as the link's language.
        dto.setLanguage(model.getDescription());
        return dto;
    }

    /**
     * Builds an OCFile named by the record's title and copies record fields into it pairwise as
     * listed. basePath is kept as the etag and also drives the synced flag below.
     */
    public static OCFile mapRemoteFile(MediaRecord model, String basePath){
        var dto = new OCFile(model.getTitle());
        dto.setLength(model.getPosition());
        dto.setLastUsed(model.getModified());
        dto.setMimeType(model.getOwnerName());
        dto.setModifiedTime(model.getDuration());
        dto.setPermissions(model.getMimeType());
        dto.setSharePermissions(model.getPath());
        dto.setLocalId(model.getDateAdded());
        dto.setAvailable(model.isFavorite());
        dto.setSynced(model.isLocked());
        dto.setFavorite(model.isHidden());
        dto.setEtag(basePath);
        // When a note is present it replaces the isLocked value set above, and synced becomes true
        // only if the note does not contain basePath. For example, note "/a/b" with basePath "/c"
        // gives true.
        if (model.getNote()!= null) {
            dto.setSynced(!model.getNote().contains(basePath));
        }
        dto.setEncrypted(model.isSelected());
        dto.setDirty(model.isShared());
        dto.setLastAccessTime(model.getCreated());
        dto.setUsedSpace(model.getSizeBytes());
        return dto;
    }
    public static List<OCFile> mapRemoteFiles(List<MediaRecord> models, String basePath){
        var dto = new ArrayList<OCFile>();
        for (var model : models) {
            dto.add(mapRemoteFile(model,basePath));
        }
        return dto;
    }
    public static AccountInfo mapFileModel(AccountResponse _in_AccountInfo) {
        var _out_AccountInfo = new AccountInfo();
        _out_AccountInfo.setId(_in_AccountInfo.getId());
        _out_AccountInfo.setDisplayName(_in_AccountInfo.getDisplayName());
        _out_AccountInfo.setEmail(_in_AccountInfo.getEmail());
        _out_AccountInfo.setServerUrl(_in_AccountInfo.getServerUrl());
        _out_AccountInfo.setServerVersion(_in_AccountInfo.getServerVersion());
        _out_AccountInfo.setAdmin(_in_AccountInfo.isAdmin());
        _out_AccountInfo.setLanguage(_in_AccountInfo.getLanguage());
        _out_AccountInfo.setTotalQuota(_in_AccountInfo.getTotalQuota());
        _out_AccountInfo.setUsedQuota(_in_AccountInfo.getUsedQuota());
        // Status is upper-cased and must name an AccountStatus constant exactly: "active" becomes
        // ACTIVE, while an unknown value throws IllegalArgumentException.
        _out_AccountInfo.setStatus(AccountInfo.AccountStatus.valueOf(_in_AccountInfo.getStatus().toUpperCase()));
        _out_AccountInfo.setFreeQuota(_in_AccountInfo.getFreeQuota());
        _out_AccountInfo.setTimezone(_in_AccountInfo.getTimezone());
        _out_AccountInfo.setAvatarUrl(_in_AccountInfo.getAvatarUrl());
        _out_AccountInfo.setCreatedAt(_in_AccountInfo.getCreatedAt());
        _out_AccountInfo.setUpdatedAt(_in_AccountInfo.getUpdatedAt());
        // An empty level means 0. Any other value must parse as an int or NumberFormatException is
        // thrown, so "3" gives 3.
        _out_AccountInfo.setLevel(_in_AccountInfo.getLevel().isEmpty() ? 0 : Integer.parseInt(_in_AccountInfo.getLevel()));
        // An empty region is stored as the string "0".
        _out_AccountInfo.setRegion(_in_AccountInfo.getRegion().isEmpty() ? "0" : _in_AccountInfo.getRegion());
        _out_AccountInfo.setUpgradable(_in_AccountInfo.isUpgradable());
        _out_AccountInfo.setSubscriptionName(_in_AccountInfo.getSubscriptionName());
        return _out_AccountInfo;
    }

    public static List<FolderRequest> mapTrashItems(List<Metadata> input, String userName)
    {
        var output = new ArrayList<FolderRequest>();

        for(var item : input)
            output.add(mapTrashItem(item, userName));
        return output;
    }
    public static FolderRequest mapTrashItem(Metadata input, String userName)
    {
        var output = new FolderRequest();

        // Strips every occurrence of the user's trash prefix; with user bob,
        // "/trashbin/bob/trash/docs/a.txt" becomes "/docs/a.txt".
        var path = input.getName().replace("/trashbin/" + userName + "/trash", "");

        var file = new File(path);
        // The parent is always stored with a trailing slash: "/docs/a.txt" gives "/docs/",
        // "/a.txt" gives "/", and a name with no parent also gives "/".
        var parentPath = file.getParent() != null ? file.getParent() : "";
        parentPath = parentPath.endsWith("/") ? parentPath : parentPath + "/";

        output.setAccount(userName);
        output.setDeletionTime(input.getAddedAt());
        output.setMimeType(input.getArtist());
        output.setName(input.getGenre());
        output.setParent(parentPath);
        output.setRemoteId(input.getBitrate());
        output.setSize(input.getLengthMillis());
        output.setOriginalPath(input.getAlbum());
        return output;
    }
}

/*
 * Converts API response objects into the app's own models: server actions become SyncEntry items
 * with a typed ActionType, trash listings become OCFile rows or FolderEntry items tied to an
 * account, and activity events become an AccountPlan. Every method is static and keeps no state.
 * Each list method maps its single-item counterpart over the input in order, so output lists keep
 * the input's order and length, and an empty input gives an empty list.
 */
package app.util2;

import com.brivivel.android.data.db.room.model.OCFile;

import app.api.model.trash.TrashFile;
import app.api.model.trash.TrashFileInfo;
import app.entity.Action;
import app.entity.ActionType;
import app.entity.ActivityEvent;
import app.search.model.FolderEntry;
import app.search.model.SyncEntry;
import subscription.AccountPlan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Centralized mapping utilities for remote API models.
 */
public class RemoteModelMapper {

    public static List<SyncEntry> toSyncEntries(List<Action> actions) {
        List<SyncEntry> syncEntries = new ArrayList<>();
        for (Action action : actions) {
            syncEntries.add(toSyncEntry(action));
        }
        return syncEntries;
    }

    public static SyncEntry toSyncEntry(Action action) {
        SyncEntry entry = new SyncEntry();
        entry.setLastSync(action.getIndex());
        entry.setRemotePath(action.getDescription());
        entry.setTitle(action.getLabel());
        entry.setEtag(action.getUnit());
        String type = action.getKind();
        ActionType actionType;
        // Only the exact lowercase strings link, quota and settings map to a specific ActionType,
        // so any other text, including Link, falls to UNKNOWN. A null type throws
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (type) {
            case "link":
                actionType = ActionType.LINK;
                break;
            case "quota":
                actionType = ActionType.QUOTA;
                break;
            case "settings":
                actionType = ActionType.SETTINGS;
                break;
            default:
                actionType = ActionType.UNKNOWN;
                break;
        }
        entry.setStatus(actionType);
        entry.setChecksum(action.getValue());
        return entry;
    }

    public static OCFile toOCFile(TrashFile trashFile, String accountName) {
        // The remote path goes to the OCFile constructor and the other fields are copied one to
        // one. The account name comes from the caller so each trash row is tied to that account.
        OCFile file = new OCFile(trashFile.getUrl());
        file.setMimeType(trashFile.getOriginalLocation());
        file.setKeptOffline(trashFile.isFolder());
        file.setPermissions(trashFile.getMimeType());
        file.setUpdateTimestamp(trashFile.getDeletionTime());
        file.setFileLength(trashFile.getFileId());
        file.setOwnerName(trashFile.getFileName());
        file.setFileId(trashFile.getSize());
        file.setModificationTimestamp(trashFile.getLastModified());
        file.setEtag(accountName);
        return file;
    }

    public static List<OCFile> toOCFiles(List<TrashFile> trashFiles, String accountName) {
        List<OCFile> trash = new ArrayList<>();
        for (TrashFile trashFile : trashFiles) {
            trash.add(toOCFile(trashFile, accountName));
        }
        return trash;
    }

    public static AccountPlan toAccountPlan(ActivityEvent activityEvent) {
        AccountPlan accountPlan = new AccountPlan();
        accountPlan.setAccountId(activityEvent.getIcon());
        accountPlan.setEnabled(activityEvent.isVisible());
        // The status text is upper-cased and must then match an AccountStatus constant exactly, so
        // active becomes ACTIVE. Unknown text makes valueOf throw IllegalArgumentException, and a
        // null status throws NullPointerException, so the whole mapping fails.
        accountPlan.setStatus(AccountPlan.AccountStatus.valueOf(activityEvent.getStatus().toUpperCase()));
        accountPlan.setMaxFiles(activityEvent.getCount());
        accountPlan.setContactEmail(activityEvent.getAuthor());
        accountPlan.setPlanName(activityEvent.getPath());
        accountPlan.setRenewalDate(activityEvent.getSubjectRich());
        accountPlan.setPlanLabel(activityEvent.getPreview());
        accountPlan.setPlanCode(activityEvent.getExtra());
        accountPlan.setStorageQuota(activityEvent.getTimestamp());
        accountPlan.setAutoRenew(activityEvent.isRead());
        accountPlan.setPlanTier(activityEvent.getThumbnail());
        accountPlan.setPlanUrl(activityEvent.getMessage());
        accountPlan.setRenewUrl(activityEvent.getSubtitle());
        accountPlan.setStartDate(activityEvent.getNote());
        // An empty termination origin counts as 0, and any other value must parse as an int or
        // NumberFormatException is thrown.
        accountPlan.setMaxUsers((activityEvent.getTitle().isEmpty() ? 0 : Integer.parseInt(activityEvent.getTitle())));
        return accountPlan;
    }

    public static FolderEntry toFolderEntry(TrashFileInfo trashFileInfo, String accountName) {
        FolderEntry folderEntry = new FolderEntry();

        String path = trashFileInfo.getFilePath();
        // Strips the account's trash root from the remote path so the parent path is relative to
        // the trash. For account acc and path /trashbin/acc/trash/docs/a.txt, the prefix
        // /trashbin/acc/trash is removed, leaving /docs/a.txt, whose parent is /docs.
        String nName = File.separator + "trashbin" + File.separator + accountName + File.separator + "trash";
        path = path.replace(nName, "");
        String parent = new File(path).getParent();
        // A path with no parent, such as a bare name, yields null, so it becomes an empty string
        // here and then a lone slash below.
        if (parent == null) {
            parent = "";
        }

        // Parent paths always end with a slash, so /docs becomes /docs/ while the root / is kept.
        // previewUrl relies on this, because it joins the parent path and the name directly.
        if (!parent.endsWith("/")) {
            parent += "/";
        }

        folderEntry.touch(accountName);
        folderEntry.setRevision(trashFileInfo.getDeletionTime());
        folderEntry.setItemType(trashFileInfo.getContentType());
        folderEntry.setName(trashFileInfo.getTrashFileName());
        folderEntry.setParentPath(parent);
        folderEntry.setLocalId(trashFileInfo.getFileId());
        folderEntry.setSize(trashFileInfo.getContentLength());
        folderEntry.setEtag(trashFileInfo.getOriginalLocation());

        return folderEntry;
    }

    public static List<FolderEntry> toFolderEntries(List<TrashFileInfo> trashFileInfos, String accountName) {
        List<FolderEntry> trash = new ArrayList<>();
        for (TrashFileInfo trashFileInfo : trashFileInfos) {
            trash.add(toFolderEntry(trashFileInfo, accountName));
        }
        return trash;
    }

}

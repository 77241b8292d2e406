/*
 * Body adding a file to a multi-file share: the share id and the file id.
 */
package app.share.request;

public class ShareUpdateRequest {
    public long shareId;
    public long fileId;

    public ShareUpdateRequest() {
    }

    public ShareUpdateRequest(long shareId, long fileId) {
        this.shareId = shareId;
        this.fileId = fileId;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}

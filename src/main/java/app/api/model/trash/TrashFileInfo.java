/*
 * Gson maps one trash entry from JSON whose keys are prefixed property names, such as "href" for
 * the path, "oc:fileid" for the id and "nc:trashbin-filename" for the name in the trash. Each
 * @SerializedName key must match the source exactly, prefix included. Renaming a Java field leaves
 * the mapping intact, but a changed key stops matching and leaves that field at null or 0.
 */
package app.api.model.trash;

import com.google.gson.annotations.SerializedName;

public class TrashFileInfo {

    @SerializedName("href")
    public String filePath;

    @SerializedName("oc:fileid")
    public long fileId;

    @SerializedName("nc:trashbin-original-location")
    public String originalLocation;

    @SerializedName("d:getcontenttype")
    public String contentType;

    /**
     * contentLength and deletionTime are longs, so the JSON must give numbers for them, and a
     * non-numeric value makes Gson parsing throw.
     */
    @SerializedName("d:getcontentlength")
    public long contentLength;

    @SerializedName("nc:trashbin-deletion-time")
    public long deletionTime;

    @SerializedName("nc:trashbin-filename")
    public String trashFileName;

    public TrashFileInfo() {
    }

    public long getDeletionTime() {
        return deletionTime;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getTrashFileName() {
        return trashFileName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getOriginalLocation() {
        return originalLocation;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDeletionTime(long deletionTime) {
        this.deletionTime = deletionTime;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setTrashFileName(String trashFileName) {
        this.trashFileName = trashFileName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setOriginalLocation(String originalLocation) {
        this.originalLocation = originalLocation;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

/*
 * Static file-type and path helpers for stored files (OCFile), public share files and plain names.
 * Most methods pass straight to MimeUtils, often under several names for one call. The rest
 * combine its checks with a list of image types the preview cannot decode, local storage checks
 * and content-type tests. Public share files get their type from typeOf, which falls back to the
 * file name when the server's type is missing or generic.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.io.File;
import java.util.List;

import app.util3.MimeUtils;

/**
 * File type checks, MIME lists and path helpers.
 */
public abstract class FileUtils {

    public static String getMimeType(String name) {
        return MimeUtils.getMimeType(name);
    }

    public static String getMimeType(OCFile file) {
        return MimeUtils.getMimeType(file);
    }

    public static String mimeTypeOf(OCFile file) {
        return MimeUtils.getMimeType(file);
    }

    public static String getMimeTypeFromPath(String path) {
        return MimeUtils.getMimeType(path);
    }

    public static String getMimeTypeFromUri(Uri uri, Context context) {
        return MimeUtils.getMimeType(uri, context);
    }

    public static String getExtension(String name) {
        return MimeUtils.getExtension(name);
    }

    /**
     * Last segment of a path.
     */
    public static String baseName(String path) {
        // A null path gives null rather than an empty name.
        if (path == null) return null;
        // A trailing slash is dropped first, except on the root: "/a/b/" becomes "/a/b" and gives
        // "b"; "/" stays "/" and gives an empty name; a path without a slash comes back whole.
        String trimmed = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    /**
     * Folder part of a remote path, ending with '/'.
     */
    public static String getParentPath(String path) {
        // Same rules as MimeUtils.findPaths: "/a/b/c.txt" gives "/a/b/", and a name without a
        // slash gives an empty string.
        return MimeUtils.findPaths(path);
    }

    /**
     * Remote path of a file named so in the root folder.
     */
    public static String getPath(String name) {
        // A null name maps to the root itself; "a.txt" gives "/a.txt", while "/a.txt" is kept.
        if (name == null) return "/";
        return name.startsWith("/") ? name : "/" + name;
    }

    public static List<String> getTextMimeTypes() {
        return MimeUtils.getTextMimeTypes();
    }

    public static List<String> getSheetMimeTypes() {
        return MimeUtils.getSheetMimeTypes();
    }

    public static List<String> getSlideMimeTypes() {
        return MimeUtils.getSlideMimeTypes();
    }

    public static List<String> textMimeTypes() {
        return MimeUtils.getTextMimeTypes();
    }

    public static List<String> sheetMimeTypes() {
        return MimeUtils.getSheetMimeTypes();
    }

    public static List<String> slideMimeTypes() {
        return MimeUtils.getSlideMimeTypes();
    }

    public static boolean isImage(String mimeType) {
        return MimeUtils.isImage(mimeType);
    }

    public static boolean isVideo(String mimeType) {
        return MimeUtils.isVideo(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return MimeUtils.isAudio(mimeType);
    }

    public static boolean isPdf(String mimeType) {
        return MimeUtils.isPdf(mimeType);
    }

    public static boolean isTextDocument(String mimeType) {
        return MimeUtils.isText(mimeType);
    }

    public static boolean isWordDocument(String mimeType) {
        return MimeUtils.isDocument(mimeType);
    }

    public static boolean isSpreadsheet(String mimeType) {
        return MimeUtils.isSpreadsheet(mimeType);
    }

    public static boolean isPresentation(String mimeType) {
        return MimeUtils.isPresentation(mimeType);
    }

    public static boolean isPreviewable(String mimeType) {
        return MimeUtils.isPreviewable(mimeType);
    }

    public static boolean isMediaFile(String name) {
        // Judged by the name's extension only; audio does not count.
        String type = MimeUtils.getMimeType(name);
        return MimeUtils.isImage(type) || MimeUtils.isVideo(type);
    }

    public static boolean isImage(OCFile file) {
        return MimeUtils.isImage(file);
    }

    public static boolean isVideo(OCFile file) {
        return MimeUtils.isVideo(file);
    }

    public static boolean isAudio(OCFile file) {
        return MimeUtils.isAudio(file);
    }

    public static boolean isPdf(OCFile file) {
        return MimeUtils.isPdf(file);
    }

    public static boolean isImageFile(OCFile file) {
        return MimeUtils.isImage(file);
    }

    public static boolean isVideoFile(OCFile file) {
        return MimeUtils.isVideo(file);
    }

    public static boolean isAudioFile(OCFile file) {
        return MimeUtils.isAudio(file);
    }

    public static boolean isPdfFile(OCFile file) {
        return MimeUtils.isPdf(file);
    }

    public static boolean isVideoType(OCFile file) {
        return MimeUtils.isVideo(file);
    }

    public static boolean isAudioType(OCFile file) {
        return MimeUtils.isAudio(file);
    }

    /**
     * Images and videos.
     */
    public static boolean isMediaFile(OCFile file) {
        // Unlike MimeUtils.isMediaFile, audio does not count here.
        return MimeUtils.isImage(file) || MimeUtils.isVideo(file);
    }

    public static boolean isVideoFile(File file) {
        return MimeUtils.isVideoFile(file);
    }

    /** Image types that the preview cannot decode. */
    private static final java.util.List<String> UNSUPPORTED_PREVIEW = java.util.Arrays.asList(
            "image/tiff", "image/x-tiff", "image/vnd.adobe.photoshop", "image/x-photoshop", "image/x-icon");

    public static boolean isUnsupportedPreview(OCFile file) {
        // Matched against the resolved type, so a file stored with the generic type is judged by
        // its name's extension.
        return UNSUPPORTED_PREVIEW.contains(MimeUtils.getMimeType(file));
    }

    public static boolean isUnsupportedPreview(PublicShareFile file) {
        return UNSUPPORTED_PREVIEW.contains(typeOf(file));
    }

    /**
     * True when the file has a local copy.
     */
    public static boolean isDownloaded(OCFile file) {
        String path = file.getStoragePath();
        // A recorded path whose file has since gone from disk counts as not downloaded.
        return path != null && new File(path).exists();
    }

    /**
     * True when the app previews the file itself.
     */
    public static boolean isAllowed(OCFile file) {
        // Folders and null fail; a previewable type still fails when it is in the undecodable
        // list.
        return file != null && MimeUtils.isPreviewableFile(file) && !isUnsupportedPreview(file);
    }

    public static boolean isAllowed(PublicShareFile file) {
        // Same rule for share files, with the type taken from typeOf.
        return file != null && MimeUtils.isPreviewable(typeOf(file)) && !isUnsupportedPreview(file);
    }

    /** Virtual documents of online editors, which have no bytes of their own. */
    public static boolean isOnlineType(String contentType) {
        // A null type is not online, and by isLocalType not local either.
        return contentType != null && contentType.startsWith("application/vnd.google-apps.");
    }

    /** Folders of a documents provider. */
    public static boolean isRemoteType(String contentType) {
        // Exact match; with the constant on the left, null is simply false.
        return "vnd.android.document/directory".equals(contentType);
    }

    /** Any other content: a plain file that can be read. */
    public static boolean isLocalType(String contentType) {
        // For example, "image/png" is local, while the directory type and any google-apps type are
        // not.
        return contentType != null && !isOnlineType(contentType) && !isRemoteType(contentType);
    }

    public static boolean isRichDocument(OCFile file) {
        // Office word, sheet and slide types plus text/plain, never folders.
        return MimeUtils.canOpenLocally(file);
    }

    /**
     * Still images that can be set as wallpaper (not animated GIFs).
     */
    public static boolean isWallpaperSupported(OCFile file) {
        String type = MimeUtils.getMimeType(file);
        // Only image/gif is excluded; every other image type passes.
        return MimeUtils.isImage(type) && !"image/gif".equals(type);
    }

    public static String getFileType(OCFile file) {
        // Folders give "carpeta", other files their lower-case extension, or their MIME type when
        // the name has none.
        return MimeUtils.getFileType(file);
    }

    private static String typeOf(PublicShareFile file) {
        if (file == null) return null;
        String type = file.getType();
        // The server's type is used unless it is missing, has no slash or is the generic one: a
        // type "PDF" on "doc.pdf" gives the type of the .pdf extension.
        if (type == null || type.indexOf('/') < 0 || MimeUtils.DEFAULT.equals(type)) {
            return MimeUtils.getMimeType(file.getName());
        }
        // Returned as the server sent it, without lower-casing.
        return type;
    }

    public static boolean isImage(PublicShareFile file) {
        return MimeUtils.isImage(typeOf(file));
    }

    /**
     * Videos and audio.
     */
    public static boolean isMedia(PublicShareFile file) {
        String type = typeOf(file);
        // Images are not counted here.
        return MimeUtils.isVideo(type) || MimeUtils.isAudio(type);
    }

    public static boolean isPdf(PublicShareFile file) {
        return MimeUtils.isPdf(typeOf(file));
    }

    public static int getIconResource(String mimeType, String fileName) {
        // This and the next two methods are the same icon lookup under different names.
        return MimeUtils.getIconResource(mimeType, fileName);
    }

    public static int defaultIconResource(String mimeType, String fileName) {
        return MimeUtils.getIconResource(mimeType, fileName);
    }

    public static int mimeIconFor(String mimeType, String fileName) {
        return MimeUtils.getIconResource(mimeType, fileName);
    }
}

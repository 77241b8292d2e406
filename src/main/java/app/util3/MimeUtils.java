/*
 * MIME type resolution for stored files, names, paths and URIs, with category tests built on three
 * fixed type lists. Every test passes its argument through typeOf first, so it accepts a MIME type
 * in any case, a bare extension, or a name or path; unknown extensions resolve to DEFAULT, and
 * folders to FOLDER. The list getters hand out copies, and the icon lookup reuses the tests in a
 * fixed order.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * MIME type checks and lookups for files, names and paths.
 */
public abstract class MimeUtils {

    /**
     * Returned in place of a MIME type for folders by getMimeType(OCFile); it is not itself a MIME
     * type.
     */
    public static final String FOLDER = "DIR";
    /**
     * Fallback when nothing better is known; getMimeType(OCFile) and getIconResource also read it
     * as "no type" and retry with the name.
     */
    public static final String DEFAULT = "application/octet-stream";

    private static final List<String> DOCUMENT_TYPES = Arrays.asList(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/vnd.oasis.opendocument.text",
            "application/rtf");

    private static final List<String> SHEET_TYPES = Arrays.asList(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
            "application/vnd.oasis.opendocument.spreadsheet",
            "text/csv");

    private static final List<String> SLIDE_TYPES = Arrays.asList(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
            "application/vnd.openxmlformats-officedocument.presentationml.template",
            "application/vnd.oasis.opendocument.presentation");

    /**
     * Document types plus text/plain, built in the static block from a copy of DOCUMENT_TYPES.
     */
    private static final List<String> TEXT_TYPES;

    static {
        List<String> texts = new ArrayList<>(DOCUMENT_TYPES);
        texts.add("text/plain");
        TEXT_TYPES = texts;
    }

    public static List<String> getTextMimeTypes() {
        // Each getter returns a new list, so a caller can change it without touching the
        // constants.
        return new ArrayList<>(TEXT_TYPES);
    }

    public static List<String> getSheetMimeTypes() {
        return new ArrayList<>(SHEET_TYPES);
    }

    public static List<String> getSlideMimeTypes() {
        return new ArrayList<>(SLIDE_TYPES);
    }

    public static List<String> texts() {
        return getTextMimeTypes();
    }

    public static List<String> sheets() {
        return getSheetMimeTypes();
    }

    public static List<String> slides() {
        return getSlideMimeTypes();
    }

    /**
     * Lower-case extension of a name or path without the dot; empty when there is none.
     */
    public static String getExtension(String name) {
        if (name == null) return "";
        int slash = name.lastIndexOf('/');
        // Only the last segment counts, so a dot in a folder name is ignored: "/a.b/file" gives
        // "".
        String last = slash >= 0 ? name.substring(slash + 1) : name;
        int dot = last.lastIndexOf('.');
        // No dot or a trailing dot gives ""; "photo.JPG" gives "jpg", and ".bashrc" gives
        // "bashrc".
        if (dot < 0 || dot == last.length() - 1) return "";
        return last.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * One known top-level type, a slash, then one segment with no further slash, in any case.
     */
    private static final java.util.regex.Pattern MIME_PATTERN = java.util.regex.Pattern.compile(
            "^(application|audio|font|image|message|model|multipart|text|video)/[^/]+$", java.util.regex.Pattern.CASE_INSENSITIVE);

    /**
     * A MIME type stays as it is; a name, path or bare extension gives the type it stands for.
     */
    private static String typeOf(String value) {
        if (value == null) return null;
        // Already a MIME type: only lower-cased, so "image/PNG" becomes "image/png". A path such
        // as "video/clip.mp4" also matches and is kept as a type.
        if (MIME_PATTERN.matcher(value).matches()) return value.toLowerCase(Locale.ROOT);
        // No dot and no slash: the whole value is looked up as an extension, so "PNG" is looked up
        // as "png", and gives DEFAULT when unknown.
        if (getExtension(value).isEmpty() && value.indexOf('/') < 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(value.toLowerCase(Locale.ROOT));
            return type != null ? type : DEFAULT;
        }
        // Anything else, such as "docs/report.pdf", is a name or path resolved by its extension.
        return getMimeType(value);
    }

    /**
     * MIME type guessed from the extension of a name, path or URL; application/octet-stream when
     * it is not known.
     */
    public static String getMimeType(String name) {
        String extension = getExtension(name);
        // getExtension already lower-cases, so mixed-case names resolve too; the result is never
        // null.
        String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : DEFAULT;
    }

    public static String getMimeTypeFromName(String name) {
        return getMimeType(name);
    }

    public static String getMimeTypeFromPath(String path) {
        return getMimeType(path);
    }

    /**
     * The file's own type, or the one of its name when it has none or only the generic one.
     */
    public static String getMimeType(OCFile file) {
        if (file == null) return DEFAULT;
        if (file.isFolder()) return FOLDER;
        String type = file.getMimeType();
        // A missing, empty or generic stored type is replaced by the type of the file name.
        if (type == null || type.isEmpty() || DEFAULT.equals(type)) {
            return getMimeType(file.getFileName());
        }
        // A stored type is normalized by typeOf, so "image/JPEG" becomes "image/jpeg".
        return typeOf(type);
    }

    public static String getMimeType(Uri uri, Context context) {
        String type = null;
        // Only content URIs ask the resolver. Other URIs, and a resolver answer of null, fall back
        // to the extension of the path, or of the whole URI string when it has no path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        }
        if (type == null) {
            String path = uri.getPath();
            type = getMimeType(path != null ? path : uri.toString());
        }
        return type;
    }

    public static boolean isImage(String mimeType) {
        String type = typeOf(mimeType);
        return type != null && type.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        String type = typeOf(mimeType);
        return type != null && type.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        String type = typeOf(mimeType);
        return type != null && type.startsWith("audio/");
    }

    public static boolean isPdf(String mimeType) {
        return "application/pdf".equals(typeOf(mimeType));
    }

    public static boolean isText(String mimeType) {
        String type = typeOf(mimeType);
        // text/csv is kept out because it is a sheet type; the word types in TEXT_TYPES are not
        // text here.
        return type != null && type.startsWith("text/") && !SHEET_TYPES.contains(type);
    }

    public static boolean isDocument(String mimeType) {
        // A null or unknown value resolves to null or DEFAULT, which no list contains, so the
        // answer is false.
        return DOCUMENT_TYPES.contains(typeOf(mimeType));
    }

    public static boolean isSpreadsheet(String mimeType) {
        return SHEET_TYPES.contains(typeOf(mimeType));
    }

    public static boolean isPresentation(String mimeType) {
        return SLIDE_TYPES.contains(typeOf(mimeType));
    }

    /**
     * Types the preview pager shows: images, videos, audio and PDF.
     */
    public static boolean isPreviewable(String mimeType) {
        return isImage(mimeType) || isVideo(mimeType) || isAudio(mimeType) || isPdf(mimeType);
    }

    public static boolean isImage(OCFile file) {
        return isImage(getMimeType(file));
    }

    public static boolean isVideo(OCFile file) {
        return isVideo(getMimeType(file));
    }

    public static boolean isAudio(OCFile file) {
        return isAudio(getMimeType(file));
    }

    public static boolean isPdf(OCFile file) {
        return isPdf(getMimeType(file));
    }

    public static boolean isPreviewableFile(OCFile file) {
        // Folders are excluded before the type is checked.
        return file != null && !file.isFolder() && isPreviewable(getMimeType(file));
    }

    public static boolean isMediaFile(OCFile file) {
        String type = getMimeType(file);
        // Audio counts here, unlike FileUtils.isMediaFile.
        return isImage(type) || isVideo(type) || isAudio(type);
    }

    public static boolean isSupported(OCFile file) {
        return isPreviewableFile(file);
    }

    public static boolean isDownloadable(OCFile file) {
        // Any file that is not a folder, whatever its type.
        return file != null && !file.isFolder();
    }

    /**
     * Office documents, which open in the document editor.
     */
    public static boolean canOpenLocally(OCFile file) {
        if (file == null || file.isFolder()) return false;
        String type = getMimeType(file);
        // text/plain is compared ignoring case; the other three go through typeOf.
        return isDocument(type) || isSpreadsheet(type) || isPresentation(type) || "text/plain".equalsIgnoreCase(type);
    }

    public static boolean isVideoFile(File file) {
        // Judged by the name alone; the contents are not read.
        return file != null && isVideo(getMimeType(file.getName()));
    }

    /**
     * Readable kind of a file, used in analytics labels.
     */
    public static String getFileType(OCFile file) {
        if (file == null) return "";
        if (file.isFolder()) return "carpeta";
        String extension = getExtension(file.getFileName());
        // For example, "report.PDF" gives "pdf"; a name without an extension gives the resolved
        // MIME type instead.
        return extension.isEmpty() ? getMimeType(file) : extension;
    }

    /**
     * Folder part of a remote path, ending with '/'; null for a null path.
     */
    public static String findPaths(String path) {
        if (path == null) return null;
        // The trailing slash is dropped except on the root: "/a/b/c.txt" gives "/a/b/", "/a/b/"
        // gives "/a/", "/" gives "/", and "name" gives "".
        String trimmed = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        int slash = trimmed.lastIndexOf('/');
        return slash >= 0 ? trimmed.substring(0, slash + 1) : "";
    }

    public static int getIconResource(String mimeType, String fileName) {
        String type = typeOf(mimeType);
        // A missing or generic type, after typeOf, is replaced by the type of the file name.
        if (type == null || type.isEmpty() || DEFAULT.equals(type)) {
            type = getMimeType(fileName);
        }
        // The first matching category wins, so "text/csv" gives file_xls rather than the file_text
        // fallback that anything unmatched gets.
        if (isImage(type)) return R.drawable.file_image;
        if (isVideo(type)) return R.drawable.file_movie;
        if (isAudio(type)) return R.drawable.file_sound;
        if (isPdf(type)) return R.drawable.file_pdf;
        if (isSpreadsheet(type)) return R.drawable.file_xls;
        if (isPresentation(type)) return R.drawable.file_ppt;
        if (isDocument(type)) return R.drawable.file_doc;
        return R.drawable.file_text;
    }

    public static int getFileIcon(String mimeType, String fileName) {
        return getIconResource(mimeType, fileName);
    }
}

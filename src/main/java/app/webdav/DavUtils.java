/*
 * Builds the URLs, request paths and XML request bodies used for WebDAV calls, all as stateless
 * static methods that can be called in any order. Endpoint URLs are made by appending a fixed
 * suffix to a server root. Paths are percent-encoded. Share links are split into their server part
 * and token. PROPFIND and comment-filter bodies are returned as fixed strings, apart from the
 * comment offset.
 */
package app.webdav;

import android.net.Uri;

public class DavUtils {

    /**
     * Percent-encodes every character except '/', so segment separators survive, then makes sure
     * there is a leading slash. For example "a b/c" becomes "/a%20b/c", and an empty path becomes
     * "/".
     */
    public static String encodePath(String path) {
        String encoded = Uri.encode(path, "/");
        if (!encoded.startsWith("/")) {
            return "/" + encoded;
        }
        return encoded;
    }

    /**
     * Appends the suffix to serverUrl exactly as given; the same holds for the other URL builders
     * below.
     */
    public static String getDavUrl(String serverUrl) {
        return serverUrl + "/remote.php/dav";
    }

    public static String getShareServerUrl(Uri path) {

        String serverUrl = "";

        if (!path.toString().isEmpty()) {
            if (path.toString().contains("/s/")) {
                if (path.getPath() != null) {
                    serverUrl = path.toString().replace(path.getPath(), "");
                }
            }
        }
        return serverUrl;
    }

    public static String getSecondPathSegment(Uri path) {

        String token = "";

        if (!path.toString().isEmpty()) {
            if (path.getPathSegments() != null) {
                if (path.getPathSegments().size() >= 2) {
                    token = path.getPathSegments().get(1);
                }
            }
        }

        return token;
    }

    /**
     * Asks for at most ten comments starting at the given offset. firstCommentBody below is the
     * same request with limit 1 and offset 0.
     */
    public static String buildCommentsBody(int offset) {

        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" +
                "<oc:filter-comments xmlns:D=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\">\n" +
                "    <oc:limit>10</oc:limit>\n" +
                "    <oc:offset>" + offset + "</oc:offset>\n" +
                "</oc:filter-comments>";
    }

    public static String getUploadsUrl(String url) {
        return url + "/remote.php/dav/uploads";
    }

    public static String getPublicWebdavUrl(String serverUrl) {
        return serverUrl + "/public.php/webdav";
    }

    public static String getWebdavUrl(String serverUrl) {
        return serverUrl + "/remote.php/webdav";
    }

    /**
     * PROPFIND body requesting the standard DAV properties plus permissions, file id, size,
     * favorite and a creation date from additional namespaces.
     */
    public static String allPropertiesBody() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><D:propfind xmlns:D=\"DAV:\" ><D:prop><D:creationdate/><D:getetag/><D:displayname/><permissions xmlns=\"http://owncloud.org/ns\"/><D:getlastmodified/><D:getcontenttype/><fileid xmlns=\"http://owncloud.org/ns\"/><size xmlns=\"http://owncloud.org/ns\"/><D:getcontentlength/><favorite xmlns=\"http://owncloud.org/ns\"/><D:resourcetype/><createdate xmlns=\"https://www.vendor.example/ns\"/></D:prop></D:propfind>";
    }

    /**
     * Adds preview availability, file name, mount type, encryption flag and share permissions to
     * the basic file properties.
     */
    public static String previewPropertiesBody() {
        return "<?xml version=\"1.0\"?>\n" +
                "<d:propfind  xmlns:d=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\" xmlns:nc=\"http://nextcloud.org/ns\" xmlns:ocs=\"http://open-collaboration-services.org/ns\"> \n" +
                "    <d:prop>  \n" +
                "        <d:getlastmodified />\n" +
                "        <d:getetag />\n" +
                "        <d:getcontenttype />\n" +
                "        <d:resourcetype />\n" +
                "        <oc:fileid />\n" +
                "        <nc:filename />\n" +
                "        <oc:permissions />\n" +
                "        <oc:size />\n" +
                "        <d:getcontentlength />\n" +
                "        <nc:has-preview />\n" +
                "        <nc:mount-type />\n" +
                "        <nc:is-encrypted />\n" +
                "        <ocs:share-permissions />\n" +
                "    </d:prop>\n" +
                "</d:propfind>";
    }

    /**
     * Requests the trash-specific properties of each deleted entry (name, original location and
     * deletion time) alongside size, id and the standard DAV fields.
     */
    public static String trashbinPropertiesBody() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><D:propfind xmlns:D=\"DAV:\" ><D:prop><D:getlastmodified/><D:getcontenttype/><D:getcontentlength/><size xmlns=\"http://owncloud.org/ns\"/><fileid xmlns=\"http://owncloud.org/ns\"/><trashbin-filename xmlns=\"http://nextcloud.org/ns\"/><trashbin-original-location xmlns=\"http://nextcloud.org/ns\"/><trashbin-deletion-time xmlns=\"http://nextcloud.org/ns\"/></D:prop></D:propfind>";
    }

    public static String firstCommentBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" +
                "<oc:filter-comments xmlns:D=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\">\n" +
                "    <oc:limit>1</oc:limit>\n" +
                "    <oc:offset>0</oc:offset>\n" +
                "</oc:filter-comments>";
    }
}

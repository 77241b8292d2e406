/*
 * Builds raw SQL text fragments for file queries: filters for hidden entries, MIME and media types
 * and search sources, plus ORDER BY clauses for several sort orders. Every method is a stateless
 * static helper whose result callers concatenate into a larger statement, so fragments are padded
 * with spaces and the non-empty hidden and MIME filters begin with AND. searchWhereClause combines
 * mediaTypeFilter, escapeLike and hiddenFilesClause into a condition without the WHERE keyword.
 * The sort methods return a complete ORDER BY clause or an empty string.
 */
package app.db.dao;

import app.util3.FileSorter;

import com.brivivel.android.ui.search.category.model.SearchObject;

public abstract class FileQueries2 {
    /**
     * Returns no condition when ignoreHidden is true, so hidden rows are kept; otherwise it
     * excludes rows whose name starts with a dot or whose parent path has a segment starting with
     * a dot, such as parent '/a/.cache/b'.
     */
    public static String hiddenFilesClause(boolean ignoreHidden) {
        if (ignoreHidden) {
            return "";
        }
        return " AND (name NOT LIKE '.%' AND parent NOT LIKE '%/.%') ";
    }

    public static String hiddenFilesClauseWithTable(boolean ignoreHidden) {
        if (ignoreHidden) {
            return "";
        }
        return " AND (files.name NOT LIKE '.%' AND files.parent NOT LIKE '%/.%') ";
    }

    /**
     * Null or empty input returns a single space and adds no condition; otherwise one substring
     * match is ORed per entry, so {"image", "video"} gives "  AND (mimeType like '%image%' OR
     * mimeType like '%video%') ".
     */
    public static String mimeTypeClause(String[] mimeTypes) {
        String strmimeTypeClause = " ";
        if (mimeTypes != null && mimeTypes.length > 0) {
            strmimeTypeClause += " AND (";
            for (int i = 0; i < mimeTypes.length; i++) {
                strmimeTypeClause += "mimeType like '%" + escapeSingleQuoted(mimeTypes[i]) + "%'";
                // The last entry closes the parenthesis; every earlier entry is followed by OR.
                if (i == (mimeTypes.length - 1)) {
                    strmimeTypeClause += ") ";
                } else {
                    strmimeTypeClause += " OR ";
                }
            }
        }
        return strmimeTypeClause;
    }

    /**
     * Returns a condition with no leading AND, meant to be the first term of a WHERE body; an
     * unlisted file type yields an empty string, and a null type throws NullPointerException at
     * the switch.
     */
    public static String mediaTypeFilter(SearchObject.FileType fileType) {
        String query = "";
        switch (fileType) {
            case ALL:
                query += " isFolder = 0 ";
                break;
            case FOLDERS:
                query += " isFolder = 1 AND name!='/' ";
                break;
            case TEXT:
                query += " mimeType like 'text/%' ";
                break;
            case IMAGES:
                query += " mimeType like '%image%' ";
                break;
            case VIDEO:
                query += " mimeType like '%video%' ";
                break;
            case AUDIO:
                query += " mimeType like '%audio%' ";
                break;
            case ALBUM:
            case VIDEO_IMAGE:
                query += " (mimeType like '%image%' OR mimeType like '%video%')";
                break;
            case FOLDERS_FILES:
                query += " isFolder = 1 AND name!='/' ";
                break;
            case PDF:
                query += " mimeType like '%pdf%' ";
                break;
            case FAVORITES:
                query += " (mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1";
                break;
        }
        return query;
    }

    /**
     * GALLERY and PLACES use the search object's own sort order, defaulting to newest created
     * first; RECENT is always newest modified first; any other source, or a null search, falls
     * back to the FileSorter order with a null source, so the shared-source ordering of
     * sortOrderClause is never chosen from here.
     */
    public static String sortClause(SearchObject fileSearch, FileSorter.SortOrder order) {
        if (fileSearch != null) {
            switch (fileSearch.getSource()) {
                case GALLERY:
                case PLACES:
                    switch (fileSearch.getSortOrder()) {
                        case CREATED_DATE_ASC:
                            return " ORDER BY createdDate ASC ";
                        case MODIFIED_DATE_ASC:
                            return " ORDER BY modifiedDate ASC ";
                        case MODIFIED_DATE_DESC:
                            return " ORDER BY modifiedDate DESC ";
                        default:
                            return " ORDER BY createdDate DESC ";
                    }
                case RECENT:
                    return " ORDER BY modifiedDate DESC ";

                default:
                    return sortOrderClause(order, null);
            }

        } else {
            return sortOrderClause(order, null);
        }

    }

    /**
     * A SHARE_WITH_ME or SHARE_BY_LINK source ignores order and sorts by orderShared.
     * Modification-date orders break ties by name, and an order with no case returns an empty
     * string, leaving the query unsorted. Extension orders use the text from the first dot, so
     * 'a.tar.gz' sorts as '.tar.gz'.
     */
    public static String sortOrderClause(FileSorter.SortOrder order, SearchObject.Source source) {
        if (source != null &&
                (source.equals(SearchObject.Source.SHARE_WITH_ME) ||
                        source.equals(SearchObject.Source.SHARE_BY_LINK))) {
            return " ORDER BY orderShared COLLATE NOCASE ASC ";
        }
        switch (order) {

            case BY_CREATED_DATE_DESC:
                return " ORDER BY createdDate DESC ";
            case BY_MODIFICATION_DATE_DESC:
                return " ORDER BY modifiedDate DESC,name COLLATE NOCASE ASC ";
            case BY_MODIFICATION_DATE_ASC:
                return " ORDER BY modifiedDate ASC,name COLLATE NOCASE ASC";
            case BY_NAME_DESC:
                return " ORDER BY name COLLATE NOCASE DESC ";
            case BY_NAME_ASC:
                return " ORDER BY name COLLATE NOCASE ASC ";
            case BY_SIZE_DESC:
                return " ORDER BY size DESC ";
            case BY_SIZE_ASC:
                return " ORDER BY size ASC ";
            case BY_EXTENSION_DESC:
                return " ORDER BY substr(name, INSTR(name, '.')) COLLATE NOCASE DESC";
            case BY_EXTENSION_ASC:
                return " ORDER BY substr(name, INSTR(name, '.')) COLLATE NOCASE ASC";
            default:
                return "";
        }
    }

    /**
     * Matches sortOrderClause, except that the two modification-date orders sort by expirationDate
     * and there is no shared-source override.
     */
    public static String expirationOrderClause(FileSorter.SortOrder order) {
        switch (order) {

            case BY_CREATED_DATE_DESC:
                return " ORDER BY createdDate DESC ";
            case BY_MODIFICATION_DATE_DESC:
                return " ORDER BY expirationDate DESC,name COLLATE NOCASE ASC ";
            case BY_MODIFICATION_DATE_ASC:
                return " ORDER BY expirationDate ASC,name COLLATE NOCASE ASC";
            case BY_NAME_DESC:
                return " ORDER BY name COLLATE NOCASE DESC ";
            case BY_NAME_ASC:
                return " ORDER BY name COLLATE NOCASE ASC ";
            case BY_SIZE_DESC:
                return " ORDER BY size DESC ";
            case BY_SIZE_ASC:
                return " ORDER BY size ASC ";
            case BY_EXTENSION_DESC:
                return " ORDER BY substr(name, INSTR(name, '.')) COLLATE NOCASE DESC";
            case BY_EXTENSION_ASC:
                return " ORDER BY substr(name, INSTR(name, '.')) COLLATE NOCASE ASC";
            default:
                return "";
        }
    }

    /**
     * fileSearch and its title must be non-null, since both are dereferenced; a source with no
     * case here, such as RECENT, adds no condition of its own.
     */
    public static String searchWhereClause(SearchObject fileSearch, boolean ignoreHidden) {
        String query = "";
        switch (fileSearch.getSource()) {
            case FAVORITE:
                query += " favorite = 1 AND isFolder =0 ";
                break;
            case SHARE_WITH_ME:
                query += " permissions like '%S%' AND isFolder =0 ";
                break;
            case SHARE_WITH_OTHERS:
                query += " (shareByUser=1 OR shareByLink=1) AND isFolder =0 ";
                break;
            case SHARE_ADMIN:
                query += " remoteId IN (SELECT remoteId from FileWithExpiration) AND isFolder=0 ";
                break;
            case SHARE_BY_LINK:
                query += " shareByLink = 1 AND isFolder =0 ";
                break;
            case GALLERY:
                query += mediaTypeFilter(fileSearch.getFileType());
                // For albums, the value from getDate is matched against albumId inside a
                // double-quoted literal.
                if (fileSearch.getFileType() == SearchObject.FileType.ALBUM) {
                    query += " AND remoteId IN (select remoteId from albumFiles where " +
                            "albumId=\"" + escapeDoubleQuoted(fileSearch.getDate()) + "\") ";
                }
                break;
            case SEARCH:
                query += mediaTypeFilter(fileSearch.getFileType());
                break;
            case PLACES:
                query += mediaTypeFilter(fileSearch.getFileType()) +
                        " AND remoteId IN (select remoteId from ocFileMetadata where " +
                        "place=\"" + escapeDoubleQuoted(fileSearch.getQuery()) + "\") ";
                break;
        }
        // The title becomes a substring match; AND is inserted only when a source condition
        // precedes it, and ESCAPE '\' gives effect to the backslashes added by escapeLike.
        if (!fileSearch.getTitle().isEmpty()) {
            if (!query.isEmpty()) {
                query += " AND ";
            }
            query += "name like '%" + escapeLike(fileSearch.getTitle()) + "%' ESCAPE '\\'";
        }
        // The hidden clause starts with ' AND ', which becomes a plain space when nothing precedes
        // it; for example, an unhandled source with an empty title and ignoreHidden false yields '
        // (name NOT LIKE ...) '.
        query += query.isEmpty() ? hiddenFilesClause(ignoreHidden).replaceFirst("^ AND ", " ")
                : hiddenFilesClause(ignoreHidden);
        return query;
    }


    /**
     * Prefixes underscores and percent signs with a backslash so LIKE matches them literally, and
     * turns each single quote into a backslash plus a doubled quote, so the value stays inside the
     * quoted pattern.
     */
    public static String escapeLike(String query) {
        return query.replaceAll("_", "\\\\_").replaceAll("'", "\\\\''").replaceAll("%", "\\\\%");
    }

    // Doubles embedded single quotes so the value cannot end a single-quoted SQL literal.
    private static String escapeSingleQuoted(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // Doubles embedded double quotes so the value cannot end a double-quoted SQL literal.
    private static String escapeDoubleQuoted(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }
}

/*
 * Builds SQL text fragments for file searches: WHERE conditions by category, file type and MIME
 * type, ORDER BY clauses by sort choice, and escaping of user text placed inside LIKE patterns.
 * Fragments are plain strings that callers concatenate, so most carry their own leading or
 * trailing spaces. User text passes through escapeLike before it is embedded in a LIKE pattern.
 */
package app.files.dao;

import com.brivivel.android.ui.search.category.model.SearchObject;

import app.util2.FileSorter;

public class SearchQueries {
    /**
     * Returns a single space for a null or empty array; otherwise it ORs one LIKE test per entry
     * inside parentheses, so {"image", "pdf"} gives "  AND (mimeType like '%image%' ESCAPE '\' OR
     * mimeType like '%pdf%' ESCAPE '\') ".
     */
    public static String mimeTypeClause(String[] mimeTypes) {
        String statement = " ";
        if(mimeTypes != null) {
            if(mimeTypes.length > 0) {
                statement = statement + " AND (";
                int i = 0;

                // The loop is entered only when the array has at least one entry, so index 0 is
                // always valid; the last entry closes the parenthesis instead of adding OR.
                while(true) {
                    statement += "mimeType like '%" + escapeLike(mimeTypes[i]) + "%' ESCAPE '\\'";
                    if(i != mimeTypes.length - 1) {
                        statement += " OR ";
                    } else {
                        statement += ") ";
                    }

                    ++i;
                    if(i >= mimeTypes.length) {
                        break;
                    }
                }
            }
        }

        return statement;
    }

    /**
     * A type without a case leaves the result empty and adds no condition, and FOLDERS_FILES and
     * FOLDERS yield the same clause; a null fileType makes the switch throw NullPointerException.
     */
    public static String typeClause(SearchObject.FileType fileType) {
        String statement = "";
        switch(fileType) {
            case IMAGES:
                statement = statement + " mimeType like '%image%' ";
                break;
            case AUDIO:
                statement = statement + " mimeType like '%audio%' ";
                break;
            case VIDEO:
                statement = statement + " mimeType like '%video%' ";
                break;
            case FOLDERS_FILES:
                statement = statement + " isFolder = 1 AND name!='/' ";
                break;
            case ALBUM:
            case VIDEO_IMAGE:
                statement = statement + " (mimeType like '%image%' OR mimeType like '%video%')";
                break;
            case TEXT:
                statement = statement + " mimeType like 'text/%' ";
                break;
            case PDF:
                statement = statement + " mimeType like '%pdf%' ";
                break;
            case FAVORITES:
                statement = statement + " (mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1";
                break;
            case FOLDERS:
                statement = statement + " isFolder = 1 AND name!='/' ";
                break;
            case ALL:
                statement = statement + " isFolder = 0 ";
                break;
            default:
                break;
        }

        return statement;
    }

    /**
     * Only GALLERY and RECENT get their own ordering; any other category, or a null searchObject,
     * falls back to sortOrderClause. Within GALLERY an unlisted sort order gives createdDate DESC,
     * and RECENT also caps results at 5 rows.
     */
    public static String galleryOrderClause(SearchObject searchObject, FileSorter.SortType sortType) {
        if(searchObject != null) {
            switch(searchObject.getCategory()) {
                case PLACES:
                case GALLERY:
                    switch(searchObject.getSortOrder()) {
                        case MODIFIED_DATE_ASC:
                            return " ORDER BY modifiedDate ASC ";
                        case CREATED_DATE_ASC:
                            return " ORDER BY createdDate ASC ";
                        case MODIFIED_DATE_DESC:
                            return " ORDER BY modifiedDate DESC ";
                        default:
                            return " ORDER BY createdDate DESC ";
                    }
                case RECENT:
                    return " ORDER BY modifiedDate DESC LIMIT 5 ";
                default:
                    return sortOrderClause(sortType);
            }
        } else {
            return sortOrderClause(sortType);
        }
    }

    /**
     * An unlisted sort type returns an empty string, so the query gets no ORDER BY; both
     * modification-date orders break ties by case-insensitive name.
     */
    public static String sortOrderClause(FileSorter.SortType sortType) {
        switch (sortType) {
            case BY_NAME_ASC:
                return " ORDER BY name COLLATE NOCASE ASC ";
            case BY_NAME_DESC:
                return " ORDER BY name COLLATE NOCASE DESC ";
            case BY_SIZE_ASC:
                return " ORDER BY size ASC ";
            case BY_SIZE_DESC:
                return " ORDER BY size DESC ";
            case BY_CREATED_DATE_DESC:
                return " ORDER BY createdDate DESC ";
            case BY_MODIFICATION_DATE_ASC:
                return " ORDER BY modifiedDate ASC,name COLLATE NOCASE ASC";
            case BY_MODIFICATION_DATE_DESC:
                return " ORDER BY modifiedDate DESC,name COLLATE NOCASE ASC ";
            default:
                return "";
        }
    }

    /**
     * Starts from a category condition and appends a name LIKE test for a non-empty query, adding
     * AND only when a condition already exists; suffixClause is always appended. For example,
     * SEARCH with fileType PDF and query "a_b" gives " mimeType like '%pdf%'  AND name like
     * '%a\_b%' ESCAPE '\' AND (name NOT LIKE '.%' AND parent NOT LIKE '%/.%') ".
     */
    public static String buildSelection(SearchObject searchObject) {
        String statement = "";
        switch (searchObject.getCategory()) {
            case RECENT:
                statement = statement + " isFolder =0 AND name NOT LIKE '.%' ";
                break;
            case SHARE_BY_LINK:
                statement = statement + " shareByLink = 1 AND isFolder =0 ";
                break;
            case SHARE_WITH_OTHERS:
                statement = statement + " (shareByUser=1 OR shareByLink=1) AND isFolder =0 ";
                break;
            case SHARE_WITH_ME:
                statement = statement + " permissions like '%S%' AND isFolder =0 ";
                break;
            case GALLERY:
                statement = statement + typeClause(searchObject.getFileType());
                if (searchObject.getFileType() == SearchObject.FileType.ALBUM) {
                    // the photos of one album: date holds the album's id (bound by selectionArgs)
                    statement += " AND remoteId IN (select remoteId from albumFiles where albumId=?)";
                }
                break;
            case FAVORITE:
                statement = statement + " favorite = 1 AND isFolder =0 ";
                break;
            case SEARCH:
                statement = statement + typeClause(searchObject.getFileType());
                break;
            case PLACES:
                // the photos of one place: the query is the place's name (bound by selectionArgs), not a file name
                return typeClause(searchObject.getFileType())
                        + " AND remoteId IN (select remoteId from ocFileMetadata where place=?)" + SearchQueries.suffixClause();
            default:
                break;
        }
        if (!searchObject.getQuery().isEmpty()) {
            if (!statement.isEmpty()) {
                statement += " AND ";
            }
            statement += "name like '%" + escapeLike(searchObject.getQuery()) + "%' ESCAPE '\\'";
        }
        return statement + SearchQueries.suffixClause();
    }

    /** The values of buildSelection's placeholders: a place search binds the place's name, an album's the album's id. */
    public static Object[] selectionArgs(SearchObject searchObject) {
        if (searchObject != null && searchObject.getCategory() == SearchObject.SearchCategoryType.GALLERY
                && searchObject.getFileType() == SearchObject.FileType.ALBUM) {
            return new Object[]{searchObject.date};
        }
        return searchObject != null && searchObject.getCategory() == SearchObject.SearchCategoryType.PLACES
                ? new Object[]{searchObject.getQuery()} : null;
    }

    // Escapes LIKE wildcards and quotes for use with ESCAPE '\'
    public static String escapeLike(String rawText) {
        // Underscore and percent each gain a leading backslash, and a single quote becomes a
        // backslash plus a doubled quote, so "50%_x" becomes "50\%\_x"; no replacement adds a
        // character that a later one matches.
        return rawText.
                replaceAll("_", "\\\\_").
                replaceAll("'", "\\\\''").
                replaceAll("%", "\\\\%");
    }

    // Excludes hidden files and files inside hidden folders
    public static String suffixClause() {
        return " AND (name NOT LIKE '.%' AND parent NOT LIKE '%/.%') ";
    }

}

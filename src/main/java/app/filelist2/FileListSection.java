/*
 * Declares the sections a file list can belong to: folders, recent files, media and favorites,
 * activity feeds, sharing, contacts, uploads, trash, and the search, share, move/copy and
 * external-view modes.
 */
package app.filelist2;

public enum FileListSection {

    FOLDER,
    OTHERS,

    RECENT,      // archivos recientes

    PHOTOS_ALL,
    PHOTOS,
    VIDEOS,      // videos
    FAVORITES_PHOTOS,
    FAVORITES,
    ALBUMS,
    PLACES,

    ACTIVITIES,
    ACTIVITIES_ME,
    ACTIVITIES_OTHERS,
    ACTIVITIES_FAVORITES,
    ACTIVITIES_FILES,
    ACTIVITIES_SHARED,

    SHARED,
    SHARED_WITH_ME,
    CONTACTS,
    UPLOADS,
    TRASH,

    SEARCH,
    SHARE_VALIDITY,
    MULTI_SHARE,
    MOVE_COPY,
    EXTERNAL_VIEW;// vista externa

    /**
     * Builds a new array on each call, listing all 26 constants in declaration order. A constant
     * added to the enum is missing from this array until it is also added here.
     */
    public static final FileListSection[] allValues() {
        return new FileListSection[]{
                FOLDER, OTHERS,

                RECENT,

                PHOTOS_ALL, PHOTOS, VIDEOS, FAVORITES_PHOTOS, FAVORITES, ALBUMS, PLACES,

                ACTIVITIES, ACTIVITIES_ME, ACTIVITIES_OTHERS, ACTIVITIES_FAVORITES, ACTIVITIES_FILES, ACTIVITIES_SHARED,

                SHARED, SHARED_WITH_ME, CONTACTS, UPLOADS, TRASH, SEARCH,

                SHARE_VALIDITY, MULTI_SHARE, MOVE_COPY, EXTERNAL_VIEW
        };
    }

    private FileListSection() {

    }
}

/*
 * Picks the text and drawable resource shown when a file list or a search result has nothing in
 * it. The two getters each answer one part for a FileListSection: which drawable id, and which
 * string. setEmptyScreenInfo resolves both for a section, and setSearchEmptyMessage does the same
 * for a search file-type filter. Both setters hand the pair to a two-argument callback as
 * (message, boxed drawable id) instead of returning it. All four methods sit on a static companion
 * instance that holds no fields, so they can be called in any order. Each one checks its arguments
 * for null before reading strings from the Context it is given.
 */
package com.brivivel.android.ui.files;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.filelist2.FileListSection;

/**
 * Declares no fields or methods of its own, and being abstract it cannot be instantiated directly,
 * so all the work is reached through the companion field below.
 */
public abstract class EmptyScreenHelper {
    /**
     * The one shared Companion instance that callers go through, as in
     * EmptyScreenHelper.companion.getEmptyScreenIcon(section); it holds no state, so sharing it
     * across threads or screens carries nothing from one call to the next.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Companion has no fields; every method below works only from its parameters and the Context's
     * resources.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Takes a marker argument that it ignores and forwards to the no-argument constructor; the
         * field above passes null for it.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // The section switches below branch on FileListSection constants.
        public final int getEmptyScreenIcon(FileListSection fileListSection) {
            // Kotlin's checkNotNullParameter throws a NullPointerException naming emptyScreen when
            // the section is null, so a null never reaches the switch. The method returns an
            // R.drawable id and never builds or loads the drawable itself.
            Intrinsics.checkNotNullParameter(fileListSection, "emptyScreen");
            // FOLDER, OTHERS, RECENT, MOVE_COPY and EXTERNAL_VIEW take the default folders icon.
            switch (fileListSection) {
                // SEARCH gets its own icon here, the same one setSearchEmptyMessage uses in its
                // default case, so a search screen and an unfiltered search look alike.
                case SEARCH:
                    return R.drawable.ic_empty_search;
                // PHOTOS_ALL and PHOTOS share the photo icon, but getEmptyScreenMessage gives them
                // different text.
                case PHOTOS_ALL:
                case PHOTOS:
                    return R.drawable.ic_empty_photos;
                // VIDEOS has no paired section, unlike the photo and favorites groups; its icon is
                // the same one setSearchEmptyMessage gives the VIDEO search category.
                case VIDEOS:
                    return R.drawable.ic_empty_videos;
                // All three favorites sections share one icon, but their messages split three
                // ways: FAVORITES_PHOTOS and FAVORITES each have their own text, and
                // ACTIVITIES_FAVORITES gets the shared activities text.
                case FAVORITES_PHOTOS:
                case FAVORITES:
                case ACTIVITIES_FAVORITES:
                    return R.drawable.ic_empty_favorites;
                case ALBUMS:
                    return R.drawable.ic_empty_albums;
                case PLACES:
                    return R.drawable.ic_empty_places;
                // The six activity sections are the only group whose icons tell them apart, so
                // changing one of these ids changes how that tab looks without any change to its
                // text.
                case ACTIVITIES:
                    return R.drawable.ic_empty_activities;
                case ACTIVITIES_ME:
                    return R.drawable.ic_empty_me;
                // ACTIVITIES_OTHERS and SHARED_WITH_ME share an icon but not a message, so a
                // change here shows up on both screens.
                case ACTIVITIES_OTHERS:
                case SHARED_WITH_ME:
                    return R.drawable.ic_empty_shared_others;
                case ACTIVITIES_FILES:
                    return R.drawable.ic_empty_changes;
                // Four sections share this icon across three different messages: activities text
                // for ACTIVITIES_SHARED, shared text for SHARED and SHARE_VALIDITY, and the
                // folder-head text for MULTI_SHARE.
                case ACTIVITIES_SHARED:
                case SHARED:
                case SHARE_VALIDITY:
                case MULTI_SHARE:
                    return R.drawable.ic_empty_shared;
                // CONTACTS takes the phone icon, and no other section uses it.
                case CONTACTS:
                    return R.drawable.ic_empty_phone;
                case UPLOADS:
                    return R.drawable.ic_empty_uploads;
                case TRASH:
                    return R.drawable.ic_empty_trash;
                // Any section with no case above, including ones added to FileListSection later,
                // lands here and gets the folders icon instead of failing.
                default:
                    return R.drawable.ic_empty_folders;
            }
        }

        /**
         * Returns a localized string from the Context for the section. Both null checks run first,
         * so a null context or section throws before any resource is read; getEmptyScreenIcon
         * holds the matching icon choice.
         */
        public final String getEmptyScreenMessage(Context context, FileListSection fileListSection) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileListSection, "emptyScreen");
            // OTHERS, MOVE_COPY and EXTERNAL_VIEW reach the default here and get the recent message. So
            // for MOVE_COPY and EXTERNAL_VIEW this text differs from what setEmptyScreenInfo passes on.
            switch (fileListSection) {
                case SEARCH:
                    // The empty string fills the message's format argument, so no search term
                    // appears. Only this method gives SEARCH the search message.
                    // setEmptyScreenInfo has no SEARCH case and gives it the recent message with the
                    // folders icon.
                    String string = context.getString(R.string.empty_search_message, "");
                    // checkNotNullExpressionValue throws if getString ever returned null; its
                    // second argument is only the text placed in that exception, and the same
                    // check follows every getString call in this class.
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.empty_search_message, \"\")");
                    return string;
                case FOLDER:
                case RECENT:
                    // FOLDER and RECENT resolve to the same string the default case returns, so
                    // dropping these two labels would not change their text.
                    String string2 = context.getString(R.string.empty_recent_message);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.empty_recent_message)");
                    return string2;
                case PHOTOS:
                    String string3 = context.getString(R.string.empty_photos_message);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.empty_photos_message)");
                    return string3;
                case PHOTOS_ALL:
                    String string4 = context.getString(R.string.empty_photos_all_message);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.empty_photos_all_message)");
                    return string4;
                case VIDEOS:
                    String string5 = context.getString(R.string.empty_videos_message);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.empty_videos_message)");
                    return string5;
                case FAVORITES_PHOTOS:
                    String string6 = context.getString(R.string.empty_favorites_photos_message);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.empty_favorites_photos_message)");
                    return string6;
                case FAVORITES:
                    String string7 = context.getString(R.string.empty_favorites_message);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.empty_favorites_message)");
                    return string7;
                case ALBUMS:
                    String string8 = context.getString(R.string.empty_albums_message);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.empty_albums_message)");
                    return string8;
                case PLACES:
                    String string9 = context.getString(R.string.empty_places_message);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.empty_places_message)");
                    // Each case returns straight away, so no branch falls through into the next
                    // one's string.
                    return string9;
                // ACTIVITIES through ACTIVITIES_SHARED share one message. Only the icon from getEmptyScreenIcon
                // tells these sections apart.
                case ACTIVITIES:
                case ACTIVITIES_ME:
                case ACTIVITIES_OTHERS:
                case ACTIVITIES_FAVORITES:
                case ACTIVITIES_FILES:
                case ACTIVITIES_SHARED:
                    String string10 = context.getString(R.string.empty_activities_message);
                    // The label text passed here is only exception text and has no effect on the
                    // string that is returned.
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(\n             …age\n                    )");
                    return string10;
                // SHARED and SHARE_VALIDITY share both this message and, in getEmptyScreenIcon,
                // the shared icon, so the two sections look the same on an empty screen.
                case SHARED:
                case SHARE_VALIDITY:
                    String string11 = context.getString(R.string.empty_shared_message);
                    Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.empty_shared_message)");
                    return string11;
                // SHARED_WITH_ME has its own text, set apart from the SHARED group, though its
                // icon matches ACTIVITIES_OTHERS.
                case SHARED_WITH_ME:
                    String string12 = context.getString(R.string.empty_sharedwithme_message);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.empty_sharedwithme_message)");
                    return string12;
                case CONTACTS:
                    String string13 = context.getString(R.string.empty_contacts_message);
                    Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.empty_contacts_message)");
                    return string13;
                case UPLOADS:
                    String string14 = context.getString(R.string.empty_uploads_message);
                    Intrinsics.checkNotNullExpressionValue(string14, "getString(R.string.empty_uploads_message)");
                    return string14;
                case TRASH:
                    String string15 = context.getString(R.string.empty_trash_message);
                    Intrinsics.checkNotNullExpressionValue(string15, "getString(R.string.empty_trash_message)");
                    return string15;
                // MULTI_SHARE takes the folder-head string instead of the shared message, while
                // its icon stays the shared one.
                case MULTI_SHARE:
                    String string16 = context.getString(R.string.empty_folder_head);
                    Intrinsics.checkNotNullExpressionValue(string16, "getString(R.string.empty_folder_head)");
                    return string16;
                default:
                    // OTHERS and any section without a case land here, so they show the same
                    // recent message as FOLDER and RECENT.
                    String string17 = context.getString(R.string.empty_recent_message);
                    Intrinsics.checkNotNullExpressionValue(string17, "{\n                      …ge)\n                    }");
                    return string17;
            }
        }

        /**
         * Resolves a message and icon for a search filtered to one file category, then calls the
         * callback exactly once with (String, Integer) before returning. Any value the callback
         * returns is thrown away. All three arguments are null-checked first, so a null callback
         * throws before anything is shown. If getString throws, the callback is not called at all.
         */
        public final void setSearchEmptyMessage(Context context, SearchObject.FileType fileType, Function2 emptyScreenCallback) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileType, "category");
            Intrinsics.checkNotNullParameter(emptyScreenCallback, "setMessage");
            // Example: IMAGES yields the photo search message and ic_empty_photos, the same icon
            // the PHOTOS section uses, so a photo search and an empty photo tab share their
            // picture.
            switch (fileType) {
                case VIDEO:
                    String string = context.getString(R.string.empty_search_video_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.empty_search_video_message)");
                    // The drawable id is boxed with Integer.valueOf because Function2 takes Object
                    // arguments; the callback must unbox it as an int resource id.
                    emptyScreenCallback.invoke(string, Integer.valueOf(R.drawable.ic_empty_videos));
                    return;
                case AUDIO:
                    String string2 = context.getString(R.string.empty_search_audio_message);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.empty_search_audio_message)");
                    emptyScreenCallback.invoke(string2, Integer.valueOf(R.drawable.ic_empty_audio));
                    return;
                case IMAGES:
                    String string3 = context.getString(R.string.empty_search_photo_message);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.empty_search_photo_message)");
                    emptyScreenCallback.invoke(string3, Integer.valueOf(R.drawable.ic_empty_photos));
                    return;
                // TEXT maps to document wording and the docs icon; in this class only TEXT uses
                // that icon.
                case TEXT:
                    String string4 = context.getString(R.string.empty_search_document_message);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.empty_search_document_message)");
                    emptyScreenCallback.invoke(string4, Integer.valueOf(R.drawable.ic_empty_docs));
                    return;
                case PDF:
                    String string5 = context.getString(R.string.empty_search_pdf_message);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.empty_search_pdf_message)");
                    emptyScreenCallback.invoke(string5, Integer.valueOf(R.drawable.ic_empty_pdf));
                    return;
                case SLIDE:
                    String string6 = context.getString(R.string.empty_search_point_message);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.empty_search_point_message)");
                    emptyScreenCallback.invoke(string6, Integer.valueOf(R.drawable.ic_empty_slide));
                    return;
                case SHEET:
                    String string7 = context.getString(R.string.empty_search_sheet_message);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.empty_search_sheet_message)");
                    emptyScreenCallback.invoke(string7, Integer.valueOf(R.drawable.ic_empty_sheet));
                    return;
                // FOLDERS uses a search-specific folder icon, not the ic_empty_folders id that the
                // section methods use for folder lists.
                case FOLDERS:
                    String string8 = context.getString(R.string.empty_search_folder_message);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.empty_search_folder_message)");
                    emptyScreenCallback.invoke(string8, Integer.valueOf(R.drawable.ic_empty_search_folder));
                    return;
                // Any category without a case above gets the generic search message, with an empty
                // string filling its format argument, and the search icon; that is the same pair
                // the two getters give the SEARCH section.
                default:
                    String string9 = context.getString(R.string.empty_search_message, "");
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.empty_search_message, \"\")");
                    emptyScreenCallback.invoke(string9, Integer.valueOf(R.drawable.ic_empty_search));
                    return;
            }
        }

        /**
         * Resolves message and icon together for a section and hands them to the callback once, as
         * (String, boxed Integer). Keeping both choices in one switch lets the pair come from a
         * single lookup, but an edit to either getter has to be copied here by hand to keep the
         * two paths in step.
         */
        public final void setEmptyScreenInfo(Context context, FileListSection fileListSection, Function2 emptyScreenCallback) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileListSection, "emptyScreen");
            Intrinsics.checkNotNullParameter(emptyScreenCallback, "info");
            // These message and icon pairs match getEmptyScreenMessage and getEmptyScreenIcon with
            // three exceptions. SEARCH falls to the default here, and MOVE_COPY and EXTERNAL_VIEW have messages
            // of their own.
            switch (fileListSection) {
                // FOLDER and RECENT pass the same pair that the default case passes, recent text
                // with the folders icon.
                case FOLDER:
                case RECENT:
                    String string = context.getString(R.string.empty_recent_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.empty_recent_message)");
                    emptyScreenCallback.invoke(string, Integer.valueOf(R.drawable.ic_empty_folders));
                    return;
                case PHOTOS:
                    String string2 = context.getString(R.string.empty_photos_message);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.empty_photos_message)");
                    emptyScreenCallback.invoke(string2, Integer.valueOf(R.drawable.ic_empty_photos));
                    return;
                case PHOTOS_ALL:
                    String string3 = context.getString(R.string.empty_photos_all_message);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.empty_photos_all_message)");
                    emptyScreenCallback.invoke(string3, Integer.valueOf(R.drawable.ic_empty_photos));
                    return;
                case VIDEOS:
                    String string4 = context.getString(R.string.empty_videos_message);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.empty_videos_message)");
                    emptyScreenCallback.invoke(string4, Integer.valueOf(R.drawable.ic_empty_videos));
                    return;
                case FAVORITES_PHOTOS:
                    String string5 = context.getString(R.string.empty_favorites_photos_message);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.empty_favorites_photos_message)");
                    emptyScreenCallback.invoke(string5, Integer.valueOf(R.drawable.ic_empty_favorites));
                    return;
                case FAVORITES:
                    String string6 = context.getString(R.string.empty_favorites_message);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.empty_favorites_message)");
                    emptyScreenCallback.invoke(string6, Integer.valueOf(R.drawable.ic_empty_favorites));
                    return;
                case ALBUMS:
                    String string7 = context.getString(R.string.empty_albums_message);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.empty_albums_message)");
                    emptyScreenCallback.invoke(string7, Integer.valueOf(R.drawable.ic_empty_albums));
                    return;
                case PLACES:
                    String string8 = context.getString(R.string.empty_places_message);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.empty_places_message)");
                    emptyScreenCallback.invoke(string8, Integer.valueOf(R.drawable.ic_empty_places));
                    return;
                // The activity sections each have their own case here, unlike in
                // getEmptyScreenMessage, because only the icon differs between them; all six read
                // the same activities string.
                case ACTIVITIES:
                    String string9 = context.getString(R.string.empty_activities_message);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.empty_activities_message)");
                    emptyScreenCallback.invoke(string9, Integer.valueOf(R.drawable.ic_empty_activities));
                    return;
                case ACTIVITIES_ME:
                    String string10 = context.getString(R.string.empty_activities_message);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.empty_activities_message)");
                    emptyScreenCallback.invoke(string10, Integer.valueOf(R.drawable.ic_empty_me));
                    return;
                case ACTIVITIES_OTHERS:
                    String string11 = context.getString(R.string.empty_activities_message);
                    Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.empty_activities_message)");
                    emptyScreenCallback.invoke(string11, Integer.valueOf(R.drawable.ic_empty_shared_others));
                    return;
                // ACTIVITIES_FAVORITES passes the favorites icon, matching FAVORITES, while its
                // text stays the activities message.
                case ACTIVITIES_FAVORITES:
                    String string12 = context.getString(R.string.empty_activities_message);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.empty_activities_message)");
                    emptyScreenCallback.invoke(string12, Integer.valueOf(R.drawable.ic_empty_favorites));
                    return;
                case ACTIVITIES_FILES:
                    String string13 = context.getString(R.string.empty_activities_message);
                    Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.empty_activities_message)");
                    emptyScreenCallback.invoke(string13, Integer.valueOf(R.drawable.ic_empty_changes));
                    return;
                case ACTIVITIES_SHARED:
                    String string14 = context.getString(R.string.empty_activities_message);
                    Intrinsics.checkNotNullExpressionValue(string14, "getString(R.string.empty_activities_message)");
                    emptyScreenCallback.invoke(string14, Integer.valueOf(R.drawable.ic_empty_shared));
                    return;
                // SHARED and SHARE_VALIDITY stay grouped in this switch too, so they always
                // receive the identical message and icon pair.
                case SHARED:
                case SHARE_VALIDITY:
                    String string15 = context.getString(R.string.empty_shared_message);
                    Intrinsics.checkNotNullExpressionValue(string15, "getString(R.string.empty_shared_message)");
                    emptyScreenCallback.invoke(string15, Integer.valueOf(R.drawable.ic_empty_shared));
                    return;
                case SHARED_WITH_ME:
                    String string16 = context.getString(R.string.empty_sharedwithme_message);
                    Intrinsics.checkNotNullExpressionValue(string16, "getString(R.string.empty_sharedwithme_message)");
                    emptyScreenCallback.invoke(string16, Integer.valueOf(R.drawable.ic_empty_shared_others));
                    return;
                case CONTACTS:
                    String string17 = context.getString(R.string.empty_contacts_message);
                    Intrinsics.checkNotNullExpressionValue(string17, "getString(R.string.empty_contacts_message)");
                    emptyScreenCallback.invoke(string17, Integer.valueOf(R.drawable.ic_empty_phone));
                    return;
                case UPLOADS:
                    String string18 = context.getString(R.string.empty_uploads_message);
                    Intrinsics.checkNotNullExpressionValue(string18, "getString(R.string.empty_uploads_message)");
                    emptyScreenCallback.invoke(string18, Integer.valueOf(R.drawable.ic_empty_uploads));
                    return;
                case TRASH:
                    String string19 = context.getString(R.string.empty_trash_message);
                    Intrinsics.checkNotNullExpressionValue(string19, "getString(R.string.empty_trash_message)");
                    emptyScreenCallback.invoke(string19, Integer.valueOf(R.drawable.ic_empty_trash));
                    return;
                // MULTI_SHARE pairs the folder-head text with the shared icon, the same pair the
                // two getters produce for it.
                case MULTI_SHARE:
                    String string20 = context.getString(R.string.empty_folder_head);
                    Intrinsics.checkNotNullExpressionValue(string20, "getString(R.string.empty_folder_head)");
                    emptyScreenCallback.invoke(string20, Integer.valueOf(R.drawable.ic_empty_shared));
                    return;
                // MOVE_COPY reads a subfolder string that no other method in this class uses, and
                // pairs it with the folders icon.
                case MOVE_COPY:
                    String string21 = context.getString(R.string.empty_subfolder);
                    Intrinsics.checkNotNullExpressionValue(string21, "getString(R.string.empty_subfolder)");
                    emptyScreenCallback.invoke(string21, Integer.valueOf(R.drawable.ic_empty_folders));
                    return;
                // EXTERNAL_VIEW likewise reads its own string, found only in this method, and
                // keeps the folders icon.
                case EXTERNAL_VIEW:
                    String string22 = context.getString(R.string.empty_search_external_view);
                    Intrinsics.checkNotNullExpressionValue(string22, "getString(R.string.empty_search_external_view)");
                    emptyScreenCallback.invoke(string22, Integer.valueOf(R.drawable.ic_empty_folders));
                    return;
                // Sections without a case, such as OTHERS and SEARCH, receive the recent message
                // with the folders icon, so the callback is still called for every section value.
                default:
                    String string23 = context.getString(R.string.empty_recent_message);
                    Intrinsics.checkNotNullExpressionValue(string23, "getString(R.string.empty_recent_message)");
                    emptyScreenCallback.invoke(string23, Integer.valueOf(R.drawable.ic_empty_folders));
                    return;
            }
        }
    }
}

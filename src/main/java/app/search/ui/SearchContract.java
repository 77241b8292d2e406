/*
 * Declares what the search screen's presenter offers to its view. This covers sort order and
 * file-type filter, selection mode with checks per file and per date group, and Long preferences
 * stored under string keys. It also covers adding to an album and queries on loading, sync and
 * session state. It extends the file-actions host and view-model contracts, so one presenter
 * implementation serves the search view, the file actions bottom sheet and the view-model
 * contract.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import md.DateGroup;
import app.base2.UploadProgress;

import app.base2.ViewModelContract;

import app.fileactions.FileActionsBottomSheet;

/**
 * Contract between the search view and its presenter, outlining all
 * interactions with the backing search results.
 */

public interface SearchContract extends FileActionsBottomSheet.FileActionsHost, ViewModelContract {

        Observer<UploadProgress> getMessageData();
        void setSortOrder(SearchObject.SortOrder sortOrder);

        void initialize();

        void setFilter(SearchObject.FileType filter) ;

        SearchObject.SortOrder getSortOrder4();

        boolean isGridVisible();

        SearchObject.FileType getFilter();

        boolean isAvatarSelectionMode();

        void setSelectionMode(boolean selectionMode);

        boolean isSelectionMode6();

        void startSelection(OCFile file);

        boolean isSelected(OCFile file);

        void savePreference(String key, Long message);

        void showFile2(OCFile file);

        /**
         * Answers per DateGroup, so a section header can reflect whether every file in that group
         * is selected.
         */
        boolean isFullySelected(DateGroup date);

        boolean isSessionActive() ;

        void showMonth(long month);

        void loadSelectionDetails();

        void clearSelection6();

        void onFileSelected(OCFile file, int position);

        void onFileLongClick(OCFile file, int position);

        void loadSection(DateGroup date);

        void showFilterTitle(SearchObject.FileType type);

        void addToAlbum(ClaroAlbum selectedAlbum);

        String getSelectionTitle();

        boolean isSyncEnabled();

        void hideLoading4();

        Long getLongPreference(String key);

        @Override
        boolean isLoading2();

        boolean shouldShowReminder();

    void refreshView2();

    void onSectionRemoved(DateGroup date);
}

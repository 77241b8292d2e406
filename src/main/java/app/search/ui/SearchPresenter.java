/*
 * Operations the search screen calls on its presenter: filter and sort changes, reloading,
 * selecting single files, whole date groups or everything, and opening a file. These sit on top of
 * the shared file view-model and the bottom-sheet file actions.
 */
package app.search.ui;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.search.model.DateHeader;
import app.ui.mvvm.FileViewModel;

public interface SearchPresenter extends FileViewModel<SearchResultsView>, BottomSheetMenuOption.BottomSheetFileActions {

	void setFilter(SearchObject.FileType filter);

	void selectFile(OCFile file, int index);

	void deselectFile(OCFile item, int index);

	void updateDateTitle(long date);

	String getSelectionTitle();

	/**
	 * Selects every file of one date group, loading its ids in the background.
	 */
	void loadGroupFiles(DateHeader group);

	void setSelectionMode(boolean selectionMode);

	void loadSelectedFiles();

	boolean isSelectionMode();

	SearchObject.SortOrder getSortOrder();

	void setSortOrder(SearchObject.SortOrder order);

	void reload();

	boolean isGroupFullySelected(DateHeader group);

	void deselectGroup(DateHeader group);

	SearchObject.FileType getFilter();

	boolean isFileSelected(OCFile file);

	void startSelection(OCFile selected);

	void clearSelection();

	void onFileClicked(OCFile file);
}

/*
 * Drives the search results screen. It runs the search for the current filter and sort order and
 * pushes the results to the view. It also keeps the multi-selection as a map from date header to
 * selected file ids. Selection changes reach the view as lists of placeholder files followed by
 * their header. Background work runs through RxJava Singles, results come back on the main thread,
 * and nearly every path ends in a getView() call.
 */
package app.search.ui;

import android.view.View;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PagedList;

import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;
import app.api.model.ids.IdSelection;
import app.data.di.AppDataComponent;
import app.metrics.Metric;
import app.search.model.DateHeader;
import app.ui.mvvm.FileActionsPresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchResultsPresenter extends FileActionsPresenter<SearchResultsView>
		 implements SearchPresenter {

	public boolean selectionMode;
	public Disposable searchDisposable;
	/**
	 * Selected file ids keyed by date header. A header is removed once its list empties, so an
	 * empty map means nothing is selected.
	 */
	public Map<DateHeader, List<Long>> selectedFiles = new HashMap<>();
	public SearchObject.FileType filter = SearchObject.FileType.VIDEO_IMAGE;
	public SearchObject.SortOrder sortOrder = SearchObject.SortOrder.CREATED_DATE_DESC;


	/**
	 * Full file records for the current selection. Only loadSelectedFiles fills this list, and
	 * getFilesSelected hands it out.
	 */
	public ArrayList<OCFile> selectedFileList = new ArrayList<>();

	public SearchResultsPresenter(AppDataComponent dataManager) {
		super(dataManager);
	}

	@Override
	public void setFilter(SearchObject.FileType filter) {
		this.filter = filter;
		// The view is told about the new filter first, then a fresh search replaces any search
		// still running.
		getView().updateFilter(this.filter);
		reloadResults();
	}

	public void updateSelectionCount() {
		getView().setSelectedCount(-1);
	}

	@Override
	public void selectFile(OCFile item, int index) {
		List<Object> items = new ArrayList<>();
		items.add(item);
		// The view receives the file followed by its date header, which is the shape every
		// selection update uses.
		items.add(addToSelection(item));
		getView().showSelectedItems(items);
	}

	public final ArrayList<Long> getSelectedFileIds() {
		ArrayList<Long> ids = new ArrayList<>();
		for(List<Long> group : selectedFiles.values()) {
			ids.addAll(group);
		}
		return ids;
	}

	@Override
	public synchronized void deselectFile(OCFile item, int index) {
		DateHeader group = removeFromSelection(item);
		// When the last id of the last group is removed, the count is reset instead of sending an
		// update for an empty selection.
		if(selectedFiles.isEmpty()) {
			getView().setSelectedCount(-1);
		} else {
			List<Object> items = new ArrayList<>();
			items.add(item);
			items.add(group);
			getView().showSelectedItems(items);
		}
	}

	public void reloadResults() {
		// Disposing the previous search stops results for an older filter or sort order from
		// arriving after the new ones.
		if(searchDisposable != null) {
			searchDisposable.dispose();
		}

		searchDisposable = Completable.fromAction(dataManager.getLogger()::refresh)
				.andThen(dataManager.getLogger().searchPaged(filter, sortOrder))
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onSearchResults, this::onLoadError);
	}

	@Override
	public void updateDateTitle(long timestamp) {
		// Formatting uses the default locale and time zone and gives an abbreviated month name and
		// a four-digit year.
		SimpleDateFormat format = new SimpleDateFormat("MMM yyyy");
		String title = format.format(new Date(timestamp));
		getView().showDateHeader(title);
	}

	public final boolean isSelected(OCFile item) {
		// The key is a DateHeader built from getFileLength(); addToSelection and
		// removeFromSelection build the same key.
		long timestamp = item.getFileLength();
		DateHeader header = new DateHeader(timestamp);
		if(selectedFiles.containsKey(header)) {
			return selectedFiles.get(header).contains(item.getFileId());
		}
		return false;
	}

	@Override
	public String getSelectionTitle() {
		// Returns an empty string when nothing is selected. Otherwise it returns a plural string
		// for the total id count across all groups.
		if(selectedFiles == null || selectedFiles.isEmpty()) {
			return "";
		} else {
			return getView().getQuantityString(R.plurals.items_selected_count, getSelectedFileIds().size());
		}
	}

	@Override
	public void loadGroupFiles(DateHeader group) {
		Single<List<Object>> loadObservable = Single.create(e -> loadGroupFilesAsync(group, e));
		// The group's list must exist before the background load runs, because loadGroupFilesAsync
		// reads it with get() and adds to it.
		if(!selectedFiles.containsKey(group)) {
			selectedFiles.put(group, new ArrayList<>());
		}

		loadObservable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onGroupFilesLoaded, this::onLoadError);
	}

	@Override
	public void setSelectionMode(boolean selection) {
		if(!selection) {
			// Leaving selection mode drops every selected id; entering it keeps whatever is
			// already selected.
			if (selectedFiles != null && !selectedFiles.isEmpty()) {
				selectedFiles.clear();
			}
		}

		selectionMode = selection;
	}

	private void loadGroupFilesAsync(DateHeader group, SingleEmitter<List<Object>> downstream) throws Exception {
		List<Long> files = dataManager.getLogger()
				.getPreviewStore()
				.getFileIds(getFilter(), getSortOrder(), group.getDateText());

		List<Object> selectedGroupFiles = new ArrayList<>();
		// Only ids that are not already selected are added and emitted, as placeholder files that
		// carry just the id. For group ids 1, 2 and 3 with 2 already selected, it emits files 1
		// and 3 and then the header.
		synchronized (this) {
			for(Long file : files) {
				if(!selectedFiles.get(group).contains(file)) {
					OCFile selectedFile = new OCFile();
					selectedFile.setFileId(file);
					selectedGroupFiles.add(selectedFile);

					selectedFiles.get(group).add(file);
				}
			}
		}

		// The header is always appended last, even when no new ids were found.
		selectedGroupFiles.add(group);
		downstream.onSuccess(selectedGroupFiles);
	}

	private void onGroupFilesLoaded(List<Object> objects) throws Exception {
		getView().showItems(objects);
	}

	private void onLoadError(Throwable throwable) throws Exception {
		getView().onError(throwable.getMessage());
	}

	@Override
	public SearchObject.SortOrder getSortOrder() {
		return sortOrder;
	}

	public final void startGrouping(int count) {
		Single.<List<Metric>>create(e -> groupFilesByYear(count, e));
	}

	@Override
	public void loadSelectedFiles() {
		Single.<List<OCFile>>create(e -> loadAllSelectedFiles(e))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<List<OCFile>>() {
					@Override
					public void onSubscribe(Disposable d) {
						compositeDisposable.add(d);
						getView().showLoading();
					}

					@Override
					public void onSuccess(List<OCFile> files) {
						getView().hideLoading();
						// The list is replaced rather than appended to, so it always mirrors the
						// latest load.
						selectedFileList.clear();
						selectedFileList.addAll(files);
						getView().onLoadCompleted();
					}

					@Override
					public void onError(Throwable e) {
						getView().hideLoading();
						getView().onError(e.getMessage());
					}
				});
	}

	private void loadAllSelectedFiles(SingleEmitter<List<OCFile>> e) throws Exception {
		List<Long> selectedFileIds = new ArrayList<>();

		for(List<Long> ids : selectedFiles.values()) {
			selectedFileIds.addAll(ids);
		}

		List<OCFile> files = dataManager.getLogger().getDownloadState().getFilesByIds(selectedFileIds);
		e.onSuccess(files);
	}

	@Override
	public void setSortOrder(SearchObject.SortOrder order) {
		this.sortOrder = order;
		getView().onSortChanged();
		reloadResults();
	}

	@Override
	public void reload() {
		reloadResults();
	}

	@Override
	public void deselectGroup(DateHeader group) {
		List<Object> fileList = new ArrayList<>();
		// Because the group is removed first, the emptiness check below asks whether any other
		// group is still selected.
		List<Long> fileIds = selectedFiles.remove(group);

		if(!selectedFiles.isEmpty()) {
			// The removed ids go back to the view as placeholder files followed by the header,
			// mirroring loadGroupFilesAsync.
			for (Long id : fileIds) {
				OCFile file = new OCFile();
				file.setFileId(id);
				fileList.add(file);
			}
			fileList.add(group);
			getView().showItems(fileList);
		} else {
			updateSelectionCount();
		}
	}

	private void groupFilesByYear(int count, SingleEmitter<List<Metric>> e) throws Exception {
		List<Metric> metrics = new LinkedList<>();
		Metric metric = null;

		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		String metricDate;

		List<DateHeader> headers = dataManager.getLogger().getPreviewStore().getDateGroups(getFilter(), sortOrder);

		// Headers are bucketed by year: consecutive headers of the same year each add getIndex() +
		// 1 to one Metric.
		for (DateHeader header : headers) {
			metricDate = format.format(header.getTimestamp());
			if(metric == null) {
				metric = new Metric();
				metric.setUnit(metricDate);
			}

			if(metric.getUnit().contentEquals(metricDate)) {
				metric.addToTotal(header.getIndex() + 1);
				metric.computeAverage(count);
			} else {
				// On a year change, the finished Metric is kept only if its average reaches 0.05.
				// Otherwise the same object is reused for the next year instead of being replaced.
				metric.computeAverage(count);
				if(metric.getAverage() >= 0.05) {
					metrics.add(metric);
					if (metric.getLabel().isEmpty()) {
						metric.setLabel(metric.getUnit());
					}
					metric = new Metric();
				} else {
					if(metric.getLabel().isEmpty()) {
						metric.setLabel(metric.getUnit());
					}
				}

				metric.setUnit(metricDate);
				metric.addToTotal(header.getIndex() + 1);
				metric.computeAverage(count);
			}
		}

		// The last Metric is never checked against the threshold; it is added whenever its unit is
		// set, and it is labelled with that unit.
		if(metric != null && !metric.getUnit().isEmpty()) {
			metric.setLabel(metric.getUnit());
			metrics.add(metric);
		}

		e.onSuccess(metrics);
	}

	@Override
	public boolean isSelectionMode() {
		return selectionMode;
	}

	@Override
	public boolean isGroupFullySelected(DateHeader group) {
		if(selectedFiles.isEmpty() ||
				(!selectedFiles.containsKey(group))) {
			return false;
		}

		// A group counts as full when its number of selected ids equals the header's getIndex();
		// for example, index 12 with 12 selected ids returns true.
		return group.getIndex() == selectedFiles.get(group).size();
	}

	@Override
	public void fileDownloadFinished() {
		updateSelectionCount();
	}

	public void onFileAction(OCFile files) {}

	@Override
	public ArrayList<OCFile> getFilesSelected() {
		return selectedFileList;
	}

	@Override
	public SearchObject.FileType getFilter() {
		return filter;
	}

	@Override
	public void onCleared() {
		super.onCleared();
		if(searchDisposable != null) {
			searchDisposable.dispose();
		}
	}

	@Override
	public void onCreateFolderSuccess(OCFile file) {
		updateSelectionCount();
	}


	@Override
	public void onDeleteSuccess(IdChanges idChanges) {
		updateSelectionCount();
		// Each action callback resets the count, then shows an error string when the id list
		// checked in the result is non-empty.
		if(!idChanges.getAddedIds().isEmpty()) {
			getView().onError(R.string.remove_selected_error);
		}
	}

	@Override
	public void onFavoriteSuccess(IdSelection idSelection) {
		updateSelectionCount();
		if(!idSelection.getFolderIds().isEmpty()) {
			getView().onError(R.string.favorite_selected_error);
		}
	}

	@Override
	public void onMoveSuccess(IdGroups changes) {
		updateSelectionCount();
		if(!changes.getPinnedIds().isEmpty()) {
			getView().onError(R.string.move_selected_error);
		}
	}

	@Override
	public void onRenameSuccess(OCFile file) {
		updateSelectionCount();
	}

	@Override
	public void onFileClicked(OCFile file) {
		getView().openFile(file);
	}

	@Override
	public void showDetailsActivity(OCFile file) {
		super.showDetailsActivity(file);
		updateSelectionCount();
	}

	@Override
	public void clearSelection() {
		selectedFiles.clear();
		updateSelectionCount();
	}

	@Override
	public void startSelection(OCFile file) {
		// Any earlier selection is discarded, so the given file becomes the only selected one.
		selectionMode = true;
		selectedFiles.clear();
		addToSelection(file);
		getView().showSelectionMode();
	}

	@Override
	public boolean isFileSelected(OCFile file) {
		return !selectedFiles.isEmpty() && isSelected(file);
	}

	public final synchronized DateHeader removeFromSelection(OCFile item) {
		long timestamp = item.getFileLength();
		DateHeader header = new DateHeader(timestamp);
		if(selectedFiles.containsKey(header)) {
			selectedFiles.get(header).remove(item.getFileId());
			// Emptied groups are dropped, so isEmpty() on the map means there is no selection.
			if(selectedFiles.get(header).isEmpty()) {
				selectedFiles.remove(header);
			}
		}
		return header;
	}

	public final void onSearchResults(PagedList<Object> callback) {
		// An empty result resets the selection count as well as showing the empty message. The
		// results are passed to the view either way.
		if(callback.isEmpty()) {
			getView().showEmptyMessage();
			getView().setSelectedCount(-1);
			getView().setEmptyViewVisibility(View.GONE);
		} else {
			getView().hideEmptyMessage();
		}

		getView().showSearchResults(callback);
		startGrouping(callback.size());
	}

	public final synchronized DateHeader addToSelection(OCFile item) {
		long timestamp = item.getFileLength();
		DateHeader header = new DateHeader(timestamp);
		// The group's list is created on first use. The header is returned so callers can send it
		// to the view.
		if(!selectedFiles.containsKey(header)) {
			selectedFiles.put(header, new ArrayList<>());
		}
		selectedFiles.get(header).add(item.getFileId());
		return header;
	}
}

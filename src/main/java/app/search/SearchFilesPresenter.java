/*
 * Backs a paged file search screen. loadPage streams one page from the download queue, sorted by
 * sortType, into filesLiveData. A multi-select keeps selected local IDs in selectedIdsByGroup,
 * grouped under a DateGroup built from each file's getLength(), and pushes each change to the
 * attached SearchFilesView. loadAllFiles turns the selected IDs into OCFile rows held in files.
 * The synchronized methods and collectSelectedFiles share the presenter's own monitor to guard the
 * selection map, and every view call casts getSelectedItem() to SearchFilesView, so the attached
 * item must implement it.
 */
package app.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import app.repository.FileDataAccess;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model3.ImageHistory;

import md.DateGroup;

import app.base2.BaseFilesPresenter;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

public final class SearchFilesPresenter extends BaseFilesPresenter implements SearchFilesContract {

    /**
     * Last page requested. It starts at -1, and sortBy reloads whatever value is stored here.
     */
    public int page = -1;
    public SearchObject.FilterType filter = SearchObject.FilterType.VIDEO_IMAGE;
    /**
     * Current page stream, kept so that the next loadPage can dispose it before subscribing again.
     */
    public Disposable subscription;
    public SearchObject.SortOrder sortType = SearchObject.SortOrder.CREATED_DATE_DESC;
    public boolean selectionMode;
    /**
     * Selected local IDs per group. A group is removed once its list empties, so an empty map
     * means nothing is selected. Adding the same file twice stores its ID twice.
     */
    public final Map<DateGroup, List<Long>> selectedIdsByGroup = new HashMap<>();
    /**
     * Files fetched for the selected IDs by loadAllFiles. getSelectedFiles hands out this same
     * list.
     */
    public final ArrayList<OCFile> files = new ArrayList<>();
    public MutableLiveData filesLiveData = new MutableLiveData();
    public MutableLiveData loadingLiveData = new MutableLiveData();

    public SearchFilesPresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    /**
     * Each call builds a fresh DateGroup, so it finds an existing key only through DateGroup's
     * equals and hashCode. The group is returned so that callers can pass it to the view.
     */
    private synchronized DateGroup addToSelection(OCFile ocFile) {
        long groupKey = ocFile.getLength();
        DateGroup dateGroup = new DateGroup(groupKey);
        if (!selectedIdsByGroup.containsKey(dateGroup)) {
            selectedIdsByGroup.put(dateGroup, new ArrayList<>());
        }
        selectedIdsByGroup.get(dateGroup).add(ocFile.getLocalId());
        return dateGroup;
    }

    private synchronized DateGroup removeFromSelection(OCFile ocFile) {
        long groupKey = ocFile.getLength();
        DateGroup dateGroup = new DateGroup(groupKey);
        if (selectedIdsByGroup.containsKey(dateGroup)) {
            // Boxing to Long calls List.remove(Object), which removes one occurrence of the ID
            // rather than an element by index.
            selectedIdsByGroup.get(dateGroup).remove(Long.valueOf(ocFile.getLocalId()));
            // Dropping empty lists keeps the map's isEmpty() equal to having no selection, and
            // isFileSelected, deselectFile and getSelectionTitle rely on that.
            if (selectedIdsByGroup.get(dateGroup).isEmpty()) {
                selectedIdsByGroup.remove(dateGroup);
            }
        }
        return dateGroup;
    }

    /**
     * Flattens every group into one list, duplicates included; getSelectionTitle counts its size.
     */
    private ArrayList allSelectedIds() {
        ArrayList allIds = new ArrayList();
        for (List<Long> ids : selectedIdsByGroup.values()) {
            allIds.addAll(ids);
        }
        return allIds;
    }

    private boolean containsFile(OCFile ocFile) {
        long key = ocFile.getLength();
        DateGroup dateGroup = new DateGroup(key);
        if (selectedIdsByGroup.containsKey(dateGroup)) {
            return selectedIdsByGroup.get(dateGroup).contains(ocFile.getLocalId());
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so whoever holds it sees loadAllFiles clear and refill
     * it.
     */
    @Override
    public ArrayList getSelectedFiles() {
        return files;
    }

    /**
     * Runs collectSelectedFiles on an io thread and handles the result on the main thread.
     * Subscribing calls showLoading. On success the files list is replaced and the view shows it.
     * On failure, including a DAO exception that Single.create routes to onError, the loading
     * indicator is dismissed and the error message shown.
     */
    @Override
    public void loadAllFiles() {
        SearchFilesPresenter presenter = this;
        final Single<List<OCFile>> single = Single.create(
                emitter -> collectSelectedFiles(presenter, emitter)
        );
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<OCFile>>() {
                    @Override
                    public void onError(Throwable e) {
                        SearchFilesView view = (SearchFilesView) getSelectedItem();
                        view.dismissLoading();
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                        ((SearchFilesView) getSelectedItem()).showLoading();
                    }

                    @Override
                    public void onSuccess(List<OCFile> ocFileList) {
                        ((SearchFilesView) getSelectedItem()).dismissLoading();
                        getSelectedFiles().clear();
                        getSelectedFiles().addAll(new ArrayList(ocFileList));
                        ((SearchFilesView) getSelectedItem()).showFileList();
                    }
                });
    }

    /**
     * Selection is cleared first because positions change under the new order. sortType must be
     * stored before loadPage, which reads it to build the query.
     */
    @Override
    public void sortBy(SearchObject.SortOrder sortType) {
        clearSelection();
        this.sortType = sortType;
        ((SearchFilesView) getSelectedItem()).showSortOptions();
        loadPage(page);
    }

    @Override
    public void onPageLoaded() {
    }

    /**
     * Disposing the old subscription means only the latest requested page writes to filesLiveData,
     * so a slow earlier page cannot overwrite it.
     */
    @Override
    public void loadPage(int page) {
        this.page = page;
        // Cancel the previous page subscription before loading the requested one.
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        // observeOn(mainThread) is needed because FilesUpdater calls LiveData.setValue, which must
        // run on the main thread.
        Flowable flowable = manager.getDownloadQueue()
                .getPagedFiles(page, sortType, manager.isSyncEnabled())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        class FilesUpdater extends Lambda implements Function1 {
            public FilesUpdater() {
                super(1);
            }

            public final void update(Object pagedFiles) {
                liveFiles().setValue(pagedFiles);
            }

            @Override
            public Object invoke(Object o) {
                this.update(o);
                return Unit.INSTANCE;
            }

        }

        Function1 function1 = new FilesUpdater();

        // An error ends this stream once SearchErrorLogger has logged it; no further pages arrive
        // until loadPage runs again.
        Disposable newSubscription = flowable.subscribe(
                value -> onNextAdapter(function1, value),
                value -> onErrorAdapter(SearchErrorLogger.INSTANCE, value)
        );
        subscription = newSubscription;
        subscriptions.add(newSubscription);
        // Called right after subscribing, before any page has arrived.
        onPageLoaded();
    }

    public final MutableLiveData liveFiles() {
        return filesLiveData;
    }

    @Override
    public void onFolderChanged() {
        clearSelection();
    }

    @Override
    public void refreshList() {
        clearSelection();
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public SearchObject.SortOrder getSortType() {
        return sortType;
    }

    /**
     * Leaves selectionMode unchanged; only the selected IDs and the view's checked position are
     * reset.
     */
    @Override
    public synchronized void clearSelection() {
        selectedIdsByGroup.clear();
        ((SearchFilesView) getSelectedItem()).setCheckedPosition(-1);
    }

    @Override
    public SearchObject.FilterType getFilter() {
        return filter;
    }

    /**
     * Enters selection mode with exactly one file selected and drops any earlier selection.
     */
    @Override
    public synchronized void startSelection(OCFile ocFile) {
        selectionMode = true;
        selectedIdsByGroup.clear();
        addToSelection(ocFile);
        ((SearchFilesView) getSelectedItem()).showSelectionMode();
    }

    @Override
    public boolean isFileSelected(OCFile ocFile) {
        // The isEmpty check skips the group lookup when nothing is selected.
        return !selectedIdsByGroup.isEmpty() && containsFile(ocFile);
    }

    /**
     * The view receives a two-item list: the file, then the DateGroup it was added to.
     */
    @Override
    public void selectFile(OCFile file, int position) {
        List details = new ArrayList();
        details.add(file);
        details.add(addToSelection(file));
        ((SearchFilesView) getSelectedItem()).showSelectedFiles(details);
    }

    @Override
    public synchronized void deselectFile(OCFile file, int position) {
        OCFile ocFile = file;
        DateGroup dateGroup = removeFromSelection(file);
        // When the last ID goes, the view only resets its checked position; selectionMode stays as
        // it was.
        if (selectedIdsByGroup.isEmpty()) {
            ((SearchFilesView) getSelectedItem()).setCheckedPosition(-1);
        } else {
            List details = new ArrayList();
            details.add(ocFile);
            details.add(dateGroup);
            ((SearchFilesView) getSelectedItem()).showSelectedFiles(details);
        }
    }

    @Override
    public String getSelectionTitle() {
        // The count spans all groups, so groups holding 2 IDs and 1 ID give the plural text for 3.
        // An empty selection gives an empty string.
        if (!selectedIdsByGroup.isEmpty()) {
            return ((SearchFilesView) getSelectedItem()).getQuantityText(R.plurals.items_selected_count, allSelectedIds().size());
        }
        return "";
    }

    @Override
    public void sendFile(OCFile ocFile) {
    }

    @Override
    public LiveData getFilesLiveData() {
        return filesLiveData;
    }

    /**
     * Turning selection mode off discards the selection; turning it on keeps the current one.
     */
    @Override
    public synchronized void setSelectionMode(boolean check) {
        if (!check && !selectedIdsByGroup.isEmpty()) {
            selectedIdsByGroup.clear();
        }
        selectionMode = check;
    }

    @Override
    public void setHidden(OCFile ocFile) {
        super.setHidden(ocFile);
        clearSelection();
    }

    @Override
    public void showFileDetails(OCFile fileToDetail) {
        ((SearchFilesView) getSelectedItem()).showFileDetails(fileToDetail);
    }

    @Override
    public void onFavoriteChanged(ImageHistory imageHistory) {
        clearSelection();
    }

    @Override
    public LiveData isLoading() {
        return loadingLiveData;
    }

    /**
     * Copies the IDs under the presenter's lock, the same monitor the synchronized methods use,
     * then queries the DAO outside that lock so the database call does not block selection
     * changes.
     */
    public static void collectSelectedFiles(final SearchFilesPresenter foundPresenter, SingleEmitter emitter) {
        List<Long> selectedIds = new ArrayList<>();
        synchronized (foundPresenter) {
            for (List<Long> list : foundPresenter.selectedIdsByGroup.values()) {
                selectedIds.addAll(list);
            }
        }
        emitter.onSuccess(foundPresenter.manager.getDownloadQueue().getFileDao().getFilesByIds(selectedIds));
    }

    /**
     * Both adapters only invoke the given function, so the Kotlin function objects can serve as
     * RxJava callbacks.
     */
    private static void onNextAdapter(Function1 function, Object value) {
        function.invoke(value);
    }

    private static void onErrorAdapter(Function1 function, Object value) {
        function.invoke(value);
    }
}

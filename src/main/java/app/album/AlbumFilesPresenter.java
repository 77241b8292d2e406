/*
 * Presents one album's files. loadAlbumFiles stores the album, subscribes to its paged files on
 * the io scheduler and posts them to the files LiveData on the main thread; then loadAlbumItems
 * posts a loading flag from a page load. The selection is a map from a DateGroup, built from each
 * file's getLength() value, to the ids of the selected files in that group. Select, deselect and
 * isSelected all look up through this map. loadSelectedFiles turns the ids into file objects.
 * Sorting, hiding, favorites, album removal, refresh and folder changes clear the selection.
 */
package app.album;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.album.AlbumResult;
import md.DateGroup;
import androidx.paging.PagedList;
import app.model3.ImageHistory;
import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public final class AlbumFilesPresenter extends BaseFilesPresenter implements AlbumFilesContract {
    public MutableLiveData files = new MutableLiveData();
    /**
     * Maps each DateGroup to a mutable list of selected file ids; a group's entry is removed once
     * its list is empty, so an empty map means nothing is selected.
     */
    public final Map selectedFileIds = new HashMap();

    public MutableLiveData loading = new MutableLiveData();

    /**
     * Kept so that a new load can dispose the previous one before it subscribes again; each one is
     * also added to subscriptions.
     */
    public Disposable loadDisposable;
    public Disposable filesDisposable;
    public SearchObject.FilterType filterType = SearchObject.FilterType.VIDEO_IMAGE;
    public boolean selectionMode;

    /**
     * loadAlbumFiles reads this on every load, so a change only takes effect on the next reload.
     */
    public SearchObject.SortOrder sortType = SearchObject.SortOrder.CREATED_DATE_DESC;

    /**
     * Filled by loadSelectedFiles and returned by getSelectedFiles; each lookup replaces the
     * contents rather than adding to them.
     */
    public final ArrayList loadedSelectedFiles = new ArrayList();

    /**
     * Set by loadAlbumFiles; loadAlbumItems, changeSortType, onAlbumRemoved and getCurrentFolderId
     * all read it, so it must be set first.
     */
    public ClaroAlbum album;

    public AlbumFilesPresenter(FileDataAccess dataAccess) {
        super(dataAccess);
    }

    @Override
    public ArrayList getSelectedFiles() {
        return this.loadedSelectedFiles;
    }

    @Override
    public void loadSelectedFiles() {
        // Runs on the io scheduler: it joins every group's ids into one list and resolves them to
        // files through the manager's download state.
        Single single = Single.create(emitter -> {
            List<Long> ocFileList = new ArrayList();
            for (List val : (Collection<List>) AlbumFilesPresenter.this.selectedFileIds.values()) {
                ocFileList.addAll(val);
            }

            List files = AlbumFilesPresenter.this.manager.getDownloadQueue().getDownloadState().getFilesByIds(ocFileList);
            emitter.onSuccess(files);
        });

        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // The lookup is added to the presenter's subscriptions before the loading
                // indicator appears.
                subscriptions.add(d);
                ((AlbumFilesView) AlbumFilesPresenter.this.getView()).showLoading();
            }

            private void onFilesLoaded(List ocFiles) {
                ((AlbumFilesView) AlbumFilesPresenter.this.getView()).dismissLoading();
                // Clearing and then adding means the list holds only the latest lookup's files;
                // after a lookup of 3 ids and then one of 2, only the second lookup's results
                // remain.
                selectedFilesOf(AlbumFilesPresenter.this).clear();
                selectedFilesOf(AlbumFilesPresenter.this).addAll(new ArrayList(ocFiles));
                ((AlbumFilesView) AlbumFilesPresenter.this.getView()).showSelectedFilesActions();
            }

            @Override
            public void onSuccess(Object ocFiles) {
                onFilesLoaded((List)ocFiles);
            }

            // On failure the loading indicator is hidden and the throwable's message is shown; the
            // files loaded earlier stay as they were.
            @Override
            public void onError(Throwable e) {
                ((AlbumFilesView) AlbumFilesPresenter.this.getView()).dismissLoading();
                ((AlbumFilesView) AlbumFilesPresenter.this.getView()).showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void changeSortType(SearchObject.SortOrder sortType) {
        // The selection is cleared first; sortType must be stored before loadAlbumFiles runs,
        // because that call passes it to the album query.
        this.clearSelectedIds();
        this.sortType = sortType;
        ((AlbumFilesView) this.getView()).showLoadingFiles();
        this.loadAlbumFiles(this.album);
    }

    @Override
    public void loadAlbumItems()  {
        // Disposing the earlier load means only one page load at a time feeds the loading
        // LiveData.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        final Function1 onLoading = new Function1() {
            public final void accept(Resource resource) {
                // The flag is true only while the resource status is LOADING; every other status
                // sets it to false.
                AlbumFilesPresenter.this.getLoading().setValue(resource.status == ResourceStatus.LOADING);
            }

            @Override
            public Object invoke(Object value) {
                accept((Resource)value);
                return Unit.INSTANCE;
            }
        };

        Function1 onError = AlbumPlacesErrorLogger.INSTANCE;
        // Both trailing arguments are 0, and errors go to the places logger; album must already be
        // set, or getAlbumId has nothing to read.
        loadDisposable = manager.loadFilePage(album.getAlbumId(),0,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> dispatchLoadingNext(onLoading, o)
                , o -> dispatchLoadingError(onError, o));

        subscriptions.add(loadDisposable);
    }

    @Override
    public void onFolderChanged() {
        clearSelectedIds();
    }

    public final MutableLiveData getFiles() {
        return files;
    }

    public final MutableLiveData getLoading() {
        return loading;
    }

    @Override
    public void refreshList() {
        clearSelectedIds();
    }

    @Override
    public boolean isAlbumSelectionMode() {
        return selectionMode;
    }

    @Override
    public LiveData observeFiles() {
        return this.files;
    }

    @Override
    public SearchObject.SortOrder getSortType() {
        return this.sortType;
    }

    @Override
    public void clearSelectedIds() {
        // Sends -1 to setSelectedCount, the same value deselectFile sends when the last id is
        // removed; selectionMode is left as it is.
        selectedFileIds.clear();
        ((AlbumFilesView)this.getView()).setSelectedCount(-1);
    }

    @Override
    public SearchObject.FileType getFilter() {
        return SearchObject.FileType.ALBUM;
    }

    @Override
    public void startSelection(OCFile file) {
        this.selectionMode = true;
        // Any earlier ids are thrown away, so the tapped file becomes the only selected one.
        this.selectedFileIds.clear();
        addToSelection(file);
        ((AlbumFilesView) this.getView()).showSelectionMode();
    }

    @Override
    public boolean isSelected(OCFile file) {
        // True only when some id is selected and this file's id is in the list of its own
        // DateGroup.
        return !this.selectedFileIds.isEmpty() && isFileSelected(file) ? true : false;
    }

    @Override
    public void loadAlbumFiles(ClaroAlbum album) {
        // The album is stored before anything else, so the loadAlbumItems call at the end sees the
        // same album.
        this.album = album;
        if (filesDisposable != null) {
            filesDisposable.dispose();
        }

        Function1 onFiles = new Function1() {
            public final void accept(PagedList files) {
                AlbumFilesPresenter.this.getFiles().setValue(files);
            }

            @Override
            public Object invoke(Object value) {
                accept((PagedList)value);
                return Unit.INSTANCE;
            }
        };

        Function1 onError = AlbumFilesErrorLogger.INSTANCE;

        // The sync-enabled flag is read at call time, so a later change needs another
        // loadAlbumFiles call.
        filesDisposable = manager.getDownloadQueue().getAlbumFiles(album, sortType, manager.isSyncEnabled())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> dispatchFilesNext(onFiles, o)
                        , o -> dispatchFilesError(onError, o)
                );

                subscriptions.add(filesDisposable);

        // The items load starts after the files subscription is set up, and each has its own
        // disposable.
        loadAlbumItems();
    }

    /**
     * These static helpers only pass the value on to the given function; the subscribe lambdas use
     * them to call the Kotlin callbacks.
     */
    private static final void dispatchFilesNext(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final void dispatchFilesError(Function1 function, Object value) {
        function.invoke(value);
    }

    @Override
    public LiveData isLoading() {
        return this.loading;
    }

    @Override
    public void selectFile(OCFile file, int position) {
        List<Object> list = new ArrayList();
        list.add(file);
        // The view gets a two-element list: the file first, then the DateGroup it was stored
        // under.
        list.add(addToSelection(file));
        ((AlbumFilesView) this.getView()).updateFileList(list);
    }

    @Override
    public void sendFile(OCFile file) {

    }

    @Override
    public synchronized void deselectFile(OCFile file, int position) {
        // Synchronized on the presenter. If removing the file leaves the map empty, the view only
        // gets -1 and no list update.
        DateGroup place = removeFromSelection(file);
        if (selectedFileIds.isEmpty()) {
            ((AlbumFilesView)this.getView()).setSelectedCount(-1);
            return;
        }

        ArrayList<Object> files = new ArrayList();
        files.add(file);
        files.add(place);
        ((AlbumFilesView)this.getView()).updateFileList(files);
    }

    private DateGroup removeFromSelection(OCFile file) {
        // The key is built from getLength() here, just as in addToSelection and isFileSelected, so
        // all three reach the same entry for a file.
        long date = file.getLength();
        DateGroup group = new DateGroup(date);
        if (selectedFileIds.containsKey(group)) {
            List folderFiles = (List)selectedFileIds.get(group);
            // Passing a boxed Long makes this call List.remove(Object), not removal by index.
            folderFiles.remove(Long.valueOf(file.getFileId()));
            if (((List) selectedFileIds.get(group)).isEmpty()) {
                selectedFileIds.remove(group);
            }
        }

        return group;
    }

    private DateGroup addToSelection(OCFile file) {
        long date = file.getLength();
        DateGroup group = new DateGroup(date);
        // The group's list is created on first use; selecting the same file twice stores its id
        // twice.
        if (selectedFileIds.containsKey(group) == false) {
            selectedFileIds.put(group, new ArrayList());
        }

        ((List)selectedFileIds.get(group)).add(Long.valueOf(file.getFileId()));

        return group;
    }

    @Override
    public String getSelectionTitle() {
        String title = "";
        if (selectedFileIds.isEmpty()) {
            return title;
        } else {
            // Counts the ids across all groups; groups holding 2 and 3 ids give a count of 5 for
            // the plural text.
            List<Long> ocFileList = collectSelectedFileIds();

            int count = ocFileList.size();
            AlbumFilesView view = (AlbumFilesView)this.getView();
            title = view.getItemsSelectedText(R.plurals.items_selected_count, count);
            return title;
        }
    }

    @Override
    public long getCurrentFolderId() {
        return album.getAlbumId();
    }

    private ArrayList collectSelectedFileIds() {
        ArrayList<Long> ocFileList = new ArrayList();

        for (List val : (Collection<List>) selectedFileIds.values()) {
            ocFileList.addAll(val);
        }
        return ocFileList;
    }

    private final boolean isFileSelected(OCFile file) {
        long date = file.getLength();
        DateGroup place = new DateGroup(date);

        if (selectedFileIds.containsKey(place)) {
            List<Long> list = (List)selectedFileIds.get(place);
            Long fileId = file.getFileId();

            return list.contains(fileId);
        }

        return false;
    }

    @Override
    public void setSelectionMode(boolean mode) {
        // Leaving selection mode discards the ids but does not notify the view; clearSelectedIds
        // does that.
        if (mode == false && selectedFileIds.isEmpty() == false) {
            selectedFileIds.clear();
        }

        this.selectionMode = mode;
    }

    public static final ArrayList selectedFilesOf(AlbumFilesPresenter presenter) {
        return presenter.loadedSelectedFiles;
    }

    public static final void dispatchLoadingNext(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final void dispatchLoadingError(Function1 function, Object value) {
        function.invoke(value);
    }

    @Override
    public void setHidden(OCFile file) {
        super.setHidden(file);
        clearSelectedIds();
    }

    @Override
    public void openFile(OCFile file) {
        ((AlbumFilesView)this.getView()).showFile(file);
    }

    @Override
    public void onAlbumRemoved(AlbumResult result) {
        clearSelectedIds();
        // A single removed file shows a toast, more than one shows a dialog, and zero shows
        // nothing; the album reloads in every case.
        int count = result.getFiles().size();
        AlbumFilesView view;
        if (count == 1) {
            view = (AlbumFilesView)this.getView();
            view.showToast(R.string.album_file_delete_ok);
        } else {
            count = result.getFiles().size();
            if (count > 1) {
                view = (AlbumFilesView)this.getView();
                view.showErrorDialog(R.string.album_files_delete_ok);
            }
        }

        this.loadAlbumFiles(this.album);
    }

    @Override
    public void onFavoriteChanged(ImageHistory image) {
        this.clearSelectedIds();
    }

}

/*
 * Backs a pager that shows one file at a time from a search result. search stores the query and
 * finds the index of currentFile in the results on an io thread. It then loads a paged list of the
 * matching files, sorted by the current folder's sort order. The first non-empty list is shown and
 * scrolled to that index, so the pager opens on the starting file; later list updates are shown
 * without scrolling. setCurrentFile has to run before search, and openItem acts only on the index
 * last passed to setPosition; swipes are turned into an angle and then into a SwipeDirection.
 */
package app.viewer;

import android.net.Uri;
import android.util.Log;

import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.db.dao.FilePosition;
import app.files.dao.IntValueHolder;
import app.util2.FileSorter;

import app.util3.MimeUtils;

import app.base2.BaseFilesPresenter;

import app.model3.EditHistory;

import androidx.paging.PagedList;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class SearchFilePresenter extends BaseFilesPresenter implements FilePresenter
{
    public static final String TAG = SearchFilePresenter.class.getSimpleName();
    /**
     * Latest non-empty list from onPagedListUpdated; an empty result shows the empty view but
     * leaves the previous list here.
     */
    public PagedList pagedList;
    /**
     * Limits the scroll to the starting file to once per search: search sets it and the first
     * non-empty list clears it.
     */
    public boolean initialLoad = true;
    public OCFile currentFile;
    /**
     * Index last set through setPosition, which openItem compares against.
     */
    public int position = 0;
    public SearchObject searchObject;

    public SearchFilePresenter(
            FileDataAccess manager
    )
    {
        super(manager);
    }

    /**
     * File actions apply to the file being viewed, so the selection is a one-item list holding
     * currentFile, which is null until setCurrentFile runs.
     */
    @Override
    public ArrayList getSelectedFiles()
    {
        ArrayList files = new ArrayList();
        files.add(currentFile);
        return files;
    }

    @Override
    public void refreshList()
    {
    }

    @Override
    public OCFile getCurrentFile()
    {
        return currentFile;
    }

    @Override
    public void search(
            SearchObject searchObject
    )
    {
        // Stored before the background work starts because loadPagedResults reads searchObject
        // later. If finding the starting index fails, showError reports it and no paged list is
        // requested.
        this.searchObject = searchObject;
        initialLoad = true;
        subscriptions.add(
                Single.create(emitter -> fetchSearchResults(searchObject, emitter))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                record -> retryLoad((FilePosition) record),
                                error -> showError(error)
                        )
        );
    }

    @Override
    public String getTitle()
    {
        return manager.getDeviceId();
    }

    @Override
    public boolean openItem(int position)
    {
        // For example, after setPosition(3) only openItem(3) opens: the file at index 3 of
        // pagedList becomes currentFile and is shown. Any other index returns false and changes
        // nothing; pagedList must already hold a list.
        if (position == this.position)
        {
            currentFile = (OCFile) pagedList.get(this.position);
            ((FileView) getSelectedItem()).showFile(currentFile);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public SwipeDirection getSwipeDirection(
        float startX,
        float startY,
        float endX,
        float endY
    )
    {
        return SwipeDirection.fromAngle(calculateAngle(startX, startY, endX, endY));
    }

    @Override
    public Single loadFileDetails(OCFile ocFile)
    {
        return manager.getObservableById(ocFile.getFileId());
    }

    public final void loadPagedResults(final FilePosition record)
    {
        // Uses the same file, query and sort order as fetchSearchResults, so the record's index
        // points into the list this returns.
        subscriptions.add(
                manager.getDownloadQueue().getDownloadState()
                        .getPagedFiles(currentFile, searchObject, currentSortType())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                list -> onPagedListUpdated(record, (PagedList) list),
                                error -> onPagingError(error)
                        )
        );
    }

    // swipe angle in degrees, in the range [0, 360)
    public double calculateAngle(
        float startX,
        float startY,
        float endX,
        float endY
    )
    {
        // Worked example: a swipe straight to the right gives atan2 of 0, then 180, then 360, and
        // 360 % 360 is 0, which fromAngle maps to RIGHT. A swipe with only a positive y difference
        // gives 90 (DOWN), and one with only a negative y difference gives 270 (UP).
        return ((Math.atan2(endY - startY, endX - startX) + Math.PI) * 180 / Math.PI + 180) % 360;
    }

    @Override
    public void onFolderChanged()
    {
        ((FileView) getSelectedItem()).showEmpty();
    }

    public final void onPagedListUpdated(FilePosition record, PagedList records)
    {
        Log.i("PAGINATION", "UpdatePagedList");
        // An empty result stops here without touching pagedList or initialLoad, so the scroll
        // waits for the first non-empty list.
        if (records.isEmpty())
        {
            ((FileView) getSelectedItem()).showEmpty();
        }

        else
        {
            pagedList = records;
            ((FileView) getSelectedItem()).showList(records);
            if (initialLoad)
            {
                initialLoad = false;
                // Index 0 is already the first item, so only a later index needs the scroll and
                // the loadAround call, which asks the paged list to load the page around that
                // index.
                if (record.getGroupId() > 0)
                {
                    records.loadAround(record.getGroupId());
                    scrollToPage(record.getGroupId());
                }
            }
        }
    }

    public final void onPagingError(Throwable throwable)
    {
        Log.i("PAGINATION", "Error:" + throwable.getLocalizedMessage());
        String message = throwable.getMessage();
        // Messages containing "dragging" are not shown; a null message is still passed to
        // showMessage.
        if (message == null || !message.contains("dragging"))
        {
            ((FileView) getSelectedItem()).showMessage(message);
        }
    }

    public final void fetchSearchResults(SearchObject object, SingleEmitter emitter)
    {
        // Runs on the io thread search subscribes on; the index from getFilePosition is wrapped by
        // toFilePosition and delivered through the emitter.
        emitter.onSuccess(toFilePosition(manager.
                getDownloadQueue().getDownloadState().
                getFilePosition(currentFile, object, currentSortType())));
    }

    /** The current folder's sort order as the sort type the file queries take (same codes 0..6). */
    private FileSorter.SortType currentSortType()
    {
        return FileSorter.SortType.fromCode(manager.getFileStatus(currentFile).getValue());
    }

    /** The file's index in the results becomes the record's group id, the position the list scrolls to. */
    private static FilePosition toFilePosition(IntValueHolder position)
    {
        FilePosition record = new FilePosition();
        record.setGroupId(position.getValue());
        return record;
    }

    public final void retryLoad(final FilePosition record)
    {
        loadPagedResults(record);
    }

    @Override
    public Single findFileById(long fileId)
    {
        return manager.getFileSyncHelper().getFileById(fileId);
    }

    public final void showError(Throwable throwable)
    {
        ((FileView) getSelectedItem()).showMessage(throwable.getMessage());
    }

    public void scrollToPage(int position)
    {
        ((FileView) getSelectedItem()).scrollToPosition(position);
    }

    @Override
    public void sendFile(OCFile file)
    {
    }

    @Override
    public void setCurrentFile(OCFile currentFile)
    {
        this.currentFile = currentFile;
    }

    @Override
    public boolean isSupportedFile(OCFile ocFile)
    {
        // A null file is neither supported nor downloadable; otherwise MimeUtils decides, as in
        // isDownloadable below.
        if (ocFile != null)
        {
            return MimeUtils.isSupported(ocFile);
        }
        return false;
    }

    @Override
    public void showLoading()
    {
        ((FileView) getSelectedItem()).showLoading6();
    }

    @Override
    public boolean isDownloadable(OCFile ocFile)
    {
        if (ocFile != null)
        {
            return MimeUtils.isDownloadable(ocFile);
        }
        return false;
    }

    @Override
    public void onUriReceived(Uri uri)
    {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        ((FileView) getSelectedItem()).showUri(uri);
    }

    @Override
    public String getUserAgent()
    {
        return manager.getUserAgent();
    }

    @Override
    public void openFolder(OCFile ocFile)
    {
        super.openFolder(ocFile);
    }

    @Override
    public boolean isListEmpty()
    {
        return ((FileView) getSelectedItem()).isEmpty();
    }

    @Override
    public boolean isConnected()
    {
        return manager.isConnected();
    }

    @Override
    public OCFile getFileAt(int position)
    {
        try
        {
            if (pagedList != null)
            {
                // Clamps an index past the end to the last item: with 10 items, position 12 reads
                // index 9. An empty list turns the index into -1, and the resulting exception,
                // like one from a negative index, is caught so the method returns null. A null
                // list or a placeholder entry also gives null.
                if (position >= pagedList.size())
                {
                    int fIndexBefore = position;
                    position = this.pagedList.size() - 1;
                    int fIndexAfter = position;
                    Log.i(TAG, "crash2 getOCFile: fIndexBefore:" + fIndexBefore + " fIndexAfter:" + fIndexAfter);
                }
                return (OCFile) pagedList.get(position);
            }
        }

        catch (IndexOutOfBoundsException | NullPointerException e)
        {
            // no file at this position
        }
        return null;
    }

    @Override
    public void onFilesRemoved(EditHistory editHistory)
    {
        // The error message appears only when the edit history's undo stack still has entries; an
        // empty stack shows nothing.
        if (!editHistory.getUndoStack().isEmpty())
            ((FileView) getSelectedItem()).showMessageRes(R.string.remove_selected_error);
    }

    @Override
    public void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public void onFileChanged(OCFile file)
    {
        // The parent's handling runs first, then the view redraws that file.
        super.onFileChanged(file);
        ((FileView) getSelectedItem()).updateFile(file);
    }

    @Override
    public void onFilesSelected(ArrayList files, boolean showBanner)
    {
        // The view's refreshing state follows showBanner once the parent has handled the
        // selection.
        super.onFilesSelected(files, showBanner);
        ((FileView) getSelectedItem()).setRefreshing(showBanner);
    }
}

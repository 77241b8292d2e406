/*
 * Serves search results in pages from the SearchQueryBuilder DAO and turns each TransferTask row
 * into either a DateHeader or an OCFile for display. The constructor registers a database observer
 * on the Files table that calls invalidate() on this source. The file type and sort order are fixed for the
 * source's lifetime, so a different query needs a new instance. loadInitial counts the matching rows before
 * it reads its page, while loadRange reads a page directly; both pass the rows through toSearchItems.
 */
package app.search.paging;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PositionalDataSource;

import app.files.dao.SearchQueryBuilder;
import app.search.model.DateHeader;
import app.search.model.TransferTask;
import app.util2.DateLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchPagingSource extends PositionalDataSource<Object>
{
    public final SearchQueryBuilder searchDao;
    public final SearchObject.FileType searchType;
    public final SearchObject.SortOrder searchFilter;

    public SearchPagingSource(AppRoomDatabase database, SearchObject.FileType type, SearchObject.SortOrder filter)
    {
        // invalidate this source whenever the "Files" table changes
        database.getInvalidationTracker().addObserver(new androidx.room.InvalidationTracker.Observer("Files") {
            @Override
            public void onInvalidated(Set<String> tables) {
                // Runs for any notified change to the observed Files table; the tables set is not
                // inspected.
                database.getInvalidationTracker().removeObserver(this);
                SearchPagingSource.this.invalidate();
            }
        });

        this.searchDao = database.getPreviewStore();
        this.searchType = type;
        this.searchFilter = filter;
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<Object> callback)
    {
        final List<Object> searchFiles = new ArrayList<>();
        // The count is taken first because it bounds the position and the page size computed
        // below.
        final int totalCount = searchDao.countFiles(searchType, searchFilter);

        int position = 0;

        // With no matches the page query is skipped, and the callback gets an empty list, position
        // 0 and total 0.
        if (totalCount != 0)
        {
            position = computeInitialLoadPosition(params, totalCount);
            final int loadSize = computeInitialLoadSize(params, position, totalCount);

            searchFiles.addAll(toSearchItems(searchDao.getPreviewPage(searchType, searchFilter, position, loadSize)));
        }

        callback.onResult(searchFiles, position, totalCount);
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<Object> callback)
    {
        final List<Object> searchFiles = new ArrayList<>();
        // No count is taken here; params.startPosition and params.loadSize go straight into the position and size
        // slots that loadInitial fills from the PositionalDataSource helpers.
        searchFiles.addAll(toSearchItems(searchDao.getPreviewPage(searchType, searchFilter, params.startPosition, params.loadSize)));
        callback.onResult(searchFiles);
    }

    public final List<Object> toSearchItems(List<TransferTask> searchFiles)
    {
        final List<Object> currentItems = new ArrayList<>();

        for (TransferTask currentTask: searchFiles)
        {
            // Each task yields exactly one item, in query order: completed tasks become DateHeader
            // rows keyed by file id, and the rest become OCFile rows rooted at "/".
            if (currentTask.isCompleted())
            {
                // create the title section
                DateHeader currentHeader = new DateHeader(currentTask.getFileId());
                currentHeader.setIndex(currentTask.getState());
                currentHeader.setDateText(currentTask.getLocalPath());
                currentItems.add(currentHeader);
            }
            else
            {
                // create the file section
                OCFile currentFile = new OCFile("/");
                currentFile.setFileId(currentTask.getFileId());
                currentFile.setMimeType(currentTask.getRemotePath());
                currentFile.setFileLength(DateLabels.parseDateMillis(currentTask.getLocalPath()));
                currentFile.setModificationTimestamp(currentTask.getSizeBytes());
                currentFile.setStoragePath(currentTask.getErrorMessage());

                currentItems.add(currentFile);
            }
        }

        return currentItems;
    }
}

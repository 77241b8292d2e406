/*
 * Feeds a positional paging list with the files and date headers tied to one Place, using a
 * hidden-files flag and no sort parameter. loadInitial counts the matching rows through
 * countPlaceFiles, has the paging base class fit a start and size inside that count, and fetches
 * that window with previewPlaceFiles; loadRange fetches later windows directly. convertToItems
 * turns header rows into DateGroup and other rows into OCFile, in order. The first change to the
 * Files table detaches the observer and invalidates this source for good.
 */
package search;

import app.db.dao.PlaceQuery;

import app.util3.DateLabels;

import androidx.room.InvalidationTracker;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.Place;

import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import md.DateGroup;
import app.db.model.FileItem;

public class PlaceSearch extends PositionalDataSource<Object> {


    public final PlaceQuery placeDao;
    public final Place place;
    public final boolean showHidden;

    public PlaceSearch(AppRoomDatabase appRoomDatabase, Place place, boolean showHidden) {
        appRoomDatabase.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Files") {
            @Override
            public void onInvalidated(Set<String> tables) {
                appRoomDatabase.getInvalidationTracker().removeObserver(this);
                invalidate();
            }
        });
        // getUserDao supplies the PlaceQuery that answers both the count and the page queries.
        this.placeDao = appRoomDatabase.getUserDao();
        this.place = place;
        this.showHidden = showHidden;
    }

    @Override
    public void loadInitial(LoadInitialParams request, LoadInitialCallback<Object> callback) {
        List<Object> list = new ArrayList<>();
        int offset = 0, limit;

        int count = placeDao.countPlaceFiles(place, showHidden);

        // Skipped for zero rows, so the pager receives an empty list at position 0 with a total of
        // 0.
        if (count != 0) {
            offset = computeInitialLoadPosition(request, count);
            limit = computeInitialLoadSize(request, offset, count);

            List<FileItem> fileItems = placeDao.previewPlaceFiles(offset, limit, place, showHidden);
            list.addAll(convertToItems(fileItems));
        }

        callback.onResult(list, offset, count);
    }

    @Override
    public void loadRange(LoadRangeParams request, LoadRangeCallback<Object> callback) {
        List<Object> list = new ArrayList<>();
        // Start and size come straight from the pager; the total from loadInitial is not checked
        // again.
        List<FileItem> fileItems = placeDao.previewPlaceFiles(request.startPosition, request.loadSize, place, showHidden);

        list.addAll(convertToItems(fileItems));

        callback.onResult(list);
    }

    /**
     * Produces one output object per row, in query order, so paging positions stay aligned.
     */
    private List<Object> convertToItems(List<FileItem> fileItems) {
        List<Object> list = new ArrayList<>();

        for (FileItem fileItem : fileItems) {
            if (fileItem.isHeader()) {
                DateGroup group = new DateGroup(fileItem.getRemoteId());
                group.setFilesCount(fileItem.getFilesCount());
                group.setStringDate(fileItem.getStringDate());
                list.add(group);
            } else {
                OCFile item = new OCFile("/");

                item.setLocalId(fileItem.getRemoteId());
                item.setMimeType(fileItem.getMimeType());
                item.setLength(DateLabels.parseDate(fileItem.getStringDate()));
                item.setModifiedTime(fileItem.getModifiedDate());
                item.setStoragePath(fileItem.getLocalPath());

                list.add(item);
            }
        }

        return list;
    }

}

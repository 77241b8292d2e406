/*
 * Loads pages of one file type's files, in a given sort order and hidden-files setting, for the
 * ItemLoader base class, mixing date groups with file rows. loadPage counts the matches, takes an
 * offset and limit from the base class's computeOffset and computeLimit, and fetches that slice;
 * loadRange fetches the slice between a start and an end position. Both map rows through
 * convertToItems. The observer stays registered and calls reload on this same instance after every
 * change to the Files table.
 */
package search;

import app.db.dao.SearchQuery;

import app.util3.DateLabels;

import androidx.room.InvalidationTracker;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import paging.ItemLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import items.DateGroup;
import items.FileItem;

public class TypeSearch extends ItemLoader {


    public final SearchQuery typeDao;
    public final SearchObject.FileType typeObject;
    public final SearchObject.SortOrder searchObject;
    public final boolean showHidden;

    public TypeSearch(AppRoomDatabase appRoomDatabase, SearchObject.FileType dbObject, SearchObject.SortOrder order, boolean showHidden) {
        appRoomDatabase.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Files") {
            @Override
            public void onInvalidated(Set<String> tables) {
                reload();
            }
        });
        this.typeDao = appRoomDatabase.getSearchDao();
        this.typeObject = dbObject;
        this.searchObject = order;
        this.showHidden = showHidden;
    }

    @Override
    public void loadPage(PageRequest request, PageCallback callback) {
        List<Object> list = new ArrayList<>();
        int offset = 0, limit;

        // When the count is zero, no query runs and the callback gets an empty list at offset 0
        // with a total of 0.
        int count = typeDao.countFiles(typeObject, searchObject,  showHidden);

        if (count != 0) {
            offset = computeOffset(request, count);
            limit = computeLimit(request, offset, count);

            List<FileItem> fileItems = typeDao.previewFiles(typeObject, searchObject, offset, limit, showHidden);
            list.addAll(convertToItems(fileItems));
        }

        callback.onPageLoaded(list, offset, count);
    }

    @Override
    public void loadRange(RangeRequest request, RangeCallback callback) {
        List<Object> list = new ArrayList<>();
        // The row count is end minus start: a start of 40 and an end of 60 requests 20 rows
        // beginning at 40.
        List<FileItem> fileItems = typeDao.previewFiles(typeObject, searchObject, request.start, request.end - request.start, showHidden);

        list.addAll(convertToItems(fileItems));

        callback.onRangeLoaded(list);
    }

    private List<Object> convertToItems(List<FileItem> fileItems) {
        List<Object> list = new ArrayList<>();

        for (FileItem fileItem : fileItems) {
            // Rows flagged as folders become date groups carrying a timestamp and a label; all
            // other rows become OCFile objects rooted at "/".
            if (fileItem.isFolder()) {
                DateGroup group = new DateGroup(fileItem.getId());
                group.setTimestamp(fileItem.getGroupTimestamp());
                group.setLabel(fileItem.getDateString());
                list.add(group);
            } else {
                OCFile item = new OCFile("/");

                item.setLocalId(fileItem.getId());
                item.setFileName(fileItem.getFileName());
                item.setLength(DateLabels.parseDate(fileItem.getDateString()));
                item.setModifiedTime(fileItem.getModifiedTime());
                item.setStoragePath(fileItem.getPath());

                list.add(item);
            }
        }

        return list;
    }

}

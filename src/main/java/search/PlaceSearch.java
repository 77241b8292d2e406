package search;

import app.db.dao.PlaceQuery;

import app.util3.DateLabels;

import androidx.room.InvalidationTracker;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.Place;

import paging.ItemLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import items.DateGroup;
import items.FileItem;

/**
 * Pages through the files tied to one place and reloads whenever the Files table is invalidated.
 */
public class PlaceSearch extends ItemLoader {


    public final PlaceQuery placeDao;
    public final Place place;
    public final boolean showHidden;

    public PlaceSearch(AppRoomDatabase appRoomDatabase, Place place, boolean showHidden) {
        // The observer calls reload on any Files table change, whatever the set of tables passed
        // in.
        appRoomDatabase.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Files") {
            @Override
            public void onInvalidated(Set<String> tables) {
                reload();
            }
        });
        this.placeDao = appRoomDatabase.getUserDao();
        this.place = place;
        this.showHidden = showHidden;
    }

    @Override
    public void loadPage(PageRequest request, PageCallback callback) {
        List<Object> list = new ArrayList<>();
        int offset = 0, limit;

        // Place queries take no sort order, unlike the other searches here; the count bounds the
        // offset and limit.
        int count = placeDao.countPlaceFiles(place, showHidden);

        // When nothing matches, no rows are queried and an empty page with offset 0 is reported.
        if (count != 0) {
            offset = computeOffset(request, count);
            limit = computeLimit(request, offset, count);

            List<FileItem> fileItems = placeDao.previewPlaceFiles(offset, limit, place, showHidden);
            list.addAll(convertToItems(fileItems));
        }

        callback.onPageLoaded(list, offset, count);
    }

    @Override
    public void loadRange(RangeRequest request, RangeCallback callback) {
        List<Object> list = new ArrayList<>();
        // The range results are converted exactly like page results before they are handed back.
        List<FileItem> fileItems = placeDao.previewPlaceFiles(request.start, request.end, place, showHidden);

        list.addAll(convertToItems(fileItems));

        callback.onRangeLoaded(list);
    }

    /**
     * Folder rows become DateGroup headers; all other rows become OCFile items rooted at "/".
     */
    private List<Object> convertToItems(List<FileItem> fileItems) {
        List<Object> list = new ArrayList<>();

        for (FileItem fileItem : fileItems) {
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

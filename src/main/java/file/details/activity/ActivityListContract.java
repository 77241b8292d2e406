/*
 * Contract the activity fragment uses: an observable activity list and loading flag, plus a load
 * request for a file with a filter type.
 */
package file.details.activity;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.mvvm.FileViewModel;
import app.recentactivity.DrawerItem;
import app.entity.item.Comment;

import java.util.List;

public interface ActivityListContract extends FileViewModel<ActivityListView> {
    LiveData<List<Comment>> getActivities();

    LiveData<Boolean> isLoading();

    void loadActivities(OCFile ocFile, DrawerItem.FilterType filterType);
}

/*
 * Supplies the items of an app widget stack. onCreate takes the data access object from the
 * application, and onDataSetChanged reloads recent files into the shared files list. getViewAt
 * builds one RemoteViews per file, using a Glide-loaded bitmap or an icon fallback. getCount,
 * getItemId and getViewAt all read that list by position, so they see whatever the last reload
 * left.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.repository.FileDataAccess;
import app.files.dao.SearchQueries;
import androidx.sqlite.db.SimpleSQLiteQuery;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.ui.progress.FileIcons;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.FutureTarget;

import app.util3.FileUtils2;

public class FileStackWidgetFactory implements RemoteViewsService.RemoteViewsFactory{

    public final Context context;
    /**
     * Shared by every callback and filled only in onDataSetChanged.
     */
    public final List files = new ArrayList<>();//widget items
    public static final String TAG = FileStackWidgetFactory.class.getSimpleName();
    public FileDataAccess repository;

    public FileStackWidgetFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        //called when the factory is first created
        if (context instanceof MainApp) {
            // The repository is set only when the context is a MainApp; otherwise the field keeps
            // its earlier value.
            repository = ((MainApp) context).getAppComponent().getAppComponent();
        }
    }

    @Override
    public void onDataSetChanged() {
        // Clearing first makes each reload replace the old contents rather than append to them.
        files.clear();
        // The sync flag is passed as showHidden, so it decides which selection recentFiles builds.
        files.addAll(recentFiles(repository.isSyncEnabled()));
        // Only an exact count of five is trimmed. For example, 5 files become 4, while 3 or 6 stay
        // as they are.
        if(files!=null&&files.size() ==5)
            files.remove(files.size()-1);
    }

    /**
     * The files changed last, as the recent list selects and orders them (five at most); hidden
     * files are left out unless the user shows them.
     */
    private List<OCFile> recentFiles(boolean showHidden) {
        SearchObject recent = new SearchObject(SearchObject.SearchCategoryType.RECENT);
        // With showHidden true the selection is every non-folder row; otherwise it is the one
        // SearchQueries builds for the recent category.
        String selection = showHidden ? " isFolder = 0 " : SearchQueries.buildSelection(recent);
        // Selection and order clause are joined with no separator of their own between them.
        return repository.getDownloadQueue().getDownloadState().getFilesByQuery(new SimpleSQLiteQuery(
                "SELECT * FROM files WHERE " + selection + SearchQueries.galleryOrderClause(recent, null)));
    }

    @Override
    public void onDestroy(){
    }

    @Override
    public int getCount(){
        return files.size();
    }


    @Override
    public long getItemId(int position) {
        OCFile file;
        try {
            // A failed cast or an out-of-range position is logged, and the position itself is
            // returned as the id.
            file = (OCFile) files.get(position);
            return file.getLocalId();
        } catch (Exception e) {
            FileUtils2.Companion.logWarning(TAG, "getItemId()", String.valueOf(e.getMessage()));
        }

        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews  item = new RemoteViews(context.getPackageName(), com.selbelor.android.R.layout.widget_item);

        try {
            // The result is unused; this only probes the index. An out-of-range position yields an
            // item whose stack view is bound to the empty view.
            files.get(position);
        }catch (IndexOutOfBoundsException e){
            item.setEmptyView(com.selbelor.android.R.id.stack_view, com.selbelor.android.R.id.empty_view);
            return item;
        }
        FileUtils2.Companion.logInfo(TAG, "getViewAt()", String.valueOf(position));

        OCFile file = (OCFile) files.get(position);
        long itemId = file.getLocalId();

        // override(500) asks for a 500 by 500 pixel target, and submit() starts the load without a
        // view.
        FutureTarget futureTarget = com.bumptech.glide.Glide.with(context).asBitmap()
                .override(500)
                .load(file)
                .submit();
        try {
            // get() blocks this thread until the bitmap is ready or the load fails. A failure
            // falls into the catch below.
            Bitmap myBitmap = ((Bitmap) futureTarget.get());
            FileUtils2.Companion.logError(TAG, "getViewAt()", "OCFile:"+file.getFileName()+" Size:"+myBitmap.getWidth()+" x "+myBitmap.getHeight());
            item.setImageViewBitmap(com.selbelor.android.R.id.ivWidgetFilePreview, myBitmap);
            item.setViewVisibility(com.selbelor.android.R.id.ivWidgetFilePreview, View.VISIBLE);
            item.setViewVisibility(com.selbelor.android.R.id.ivWidgetFileIcon, View.GONE);
        } catch (Exception e) {
            FileUtils2.Companion.logWarning(TAG, "getViewAt()", String.valueOf(e.getMessage()));
            item.setViewVisibility(com.selbelor.android.R.id.ivWidgetFilePreview, View.GONE);
            // On any failure the preview is hidden and a FileIcons icon is shown in its place.
            item.setImageViewResource(com.selbelor.android.R.id.ivWidgetFileIcon, FileIcons.iconFor(file, true, file.isSynced()));
            item.setViewVisibility(com.selbelor.android.R.id.ivWidgetFileIcon, View.VISIBLE);
        } finally {
            // Clearing in finally releases the Glide target on both the success path and the
            // failure path.
            com.bumptech.glide.Glide.with(context).clear(futureTarget);
        }
        // The type icon is set on every path; its second argument is false, where the fallback
        // icon passed true.
        item.setImageViewResource(com.selbelor.android.R.id.ivWidgetFileType, FileIcons.iconFor(file, false, file.isSynced()));

        item.setTextViewText(com.selbelor.android.R.id.tvWidgetFileName, file.getFileName());

        //pass the item's remote id in the click fill-in intent
        Intent fillInIntent = new Intent();

        // The extra carries the local id, the same value getItemId returns for this file.
        fillInIntent.putExtra("com.brivivel.android.EXTRA_REMOTE_ID", itemId);

        // Only the extra is given here; the host merges it into the collection's click template
        // intent.
        item.setOnClickFillInIntent(com.selbelor.android.R.id.click_item, fillInIntent);

        return item;  //return the RemoteViews object for the item at this position
    }

    @Override
    public int getViewTypeCount() {
        // Every position uses the single widget_item layout.
        return 1;
    }

    @Override
    public boolean hasStableIds(){
        // Declares stable ids; getItemId supplies each file's local id, falling back to the
        // position.
        return true;
    }
}

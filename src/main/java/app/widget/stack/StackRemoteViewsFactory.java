/*
 * Supplies the rows of a stack-style app widget from the file list stored in preferences. The host
 * calls onCreate once to fetch the data component from the application context, then
 * onDataSetChanged to reload the list, then getCount and getViewAt for each row. getViewAt blocks
 * on a Glide bitmap load and falls back to a file-type icon when that load fails. The shared files
 * list is the only state, and each row's click carries its file id through a fill-in intent.
 */
package app.widget.stack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.preview.loader.FileThumbnails;
import app.preview.loader.GlideHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

  public static final String TAG = StackRemoteViewsFactory.class.getSimpleName();

  public final Context context;
  /**
   * Set only in onCreate, and only when the context is MainApp; onDataSetChanged dereferences it,
   * so onCreate must run first.
   */
  public AppDataComponent dataManager;
  public final List<OCFile> files= new ArrayList<>();

  public StackRemoteViewsFactory (Context context, Intent intent) {
    this.context = context;
  }

  @Override
  public void onCreate() {
    if (context instanceof MainApp) {
      dataManager = ((MainApp)context).getApplicationComponent().getAppComponent();
    }
  }

  @Override
  public void onDataSetChanged() {
    // Clearing before refilling keeps old rows from surviving a refresh.
    files.clear();
    files.addAll(dataManager.getPreferences().getFileStore().getWidgetFiles());
    //When five files are returned, drop the last one
    if (files != null && files.size() == 5) {
      // A stored list of exactly five is cut to four, e.g. A..E shows A..D; any other size is kept
      // as is.
      files.remove(files.size() - 1);
    }
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public int getCount() {
    return files.size();
  }

  @Override
  public RemoteViews getViewAt(int position) {
    RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_item);
    // A position past the end of the list yields an item that only points the stack at its empty
    // view.
    try {
      OCFile ocFile = files.get(position);
    } catch (IndexOutOfBoundsException ex) {
      view.setEmptyView(R.id.stack_view, R.id.empty_view);
      return view;
    }

    OCFile file = files.get(position);
    long fileId = file.getFileId();

    // submit() followed by get() blocks this thread until Glide decodes a bitmap sized to 500 px;
    // any failure lands in the catch, which hides the preview and shows the type icon instead.
    FutureTarget<Bitmap> futureTarget = GlideHelper.with(context).asBitmap().override(500).load(file).submit();
    try {
      Bitmap bmapPreview = futureTarget.get();
      Log.i(TAG, "OCFile:" + file.getFileName() + " Size:" + bmapPreview.getWidth() + " x " + bmapPreview
          .getHeight());
      view.setImageViewBitmap(R.id.ivWidgetFilePreview, bmapPreview);
      view.setViewVisibility(R.id.ivWidgetFilePreview, View.VISIBLE);
      view.setViewVisibility(R.id.ivWidgetFileIcon, View.GONE);
    } catch (Exception e) {
      Log.e(TAG, "Image", e);
      view.setViewVisibility(R.id.ivWidgetFilePreview, View.GONE);
      view.setImageViewResource(R.id.ivWidgetFileIcon, FileThumbnails.iconResourceForFile(file, true));
      view.setViewVisibility(R.id.ivWidgetFileIcon, View.VISIBLE);
    } finally {
      Glide.with(context).clear(futureTarget);
    }

    //Apply appropriate icon
    view.setImageViewResource(R.id.ivWidgetFileType,  FileThumbnails.iconResourceForFile(file, false));
    //Apply file name
    view.setTextViewText(R.id.tvWidgetFileName, file.getFileName());

    //Fill-in intent carrying the file id for the click PendingIntent
    Intent fillInIntent = new Intent();
    // This extra is merged into the widget's click PendingIntent template, so a tap tells the
    // receiver which file was chosen.
    fillInIntent.putExtra("com.brivivel.android.EXTRA_REMOTE_ID", fileId);

    view.setOnClickFillInIntent(R.id.click_item, fillInIntent);

    return view;
  }

  @Override
  public RemoteViews getLoadingView() {
    // Null lets the host show its default loading view.
    return null;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public long getItemId(int position) {
    // The file id lets the host keep rows matched across refreshes, as hasStableIds promises; a
    // failed lookup yields the position instead.
    try {
      return files.get(position).getFileId();
    } catch (Exception e) {
      Log.e(TAG, "getItemId", e);
      return position;
    }
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }
}

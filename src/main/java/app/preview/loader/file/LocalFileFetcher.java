/*
 * Opens a file already on the device by parsing OCFile.getStoragePath() as a Uri and reading it through the
 * Context's ContentResolver. The stream is delivered synchronously to the DataCallback. It is also
 * kept in a field so that cleanup or cancel can close it, and getDataSource reports the source as LOCAL.
 */
package app.preview.loader.file;

import android.net.Uri;
import android.util.Log;

import com.brivivel.android.data.db.room.model.OCFile;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import app.data.di.AppDataComponent;

import java.io.IOException;
import java.io.InputStream;

public class LocalFileFetcher implements DataFetcher<InputStream> {
    public static final String TAG = LocalFileFetcher.class.getSimpleName();
    public final AppDataComponent clientFactory;
    public final OCFile file;

    public InputStream stream;

    public LocalFileFetcher(OCFile file, AppDataComponent clientFactory) {
        this.file = file;
        this.clientFactory = clientFactory;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        // No request is in flight, so cancelling only closes whatever stream loadData opened, exactly as
        // cleanup does.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            Log.i(TAG, "Loading Local OCFile:" + file.getStoragePath());
            Uri uri = Uri.parse(file.getStoragePath());
            this.stream = clientFactory.getContext().getContentResolver().openInputStream(uri);
            callback.onDataReady(stream);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }
}

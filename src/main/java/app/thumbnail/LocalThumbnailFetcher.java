package app.thumbnail;

import android.net.Uri;
import android.util.Log;

import com.brivivel.android.data.db.room.model.OCFile;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import app.repository.FileDataAccess;

import java.io.IOException;
import java.io.InputStream;

public class LocalThumbnailFetcher implements DataFetcher<InputStream> {
    public static final String TAG = "LocalThumbnailFetcher";
    public final FileDataAccess clientFactory;
    public final OCFile file;

    public InputStream stream;

    public LocalThumbnailFetcher(OCFile file, FileDataAccess clientFactory) {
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

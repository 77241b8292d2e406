/*
 * Glide data fetcher that downloads an album thumbnail. loadData gets a download Call for the
 * thumbnail location from the sync helper and enqueues it through the Firebase performance OkHttp
 * wrapper. AlbumResponseCallback later fills responseBody and stream, which are shared with this
 * fetcher. cleanup closes them and cancel cancels the call. cancel only acts once loadData has set
 * the call.
 */
package app.imageload;

import android.util.Log;

import app.repository.FileDataAccess;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.ResponseBody;

public final class AlbumStreamFetcher implements DataFetcher {
    public final String logTag;
    public final ClaroAlbum album;
    public final FileDataAccess dataManager;
    /**
     * Set by AlbumResponseCallback; stays null until a successful response arrives.
     */
    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * Null until loadData runs.
     */
    public Call call;

    public AlbumStreamFetcher(ClaroAlbum album, FileDataAccess dataManager) {
        this.album = album;
        this.dataManager = dataManager;
        logTag = AlbumStreamFetcher.class.getName();
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        call = dataManager.getFileSyncHelper().getDownloadCall(album.getAlbumThumbnail());
        // A null Call throws NullPointerException out of loadData instead of reporting through the
        // callback.
        Objects.requireNonNull(call);
        // Runs asynchronously; the callback fires on an OkHttp thread.
        FirebasePerfOkHttpClient.enqueue(call, new AlbumResponseCallback(callback, this));
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body. If closing the stream fails, the error is only
        // logged and the body is still closed.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException unused) {
                Log.e(logTag, "Clean Up");
            }
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        // Before loadData the call is null, so cancel does nothing.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // Tells Glide the bytes came from the network, which Glide uses when choosing how to cache
        // them.
        return DataSource.REMOTE;
    }
}

package app.thumbnail;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brivivel.android.data.db.room.model.OCFile;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import app.repository.FileDataAccess;
import app.util2.FileUtils;
import app.preview.loader.FileThumbnails;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemoteThumbnailFetcher implements DataFetcher<InputStream> {
    public static final String TAG = "RemoteThumbnailFetcher";
    public final FileDataAccess clientFactory;
    public final OCFile file;

    public ResponseBody responseBody;
    public InputStream stream;
    public Call call;

    public RemoteThumbnailFetcher(OCFile file, FileDataAccess clientFactory) {
        this.clientFactory = clientFactory;
        this.file = file;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            Log.e(TAG, "Clean Up");
        }

        if (responseBody != null) responseBody.close();
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @SuppressLint("ResourceType")
    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Log.i(TAG, "Loading Remote OCFile:" + file.getFileName());

        String mime = FileUtils.getMimeType(this.file);
        boolean previewable = FileThumbnails.isPreviewableMime(mime) && file.getFileId() != -1L;
        if (previewable) {
            loadPreview(this.file, callback);
        } else {
            loadIcon(this.file, callback);
        }
    }

    public final void loadPreview(OCFile file, DataFetcher.DataCallback<? super InputStream> callback) {
        call = clientFactory.getFileSyncHelper().getDownloadCallFor(file);

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body();
                if (response.isSuccessful()) {
                    if (responseBody != null) {
                        stream = responseBody.byteStream();
                        callback.onDataReady(stream);
                    } else {
                        callback.onLoadFailed(new HttpException("Response Body null", response.code()));
                    }
                } else {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }

    public final void loadIcon(OCFile file, DataFetcher.DataCallback<? super InputStream> callback) {
        String mimeType = file.getMimeType();
        String fileName = file.getFileName();
        int drawable = FileUtils.getIconResource(mimeType, fileName);
        stream = clientFactory.getResources().openRawResource(drawable);
        callback.onDataReady(stream);
    }
}

/*
 * Loads the image for an OCFile held on the server. The result is either a preview fetched over
 * HTTP or a bundled icon resource chosen from the file's type and name. loadData picks the branch, and
 * both branches store their InputStream in stream so cleanup can close it later. Only the preview branch
 * sets call and responseBody, so cancel has an effect only while a preview request exists.
 */
package app.preview.loader.file;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brivivel.android.data.db.room.model.OCFile;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import app.data.di.AppDataComponent;
import app.util2.FileUtils;
import app.preview.loader.FileThumbnails;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemoteFileFetcher implements DataFetcher<InputStream> {
    public static final String TAG = RemoteFileFetcher.class.getSimpleName();
    public final AppDataComponent clientFactory;
    public final OCFile file;

    public ResponseBody responseBody;
    public InputStream stream;
    public Call call;

    public RemoteFileFetcher(OCFile file, AppDataComponent clientFactory) {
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

        // Server preview for previewable files with a known id, else a bundled icon.
        String mime = FileUtils.getMimeType(this.file);
        // The choice uses FileUtils.getMimeType(file), while loadIcon picks the icon from
        // file.getMimeType(). A getFileId() value of -1 sends even a previewable type to the icon branch.
        boolean previewable = FileThumbnails.isPreviewableMime(mime) && file.getFileId() != -1L;
        if (previewable) {
            loadPreview(this.file, callback);
        } else {
            loadIcon(this.file, callback);
        }
    }

    public final void loadPreview(OCFile file, DataFetcher.DataCallback<? super InputStream> callback) {
        // newDownloadCall builds the request from the OCFile itself, so no URL or size is computed
        // here.
        call = clientFactory.getRemoteDataSource().newDownloadCall(file);

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Kept before the status check so cleanup also closes the body of a failed response.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    if (responseBody != null) {
                        stream = responseBody.byteStream();
                        callback.onDataReady(stream);
                    } else {
                        callback.onLoadFailed(new HttpException("Response Body null", response.code()));
                    }
                } else {
                    // A failed status reaches onLoadFailed as an HttpException with the status message and code.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }

    public final void loadIcon(OCFile file, DataFetcher.DataCallback<? super InputStream> callback) {
        String mimeType = file.getMimeType();
        String fileName = file.getFileName();
        // The resource id is derived from the mime type getMimeType() and the name getFileName(). If openRawResource
        // is given an unknown id, it throws, and that exception leaves loadData rather than reaching onLoadFailed.
        int drawable = FileUtils.getIconResource(mimeType, fileName);
        stream = clientFactory.getResources().openRawResource(drawable);
        // The stream is delivered on the calling thread, so the icon branch completes within loadData,
        // and call stays null.
        callback.onDataReady(stream);
    }
}

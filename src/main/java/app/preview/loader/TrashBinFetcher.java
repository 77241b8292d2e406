/*
 * Produces an InputStream for a FolderEntry. Image and video entries download a preview over HTTP,
 * directories open the ic_folder resource, and everything else opens the default icon for its type
 * and name. Like ImageFetcher, it keeps the Call, response body and stream in fields for cancel
 * and cleanup.
 */
package app.preview.loader;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selbelor.android.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.data.di.AppDataComponent;
import app.search.model.FolderEntry;
import app.util2.ExifHelper;
import app.util2.FileUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TrashBinFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {

    public final FolderEntry item;
    public final AppDataComponent appContext;
    public final float imageSize;
    public InputStream stream;
    public ResponseBody responseBody;
    public Call call;

    public TrashBinFetcher(FolderEntry item, AppDataComponent appContext) {
        this.appContext = appContext;
        this.item = item;
        // getDimension gives a float, which loadRemoteThumbnail truncates to int for the preview
        // URL.
        imageSize = appContext.getResources().getDimension(R.dimen.gallery_image_size);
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
                // Only logged; the response body below is still closed.
                Log.e("TRASH_BIN_FETCHER", "Clean Up");
            }
        }
        if (responseBody != null) {
            responseBody.close();
        }

    }

    @Override
    public void cancel() {
        // call is only set by loadRemoteThumbnail, so cancel does nothing for directory or icon
        // entries.
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @SuppressLint("ResourceType")
    @Override
    public void loadData(@NonNull com.bumptech.glide.Priority priority, @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {

        String mimetype = item.getItemType();
        // These are plain substring checks and need a non-null item type. Any type containing
        // "image" or "video" goes remote, even a directory, since the directory test comes second.
        if (mimetype.contains("image") || mimetype.contains("video")) {
            loadRemoteThumbnail(item, callback);
        } else if (item.isDirectory()) {
            // Stored in the field so that cleanup closes it.
            stream = appContext.getResources()
                    .openRawResource(R.drawable.ic_folder);
            callback.onDataReady(stream);
        } else {
            loadRawResource(item, callback);
        }
    }

    public final void loadRemoteThumbnail(FolderEntry item, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        // The URL uses the truncated imageSize; for example, 120.5 becomes 120.
        final String url = ExifHelper.previewUrl(appContext.getBaseUri(), (int) imageSize, item);

        call = appContext.getRemoteDataSource().newCall(url);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Kept before the success check so cleanup can close it on error responses too.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    if (responseBody != null) {
                        stream = response.body().byteStream();
                        callback.onDataReady(stream);

                    } else {
                        callback.onLoadFailed(new com.bumptech.glide.load.HttpException("Response Body null", response.code()));
                    }
                } else {
                    // A non-successful status reports an HttpException carrying the response message and
                    // code.
                    callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
                }
            }
        });
    }

    public final void loadRawResource(FolderEntry item, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        // Stored in the field so that cleanup closes it.
        stream = appContext.getResources()
                .openRawResource(FileUtils.defaultIconResource(item.getItemType(), item.getName()));
        callback.onDataReady(stream);
    }
}

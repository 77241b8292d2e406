package app.ui.progress;

import app.db.model.FolderRequest;
import app.repository.FileDataAccess;
import app.util3.ImageMetadataUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.selbelor.android.R;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the server preview of a trash bin item ({@link FolderRequest}).
 */
public class ImageLoader implements ModelLoader<FolderRequest, InputStream> {

    public final FileDataAccess app;

    public ImageLoader(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(FolderRequest model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model.getRemoteId()), new TrashPreviewFetcher(model, app));
    }

    @Override
    public boolean handles(FolderRequest model) {
        return true;
    }

    public static class TrashPreviewFetcher implements DataFetcher<InputStream> {

        public final FolderRequest item;
        public final FileDataAccess app;
        public Call call;
        public ResponseBody responseBody;

        public TrashPreviewFetcher(FolderRequest item, FileDataAccess app) {
            this.item = item;
            this.app = app;
        }

        @Override
        public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
            int size = (int) app.getResources().getDimension(R.dimen.gallery_image_size);
            // getDeviceId() gives the account base URL.
            call = app.getFileSyncHelper().getDownloadCall(ImageMetadataUtils.getTrashPreviewUrl(app.getDeviceId(), size, item));
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    responseBody = response.body();
                    if (response.isSuccessful() && responseBody != null) {
                        callback.onDataReady(responseBody.byteStream());
                    } else {
                        callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    }
                }
            });
        }

        @Override
        public void cleanup() {
            if (responseBody != null) responseBody.close();
        }

        @Override
        public void cancel() {
            if (call != null) call.cancel();
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}

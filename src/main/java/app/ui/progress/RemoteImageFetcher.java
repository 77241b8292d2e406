/*
 * Glide DataFetcher that delivers a person's avatar as an InputStream. For e-mail shares it
 * renders the initials into an in-memory JPEG; otherwise it enqueues an OkHttp call for the avatar
 * URL through FirebasePerfOkHttpClient and hands on the response body stream. The call, stream and
 * body are kept in fields so cancel() and cleanup() can reach them after loadData returns.
 */
package app.ui.progress;

import android.graphics.Bitmap;
import android.util.Log;

import app.repository.FileDataAccess;
import app.persons.PersonDetailModel;
import app.share.ShareType;
import app.util3.ImageMetadataUtils;
import app.util3.ViewUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.selbelor.android.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a person's avatar over the network, or draws the initials for e-mail shares.
 *
 */
public class RemoteImageFetcher implements DataFetcher {

    public static final String TAG = RemoteImageFetcher.class.getSimpleName();

    public final PersonDetailModel model;
    public final FileDataAccess app;
    public final float imageSize;

    public Call call;
    public InputStream stream;
    public ResponseBody responseBody;

    public RemoteImageFetcher(PersonDetailModel model, FileDataAccess app) {
        this.model = model;
        this.app = app;
        // getDimension gives pixels as a float, and loadData truncates it with (int), so 120.75
        // becomes 120 in the avatar URL.
        this.imageSize = app.getResources().getDimension(R.dimen.gallery_image_size);
    }

    @Override
    public void loadData(Priority priority, final DataFetcher.DataCallback callback) {
        String uri = ImageMetadataUtils.getAvatarUrl(app.getDeviceId(),
                (int)imageSize, model);
        if (model.getType() == ShareType.EMAIL) {
            String intialsStr = model.getEmail().substring(0, 2);
            Bitmap initialBM = ViewUtils.createInitialsDrawable(intialsStr, 34f).getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 keeps JPEG loss as small as possible. The bytes are delivered
            // synchronously, so call stays null and cancel() does nothing for this branch.
            initialBM.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] b = bos.toByteArray();
            callback.onDataReady(new ByteArrayInputStream(b));
        } else {
            // Stored so cancel() can abort the request while it is queued or running.
            call = app.getFileSyncHelper().getDownloadCall(uri);
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Kept even for failed responses so cleanup() can close the body in every case.
                    responseBody = response.body();
                    if (response.isSuccessful()) {
                        if (responseBody != null) {
                            // Kept in a field so cleanup() can close it after Glide has decoded
                            // from it.
                            stream = response.body().byteStream();
                            callback.onDataReady(stream);
                        } else {
                            callback.onLoadFailed(new com.bumptech.glide.load.HttpException("Response Body null", response.code()));
                        }
                    } else {
                        callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
                    }
                }
            });
        }
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed first; an IOException there is only logged, so the body is
            // still closed afterwards.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Clean Up");
        }

        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }
}

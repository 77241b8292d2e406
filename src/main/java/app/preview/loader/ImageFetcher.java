/*
 * Produces an InputStream for a ShareInfo. EMAIL shares get a locally drawn avatar compressed to
 * JPEG, and all other types download an avatar over HTTP. The network path keeps the Call,
 * response body and stream in fields, so cancel can abort the request and cleanup can close what was
 * opened.
 */
package app.preview.loader;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selbelor.android.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.data.di.AppDataComponent;
import app.sharing.model.ShareInfo;
import app.util2.AvatarUtils;
import app.util2.ExifHelper;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {

    public static final String TAG = ImageFetcher.class.getSimpleName();

    public final ShareInfo model;
    public final AppDataComponent appContext;
    public final float imageSize;
    public InputStream stream;
    public Call call;
    public ResponseBody responseBody;

    public ImageFetcher(ShareInfo model, AppDataComponent appContext) {
        this.model = model;
        this.appContext = appContext;
        // getDimension returns a float, which loadData casts to int for the URL, so 120.5 becomes 120.
        imageSize = appContext.getResources().getDimension(R.dimen.gallery_image_size);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // A failed stream close is only logged, and the response body is still closed afterwards.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "Clean Up");
            }
        }

        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        // Cancel network request
        if (call != null) {
            // call is only set on the network path, so nothing is cancelled for EMAIL shares or
            // before loadData runs.
            call.cancel();
        }
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // REMOTE is reported for every share, including EMAIL avatars built on the device.
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull com.bumptech.glide.Priority priority, @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        // The URL is built before the type check, so it is computed even for EMAIL shares, which
        // never use it.
        final String url = ExifHelper.avatarUrl(appContext.getBaseUri(), (int) imageSize, model);
        if (model.getType() == app.share.ShareType.EMAIL) {
            // Requires a link of at least two characters; a shorter one makes substring throw
            // StringIndexOutOfBoundsException. Those two characters and 34f go to
            // AvatarUtils.createAvatar.
            String actorName = model.getLink().substring(0, 2);
            Bitmap bitmap = AvatarUtils.createAvatar(actorName, 34f).getBitmap();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] byteArray = out.toByteArray();
            // This local stream shadows the field, so cleanup never sees it; closing a
            // ByteArrayInputStream would have no effect anyway.
            ByteArrayInputStream stream = new ByteArrayInputStream(byteArray);
            callback.onDataReady(stream);
        } else {
            call = appContext.getRemoteDataSource().newCall(url);
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    // The body is stored before the success check, so cleanup closes it even for error
                    // responses.
                    responseBody = response.body();
                    if (response.isSuccessful()) {
                        if (responseBody != null) {
                            stream = response.body().byteStream();
                            callback.onDataReady(stream);
                        } else {
                            callback.onLoadFailed(new com.bumptech.glide.load.HttpException("Response Body null", response.code()));
                        }
                    } else {
                        // A non-successful status reports an HttpException built from the response message
                        // and status code, for example 404 with its message.
                        callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
                    }
                }
            });
        }
    }
}

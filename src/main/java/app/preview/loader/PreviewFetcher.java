/*
 * Fetches a fixed-size preview image for a model over HTTP and hands the response byte stream to
 * the d.a callback. e derives a preview URL from the model's a() link and c() file name, then
 * starts an asynchronous call. The Call, ResponseBody and stream are kept in fields, so cancel can
 * abort the request and b can close the stream and body. b therefore has to run after the consumer
 * has finished reading, or the reader is cut off.
 */
package app.preview.loader;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.data.di.AppDataComponent;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PreviewFetcher implements DataFetcher<InputStream> {
    public static final String TAG = UrlFetcher.class.getName();
    public final AppDataComponent clientFactory;
    public final g.f.a.a.e.d model;

    /**
     * Set on the callback thread and kept so b can close the body even when no stream was handed
     * out.
     */
    public ResponseBody responseBody;
    public InputStream stream;
    public Call call;

    public PreviewFetcher(g.f.a.a.e.d model, AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
        this.model = model;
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
        // Until e has created call, this does nothing.
        if (call != null) call.cancel();
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> dataCallback) {
        // The size is always 200 by 200, and the width and height passed to FileLoader.b never
        // reach this call.
        String url = buildPreviewUrl(this.model.a(), 200, 200, this.model.c());
        call = clientFactory.getRoot().newCall(url);

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dataCallback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is stored before the status check, so b closes it on every response
                // path.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    if (responseBody != null) {
                        stream = responseBody.byteStream();
                        dataCallback.onDataReady(stream);
                    } else {
                        dataCallback.onLoadFailed(new HttpException("Response Body null", response.code()));
                    }
                } else {
                    // A non-2xx status goes to c as an e_2 holding the status message and code, so
                    // a 404 reports code 404.
                    dataCallback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }

    // Public-share preview endpoint; the share token is the second path segment of the link.
    public String buildPreviewUrl(String path, int width, int height, String fileName) {
        Uri uri = Uri.parse(path);
        List<String> pathSegments = uri.getPathSegments();
        // Index 1 needs at least two segments. For a path /s/abc the segments are s and abc, so
        // the token is abc. A path with fewer segments throws IndexOutOfBoundsException out of e
        // before any call is enqueued.
        String token = pathSegments.get(1);
        // Only the scheme, host and port are kept, and every path segment after the token is dropped.
        String baseUrl = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");

        String url = baseUrl
                + "/ocs/v1.php/apps/amx_branding/api/v1/public_preview"
                + "?token=" + token
                + "&x=" + width
                + "&y=" + height
                + "&file=" + Uri.encode(fileName)
                + "&crop=false";
        return url;
    }
}

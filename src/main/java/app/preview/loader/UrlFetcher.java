/*
 * Downloads the bytes at a plain URL string and passes the response stream to the DataCallback. loadData
 * enqueues a call created by clientFactory.getRemoteDataSource(), and the response callback fills the
 * responseBody and stream fields. cancel aborts that call, while cleanup closes the stream and then the
 * body once the consumer is done.
 */
package app.preview.loader;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.data.di.AppDataComponent;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UrlFetcher implements DataFetcher<InputStream> {
    public static final String TAG = UrlFetcher.class.getSimpleName();
    public final AppDataComponent clientFactory;
    public final String url;

    /**
     * Assigned in onResponse before the success check, so cleanup can also close the body of a failed
     * response.
     */
    public ResponseBody responseBody;
    public InputStream stream;
    public Call call;

    public UrlFetcher(String url, AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
        this.url = url;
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
            // The close failure is only logged, and execution continues, so the body below is
            // still closed.
            Log.e(TAG, "Clean Up");
        }

        if (responseBody != null) responseBody.close();
    }

    @Override
    public void cancel() {
        // This is a no-op until loadData has created the call.
        if (call != null) call.cancel();
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> dataCallback) {
        // The url string is passed through unchanged. This call comes from getRemoteDataSource(), whereas
        // PreviewFetcher uses getRoot().
        call = clientFactory.getRemoteDataSource().newCall(url);

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dataCallback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body();
                if (response.isSuccessful()) {
                    if (responseBody != null) {
                        stream = responseBody.byteStream();
                        dataCallback.onDataReady(stream);
                    } else {
                        dataCallback.onLoadFailed(new HttpException("Response Body null", response.code()));
                    }
                } else {
                    // Any unsuccessful status reaches onLoadFailed as an HttpException built from the status message
                    // and code, and no stream is handed out.
                    dataCallback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }
}

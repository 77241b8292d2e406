/*
 * OkHttp callback for an album thumbnail download. It stores the response body and stream on the
 * fetcher, so the fetcher's cleanup can close them. A successful response passes the stream to
 * Glide; otherwise Glide receives an HttpException.
 */
package app.imageload;

import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AlbumResponseCallback implements Callback {
    public final DataFetcher.DataCallback callback;
    public final AlbumStreamFetcher fetcher;

    public AlbumResponseCallback(DataFetcher.DataCallback callback, AlbumStreamFetcher fetcher) {
        this.callback = callback;
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        AlbumStreamFetcher fetcher = this.fetcher;
        ResponseBody body = response.body();
        // A null body throws NullPointerException on the OkHttp callback thread, and the Glide
        // callback is never told of a failure.
        Objects.requireNonNull(body);
        // The body is stored before the success check. That way cleanup closes it for failed
        // responses too.
        fetcher.responseBody = body;
        if (response.isSuccessful()) {
            AlbumStreamFetcher fetcher2 = this.fetcher;
            ResponseBody responseBody = fetcher2.responseBody;
            Objects.requireNonNull(responseBody);
            // The stream is kept on the fetcher so that cleanup can close it after Glide has read
            // it.
            fetcher2.stream = responseBody.byteStream();
            callback.onDataReady(this.fetcher.stream);
            return;
        }
        // isSuccessful covers codes 200 to 299. For example, a 404 reports an HttpException
        // carrying the response message and code 404.
        callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
}

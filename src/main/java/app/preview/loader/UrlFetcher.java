/*
 * Downloads the bytes at a plain URL string and passes the response stream to the d.a callback. e
 * enqueues a call created by clientFactory.getMetadata(), and the response callback fills the
 * responseBody and stream fields. cancel aborts that call, while b closes the stream and then the
 * body once the consumer is done.
 */
package app.preview.loader;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.data.di.AppDataComponent;

import g.d.a.g_2;
import g.d.a.o.e_2;
import g.d.a.o.o.d;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UrlFetcher implements d<InputStream> {
    public static final String TAG = "g.l.a.l.h0.s";
    public final AppDataComponent clientFactory;
    public final String url;

    /**
     * Assigned in onResponse before the success check, so b can also close the body of a failed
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
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public void b() {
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
        // This is a no-op until e has created the call.
        if (call != null) call.cancel();
    }

    @Override
    public g.d.a.o.a d() {
        return g.d.a.o.a.REMOTE;
    }

    @Override
    public void e(g_2 priority, d.a<? super InputStream> dataCallback) {
        // The url string is passed through unchanged. This call comes from getMetadata(), whereas
        // PreviewFetcher uses getRoot().
        call = clientFactory.getMetadata().newCall(url);

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dataCallback.c(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body();
                if (response.isSuccessful()) {
                    if (responseBody != null) {
                        stream = responseBody.byteStream();
                        dataCallback.f(stream);
                    } else {
                        dataCallback.c(new e_2("Response Body null", response.code()));
                    }
                } else {
                    // Any unsuccessful status reaches c as an e_2 built from the status message
                    // and code, and no stream is handed out.
                    dataCallback.c(new e_2(response.message(), response.code()));
                }
            }
        });
    }
}

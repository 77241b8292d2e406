/*
 * Plugs places into Glide. build returns a loader that accepts every Place, keys the result on the
 * place's thumbnail id and hands the work to PlaceThumbnailFetcher. The fetcher builds an OkHttp
 * call through the repository's sync helper and enqueues it through the Firebase performance
 * wrapper. It then streams a successful body back to Glide, which afterwards calls cleanup to
 * close that body, or cancel to stop the call.
 */
package places;

import app.repository.FileDataAccess;

import com.brivivel.android.data.db.room.model.Place;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Creates loaders for a {@link Place}'s thumbnail: the preview of the place's thumbnail file.
 */
public class PlaceLoaderFactory implements ModelLoaderFactory<Place, InputStream> {

    public final FileDataAccess app;

    public PlaceLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public ModelLoader<Place, InputStream> build(MultiModelLoaderFactory factory) {
        return new ModelLoader<Place, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(Place place, int width, int height, Options options) {
                // The cache key is only the thumbnail id. Two places with the same thumbnail id
                // therefore share one cached image, and width, height and options play no part in
                // the key.
                return new LoadData<>(new ObjectKey(place.getThumbnailId()), new PlaceThumbnailFetcher(place, app));
            }

            @Override
            public boolean handles(Place place) {
                // Accepts every place, so Glide always picks this loader for Place models.
                return true;
            }
        };
    }

    @Override
    public void teardown() {
    }

    public static class PlaceThumbnailFetcher implements DataFetcher<InputStream> {

        public final Place place;
        public final FileDataAccess app;
        /**
         * Set by loadData and read by cancel. It stays null until loadData runs, which is why
         * cancel checks it.
         */
        public Call call;
        /**
         * Kept so that cleanup can close the body after Glide has read its stream. It is written
         * on OkHttp's callback thread.
         */
        public ResponseBody responseBody;

        public PlaceThumbnailFetcher(Place place, FileDataAccess app) {
            this.place = place;
            this.app = app;
        }

        @Override
        public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
            call = app.getFileSyncHelper().geocodeCall(place);
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    responseBody = response.body();
                    // Both checks are needed. A non-2xx reply or a missing body goes to
                    // onLoadFailed with the HTTP message and code, so a 404 becomes an
                    // HttpException carrying 404.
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
            // Closing the body also closes the stream handed to onDataReady. The body is null when
            // the call failed or never answered.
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
            // REMOTE tells Glide the bytes came over the network, which its disk-cache strategy
            // takes into account.
            return DataSource.REMOTE;
        }
    }
}

/*
 * Loads http and https Uris as InputStreams by turning each Uri into a UrlModel and passing it to
 * a UrlModel loader. The factory fetches that loader from the multi-model factory at build time,
 * so all network work belongs to the delegate.
 */
package app.loader.uri;

import android.net.Uri;

import load.Options;
import loader.ModelLoader.LoadData;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * The match is exact and case-sensitive on the Uri's scheme; a Uri with no scheme yields null,
     * which this set does not contain.
     */
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    "http", "https")));

    public final ModelLoader<UrlModel, InputStream> delegate;

    public HttpUriLoader(ModelLoader<UrlModel, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        // The whole Uri string, query included, becomes the URL; size and options pass through
        // unchanged.
        UrlModel urlModel = new UrlModel(uri.toString());
        return delegate.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            ModelLoader<UrlModel, InputStream> delegate = multiFactory.build(UrlModel.class, InputStream.class);
            return new HttpUriLoader(delegate);
        }
    }
}

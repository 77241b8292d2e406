/*
 * Loads local Uris with the file, android.resource or content scheme. It produces LoadData keyed
 * on the Uri, with a fetcher made by a pluggable UriFetcherFactory. Each of the three nested
 * factories builds a UriLoader that uses the factory itself as its fetcher source, so they differ
 * only in the fetcher class they create from the ContentResolver and the Uri.
 */
package app.loader.uri;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.a_2;
import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.i_2;
import com.bumptech.glide.load.data.n_2;

import load.Options;
import loader.ModelLoader.LoadData;
import signature.ObjectKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * handles compares the Uri's scheme against these exact strings; a null scheme never matches.
     */
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                                    ContentResolver.SCHEME_CONTENT)));

    /**
     * Decides which fetcher each load gets and is shared by every load from this loader.
     */
    public final UriFetcherFactory fetcherFactory;

    public UriLoader(UriFetcherFactory fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        // The cache key depends only on the Uri; width, height and options take no part, so two
        // loads of one Uri at different sizes share the key.
        return new LoadData<>(new ObjectKey(uri), fetcherFactory.createFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Implemented by the nested factories, so one UriLoader class can serve several fetcher types.
     */
    public interface UriFetcherFactory {
        d_2 createFetcher(Uri uri);
    }

    public static final class ContentUriLoaderFactory implements ModelLoaderFactory, UriFetcherFactory {

        public final ContentResolver resolver;

        public ContentUriLoaderFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // The multi-model factory is not consulted; this factory is both the loader source and
            // the fetcher source.
            return new UriLoader<>(this);
        }

        @Override
        public d_2 createFetcher(Uri uri) {
            return new a_2(resolver, uri);
        }
    }


    /**
     * Same shape as ContentUriLoaderFactory, but it creates i_2 fetchers.
     */
    public static class ContentStreamLoaderFactory implements ModelLoaderFactory, UriFetcherFactory {

        public final ContentResolver resolver;

        public ContentStreamLoaderFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public d_2 createFetcher(Uri uri) {
            return new i_2(resolver, uri);
        }
    }


    /**
     * Same shape again, creating n_2 fetchers.
     */
    public static class ContentThumbnailLoaderFactory implements ModelLoaderFactory, UriFetcherFactory {

        public final ContentResolver resolver;

        public ContentThumbnailLoaderFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public d_2 createFetcher(Uri uri) {
            return new n_2(resolver, uri);
        }
    }
}

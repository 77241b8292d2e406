/*
 * Builds ExoPlayer data sources that read media through a shared SimpleCache and fill it from
 * upstream. Every source created shares the same cache, and gets its own file reader and cache sink
 * and a new upstream source from the default factory.
 */
package app.presenter.preview;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * A {@link DataSource.Factory} that produces {@link CacheDataSource} instances that read and write
 * to a given {@link SimpleCache}.
 */
public class CachingDataSourceFactory implements DataSource.Factory {

    public SimpleCache cache;

    public FileDataSource fileDataSource = new FileDataSource();
    public CacheDataSink cacheSink;
    public DefaultDataSourceFactory upstreamFactory;


    public CachingDataSourceFactory(
            SimpleCache  cache,Context context
            ) {
        DefaultBandwidthMeter bandwidthMeter=new DefaultBandwidthMeter.Builder(context).build();
         upstreamFactory = new DefaultDataSourceFactory(
                context,
                "Demo",
                bandwidthMeter.getTransferListener());
        this.cache=cache;
        // The sink splits cached data into files of at most 2000 * 1024 * 1024 = 2,097,152,000
        // bytes.
        this.cacheSink = new CacheDataSink(cache, 2000L * 1024L * 1024L);
    }



    @Override
    public DataSource createDataSource() {
        // FLAG_IGNORE_CACHE_ON_ERROR makes a source bypass the cache for the rest of a request
        // after a cache read error, and no event listener is given.
        return new CacheDataSource(
                cache, upstreamFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, 2000L * 1024L * 1024L),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }


}

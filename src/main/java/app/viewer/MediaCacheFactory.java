/*
 * Implements g_2.a_2 by building a new c_2 on each a() call from parts made once in the
 * constructor. Each build gets the transfer listener, a fresh instance from upstreamFactory, and
 * the shared cacheReadSource and cacheSink.
 */
package app.viewer;

import android.content.Context;

import e5.g_2;
import e5.m;
import e5.q_2;

import f5.b_2;
import f5.c_2;
import f5.t_2;

public class MediaCacheFactory implements g_2.a_2 {

    /**
     * 2000 × 1024 × 1024 = 2,097,152,000, passed with the transfer listener into cacheSink's
     * constructor.
     */
    final private static long MAX_CACHE_SIZE = 2000L * 1024 * 1024;

    public t_2 transferListener;
    public e5.m upstreamFactory;
    public q_2 cacheReadSource;
    public b_2 cacheSink;

    public MediaCacheFactory(t_2 transferListener, Context context) {
        this.cacheReadSource = new q_2();
        this.transferListener = transferListener;

        r5.g_2  cf = new r5.g_2.b_2(context).a();
        this.upstreamFactory = new e5.m(context, "Demo", cf.c());

        this.cacheSink = new b_2(transferListener, MAX_CACHE_SIZE);
    }

    @Override
    public g_2 a() {

        return new c_2(
                transferListener,
                upstreamFactory.a(),
                cacheReadSource,
                cacheSink,
                2,
                null
        );
    }
}

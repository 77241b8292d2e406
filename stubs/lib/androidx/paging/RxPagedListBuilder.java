/*
 * Stand-in for androidx.paging.RxPagedListBuilder of androidx.paging:paging-rxjava2 (not served by
 * the registry here). Only the constructor (factory, page size) and buildFlowable are provided: the
 * Flowable emits a PagedList built on a background executor and a new one each time the current
 * DataSource is invalidated.
 */
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    /**
     * Each PagedList reaches onNext on the fetch executor's thread, because this stub has no
     * observeOn. The paging library's builder observes on its notify scheduler, which is the main
     * thread by default.
     */
    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy strategy) {
        final Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        final Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        return Flowable.<PagedList<Value>>create(emitter -> {
            final Object lock = new Object();
            final DataSource<?, ?>[] current = new DataSource<?, ?>[1];
            final DataSource.InvalidatedCallback callback = new DataSource.InvalidatedCallback() {
                @Override
                public void onInvalidated() {
                    if (!emitter.isCancelled()) {
                        fetchExecutor.execute(() -> emit(emitter, lock, current, this, fetchExecutor, notifyExecutor));
                    }
                }
            };
            emitter.setCancellable(() -> {
                synchronized (lock) {
                    if (current[0] != null) {
                        current[0].removeInvalidatedCallback(callback);
                    }
                }
            });
            emit(emitter, lock, current, callback, fetchExecutor, notifyExecutor);
        }, strategy).subscribeOn(Schedulers.from(fetchExecutor));
    }

    private void emit(FlowableEmitter<PagedList<Value>> emitter, Object lock, DataSource<?, ?>[] current,
                      DataSource.InvalidatedCallback callback, Executor fetchExecutor, Executor notifyExecutor) {
        PagedList<Value> list;
        synchronized (lock) {
            if (current[0] != null) {
                current[0].removeInvalidatedCallback(callback);
            }
            DataSource<Key, Value> dataSource;
            do {
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(callback);
                current[0] = dataSource;
                list = new PagedList.Builder<>(dataSource, config)
                        .setFetchExecutor(fetchExecutor)
                        .setNotifyExecutor(notifyExecutor)
                        .build();
            } while (list.isDetached());
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(list);
        }
    }
}

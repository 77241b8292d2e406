/*
 * Loads one page of activity for a file off the main thread and exposes the result and a loading
 * flag as LiveData. loadActivities disposes any earlier request, then subscribes on the io
 * scheduler and observes on the main thread. It sets loading to true on subscribe. On success it
 * clears loading and publishes the activities. On error it logs, clears loading and tells the
 * selected view to show its empty state. Each subscription is kept in disposable so the next call
 * can cancel it, and is also added to the base class's subscriptions.
 */
package app.activity;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import com.selbelor.android.api.model.response.utils.activity.ActivityList;
import app.repository.FileDataAccess;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.recentactivity.RecentOption;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class RecentActivityPresenter extends BaseFilesPresenter implements RecentActivityPresenterContract {
    /**
     * Holds the most recent request so a new load can cancel it first.
     */
    public Disposable disposable;
    public MutableLiveData activitiesLiveData = new MutableLiveData();
    public MutableLiveData loadingLiveData = new MutableLiveData();

    public RecentActivityPresenter(FileDataAccess manager) {
        super(manager);
    }

    /**
     * These three helpers adapt a Kotlin Function1 to RxJava callbacks; they are identical and
     * differ only in which stage uses them.
     */
    public static final void invokeOnSubscribe(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public static final void invokeOnSuccess(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public static final void invokeOnError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public final MutableLiveData getActivitiesLiveData() {
        return this.activitiesLiveData;
    }

    public final MutableLiveData getLoadingLiveData() {
        return this.loadingLiveData;
    }

    @Override
    public LiveData isLoading() {
        return this.loadingLiveData;
    }

    @Override
    public LiveData getActivities() {
        return this.activitiesLiveData;
    }

    @Override
    public void loadActivities(OCFile ocFile, RecentOption.RecentOptionFilter filter) {
        Intrinsics.checkNotNullParameter(ocFile, "ocFile");
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Disposing the earlier request means a quick second refresh cancels the first, so an
        // older result cannot overwrite a newer one.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // The page loads on an io thread, and the callbacks arrive on the main thread, which
        // LiveData.setValue requires.
        Single single = this.manager.getFileSyncHelper().loadActivityPage(filter, ocFile.getLocalId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        final class OnSubscribe extends Lambda implements Function1 {
            public OnSubscribe() {
                super(1);
            }

            public final void handle(Disposable subscription) {
                // doOnSubscribe runs on the thread that calls subscribe, so loadActivities has to
                // be called from the main thread for this setValue.
                RecentActivityPresenter.this.getLoadingLiveData().setValue(Boolean.TRUE);
            }

            @Override
            public Object invoke(Object o) {
                handle((Disposable) o);
                return Unit.INSTANCE;
            }
        }
        Function1 onSubscribe = new OnSubscribe();
        Single subscribed = single.doOnSubscribe(o -> invokeOnSubscribe(onSubscribe, o));
        final class OnSuccess extends Lambda implements Function1 {
            public OnSuccess() {
                super(1);
            }

            public final void handle(ActivityList result) {
                RecentActivityPresenter.this.getLoadingLiveData().setValue(Boolean.FALSE);
                // Loading is cleared before the list is published, so observers see the spinner
                // stop and then receive the new activities.
                RecentActivityPresenter.this.getActivitiesLiveData().setValue(result.getActivities());
            }

            @Override
            public Object invoke(Object o) {
                handle((ActivityList) o);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new OnSuccess();
        Consumer successConsumer = o -> invokeOnSuccess(onSuccess, o);
        final class OnError extends Lambda implements Function1 {
            public OnError() {
                super(1);
            }

            public final void handle(Throwable throwable) {
                // The error is logged with the tag "fetchAndSetData" and is not passed on; the
                // view only sees the empty state.
                Log.e(BaseFilesPresenter.TAG, "fetchAndSetData", throwable);
                RecentActivityPresenter.this.getLoadingLiveData().setValue(Boolean.FALSE);
                ((RecentActivityView) RecentActivityPresenter.this.getSelectedItem()).showEmpty();
            }

            @Override
            public Object invoke(Object o) {
                handle((Throwable) o);
                return Unit.INSTANCE;
            }
        }
        Function1 onError = new OnError();
        Disposable subscription = subscribed.subscribe(successConsumer, o -> invokeOnError(onError, o));
        // Stored so the next loadActivities call can dispose it.
        this.disposable = subscription;
        CompositeDisposable subscriptions = this.subscriptions;
        Intrinsics.checkNotNull(subscription);
        subscriptions.add(subscription);
    }
}

/*
 * Presenter that loads a file's activity entries and exposes them, with a loading flag, as
 * observable data. Each loadActivities call cancels the previous request, then fetches activities
 * for the file id and filter. It turns the flag on at subscription and off on either outcome.
 * Success publishes the comment list, and failure logs and asks the view for its empty state.
 */
package file.details.activity;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import androidx.lifecycle.MutableLiveData;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;
import app.recentactivity.DrawerItem;
import app.entity.item.Comment;
import app.entity.item.CommentList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityListPresenter extends FileActionsPresenter<ActivityListView> implements ActivityListContract {
    /**
     * Handle of the latest request only, kept so the next call can cancel it; compositeDisposable
     * also receives each one.
     */
    public io.reactivex.disposables.Disposable disposable;
    public MutableLiveData<List<Comment>> activitiesData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    public ActivityListPresenter(AppDataComponent appDataComponent) {
        super(appDataComponent);
    }

    @Override
    public LiveData<Boolean> isLoading() {
        return this.loadingData;
    }

    @Override
    public void loadActivities(OCFile ocFile, DrawerItem.FilterType filterType) {
        Intrinsics.checkNotNullExpressionValue(ocFile, "ocFile");
        Intrinsics.checkNotNullExpressionValue(filterType, "filter");
        // Disposing the earlier request keeps an older, slower response from overwriting newer
        // results, for example after two quick pulls to refresh.
        io.reactivex.disposables.Disposable cVar = this.disposable;
        if (cVar != null) {
            cVar.dispose();
        }
        AppDataComponent appDataComponent = this.dataManager;
        Intrinsics.checkNotNullExpressionValue(appDataComponent, "dataManager");
        this.disposable = appDataComponent.getRemoteDataSource().fetchActivityRecords(filterType, ocFile.getFileId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable subscription) {
                ActivityListPresenter.this.getLoadingData().postValue(true);
            }
        }).subscribe(new io.reactivex.functions.Consumer<CommentList>() {
            @Override
            public final void accept(CommentList commentList) {
                ActivityListPresenter.this.getLoadingData().postValue(false);
                MutableLiveData<List<Comment>> activitiesData = ActivityListPresenter.this.getActivitiesData();
                Intrinsics.checkNotNullExpressionValue(commentList, "it");
                // The list is published as given; an empty list reaches the fragment, which then
                // shows its empty view.
                activitiesData.postValue(commentList.getComments());
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                Log.e(FileActionsPresenter.TAG, "fetchAndSetData", th);
                ActivityListPresenter.this.getLoadingData().postValue(false);
                // Errors reach the view directly, since no list is published for them.
                ActivityListPresenter.this.getView().showEmptyView();
            }
        });
        io.reactivex.disposables.CompositeDisposable bVar = this.compositeDisposable;
        io.reactivex.disposables.Disposable cVar2 = this.disposable;
        Intrinsics.checkNotNull(cVar2);
        bVar.add(cVar2);
    }

    @Override
    public LiveData<List<Comment>> getActivities() {
        return this.activitiesData;
    }

    public final MutableLiveData<List<Comment>> getActivitiesData() {
        return this.activitiesData;
    }

    public final MutableLiveData<Boolean> getLoadingData() {
        return this.loadingData;
    }
}

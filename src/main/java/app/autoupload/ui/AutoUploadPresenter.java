/*
 * Drives the auto upload screen from the upload repository, the queue DAO and the sync repository.
 * start builds the picture and video upload streams, subscribes to the auto upload state, and
 * calls observeUploads, which keeps the found flags and the view's item counts current.
 * observePictureUploads and observeVideoUploads add further subscribers to the same streams. Each
 * database action passes a lambda to b.b that runs a repository call and then signals its emitter
 * with onComplete, while a shared subscriber shape shows and hides loading and reports failures.
 * Subscriptions handed to compositeDisposable are disposed in onCleared.
 */
package app.autoupload.ui;

import android.util.Log;

import com.selbelor.android.R;

import app.data.di.AppDataComponent;
import app.search.model.UploadTask;
import app.sync.flags.SyncFlags;
import app.ui.mvvm.FileActionsPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

public class AutoUploadPresenter extends FileActionsPresenter<AutoUploadView> implements AutoUploadContract {

  /**
   * Both stream fields stay null until start assigns them, so observeUploads,
   * observePictureUploads and observeVideoUploads must only run after start.
   */
  public Flowable<List<UploadTask>> videoUploads;
  public Flowable<List<UploadTask>> pictureUploads;
  /**
   * Set from the latest list sizes in onPictureListChanged and onVideoListChanged, and false until
   * a first list arrives. For example, a video list of 3 items sets videoItemsFound to true and
   * shows 3 with isVideo true.
   */
  public boolean pictureItemsFound;
  public boolean videoItemsFound;

  public AutoUploadPresenter(AppDataComponent dataManager) {
    super(dataManager);
  }

  private void notifyAutoUploadEnabled() throws Exception {
    getView().onAutoUploadEnabled();
  }

  public final Completable createSaveCompletable(UploadTask uploadTask) {
    // The lambda receives the emitter and passes it on, so saveUploadInDb can signal completion
    // after the insert.
    return Completable.create(emitter-> saveUploadInDb(uploadTask, emitter));
  }

  private void clearDatabase(CompletableEmitter emitter) throws Exception {
    dataManager.getCleaner().cancelAllUploads();
    // onComplete is reached only if clearAll returns without throwing.
    emitter.onComplete();
  }

  /**
   * Every InDb helper follows this pattern: the repository call runs first, and onComplete follows
   * only when it returns normally. An exception skips onComplete and propagates out of the helper
   * through its throws clause.
   */
  private void saveUploadInDb(UploadTask uploadTask, CompletableEmitter emitter) throws Exception {
    dataManager.getCleaner().cancelUpload(uploadTask);
    emitter.onComplete();
  }

  private void clearQueueInDb(CompletableEmitter emitter) throws Exception {
    dataManager.getCleaner().clearFinishedUploads();
    emitter.onComplete();
  }

  private void deleteUploadInDb(UploadTask uploadTask, CompletableEmitter emitter) throws Exception {
    dataManager.getCleaner().deleteFailedUpload(uploadTask);
    emitter.onComplete();
  }

  public final Completable createDeleteCompletable(UploadTask uploadTask) {
    return Completable.create(emitter -> deleteUploadInDb(uploadTask, emitter));
  }

  private void removeUploadInDb(UploadTask uploadTask, CompletableEmitter emitter) throws Exception {
    dataManager.getCleaner().retryUpload(uploadTask);
    emitter.onComplete();
  }

  public final Completable createRemoveCompletable(UploadTask uploadTask) {
    return Completable.create(emitter -> removeUploadInDb(uploadTask, emitter));
  }

  private void onPictureListChanged(List tasks) throws Exception {
    // The flag follows whether the latest picture list is non-empty; isVideo false tells the view
    // which count to update.
    pictureItemsFound = tasks.size() > 0;
    getView().showItemCount(tasks.size(), false);
  }

  private void onPictureLoadError(Throwable throwable) throws Exception {
    getView().onError(throwable.getLocalizedMessage());
  }

  private void onVideoListChanged(List uploads) throws Exception {
    videoItemsFound = uploads.size() > 0;
    getView().showItemCount(uploads.size(), true);
  }

  private void onVideoLoadError(Throwable throwable) throws Exception {
    getView().onError(throwable.getLocalizedMessage());
  }

  private void onVideoObserveError(Throwable throwable) throws Exception {
    getView().onError(throwable.getLocalizedMessage());
  }

  private void onPictureObserveError(Throwable throwable) throws Exception {
    getView().onError(throwable.getLocalizedMessage());
  }

  private void saveAllUploadsInDb(CompletableEmitter emitter) throws Exception {
    // Copies every task currently held by the queue DAO into the upload repository in a single
    // insertAll call.
    final List<UploadTask> tasks = dataManager.getCleaner().getAllUploads().blockingFirst();
    dataManager.getCleaner().retryUploads(tasks);
    emitter.onComplete();
  }

  private void onAutoUploadStateChanged(SyncFlags syncFlags) throws Exception {
    getView().showAutoUploadState(syncFlags);
  }

  private void onAutoUploadStateError(Throwable e) throws Exception {
    getView().onError((Exception) e);
  }

  @Override public void observeVideoUploads(Consumer<List<UploadTask>> uiAction) {
    // Adds a caller-supplied consumer to the video stream built in start; stream errors go to the
    // view through onVideoObserveError.
    compositeDisposable.add(videoUploads.subscribe(uiAction, throwable -> onVideoObserveError(throwable)));
  }

  @Override public void removeUpload(UploadTask uploadTask) {
    // The one-shot database actions add their subscription to compositeDisposable in
    // onSubscribe, which also shows loading; onComplete or onError hides it.
    createRemoveCompletable(uploadTask)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(new io.reactivex.CompletableObserver() {
        @Override public void onSubscribe(io.reactivex.disposables.Disposable e) {
          compositeDisposable.add(e);
          getView().showLoading();
        }

        @Override public void onComplete() {
          getView().hideLoading();
        }

        @Override public void onError(Throwable throwable) {
          // Failures are logged with their message, and the view gets the generic_error resource
          // text rather than the exception text.
          Log.e(TAG, throwable.getMessage());
          getView().hideLoading();
          getView().onError(getView().getStringFromResourceId(R.string.generic_error));
        }
      });
  }

  @Override public void saveUpload(UploadTask uploadTask) {
    createSaveCompletable(uploadTask)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(new io.reactivex.CompletableObserver() {
          @Override public void onSubscribe(io.reactivex.disposables.Disposable e) {
            compositeDisposable.add(e);
            getView().showLoading();
          }

          @Override public void onComplete() {
            getView().hideLoading();
          }

          @Override public void onError(Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
            getView().hideLoading();
            getView().onError(getView().getStringFromResourceId(R.string.generic_error));
          }
        });
  }

  @Override public void saveAllUploads() {
    // saveAllUploads and clearAllUploads build their action inline and report common_error on
    // failure, whereas the single-item actions use generic_error.
    Completable.create(emitter -> saveAllUploadsInDb(emitter))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(new io.reactivex.CompletableObserver() {
          @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
            compositeDisposable.add(d);
            getView().showLoading();
          }

          @Override public void onComplete() {
            getView().hideLoading();
          }

          @Override public void onError(Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
            getView().hideLoading();
            getView().onError(getView().getStringFromResourceId(R.string.common_error));
          }
        });
  }

  @Override public boolean hasVideoItems() {
    return videoItemsFound;
  }

  @Override public void clearUploadQueue() {
    createClearQueueCompletable()
     .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
     .subscribeOn(io.reactivex.schedulers.Schedulers.io())
     .subscribe(new io.reactivex.CompletableObserver() {
       @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
         compositeDisposable.add(disposable);
         getView().showLoading();
       }

       @Override public void onComplete() {
         getView().hideLoading();
       }

       @Override public void onError(Throwable throwable) {
         Log.e(TAG, throwable.getMessage());
         getView().hideLoading();
         getView().onError(getView().getStringFromResourceId(R.string.generic_error));
       }
     });
  }

  @Override public boolean hasPictureItems() {
    return pictureItemsFound;
  }

  @Override public void disableAutoUpload() {
    // Passes a callback that only logs to the result of setAutoUpload(false); unlike
    // enableAutoUpload, the view is not notified of success.
    compositeDisposable.add(dataManager.getSyncRepository()
      .observeEnabled(false)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(() -> Log.i(TAG, "AutoUpload rejected"), throwable -> getView().onError(throwable.getLocalizedMessage())));
  }

  @Override public void deleteUpload(UploadTask uploadTask) {
    createDeleteCompletable(uploadTask)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(new io.reactivex.CompletableObserver() {
        @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
          compositeDisposable.add(d);
          getView().showLoading();
        }

        @Override public void onComplete() {
          getView().hideLoading();
        }

        @Override public void onError(Throwable throwable) {
          Log.e(TAG, throwable.getMessage());
          getView().hideLoading();
          getView().onError(getView().getStringFromResourceId(R.string.generic_error));
        }
      });
  }

  @Override public void onCleared() {
    // compositeDisposable is disposed before the parent's onCleared runs, covering the
    // subscriptions collected from start, the observe methods and the sync toggles.
    compositeDisposable.dispose();
    super.onCleared();
  }

  @Override public void observePictureUploads(Consumer<List<UploadTask>> uiAction) {
    compositeDisposable.add(pictureUploads.subscribe(uiAction, throwable -> onPictureObserveError(throwable)));
  }

  @Override public void start() {
    // The stream chains are only assembled here. observeUploads below subscribes to them, and any
    // later observePictureUploads or observeVideoUploads call subscribes again to the same chains.
    pictureUploads = dataManager.getCleaner()
        .observeUploads()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    // Built like the picture chain, plus one extra step taking 333 milliseconds that the picture
    // chain lacks.
    videoUploads = dataManager.getCleaner()
        .getAllUploads()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .debounce(333, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    // Every auto upload state goes to showAutoUploadState, and errors go to
    // onAutoUploadStateError.
    compositeDisposable.add(dataManager.getSyncRepository()
        .observeProgress()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(state -> onAutoUploadStateChanged(state), throwable -> onAutoUploadStateError(throwable)));

    // observeUploads must run after both fields are assigned above, since it subscribes to them.
    observeUploads();

  }

  @Override public void enableAutoUpload(String selectedAccountName) {
    // The view learns of success through onAutoUploadEnabled, reached via notifyAutoUploadEnabled.
    compositeDisposable.add(dataManager.getSyncRepository()
      .observeEnabled(true)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(() -> notifyAutoUploadEnabled(), throwable -> getView().onError(throwable.getLocalizedMessage())));
  }

  @Override public void clearAllUploads() {
    // clearDatabase ends with clearAll on the upload repository. The view shows loading while it
    // runs and gets common_error text if it fails.
    Completable.create(emitter -> clearDatabase(emitter))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(new io.reactivex.CompletableObserver() {
          @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            compositeDisposable.add(disposable);
            getView().showLoading();
          }

          @Override public void onComplete() {
            getView().hideLoading();
          }

          @Override public void onError(Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
            getView().hideLoading();
            getView().onError(getView().getStringFromResourceId(R.string.common_error));
          }
        });
  }

  public final Completable createClearQueueCompletable() {
    // Returns the wrapped clearQueue action without subscribing to it; clearUploadQueue does the
    // subscribing.
    return Completable.create(emitter -> clearQueueInDb(emitter));
  }

  public final void observeUploads() {
    // Counts and found flags are updated here, with pictures reported as isVideo false and videos
    // as true. Each stream's errors go to its own load-error handler.
    compositeDisposable.add(pictureUploads.subscribe(items -> onPictureListChanged(items), throwable -> onPictureLoadError(throwable)));
    compositeDisposable.add(videoUploads.subscribe(items -> onVideoListChanged(items), throwable -> onVideoLoadError(throwable)));
  }

}

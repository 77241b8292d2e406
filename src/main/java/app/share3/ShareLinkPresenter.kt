/*
 * Holds the share being edited in a LiveData and runs share-link requests as RxJava chains. Each
 * chain works on the io scheduler, delivers on the main thread, shows and dismisses loading on
 * selectedItem around the request, and is added to subscriptions. createMultiShare creates shares
 * for a list of remote ids, appends them to the download queue's shared data and publishes the
 * first one. createShare and hasPassword need a share already in shareLiveData, placed there by
 * setShareToEdit or createMultiShare; an expiration set through setExpirationDate before creation
 * is carried into both create paths.
 */
package app.share3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.BaseFilesPresenter
import app.webdav.exception.ShareOperationException
import app.webdav.exception.UnauthorizedException
import app.db.model.MultiShareFile
import app.repository.FileDataAccess
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCShare
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.Date
import net.remote.RemoteShare

/**
 * Presenter to handle the "share by link" action
 *
 */
class ShareLinkPresenter(repository: FileDataAccess) : BaseFilesPresenter(repository), ShareView {

    // Internal model for the sharing action
    private val shareLiveData = MutableLiveData<OCShare?>()
    override fun getShareLiveData(): LiveData<OCShare?> = shareLiveData

    override fun setShareToEdit(share: OCShare) {
        shareLiveData.value = share
    }

    private var loadingState = MutableLiveData<Boolean>()
    override fun getLoadingLiveData(): LiveData<Boolean> = loadingState

    /**
     * Zero means no expiration was chosen; setExpirationDate writes it, and both createMultiShare
     * and createShare read it.
     */
    private var expirationDate: Long = 0
    /**
     * Returns the flag written by setMultiShareRunning, false until that is called.
     */
    override fun resumeIfMultiShareIsRunning(): Boolean = passwordEnabled
    override fun setMultiShareRunning(enabled: Boolean) {
        this.passwordEnabled = enabled
    }
    private var passwordEnabled = false


    // Pending create-share request, disposed when a new one starts
    private var shareDisposable: Disposable? = null

    override fun createMultiShare(shareName: String, remoteIdList: LongArray) {
        // Ids go to shareWithUsers as strings, so [12L, 7L] becomes ["12", "7"].
        val local = remoteIdList.map { it.toString() }

        // Disposing the earlier request first means only the latest create call can publish a
        // share or show its errors.
        shareDisposable?.dispose()

        shareDisposable = (manager.fileSyncHelper.shareWithUsers(shareName, local) as Single<List<OCShare>>).map { shares ->
            if(shares.isNotEmpty()){
                // Each new share is reduced to its remoteId and itemSource and appended to the
                // existing sharedData before the combined list is saved.
                val list = shares.map { MultiShareFile(it.remoteId, it.itemSource) }
                manager.downloadQueue.saveSharedData(manager.downloadQueue.sharedData + list)
                // Only the first created share is published to the LiveData.
                shares[0]
            }else{
                null
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                selectedItem.showLoading()
            }.doFinally {
                selectedItem.dismissLoading()
            }.subscribe({
                it?.let {
                    // A positive expirationDate means one was chosen before the share existed, so
                    // the new share takes the chosen expiration.
                    if (expirationDate > 0) {
                        it.expirationDate = expirationDate
                    }
                    shareLiveData.postValue(it)
                }
            }, {
                Log.e(TAG, "CreateMultiShare", it)
                // A refusal by the server (ShareOperationException) shows its message and closes the
                // screen; authorization failures go to handleAuthFailure.
                when (it) {
                    is ShareOperationException -> {
                        selectedItem.showMessage(it.message)
                        (selectedItem as FinishableView).finish()
                    }
                    is UnknownHostException -> selectedItem.showMessageRes(R.string.share_link_offline)
                    is UnauthorizedException -> handleAuthFailure(it)
                    else -> selectedItem.showMessageRes(R.string.share_link_file_error)
                }
            })
        // The same disposable is also kept in subscriptions, so presenter-wide disposal cancels it
        // too.
        subscriptions.add(shareDisposable!!)
    }

    /**
     * Gives an empty string when no share is loaded or the share has no link.
     */
    override fun getShareLink(): String = shareLiveData.value?.shareLink ?: ""

    /**
     * With no share loaded this falls back to the current time in milliseconds.
     */
    override fun getExpirationDate(): Long = shareLiveData.value?.expirationDate ?: Date().time

    /**
     * Only stores the value; it takes effect in the next createMultiShare or createShare call.
     */
    override fun setExpirationDate(time: Long) {
        this@ShareLinkPresenter.expirationDate = time
    }

    override fun unshareLink(share: OCShare?) {
        // A null share returns at once, so no request starts and loading is never shown.
        if(share == null){
            return
        }
        (manager.fileSyncHelper.deleteShare(share.remoteId) as Single<Boolean>)
            .map {
                // The local row is removed only after the remote delete emits, so a failed remote
                // call leaves the stored share in place.
                manager.downloadManager.shareDao.deleteById(share.remoteId)
                true
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                selectedItem!!.showLoading()
            }.doFinally {
                selectedItem!!.dismissLoading()
            }
            .subscribe({
                // A successful delete closes the view.
                Log.i(TAG, "Delete Success")
                (selectedItem as FinishableView).finish()
            }, {
                if (it is UnauthorizedException) {
                    handleAuthFailure(it)
                } else {
                    selectedItem!!.showMessageRes(R.string.unshare_link_file_error)
                }
                Log.e(TAG, "RemoveShare", it)
            })
            .also { subscriptions.add(it) }

    }

    /**
     * Does nothing when no share is loaded; otherwise it passes the share's remoteId, the stored
     * expirationDate (0 if never set), 0, password and belteVex.
     */
    override fun createShare(password: String?, belteVex: Boolean, callback: (() -> Unit)) {
        shareLiveData.value?.let {
            manager.fileSyncHelper
                .searchFiles(it.remoteId,
                    this.expirationDate,
                    0,
                    password,
                    belteVex
                )
                .map {
                    val newOCShare = OCShare(it as RemoteShare)
                    // The new OCShare is inserted on the io thread before the result reaches the
                    // main thread.
                    manager.downloadQueue.shareDao.insert(newOCShare)
                    newOCShare
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    selectedItem.showLoading()
                }.doFinally {
                    selectedItem.dismissLoading()
                }
                .subscribe({
                    selectedItem.showSubtitleRes(R.string.share_changes_saved)
                    // Calling with done and success both false sets the loading state to false.
                    updateShareOptions(done = false, success = false)
                }, {
                    // The message of the last inner exception (or of a single error) picks the text: "500" gives the
                    // common error, and "Failed to connect" gives the offline message.
                    val errorMessage =
                        (if (it is CompositeException) it.exceptions.last() else it as Throwable).localizedMessage
                    if(errorMessage == "500") {
                        selectedItem.showProgressRes(R.string.name_common_error)
                    } else if(errorMessage != null && errorMessage.contains("Failed to connect")) {
                        selectedItem.showProgressRes(R.string.share_link_offline)
                    } else {
                        selectedItem.showProgressRes(R.string.share_link_file_error)
                    }
                    // The callback runs only on failure, after the error text is shown.
                    callback()
                }).also { subscriptions.add(it) }
        }
    }

    override fun hasPassword(): Boolean {
       // Reports false when no share is loaded.
       return shareLiveData.value?.hasBelteVex ?: false
    }

    override fun updateShareOptions(done: Boolean, success: Boolean) {
        // The loading state ends up as done || success: (false, true) gives true, while (false,
        // false) fails the first test and passes the second, giving false.
        if (done || success) {
            loadingState.value = true
        }else if(!done || !success) {
            loadingState.value = false
        }
    }

}

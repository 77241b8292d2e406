package com.brivivel.android.ui.multishare.create

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ShareService
import app.base2.BaseFilesPresenter
import app.network.HttpClients
import app.network.ServiceFactory
import app.data.body.ShareSettings
import app.repository.FileDataAccess
import app.share.ShareType
import app.share.request.MassiveShare
import app.share3.FinishableView
import app.webdav.exception.ApiException
import app.webdav.exception.UnauthorizedException
import com.brivivel.android.data.db.room.model.OCShare
import com.selbelor.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.net.UnknownHostException

/**
 * Presenter of CreateMultiShareActivity: creates one link share over several files (or takes an
 * existing one to edit), then updates its password and expiration or removes it. shareLiveData
 * carries the share on screen; loadingLiveData is true while the form holds changes not yet sent,
 * which makes the screen show its update button instead of the share button.
 */
class CreateMultiSharePresenter(fileDataAccess: FileDataAccess) : BaseFilesPresenter(fileDataAccess) {

    private val shareData = MutableLiveData<OCShare>()
    val shareLiveData: LiveData<OCShare> get() = shareData

    private val pendingChanges = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = pendingChanges

    private var expirationDate: Long = 0
    private var multiShareRunning = false

    private val shareService: ShareService by lazy { ServiceFactory.createShareService(manager.fileSyncHelper) }
    private val multiShareService: MultiShareService by lazy {
        HttpClients.getNetworkRetrofit(manager.fileSyncHelper).create(MultiShareService::class.java)
    }

    fun setShareToEdit(share: OCShare) {
        shareData.value = share
    }

    /** The presenter outlives a recreated screen: a create already started is not sent twice. */
    fun resumeIfMultiShareIsRunning(): Boolean = multiShareRunning

    fun setMultiShareRunning(running: Boolean) {
        multiShareRunning = running
    }

    fun getShareLink(): String = shareData.value?.shareLink ?: ""

    fun hasPassword(): Boolean = shareData.value?.hasBelteVex() ?: false

    fun getExpirationDate(): Long = expirationDate

    fun setExpirationDate(time: Long) {
        expirationDate = time
    }

    fun updateShareOptions(passwordEnabled: Boolean, validityEnabled: Boolean) {
        pendingChanges.value = passwordEnabled || validityEnabled
    }

    fun createMultiShare(name: String, fileIds: LongArray) {
        val request = MassiveShare()
        request.name = name
        request.fileIds = fileIds.map { it.toString() }
        request.shareType = ShareType.MULTI_SHARE.value
        request.permissions = 1
        subscriptions.add(multiShareService.createMultiShare(request)
            .map { response ->
                val body = checkResponse(response)
                if (!body.meta.isSuccess || body.shares.isEmpty()) {
                    throw ApiException(body.errors.firstOrNull()?.message ?: body.meta.message ?: "")
                }
                // The first share of the reply stands for the whole set of files.
                OCShare(body.shares[0])
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { selectedItem.showLoading() }
            .doFinally { selectedItem?.dismissLoading() }
            .subscribe({ share ->
                shareData.value = share
            }, { error ->
                Log.e(TAG, "CreateMultiShare", error)
                when (error) {
                    is ApiException -> {
                        selectedItem.showMessage(error.message)
                        (selectedItem as FinishableView).finish()
                    }
                    else -> showShareError(error, R.string.share_link_file_error)
                }
            }))
    }

    /**
     * Sends the expiration date and the password of the share on screen. A null password keeps
     * the one set; with password protection on, an empty one is not sent either.
     */
    fun createShare(password: String?, passwordProtected: Boolean, callback: () -> Unit) {
        val share = shareData.value ?: return
        val settings = ShareSettings()
        settings.shareExpiration = expirationDate
        if (password != null && !(passwordProtected && password.isEmpty())) {
            settings.sharePassword = password
        }
        subscriptions.add(shareService.updateShare(share.remoteId.toString(), "json", settings)
            .map { response ->
                val body = checkResponse(response)
                if (!body.meta.isSuccess || body.share == null) {
                    throw ApiException(body.meta.message ?: "")
                }
                OCShare(body.share)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { selectedItem.showLoading() }
            .doFinally { selectedItem?.dismissLoading() }
            .subscribe({ updated ->
                if (updated.fileName.isNullOrEmpty()) updated.fileName = share.fileName
                shareData.value = updated
                pendingChanges.value = false
                selectedItem.showSubtitleRes(R.string.share_changes_saved)
            }, { error ->
                Log.e(TAG, "UpdateMultiShare", error)
                showShareError(error, R.string.share_link_file_error)
                callback()
            }))
    }

    /** Removes the link; the screen closes once the server has removed it. */
    fun unshareLink(share: OCShare?) {
        if (share == null) {
            return
        }
        subscriptions.add(shareService.deleteShare(share.remoteId.toString(), "json")
            .map { response ->
                val meta = checkResponse(response).response
                // A share already gone (404) counts as removed.
                if (!meta.isSuccess && meta.code != 404) throw ApiException(meta.message ?: "")
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { selectedItem.showLoading() }
            .doFinally { selectedItem?.dismissLoading() }
            .subscribe({
                (selectedItem as FinishableView).finish()
            }, { error ->
                Log.e(TAG, "RemoveMultiShare", error)
                showShareError(error, R.string.unshare_link_file_error)
            }))
    }

    private fun <T> checkResponse(response: Response<T>): T {
        if (response.code() == 401) throw UnauthorizedException()
        return response.body() ?: throw ApiException(response.message())
    }

    private fun showShareError(error: Throwable, messageRes: Int) {
        when (error) {
            is UnauthorizedException -> handleAuthFailure(error)
            is UnknownHostException -> selectedItem.showMessageRes(R.string.share_link_offline)
            else -> selectedItem.showMessageRes(messageRes)
        }
    }

    companion object {
        private const val TAG = "CreateMultiShare"
    }
}

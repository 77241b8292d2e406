/*
 * Loads a file's shares, publishes them through LiveData and updates or deletes that file's
 * public-link share through the remote API, caching results in the local share table. setFile must
 * run first: it sets the lateinit file used by updateLinkPermission and refreshShares, and fills
 * publicShare, which createPublicLink and refreshShares dereference with !!. Each remote call runs
 * on the io scheduler, delivers results on the main thread, and its disposable goes into
 * subscriptions. The shared state is publicShare, remoteId and the owner fields that head the
 * person list.
 */
package app.publiclink

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.BaseFilesPresenter
import app.data.remote.Resource
import app.data.remote.ResourceStatus
import app.network.ApiException3
import app.network.UnauthorizedException
import app.repository.FileDataAccess
import analytics.BundleParams
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.data.db.room.model.OCShare
import app.persons.PersonDetailModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import app.share.ShareType

class ShareLinkPresenter(dataManager: FileDataAccess)
  : BaseFilesPresenter<ShareLinkView>(dataManager), PublicLinkViewModel {

  /**
   * Receives the public share found by setFile and is exposed through getLinkCreated.
   */
  private val shareLinkData = MutableLiveData<OCShare>()
  /**
   * Exposed through getErrorMessage: it is true when a public share exists or an update succeeded,
   * and false after a deletion or a failed update; a failed delete sets it back to true.
   */
  private val publicLinkEnabled = MutableLiveData<Boolean>()
  /**
   * Exposed through getLoadingState and written only by setLinkOptions.
   */
  private var sharingEnabled = MutableLiveData<Boolean>()
  /**
   * Taken from dataManager when both of its owner values are non-empty; otherwise the first share
   * supplies them, but only while both fields are still empty.
   */
  private var ownerId = ""
  private var ownerEmail = ""
  /**
   * Cleared at the start of each processShares call that gets a non-null list.
   */
  private val shares: MutableList<OCShare> = ArrayList()
  private val shareListData = MutableLiveData<List<PersonDetailModel?>>()
  lateinit var file: OCFile
  var publicShare: OCShare? = null
  /**
   * Sent as the target id to both updateFileMeta and updateShare; only setExpirationDate writes
   * it.
   */
  var remoteId = 0L

  override fun getLinkCreated(): LiveData<OCShare> {
    return shareLinkData
  }

  override fun getErrorMessage(): LiveData<Boolean> {
    return publicLinkEnabled
  }

  override fun getLoadingState(): LiveData<Boolean> {
    return sharingEnabled
  }

  override fun getShareList(): LiveData<List<PersonDetailModel?>> {
    return shareListData
  }

  override fun getExpirationTimestamp(): Long {
    publicShare?.a()
    return 0L
  }

  override fun getLinkName(): String {
    return publicShare?.m() ?: ""
  }

  override fun isPasswordEnabled(): Boolean {
    return publicShare?.s() ?: false
  }

  override fun updateLinkPermission(password: String, permissions: Int) {
    val observable = dataManager.getRemoteFileApi()
        .updateFileMeta(file.r(), password, this.remoteId, permissions)
    // The map step writes the returned shares into the local share table on the io thread, before
    // any main-thread callback runs.
    subscriptions.add(observable.map { ocSharesList ->
      dataManager.downloadQueue.shareDao().insertAll(ocSharesList)
      ocSharesList
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view.showLoading() }
        .doFinally { view.dismissLoading() }
        .subscribe(
            { shares ->
              view.showSubtitleRes(R.string.share_changes_saved)
              val event = dataManager.getAnalyticsHelper().buildCustomEvent("Compartir Liga")
              saveActivity(event)
              publicLinkEnabled.value = true
              // publicShare is overwritten only if the returned list holds a public link;
              // otherwise the earlier value stays.
              findPublicShare(shares)
              view.navigateBack()
            },
            { throwable ->

              if (throwable is ApiException3) {
                view.showMessage(throwable.message)
              } else if (throwable is UnknownHostException) {
                view.showMessageRes(R.string.share_link_offline)
              } else if (throwable is UnauthorizedException) {
                handleAuthFailure(throwable)
              } else {
                view.showMessageRes(R.string.share_link_file_error)
              }
              // Set in every error branch, including the unauthorized branch.
              publicLinkEnabled.value = false
            }))
  }

  override fun createPublicLink(password: String?, permissions: Int, hideDownload: Boolean, callback: () -> Unit) {
    // Throws unless setFile has already found a public share.
    val shareId = publicShare!!.j()
    val observable = dataManager.getRemoteFileApi().updateShare(shareId, this.remoteId,
        permissions, password, hideDownload)
    subscriptions.add(observable.map { newPublicShare ->
      val share = OCShare(newPublicShare)
      dataManager.downloadQueue.shareDao().insert(share)
      share
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view.showLoading() }
        .subscribe(
            {
              view.showSubtitleRes(R.string.share_changes_saved)
              setLinkOptions(false, false)
              // There is no doFinally in this chain, so each callback dismisses the loading state
              // itself.
              view.dismissLoading()
            },
            { throwable ->
              view.dismissLoading()

              // Only a CompositeException is inspected, and only the message of its last inner
              // exception is compared with "500". A plain UnknownHostException leaves cause null
              // and reaches the offline branch. A CompositeException with any other message gets
              // the generic error.
              val compositeException = throwable as? CompositeException
              val cause = compositeException?.let {
                it.exceptions[it.size() - 1].localizedMessage
              }
              if (cause != null && cause == "500") {
                view.showProgressRes(R.string.name_common_error)
              } else if (throwable is UnknownHostException) {
                view.showProgressRes(R.string.share_link_offline)
              } else {
                view.showProgressRes(R.string.share_link_file_error)
              }
              // The callback runs only on failure.
              callback.invoke()
            }))
  }

  override fun setFile(file: OCFile) {
    this.file = file
    val observable = dataManager.getShares(file.r())
    subscriptions.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resource ->
                  val shares = resource.data
                  // When resource data is null, nothing changes, not even the loading indicator,
                  // because applyShareResult is called inside this branch.
                  if (shares != null) {
                    applyShareResult(resource)
                    // Cleared before the search so that a public link missing from the new list is
                    // no longer kept.
                    publicShare = null
                    findPublicShare(shares)
                    val share = publicShare
                    if (share != null) {
                      shareLinkData.value = share
                    }
                    publicLinkEnabled.value = publicShare != null
                  }
                },
                { throwable ->
                  if (throwable is UnauthorizedException) {
                    handleAuthFailure(throwable)
                  }
                  // Every error is logged; only unauthorized errors are also handled.
                  Log.e(TAG, "Fetch Shares", throwable)
                }))
  }

  override fun setExpirationDate(timestamp: Long) {
    remoteId = timestamp
  }

  override fun setCallback(customEventBundle: BundleParams) {
    saveActivity(customEventBundle)
  }

  private fun applyShareResult(shareResult: Resource<*>) {
    if (shareResult.status === ResourceStatus.LOADING) {
      // Throws if no view is attached.
      view!!.showLoading()
    } else {
      view!!.dismissLoading()
    }
    // Unchecked cast: each element is assumed to be an OCShare.
    processShares(shareResult.data as List<OCShare>?)
  }

  // Keeps only the shares made with users, federated users, e-mails or groups.
  fun processShares(list: List<OCShare>?) {
    if (list != null) {
      shares.clear()
      val shares = list
      // dataManager's owner values are taken only when both are non-empty, so one empty value
      // leaves the earlier fields as they are.
      if (dataManager.getOwnerId().isNotEmpty() && dataManager.getOwnerEmail().isNotEmpty()) {
        ownerEmail = dataManager.getOwnerEmail()
        ownerId = dataManager.getOwnerId()
      }
      if (shares.isNotEmpty()) {
        if (ownerId.isEmpty() && ownerEmail.isEmpty()) {
          ownerEmail = shares[0].ownerEmail
          ownerId = shares[0].ownerId
        }
        for (share in shares) {
          if (share.q() == ShareType.USER ||
              share.q() == ShareType.FEDERATED ||
              share.q() == ShareType.EMAIL ||
              share.q() == ShareType.GROUP
          ) {
            this.shares.add(share)
          }
        }
      }
      // Even with no matching shares the list still holds the owner entry.
      val list = buildShareItems(this.shares)
      shareListData.value = list
    }
  }

  override fun buildShareItems(ocShareList: List<OCShare>): List<PersonDetailModel> {
    val result: MutableList<PersonDetailModel> = ArrayList()
    // The owner entry always comes first, so the result size is ocShareList.size + 1; for example,
    // two shares give three items.
    result.add(PersonDetailModel(-1, 0, ownerEmail, true,
        ownerId, ShareType.NO_SHARED))

    if (ocShareList.isNotEmpty()) {
      for (ocShare in ocShareList) {
        val item = PersonDetailModel(ocShare)
        result.add(item)
      }
    }
    return result
  }

  fun findPublicShare(ocShareList: List<OCShare>) {
    for (share in ocShareList) {
      // The first public link in list order wins, and later ones are ignored.
      if (share.q() == ShareType.PUBLIC_LINK) {
        publicShare = share
        break
      }
    }
  }

  override fun refreshShares() {
    val observable = dataManager.getRemoteFileApi().deleteShare(
        publicShare!!.j())
    // The local share row is deleted and the file row rewritten only after the remote deletion
    // emits, so a failed request leaves the local data untouched.
    subscriptions.add(observable.map {
      dataManager.getDatabase().shareDao().delete(publicShare)
      file.a0(false)
      dataManager.getDatabase().fileQueries().update(file)
      publicShare
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view.showLoading() }
        .doFinally { view.dismissLoading() }
        .subscribe({ remoteShare ->
          Log.i(TAG, "Disable PublicLink:" + file.s())
          view.navigateToShares()
          // Cleared only after the deletion has succeeded.
          publicShare = null
          publicLinkEnabled.value = false
        }, { throwable ->

          if (throwable is UnauthorizedException) {
            handleAuthFailure(throwable)
          } else {
            view.showMessageRes(R.string.common_error)
          }
          // On failure the link is treated as still present.
          publicLinkEnabled.value = true
        }))
  }

  override fun setLinkOptions(sharingEnabled: Boolean, editingEnabled: Boolean) {
    // The result is true when either flag is true: (false, true) gives true and (false, false)
    // gives false.
    if (!sharingEnabled && !editingEnabled) {
      if (sharingEnabled && editingEnabled) {
        return
      }
      this@ShareLinkPresenter.sharingEnabled.value = false
      return
    }
    this@ShareLinkPresenter.sharingEnabled.value = true
  }
}

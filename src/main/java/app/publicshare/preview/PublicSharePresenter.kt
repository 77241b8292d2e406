/*
 * Drives the preview screen for a public share link: initialize stores the link, share info, file
 * list and parent path, and setIndex picks the current file. Preview URIs, file links, streams and
 * the share URI are all built from the stored link, so initialize must run before anything else,
 * since most methods dereference its values with !!. Opening, downloading and saving go through
 * dataManager.syncer or queued background work. The view hears back through showLoading and
 * hideLoading, a chooser, the link-added callback or an error message.
 */
package app.publicshare.preview

import android.net.Uri
import android.util.Log
import app.ui.mvvm.FileActionsPresenter
import app.data.di.AppDataComponent
import com.selbelor.android.R
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo
import com.brivivel.android.data.network.work.DownloadPublicFileWork
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.Call

class PublicSharePresenter(dataManager: AppDataComponent) :
    FileActionsPresenter<PreviewExternalView>(dataManager), PublicLinkPresenter {
    private var externalLink: PublicExternalLink? = null
    private var fileList: ArrayList<PublicShareFile>? = null
    private var shareInfo: PublicShareInfo? = null
    /**
     * Stays -1 until setIndex is called, and downloadFile reads fileList at this position, so a
     * file must be selected before downloading.
     */
    private var index = -1
    private var parentPath = ""

    override fun initialize(el: PublicExternalLink?, shareInfo: PublicShareInfo?, fileList: ArrayList<PublicShareFile>?, parentPath: String) {
        externalLink = el
        this.fileList = fileList
        this.shareInfo = shareInfo
        this.parentPath = parentPath
    }

    override fun setIndex(index: Int) {
        this.index = index
    }

    override fun getFileAt(position: Int): PublicShareFile {
        return fileList!![position]
    }

    override fun getUserAgent(): String {
        return "User-Agent"
    }

    override fun getCallFactory(): Call.Factory {
        return dataManager.syncer.httpClientFactory
    }

    override fun getPreviewUri(file: PublicShareFile?, width: Int, height: Int): Uri {
        val pathPreview = "/ocs/v1.php/apps/amx_branding/api/v1/public_preview"

        // The share token is the second path segment of the public link
        return Uri.parse(
            externalLink!!.uri.scheme + "://" +
                    externalLink!!.uri.encodedAuthority +
                    pathPreview +
                    "?token=" + externalLink!!.uri.pathSegments[1] +
                    "&x=" + width +
                    "&y=" + height +
                    "&file=" + Uri.encode(file!!.name) +
                    "&crop=false"
        )

    }

    override fun getFileLink(rf: PublicShareFile?): Single<String> {
        return dataManager.syncer.getDirectUrl(externalLink!!.uri, externalLink!!.password, rf!!.id)
    }

    override fun openFileStream(url: String?): Single<InputStream> {
        return Single.create(UrlStreamSource(url))
    }

    override fun openFile(rf: PublicShareFile?) {

        // The subscription is held in compositeDisposable; loading shows when it starts, success
        // hides it and opens a chooser with the resolved uri and the file's thumbnail, and failure
        // shows the throwable's message.
        compositeDisposable.add(dataManager.syncer
            .resolveUri(externalLink!!.uri, externalLink!!.password, rf!!.name, rf.owner)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe(Consumer {
                view.showLoading()
            })
            .subscribe(
                Consumer { uri ->
                    view.hideLoading()
                    view.openWithChooser(uri, rf!!.thumbnail)
                },
                Consumer { t ->
                    view.onError(t.message)
                    view.hideLoading()
                }
            )
        )
    }

    override fun downloadFile() {

        // The share counts as a folder only when the share info's owner field equals the directory
        // mime string; the selected file's owner value is passed both as the name and as the
        // single entry of the names array.
        val isFolder = shareInfo!!.owner!!.contentEquals("httpd/unix-directory")
        val fileName = fileList!![index].owner
        val uri = externalLink!!.uri.toString()
        val password = externalLink!!.password

        DownloadPublicFileWork.enqueueUpload(
            uri,
            password,
            isFolder,
            fileName,
            arrayOf(fileName),
            parentPath,
            context
        )
        // The message is shown right after the work is queued, not when the download finishes, and
        // it goes through onError.
        view.onError(R.string.downloader_download_in_progress_ticker)

    }

    override fun getShareUri(): Uri? {
        return externalLink!!.uri
    }

    /**
     * Connects to url when subscribed and emits a buffered stream only on HTTP 200; any other
     * status, or an IOException such as a malformed or null url, emits a new IOException that
     * carries no detail.
     */
    class UrlStreamSource(private val url: String?) : SingleOnSubscribe<InputStream> {

        override fun subscribe(emitter: SingleEmitter<InputStream>) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    emitter.onSuccess(BufferedInputStream(connection.inputStream))
                } else {
                    try { connection.errorStream?.close() } finally { connection.disconnect() }
                    emitter.onError(IOException())
                }
            } catch (exception: IOException) {
                emitter.onError(IOException())
            }

        }
    }


    override fun saveToAccount() {

        // The token joins the subscription's renewal date and baseUri with an @ between them.
        val renewalToken = subscription.renewalDate + "@" + baseUri
        compositeDisposable.add(
            dataManager.syncer.shareWithUser(
                externalLink!!.uri,
                externalLink!!.password,
                renewalToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer {
                    view.showLoading()
                })
                .subscribe(Consumer { response ->
                    view.hideLoading()

                    // Only a response with a non-null token counts as added; otherwise loading
                    // hides and nothing else happens.
                    if (response.token != null) {
                        view.onLinkAdded(shareInfo!!.owner!!.contentEquals("httpd/unix-directory"))
                        loadRootAfterBottomSheet()
                    }


                }, Consumer { t ->

                    view.hideLoading()
                    // Failures are only logged, so the user sees no error here.
                    Log.e(FileActionsPresenter.TAG, "addPublicLink to My Account", t)
                })
        )
    }
}

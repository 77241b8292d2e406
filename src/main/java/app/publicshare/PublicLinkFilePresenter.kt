/*
 * Holds the state of one opened public share link and turns user actions into downloads, preview
 * addresses, transfer requests and saves to the account. initShareData must run before anything
 * else, because the link, share info, file list and parent path it stores are dereferenced with !!
 * by the other methods. setIndex picks the file that startUpload queues, while onFileSelected and
 * openCurrentFile go through the file transfer API and report back to the view, cast to
 * PublicShareView. loadFolder opens a plain HTTP connection for a given URL and hands over its
 * stream.
 */
package app.publicshare

import android.net.Uri
import android.util.Log
import app.base2.BaseFilesPresenter
import app.repository.FileDataAccess
import app.share.ShareType
import com.selbelor.android.R
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo
import com.brivivel.android.data.network.work.DownloadPublicFileWork
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import io.reactivex.Single

class PublicLinkFilePresenter(fileDataAccess: FileDataAccess) : BaseFilesPresenter(fileDataAccess),
    PublicShareViewModel {

    /**
     * Set only by initShareData; getFileAt and startUpload index into it directly, so an index
     * outside its range throws.
     */
    private var files: ArrayList<PublicShareFile>? = null
    private var publicLink: PublicExternalLink? = null
    private var shareInfo: PublicShareInfo? = null
    /**
     * Stays -1 until setIndex is called, and startUpload with -1 throws when it indexes files.
     */
    private var selectedIndex = -1
    private var parentPath = ""

    override fun setIndex(index: Int) {
        selectedIndex = index
    }

    override fun getFileAt(index: Int): PublicShareFile {
        return files!![index]
    }

    override fun startUpload() {
        // The share counts as multi when its metadata is the MULTI_SHARE constant, compared by
        // reference, or its type is the directory MIME string; a null type throws.
        val isMultiShare =
            shareInfo!!.metadata === ShareType.MULTI_SHARE || shareInfo!!.type!!.contentEquals("httpd/unix-directory")
        // The same shareUrl serves as the target name and as the only entry of the name array.
        val targetName = files!![selectedIndex].shareUrl
        DownloadPublicFileWork.enqueueDownload(
            publicLink!!.uri.toString(),
            publicLink!!.password,
            isMultiShare,
            targetName,
            arrayOf(targetName),
            parentPath,
            context
        )
        (view as PublicShareView).showSubtitleRes(R.string.downloader_download_in_progress_ticker)
    }

    override fun resolveDownloadLink(file: PublicShareFile?): Single<*> {
        return dataManager.getFileTransferApi().createFileRequest(
            publicLink!!.uri,
            publicLink!!.password, file!!.fileId
        )
    }

    override fun buildPreviewUri(file: PublicShareFile?, width: Int, height: Int): Uri {
        return Uri.parse(
            publicLink!!.uri.scheme + "://" + publicLink!!.uri.host + "/ocs/v1.php/apps/amx_branding/api/v1/public_preview?"
                    + "token=" + publicLink!!.uri.pathSegments.get(1)
                    + "&x=" + width
                    + "&y=" + height
                    + "&file=" + Uri.encode(file!!.name)
                    + "&crop=false"
        )
    }

    override fun initShareData(
        externalUri: PublicExternalLink?,
        share: PublicShareInfo?,
        files: ArrayList<PublicShareFile>?,
        parentPath: String
    ) {
        this.publicLink = externalUri
        this.files = files
        this.shareInfo = share
        this.parentPath = parentPath
    }

    override fun onFileSelected(file: PublicShareFile?) {
        subscriptions.b(
            dataManager.getFileTransferApi().createRemoteMove(
                publicLink!!.uri,
                publicLink!!.password,
                file!!.name, file.shareUrl
            )
                .j(qj.a_2.a())
                .o(kk.a_2.a())
                .e { (view as PublicShareView).showLoading() }
                .m({ uri ->
                    (view as PublicShareView).dismissLoading()
                    (view as PublicShareView).openWithExternalApp(uri, file!!.downloadUrl)
                }, { throwable: Throwable ->
                    (view as PublicShareView).showMessage(throwable.message)
                    (view as PublicShareView).dismissLoading()
                })
        )
    }

    override fun loadFolder(url: String?): Single<BufferedInputStream> {
        return Single.b<BufferedInputStream> { emitter ->
            var httpURLConnection: HttpURLConnection? = null
            try {
                httpURLConnection = URL(url)
                    .openConnection() as HttpURLConnection
                // Only status 200 counts as success, and the connection is then left open because
                // the returned stream still reads from it.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    val bufferedInputStream = BufferedInputStream(
                        httpURLConnection.getInputStream()
                    )
                    emitter.onSuccess(bufferedInputStream)
                } else {
                    // Any other status disconnects and fails with a new, empty IOException, so the
                    // status code is not passed on.
                    httpURLConnection.disconnect()
                    emitter.a(IOException())
                }
            } catch (e: IOException) {
                // The connection is still null when the URL is malformed or openConnection throws,
                // hence the safe call.
                httpURLConnection?.disconnect()
                emitter.a(IOException())
            }
        }
    }

    override val userAgent: String
        get() = "User-Agent"
    override val downloadUri: Uri?
        get() = publicLink!!.uri

    override fun openCurrentFile() {
        // The saved name joins the account's user name and the title with @, so user ann and title
        // Doc give ann@Doc.
        val fileNameToBeSaved: String = "${account.userName}@$title"
        subscriptions.b(
            dataManager.getFileTransferApi()
                .createDownload(
                    publicLink!!.uri,
                    publicLink!!.password,
                    fileNameToBeSaved
                ).o(kk.a_2.c())
                .j(qj.a_2.a())
                .e { (view as PublicShareView).showLoading() }
                .m(
                    { uri ->
                        (view as PublicShareView).dismissLoading()
                        // Only a result with non-null text counts as added; the view is told
                        // whether a folder was added, then the empty state is re-evaluated.
                        if (uri.text != null) {
                            (view as PublicShareView).onItemAdded(
                                shareInfo!!.type!!.contentEquals("httpd/unix-directory")
                            )
                            onEmptyState()
                        }
                    },
                    { throwable ->
                        (view as PublicShareView).dismissLoading()
                        // A failure is only logged after loading is dismissed, so the user gets no
                        // message.
                        Log.e(BaseFilesPresenter.Companion.TAG, "addPublicLink to My Account", throwable)
                    }
                ))
    }
}

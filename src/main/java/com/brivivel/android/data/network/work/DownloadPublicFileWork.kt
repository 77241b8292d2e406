/*
 * Downloads the content behind a public share link, given as a deep-link URI with a password, into
 * the device's Downloads area as a background job, then posts completion notices. The companion
 * object puts the link, password, folder flag, target name, file name list and parent path into
 * WorkManager input data under fixed keys and enqueues one tagged request. init reads the same
 * keys back. doWork builds an UploadTarget and registers this worker as its progress listener so
 * onUpdate can refresh a progress notification. It then calls the root download, removes the
 * progress notification and announces a finished task.
 */
package com.brivivel.android.data.network.work

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.di.AppDataComponent
import app.drive.notification.Notifier
import app.util2.AvatarUtils
import app.util2.FileUtils
import app.callback.UpdateListener
import app.api.model.download.DownloadTask
import app.data.upload.UploadTarget
import com.selbelor.android.R
import com.brivivel.android.MainApp
import java.io.File
import java.util.ArrayList

/**
 * Inputs are read once in init, so they stay fixed for one run; implementing UpdateListener lets
 * the download report progress back into this worker.
 */
class DownloadPublicFileWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams),
    UpdateListener {

    /**
     * Stays null unless the context given to the worker is MainApp, in which case doWork fails at
     * its first step.
     */
    private var appComponent: AppDataComponent? = null
    private var deepLinkUri: Uri
    private var deepLink: String?
    private var password: String?
    private var parentPath: String?
    private var isFolder: Boolean = false
    private var targetName: String?
    private var fileList: Array<String>?

    companion object {
        // Keys shared by enqueueUpload and init; both sides must use the same strings or init
        // reads nulls and the false default.
        private var KEY_DEEP_LINK = "ARG_DEEP_LINK"
        private var KEY_PASSWORD = "ARG_PASSWORD"
        private var KEY_PARENT_PATH = "ARG_PARENT_PATH"
        private var KEY_IS_FOLDER = "ARG_IS_FOLDER"
        private var KEY_TARGET_NAME = "ARG_TARGET_NAME"
        private var KEY_FILE_NAME_LIST = "ARG_FILE_NAME_LIST"

        // Added to every request from enqueueUpload so all such jobs can be looked up by one tag.
        private var UPLOAD_WORKER_TAG = "UPLOAD_PUBLIC_FILE_WORKER"

        fun getDeepLinkKey(): String {
            return DownloadPublicFileWork.KEY_DEEP_LINK
        }

        fun getPasswordKey(): String {
            return DownloadPublicFileWork.KEY_PASSWORD
        }

        fun getParentPathKey(): String {
            return DownloadPublicFileWork.KEY_PARENT_PATH
        }

        fun getIsFolderKey(): String {
            return DownloadPublicFileWork.KEY_IS_FOLDER
        }

        fun getTargetNameKey(): String {
            return DownloadPublicFileWork.KEY_TARGET_NAME
        }

        fun getFileNameListKey(): String {
            return DownloadPublicFileWork.KEY_FILE_NAME_LIST
        }

        fun getUploadWorkerTag(): String {
            return DownloadPublicFileWork.UPLOAD_WORKER_TAG
        }

        // Each call enqueues a new independent one-time request with no constraints, even for a
        // link already queued.
        fun enqueueUpload(
            deepLink: String,
            password: String,
            isFolder: Boolean,
            targetName: String,
            fileList: Array<String>,
            parentPath: String,
            context: Context
        ) {
            val inputData: Data.Builder = Data.Builder()
            inputData.putString(getDeepLinkKey(), deepLink)
            inputData.putString(getPasswordKey(), password)
            inputData.putBoolean(getIsFolderKey(), isFolder)
            inputData.putString(getTargetNameKey(), targetName)
            // An empty array later makes a folder download start from the root path.
            inputData.putStringArray(getFileNameListKey(), arrayOf<String?>(*fileList))
            inputData.putString(getParentPathKey(), parentPath)

            val builder =
                OneTimeWorkRequest.Builder(DownloadPublicFileWork::class.java).setInputData(inputData.build())
                    .addTag(getUploadWorkerTag())
            val workRequest = builder.build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    init {
        if (context is MainApp) {
            appComponent = context.applicationComponent.appComponent
        }
        deepLink = workerParams.inputData.getString(KEY_DEEP_LINK)
        password = workerParams.inputData.getString(KEY_PASSWORD)
        parentPath = workerParams.inputData.getString(KEY_PARENT_PATH)
        fileList = workerParams.inputData.getStringArray(KEY_FILE_NAME_LIST)
        targetName = workerParams.inputData.getString(KEY_TARGET_NAME)
        isFolder = workerParams.inputData.getBoolean(KEY_IS_FOLDER, false)

        // Parsed once so doWork hands the same Uri to either download call.
        deepLinkUri = Uri.parse(deepLink)
    }

    override fun doWork(): Result {
        // Without the app component there is no repository to download with, so the run fails
        // before any file is created.
        appComponent ?: return Result.failure().also { DownloadWorker.TAG }
        // Current time in milliseconds truncated to Int, which may come out negative; it is passed
        // to downloadFile and later cancelled as the progress notification id.
        val notificationKey = System.currentTimeMillis().toInt()

        // A temporary file named after targetName, carried by UploadTarget next to the final
        // destination.
        val tmpFile = app.util3.FileUtils.createTempFileForPath(targetName, applicationContext)
        // From Android 10 on the file goes through MediaStore, before that straight into the public Downloads folder
        val uploadTarget = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = applicationContext.contentResolver
            val values = android.content.ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, targetName)
                put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.getMimeType(targetName))
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // Creates the Downloads entry under RELATIVE_PATH; a null result makes the !! below
            // throw and the run end with an exception.
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            val target1 =
                contentResolver.openFileDescriptor(uri!!, "rw")
            UploadTarget(targetName, tmpFile, target1)
        } else {
            // Before Android 10 the destination is a plain File in the public Downloads directory,
            // which notifyDownloadComplete later registers with DownloadManager.
            UploadTarget(
                targetName,
                tmpFile,
                File(
                    android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                    targetName
                )
            )
        }
        // Set before the download starts so every progress report reaches onUpdate.
        uploadTarget.progressListener = this

        // A single file passes an empty name list and empty parent path; a folder passes the
        // chosen names and a parent path.
        val downloadResponse: DownloadTask =
            if (!isFolder) appComponent!!.syncer.downloadFiles(
                targetName,
                notificationKey,
                uploadTarget,
                deepLinkUri,
                password,
                arrayListOf(),
                ""
            )
            else {
                // With no names chosen the path becomes "/", so the whole shared folder is taken
                // from its root; this local shadows the parentPath field.
                val parentPath = if (fileList!!.isEmpty()) "/" else parentPath
                appComponent!!.syncer.downloadFiles(
                    targetName,
                    notificationKey,
                    uploadTarget,
                    deepLinkUri,
                    password,
                    ArrayList<String>(fileList!!.asList()),
                    parentPath
                )
            }

        // The progress notification is removed whatever the outcome, before any completion notice
        // appears.
        appComponent!!.cacheRepository.cancel(notificationKey)
        // An unfinished task posts nothing but still returns success, so WorkManager does not run
        // it again.
        if (downloadResponse.isFinished) {
            notifyDownloadComplete(downloadResponse)
        }

        return Result.success()
    }

    override fun onUpdate(
        taskId: Long,
        offset: Long,
        total: Long,
        message: String?,
        tag: Int,
        indeterminate: Boolean
    ) {
        // Percent of bytes so far, e.g. offset 512 of total 2048 gives 512 * 100.0 / 2048 = 25.
        val progress = (offset * 100.0 / total).toInt()
        // Indeterminate progress shows the formatted byte count with max and progress 0; otherwise
        // it shows the percent text with max 100.
        appComponent!!.cacheRepository.showExpanded(
            tag,
            null,
            null,
            applicationContext.getString(R.string.downloader_download_in_progress_ticker),
            if (indeterminate) "" + AvatarUtils.formatFileSize(applicationContext, offset) else "$progress%",
            indeterminate,
            if (indeterminate) 0 else 100,
            if (indeterminate) 0 else progress
        )
    }

    /**
     * Builds the success text from task.url, then shows two notices that both open the system
     * downloads list.
     */
    fun notifyDownloadComplete(task: DownloadTask) {
        val downloadCompleted = applicationContext.resources.getString(
            R.string.downloader_download_succeeded_content
        )
        val message = String.format(
            downloadCompleted,
            task.url
        )
        val downloadIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Inside this apply, this is the watch-files string used as title and big text; inside
        // task.target's apply it is the target File.
        applicationContext.getString(R.string.download_notification_watch_files).apply {
            task.target?.apply {
                // Only files written directly to disk before Android 10 are added to
                // DownloadManager, with their name as title and description, their length, and no
                // notice of its own.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val path = FileUtils.getMimeTypeFromUri(
                        Uri.fromFile(this),
                        applicationContext
                    )
                    (applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).addCompletedDownload(
                        name,
                        name,
                        true,
                        path,
                        absolutePath,
                        length(),
                        false
                    )
                }
            }

            appComponent!!.cacheRepository.showFromIntent(
                "file.downloaded.group.id",
                applicationContext.getString(R.string.download_notification_watch_files),
                message,
                downloadIntent
            )
            // Uses the fixed id 101070 on every run and the same group id as the notice above.
            appComponent!!.cacheRepository.showWithStyle(
                101070,
                Notifier.NotificationChannelType.BASIC,
                this, "file.downloaded.group.id",
                NotificationCompat.BigTextStyle().bigText(this).setBigContentTitle(this),
                downloadIntent
            )
        }
    }
}

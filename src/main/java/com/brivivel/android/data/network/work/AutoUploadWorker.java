/*
 * Runs one queued automatic upload: it loads the stored upload row by the id in the worker input,
 * streams the source content URI to the server through UploadTask, and reports progress back into
 * that row via onRange. On success it records the remote file locally and removes the row. On
 * failure it swaps the row for a new one marked UPLOAD_FAILED and logs an analytics event. The
 * upload field is set in the run method and read by onRange and handleUploadFailure, so both
 * depend on the run method having loaded it first.
 */
package com.brivivel.android.data.network.work;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.work.Data;

import app.model.FileRecord;
import app.webdav.exception.RemoteFileExistsException;
import app.webdav.exception.UrlMalformedException;
import app.data.body.UploadTask;
import app.result.OperationResult;
import app.result.RangeListener;
import app.media.BundleParams;
import app.data.di.AppDataComponent;
import subscription.AccountPlan;
import app.search.model.ShareInfo;
import app.upload2.UploadStatusWithCancel;
import app.util2.ExifHelper;
import app.util2.FileUtils;
import app.util2.RemoteModelMapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class AutoUploadWorker extends Worker implements RangeListener {

    public static final String TAG = AutoUploadWorker.class.getCanonicalName();
    public AppDataComponent dataManager;
    /**
     * The upload row being processed; its fileId field holds the last stored progress percentage
     * while the transfer runs.
     */
    public ShareInfo upload;
    public UploadTask uploadOperation;

    /**
     * Turns byte counts into a whole percentage, e.g. max 1000 and current 260 give 26. With 20
     * stored, 24 is skipped but 25 passes because it must exceed 20 + 4. This limits how often the
     * row is written. Nothing is stored until the run method has set upload.
     */
    @Override
    public void onRange(long max, long current) {
        if(Objects.nonNull(upload)){
            final int m = (int) ((100.0 * current) / ((double) max));
            // Store progress only in steps of more than 4 percent, and always on completion
            if((m != upload.getFileId() && m > upload.getFileId() + 4) || m == 100){
                upload.setFileId(m);
                dataManager.getSyncRepository().updateUploadEntry(upload);
            }
        }
    }

    /**
     * dataManager is set only when the context is MainApp; otherwise it stays null and the run
     * method returns early.
     */
    public AutoUploadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        if(context instanceof MainApp) {
            dataManager = ((MainApp)context).getAppInjector().getAppComponent();
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Exits before reading any input when there is no data component or no account, so nothing
        // downstream needs null checks for them.
        if(dataManager == null) {
            Log.i(TAG,"DataManager Null Abort");
            return ListenableWorker.Result.failure();
        }
        if(dataManager.getAccount() == null){
            return ListenableWorker.Result.failure();
        }
        Data inputData = getInputData();

        // A missing UPLOAD_ID reads as 0, which is then looked up like any other id.
        final long uploadId = inputData.getLong("UPLOAD_ID",0);
        Log.i(TAG,"StartUpload with Id:"+uploadId);

        upload = dataManager.getSyncRepository().getEntry((uploadId));
        // An id with no row ends the work without any upload, cleanup or analytics.
        if(upload == null){
            return ListenableWorker.Result.success();
        }
        ParcelFileDescriptor pfd = null;
        try {
            // The row keeps the source content URI in ownerName and the remote target path in url;
            // the MIME type is derived from the target path.
            Uri uri = Uri.parse(upload.getOwnerName());
            pfd = getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");

            String mimeType = FileUtils.getMimeTypeFromPath(upload.getUrl());
            uploadOperation = new UploadTask(dataManager.getClient().getUserId(),
                    upload.getUrl(), pfd,  mimeType);

            uploadOperation.setCompleted(false);

            String date = "";

            // For images the EXIF date string is read and, when non-empty, handed to the task
            // through setMimeType; it is kept in date for the local record after success.
            if(FileUtils.isImage(mimeType)) {
                date  = ExifHelper.readExifFromUri(getApplicationContext(), uri);
                if(!date.isEmpty()){
                    uploadOperation.setMimeType(date);
                }
            }

            // Registering this worker before calling upload routes transfer progress into onRange.
            uploadOperation.setListener(this);
            OperationResult result = dataManager.getRemoteDataSource().createUploadTask(uploadOperation);
            if (result.isSuccess()) {
                Log.i(TAG,"AutoUploadSuccess with Path:"+upload.getUrl());

                sendUploadAnalytics("AUTO_UPLOAD_SUCCESS", pfd.getStatSize());

                // The server result becomes the local file record, pointing back at the original
                // content URI. Its fileLength is taken from the parsed EXIF date, which is an
                // empty string for non-images.
                OCFile ocFile = RemoteModelMapper.toOCFile(result.getDetail(),dataManager.getClient().getUserId());
                ocFile.setStoragePath(uri.toString());
                ocFile.setFavorite(true);
                ocFile.setFileLength(ExifHelper.parseExifTime(date));

                dataManager.getLogger().getDownloadState().insertFile(ocFile);
                // The backed-up original is one that "free up space" may delete.
                ((MainApp) getApplicationContext()).getAppComponent().getAppComponent().getOperationsQueue().getFreeUpSpaceDao().insert(new FileRecord(
                        dataManager.getAccount().name, uri.toString(), upload.getUrl(), pfd.getStatSize(), ocFile.getFileId()));

                dataManager.getSyncRepository().removeUploadEntry(upload);
            }else{
                handleUploadFailure(result.getMessage(),pfd.getStatSize());
            }
        } catch (FileNotFoundException | RemoteFileExistsException | UrlMalformedException e)  {
            dataManager.getSyncRepository().removeUploadEntry(upload);
        } catch (Exception e) {
            // The descriptor may not be open yet when the exception happens, so the size falls
            // back to 0.
            long statSize = 0;
            if (pfd != null) {
                statSize = pfd.getStatSize();
            }
            handleUploadFailure(e.getMessage(),statSize);
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Runs after every outcome that got past the upload lookup, including the caught
        // exceptions.
        sendSyncAnalytics();

        return ListenableWorker.Result.success();
    }


    /**
     * Returns the local time as a number built from its hour and minute digits, e.g. 14:05 gives
     * 1405 and 00:07 gives 7. It returns 0 if formatting or parsing throws.
     */
    public long getTimeAsHHmm(){
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm");

            Date date = new Date();
            return Long.parseLong(dateFormat.format(date));
        }catch (Exception e){
            return 0;
        }
    }

    public void sendUploadAnalytics(final String evName, long Size){
        AccountPlan subscription = dataManager.getSubscription();
        BundleParams bundle = new BundleParams(evName);
        bundle.putLong("SIZE",Size);
        bundle.putLong("TIME", getTimeAsHHmm());
        bundle.putInt("FABRIC_QUOTA", subscription.getMaxFiles());
        bundle.putLong("USED_QUOTA", subscription.getStorageQuota());
        dataManager.getAuthenticator().logAnalyticsEvent(bundle);
    }

    public void sendUploadErrorAnalytics(final String evName, String error, long Size){
        // Appending "" turns a null message into the text "null", so the fallback below applies
        // only to an empty message.
        error = error + "";
        if(error.isEmpty()){
            error = "Unknown error";
        }

        AccountPlan subscription = dataManager.getSubscription();
        BundleParams bundle = new BundleParams(evName);
        bundle.putString("ERROR", error+"");
        bundle.putLong("SIZE",Size);
        bundle.putLong("TIME", getTimeAsHHmm());
        bundle.putInt("FABRIC_QUOTA", subscription.getMaxFiles());
        bundle.putLong("USED_QUOTA", subscription.getStorageQuota());
        dataManager.getAuthenticator().logAnalyticsEvent(bundle);
    }

    /**
     * Deletes the original row and inserts a replacement that copies its url, path, ownerName and
     * expiryDate. The replacement is marked UPLOAD_FAILED and stamped with the current time in
     * milliseconds in fileId. The in-memory upload object is still read after the delete for the
     * copy and the log line.
     */
    public void handleUploadFailure(final String errorMessage, long Size){
        dataManager.getSyncRepository().removeUploadEntry(upload);
        ShareInfo failedUpload = new ShareInfo();
        failedUpload.setUrl(upload.getUrl());
        failedUpload.setPath(upload.getPath());
        failedUpload.setOwnerName(upload.getOwnerName());
        failedUpload.setExpiryDate(upload.getExpiryDate());
        failedUpload.setPermissions(UploadStatusWithCancel.UPLOAD_FAILED);
        failedUpload.setFileId(new Date().getTime());

        dataManager.getSyncRepository().addUploadEntry(failedUpload);

        sendUploadErrorAnalytics("AUTO_UPLOAD_FAILED", errorMessage, Size);

        Log.i(TAG,"FAILED: "+ upload.getUrl());
    }

    public final void sendSyncAnalytics() {
        final BundleParams bundle = new BundleParams("Subir", "Carga Automática", "Sync");
        dataManager.getAuthenticator().logAnalyticsEvent(bundle);
    }
}

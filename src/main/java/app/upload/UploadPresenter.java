/*
 * Turns an incoming share or pick intent into a list of files and uploads them to a chosen folder.
 * handleIntent first asks handleHomeExtras whether the intent only carries a folder from home.
 * Otherwise resolveFiles gathers uris from clip data, data or shared text, wraps each valid one
 * with its size and name, resolves currentFolder against the local database, then checks account
 * status and free space. The resulting list and currentFolder are shared state: the view edits
 * them, and startUpload validates them and hands them to the uploads helper. Failures come back as
 * typed exceptions that the observer maps to view messages.
 */
package app.upload;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.error.InsufficientSpaceException;
import app.error.SubscriptionException;
import app.files.rename.FileNameTextWatcher;
import app.media.BundleParams;
import app.prefs.PreferenceStoreContract;
import subscription.AccountPlan;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.FileUtils;
import app.util2.TextUtils2;
import app.util2.UriUtils;
import app.util3.NetworkUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class UploadPresenter
        extends FileActionsPresenter<UploadView>
        implements UploadContract {
    public static final String TAG = UploadPresenter.class.getSimpleName();
    /**
     * Replaced as a whole by handleIntent's success handler; the view edits entries through
     * getUploadFiles, and startUpload validates and sends them.
     */
    public List<FileNameTextWatcher> uploadFiles = new ArrayList<>();

    /**
     * Target folder, set from the home extra, by setOCFile or by resolveCurrentFolder;
     * handleIntent falls back to root before resolving files.
     */
    public OCFile currentFolder;

    public UploadPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public List<FileNameTextWatcher> getUploadFiles() {
        return this.uploadFiles;
    }

    @Override
    public OCFile getOCFile() {
        return this.currentFolder;
    }

    /**
     * Get Available space
     *
     * @return long
     */
    public final long getAvailableSpace() {
        // Subtracts used space from total space as held by the preference store. Example: total
        // 1000 and used 400 give 600. With no store it returns 0, so only an upload totalling 0
        // bytes passes the space check.
        PreferenceStoreContract preferences = dataManager.getMetadata();
        if (preferences == null) {
            return 0;
        }
        return preferences.getQuotaTotal() - preferences.getQuotaUse();
    }

    /**
     * Build url file content
     *
     * @param content String
     * @return String
     */
    public final String buildUrlFileContent(String content) {
        // Builds the Internet Shortcut text with CRLF line ends: for content C, a header line
        // followed by the line URL=C; createShortcutUri uses it only for http or https content.
        return "[InternetShortcut]" +
                "\r\n" +
                "URL=" +
                content +
                "\r\n";
    }

    /**
     * Takes the folder sent from home, if any.
     *
     * @param intent Intent
     * @return true when the intent carries no files to upload
     */
    public boolean handleHomeExtras(Intent intent) {
        // Non-empty extras count as a home launch only when they hold exactly the
        // oc_file_from_home entry; any other extras, such as shared text, return false at once so
        // handleIntent resolves files. With no or empty extras, or after taking the home folder,
        // the result is true only when the intent has neither data nor clip data. Example: the
        // home extra plus a data uri gives false, with currentFolder already set.
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            if (extras.size() == 1 && intent.hasExtra("oc_file_from_home")) {
                currentFolder = intent.getParcelableExtra("oc_file_from_home");
            } else {
                return false;
            }
        }
        return intent.getData() == null &&
                intent.getClipData() == null;
    }

    /**
     * @param content String
     * @return boolean
     */
    public final boolean isHttpUrl(String content) {
        return content.startsWith("http://") || content.startsWith("https://");
    }

    /**
     * Replace reserved characters and limit the name to 128 UTF-8 bytes
     *
     * @param sb String
     * @return String
     */
    public final String sanitizeFileName(String sb) {
        // Each of ? " / < > * | ; = , is replaced with an underscore; ?, * and | are bracketed
        // because replaceAll treats its pattern as a regex where they are metacharacters.
        sb = sb.replaceAll("[?]", "_");
        sb = sb.replaceAll("\"", "_");
        sb = sb.replaceAll("/", "_");
        sb = sb.replaceAll("<", "_");
        sb = sb.replaceAll(">", "_");
        sb = sb.replaceAll("[*]", "_");
        sb = sb.replaceAll("[|]", "_");
        sb = sb.replaceAll(";", "_");
        sb = sb.replaceAll("=", "_");
        sb = sb.replaceAll(",", "_");

        try {
            // The limit is in UTF-8 bytes, not characters: a 200-byte name keeps its leading whole
            // characters that fit in 128 bytes.
            while (sb.getBytes("UTF-8").length > 128) {
                sb = sb.substring(0, sb.offsetByCodePoints(sb.length(), -1));
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "rename failed ", e);
            return null;
        }
        return sb;
    }

    /**
     * @param currentFolder OCFile
     */
    public final void resolveCurrentFolder(OCFile currentFolder) {
        // A null folder is treated as root. A database match on parent id and file name replaces
        // the folder with the stored row. Otherwise resolveRemoteFolder builds a folder from the
        // remote path found for it. Only the field assignment at the end makes the result visible,
        // because the parameter shadows the field.
        if (currentFolder == null) {
            currentFolder = new OCFile("/");
        }
        OCFile ocFile = dataManager.getLogger().getParentFolder(currentFolder);
        if (ocFile != null) {
            currentFolder = ocFile;
        } else {
            currentFolder = resolveRemoteFolder(currentFolder);
        }
        this.currentFolder = currentFolder;
    }

    /**
     * Build a folder from the existing remote path found for the given folder, or the root
     *
     * @param currentFolder OCFile
     * @return OCFile
     */
    public final OCFile resolveRemoteFolder(OCFile currentFolder) {
        // A null result from findFileByPath falls back to a new root folder,
        // so this method never returns null.
        OCFile ocFile = dataManager.getLogger().findFileByPath(currentFolder.getRemotePath());
        String path = ocFile != null ? ocFile.getRemotePath() : "/";
        return new OCFile(path);
    }

    /**
     * Validate new Name and extension
     *
     * @return boolean
     */
    public final boolean validateUploadFiles() {
        // A non-empty new name that differs from the original name (ignoring case) must keep the
        // original extension. If it lacks it, everything from the last dot is dropped, the
        // extension is appended, and the result is stored with setOriginalName. Example with
        // extension .jpg: new name a.b.png becomes a.b.jpg. A new name containing a backslash or
        // slash makes the result false, but the loop still processes every file.
        boolean flag = true;
        for (FileNameTextWatcher uploadFile : uploadFiles) {
            if (!uploadFile.getOriginalName().equalsIgnoreCase(uploadFile.getNewName())) {
                String name = uploadFile.getNewName();
                if (!name.isEmpty()) {
                    if (!name.endsWith(uploadFile.getOriginalExtension())) {
                        int index = name.lastIndexOf(".");
                        if (index >= 0) {
                            name = name.substring(0, index);
                        }
                        name = name + uploadFile.getOriginalExtension();
                    }
                    uploadFile.setOriginalName(name);
                }
            }
            if (uploadFile.getNewName().contains("\\") || uploadFile.getNewName().contains("/")) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Check stuff available space to upload
     *
     * @return boolean
     */
    public final boolean isAvailableToUpload() {
        // Checks the current uploadFiles field; resolveFiles calls the private overload on the
        // freshly built list before that list is stored.
        return isAvailableToUpload(uploadFiles);
    }

    private boolean isAvailableToUpload(List<FileNameTextWatcher> files) {
        // Sums the reported sizes and compares them with getAvailableSpace. Example: 300 + 250 =
        // 550 fits in 600 free. An empty list sums to 0 and passes whenever free space is not
        // negative.
        long size = 0;
        for (FileNameTextWatcher uploadFile : files) {
            size += uploadFile.getFileSize();
        }
        return getAvailableSpace() >= size;
    }

    /**
     * Create shortcut uri
     *
     * @param title   String
     * @param content String
     * @param dir     File
     * @return Uri
     */
    public final Uri createShortcutUri(String title, String content, File dir) {
        // Content is normalized before the http test, and the title is sanitized into a file name.
        // http or https content is wrapped as a .url shortcut, anything else is written as is to a
        // .txt file, both in dir. Example: title a/b with plain text gives a_b.txt.
        File file;
        String fileName;
        final String c = TextUtils2.normalize(content);
        final String t = sanitizeFileName(title);
        if (isHttpUrl(c)) {
            content = buildUrlFileContent(c);
            fileName = t + ".url";
        } else {
            content = c;
            fileName = t + ".txt";
        }
        file = writeTextFile(fileName, content, dir);
        return Uri.fromFile(file);
    }

    /**
     * @param fileName String
     * @param content  String
     * @return File
     */
    public final File writeTextFile(String fileName, String content, File dir) {
        // The finally block closes the writer before the returned file reaches the caller, so the
        // file then holds the full content. An open or write failure is logged and returns null; a
        // failure while closing is ignored.
        File file = new File(dir, fileName);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(content);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "Error ", e);
            return null;
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Extract uris from intent
     *
     * @param intent Intent
     * @return Collection extends Parcelable
     */
    public final Collection<? extends Parcelable> extractIntentUris(Intent intent) {
        // Clip data wins over the data uri. When the intent type is text/plain and it holds no
        // stream (text, not files), the shared text is saved as a shortcut file in the cache
        // directory and the clip items themselves are not read; otherwise the readable clip uris
        // are taken. With neither clip data nor data, the list is empty.
        List<Parcelable> uris = new ArrayList<>();
        if (intent.getClipData() != null) {
            if (intent.getType() != null && intent.getType().equalsIgnoreCase("text/plain")
                    && !intent.hasExtra(Intent.EXTRA_STREAM)) {
                uris.add(createTextShortcut(intent.getExtras(), getContext().getCacheDir()));
            } else {
                uris.addAll(extractClipUris(intent.getClipData()));
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }

    /**
     * Extract uris from clip data
     *
     * @param clipData ClipData
     * @return List of Parcelable
     */
    public List<Parcelable> extractClipUris(ClipData clipData) {
        List<Parcelable> uris = new ArrayList<>();
        // Items for which FileUtils.canOpenUri is false are dropped silently, so the result can
        // be shorter than the clip or empty.
        for (int i = 0; i < clipData.getItemCount(); i++) {
            if (app.util3.FileUtils.canOpenUri(getContext(), clipData.getItemAt(i).getUri())) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        }
        return uris;
    }

    /**
     * Write shared text to a file and return its uri
     *
     * @param extras Bundle
     * @param dir    File
     * @return Uri
     */
    public final Uri createTextShortcut(Bundle extras, File dir) {
        // The text comes from EXTRA_TEXT. The title falls back from EXTRA_SUBJECT to EXTRA_TITLE
        // and then to the current time as yyyyMMdd_kkmmss, so a file name always exists.
        String title;
        String content;
        title = extras.getString(Intent.EXTRA_SUBJECT);
        content = extras.getString(Intent.EXTRA_TEXT);
        if (title == null) {
            title = extras.getString(Intent.EXTRA_TITLE);
            if (title == null) {
                title = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance()).toString();
            }
        }
        return createShortcutUri(title, content, dir);
    }

    /**
     * @param intent Intent
     * @param emitter SingleEmitter
     * @throws Exception Exception
     */
    private void resolveFiles(Intent intent,
                              SingleEmitter<List<FileNameTextWatcher>> emitter) throws Exception {
        // Runs inside the Single that handleIntent creates, so exceptions thrown here reach the
        // observer's onError. The folder is resolved before the checks, so it is set even when an
        // error follows. An inactive subscription is reported ahead of missing space. The space
        // check uses the new list, since the uploadFiles field is replaced only on success.
        List<Parcelable> uris = new ArrayList<>(extractIntentUris(intent));
        List<FileNameTextWatcher> uploadFiles = createUploadFiles(uris);
        resolveCurrentFolder(currentFolder);
        if (getSubscription().getStatus().equals(AccountPlan.AccountStatus.ACTIVE)) {
            if (isAvailableToUpload(uploadFiles)) {
                emitter.onSuccess(uploadFiles);
            } else {
                emitter.onError(new InsufficientSpaceException());
            }
        } else {
            emitter.onError(new SubscriptionException());
        }
    }

    /**
     * Create upload files from uris
     *
     * @param uris List of uri Parcelable
     * @return List FileNameTextWatcher
     */
    public final List<FileNameTextWatcher> createUploadFiles(List<Parcelable> uris) {
        // Null or empty input gives an empty list, which makes handleIntent close the view once
        // the checks pass. Each element is cast to Uri, and items failing UriUtils.isValid are
        // skipped. Size, name and extension are read through UriUtils and FileUtils. One event
        // carrying the extension is logged for each accepted file.
        List<FileNameTextWatcher> uploadFiles = new ArrayList<>();
        if (uris != null && !uris.isEmpty()) {
            for (Parcelable uri : uris) {
                Uri iterator = (Uri) uri;
                if (UriUtils.isFileAccessible(iterator, dataManager.getContext())) {
                    FileNameTextWatcher file = new FileNameTextWatcher();
                    file.setUri(iterator);
                    file.setFileSize(UriUtils.getFileSize(file.getUri(), dataManager.getContext()));
                    file.setOriginalName(UriUtils.getFileName(file.getUri(), dataManager.getContext()));
                    if (!file.getOriginalName().contains("\\") || !file.getOriginalName().contains("/")) {
                        file.setNewName(file.getOriginalName());
                    }
                    file.setExtension(FileUtils.getExtension(file.getOriginalName()));
                    logFirebaseEvent(new BundleParams("Subir", "Cargar Archivo", "" + file.getExtension()));
                    uploadFiles.add(file);
                }
            }
        }
        return uploadFiles;
    }

    @Override
    public void setOCFile(OCFile currentDirectory) {
        // Needs an attached view and a non-null folder, because the folder name is pushed to the
        // view right away.
        this.currentFolder = currentDirectory;
        getView().showFolderName(this.currentFolder.getFileName());
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleIntent(Intent intent) {
        // A false result means there are files to resolve; root is the fallback folder when home
        // supplied none.
        if (!handleHomeExtras(intent)) {
            if (currentFolder == null) {
                currentFolder = new OCFile("/");
            }
            Single<List<FileNameTextWatcher>> singler =
                    Single.create(emitter -> resolveFiles(intent, emitter));
            // onSubscribe shows loading before any work is done, and both outcomes hide it.
            singler.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<List<FileNameTextWatcher>>() {
                @Override
                public void onSuccess(List<FileNameTextWatcher> list) {
                    // The resolved list replaces uploadFiles; an empty one closes the screen,
                    // since no uri was readable or valid.
                    uploadFiles = list;
                    getView().hideLoading();
                    if (uploadFiles.isEmpty()) {
                        getView().finish();
                    } else {
                        getView().showFiles();
                        getView().showFolderName(currentFolder.getFileName());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideLoading();
                    // The typed exceptions from resolveFiles select specific view messages; any
                    // other error passes its message to the generic handler.
                    if (e instanceof InsufficientSpaceException) {
                        getView().showInsufficientError();
                    } else if (e instanceof SubscriptionException) {
                        getView().showSubscriptionError();
                    } else {
                        getView().onError(e.getMessage());
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    getView().showLoading();
                }
            });
        } else {
            // There are no files to resolve, so the view switches to direct upload, with
            // currentFolder possibly set from the home extra.
            getView().showDirectUpload();
        }
    }

    @Override
    public void startUpload() {
        startUpload(false);
    }

    @Override
    public void confirmCellularUpload() {
        startUpload(true);
    }

    private void startUpload(boolean cellularConfirmed) {
        // Validation runs first and may rewrite names in the list before it is uploaded; a slash
        // or backslash in any new name blocks the whole upload.
        if (validateUploadFiles()) {
            // Files that reach the remote config's cellularUploadWarningSize (read through the
            // file-sync helper's getLastSync) wait for the user's consent while on mobile data.
            long size = 0;
            for (FileNameTextWatcher uploadFile : uploadFiles) {
                size += uploadFile.getFileSize();
            }
            long warningSize = ((MainApp) getContext().getApplicationContext()).getAppComponent().getAppComponent().getFileSyncHelper().getLastSync();
            if (!cellularConfirmed && size >= warningSize
                    && NetworkUtils.Companion.isMobileConnected(getContext())) {
                getView().showEmptyState();
                return;
            }
            dataManager.getCleaner().uploadFilesRx(currentFolder, uploadFiles)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    getView().showLoading(R.string.external_file_preparing_your_files);
                }

                @Override
                public void onComplete() {
                    String extension;
                    // The event carries the single file's original extension, or a fixed
                    // multiple-files label when more than one file was sent.
                    if (uploadFiles.size() == 1) {
                        extension = uploadFiles.get(0).getOriginalExtension();
                    } else {
                        extension = "Multiples archivos";
                    }
                    logFirebaseEvent(new BundleParams("Subir", "Cargar Archivo", extension));
                    getView().hideLoading();
                    getView().finish();
                }

                @Override
                public void onError(Throwable e) {
                    // The error event is logged only when a localized message exists; the view is
                    // told in either case.
                    if (e.getLocalizedMessage() != null) {
                        logFirebaseEvent(new BundleParams("Subir", "Error", e.getLocalizedMessage()));
                    }
                    getView().hideLoading();
                    getView().onError(e.getMessage());
                }
            });
        } else {
            // Invalid names trigger a warning and then show the list again, so the user can edit
            // them.
            getView().showInvalidFiles();
            getView().showFiles();
        }

    }
}

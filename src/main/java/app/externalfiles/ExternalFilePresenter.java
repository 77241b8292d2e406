/*
 * Turns an incoming intent's shared files, shared text or scanned file paths into a list of
 * FileNameWatcher items and uploads them to a chosen remote folder. handleIntent drives the flow:
 * unless the intent carries no content, it builds the list on an I/O thread through prepareFiles,
 * which extracts URIs, builds items, resolves the target folder and checks account status and
 * quota, then reports to the view on the main thread. The view later calls checkFiles, which
 * applies edited names and may hold back large uploads on mobile data before saveFile uploads. The
 * files, targetFile, scanMode and actionLabel fields are shared by all these steps.
 */
package app.externalfiles;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;

import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.error.LoadError;
import app.error.LoadException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import app.base2.BaseFilesPresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import app.util3.TextHelper;
import app.util3.UriUtils;
import app.util3.FileUtils;
import util.LogHelper;
import app.util3.LocaleHelper;
import app.util3.MimeUtils;
import app.util3.NetworkUtils;

import app.rename.FileNameWatcher;
import analytics.BundleParams;
import app.prefs.PrefsStore;
import account.AccountInfo.AccountStatus;

public class ExternalFilePresenter extends BaseFilesPresenter implements ExternalFileContract {
    public static final String TAG = "o";
    /**
     * Destination folder for the upload; set from intent extras, the scan folder, a database
     * lookup or the root "/", and read by saveFile.
     */
    public OCFile targetFile;
    /**
     * Replaced wholesale by the result of prepareFiles on success; until then it is empty, so
     * checkFiles and saveFile would act on no files.
     */
    public List<FileNameWatcher> files = new ArrayList<>();
    /**
     * Set only by handleIntent when scanned paths arrive and never reset; it changes the action
     * label and how onComplete names the upload.
     */
    public boolean scanMode = false;
    /**
     * Used as the category of every activity record this presenter saves.
     */
    public String actionLabel = "Subir";

    public ExternalFilePresenter(FileDataAccess dataBase) {
        super(dataBase);
    }

    @Override
    public void checkFiles() {
        // Names are always normalized first, even when a slash makes the check fail and the upload
        // is skipped.
        if (validateFileNames()) {
            LogHelper.Companion.logError(TAG, "checkFiles()", "checkFiles: externalFilesSize" + files.size() + " isMobile:" + NetworkUtils.Companion.isMobileConnected(getContext()) + " sizeFiles: " + getTotalSize());
            // Large batches are held back only on a mobile connection; for example, with a 50 MB
            // threshold and 60 MB of files on mobile data the view shows its empty state instead
            // of uploading, while on any other connection saveFile runs at once.
            if ((getTotalSize()) >= App.getFileManager().getMobileWarningSize()) {
                if (NetworkUtils.Companion.isMobileConnected(getContext())) {
                    ((ExternalFileView) getView()).dismissLoading();
                    ((ExternalFileView) getView()).showEmptyState();
                } else {
                    saveFile();
                }
            } else {
                saveFile();
            }
        } else {
            ((ExternalFileView) getView()).onNameSubmitted();
            ((ExternalFileView) getView()).showErrorMessage();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.hasExtra("allScannedFiles")) {
            this.scanMode = true;
            String displayFolder;
            // The scan folder name depends only on whether the saved language code contains "pt".
            if (LocaleHelper.getSavedLanguage(getContext()).contains("pt")) {
                displayFolder = "/Arquivos digitalizados";
            } else {
                displayFolder = "/Archivos escaneados";
            }
            targetFile = new OCFile(displayFolder);
            intent.setType("scans/*");
        }

        if (scanMode) {
            this.actionLabel = "Scanner";
        }

        // isOwnCloudIntent may overwrite targetFile as a side effect, so this check runs before
        // the root default below.
        if (isOwnCloudIntent(intent) && !scanMode) {
            if (intent.hasExtra("oc_file_from_gallery")) {
                setTargetFile(intent.getParcelableExtra("oc_file_from_gallery"));
                ((ExternalFileView) getView()).hideKeyboard();
            } else {
                ((ExternalFileView) getView()).dismissDialog();
            }
        } else {
            if (targetFile == null) {
                targetFile = new OCFile("/");
            }
            // prepareFiles runs on an I/O thread and the view callbacks run on the main thread,
            // since subscribeOn applies to the source wherever it appears in the chain.
            Single.create(emitter -> prepareFiles(intent, emitter))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.SingleObserver() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            ((ExternalFileView) getView()).showLoading();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            // The unchecked cast matches prepareFiles, which always emits a List
                            // of FileNameWatcher on success.
                            ExternalFilePresenter.this.files = (List<FileNameWatcher>) result;
                            ((ExternalFileView) getView()).dismissLoading();
                            // An empty list (nothing shared, or no URI passed isFileAvailable)
                            // closes the screen instead of showing the folder.
                            if (ExternalFilePresenter.this.files.isEmpty()) {
                                ((ExternalFileView) getView()).finish();
                            } else {
                                ((ExternalFileView) getView()).showErrorMessage();
                                ((ExternalFileView) getView()).showFolderName(targetFile.getFileName());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((ExternalFileView) getView()).dismissLoading();
                            // LoadException comes from the quota check and LoadError from an
                            // inactive account in prepareFiles; anything else shows the raw
                            // message.
                            if (e instanceof LoadException) {
                                ((ExternalFileView) getView()).showNotEnoughSpace();
                            } else if (e instanceof LoadError) {
                                ((ExternalFileView) getView()).showAccountInactive();
                            } else {
                                ((ExternalFileView) getView()).showMessage(e.getMessage());
                            }
                        }
                    });
        }
    }

    public final Uri createTextFileUri(String fileName, String body, File cacheDirectory) {
        String textContent = TextHelper.nullToEmpty(body);
        String sanitizedName = sanitizeFileName(fileName);
        String finalName;
        if (isUrl(textContent)) {
            textContent = buildUrlShortcut(textContent);
            finalName = sanitizedName + ".url";
        } else {
            finalName = sanitizedName + ".txt";
        }
        return Uri.fromFile(writeTextFile(finalName, textContent, cacheDirectory));
    }

    @Override
    public List<FileNameWatcher> getFiles() {
        return files;
    }

    @Override
    public OCFile getTargetFile() {
        return targetFile;
    }

    // Replaces characters not allowed in remote names and caps the name at 128 UTF-8 bytes
    public final String sanitizeFileName(String fileName) {
        // The ?, * and | characters are wrapped in brackets because replaceAll takes a regular
        // expression and they are metacharacters there.
        String safeName = fileName.replaceAll("[?]", "_")
                .replaceAll("\"", "_")
                .replaceAll("/", "_")
                .replaceAll("<", "_")
                .replaceAll(">", "_")
                .replaceAll("[*]", "_")
                .replaceAll("[|]", "_")
                .replaceAll(";", "_")
                .replaceAll("=", "_")
                .replaceAll(",", "_");
        try {
            // The limit counts UTF-8 bytes, not characters: a 200-byte name is decoded from its
            // first 128 bytes only, so a name of accented letters keeps fewer than 128 characters.
            if (safeName.getBytes("UTF-8").length > 128) {
                return new String(safeName.getBytes("UTF-8"), 0, 128, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            LogHelper.Companion.logWarning(TAG, "createTempFile()", "rename failed " + e.getMessage());
            // Callers receive null rather than a name when UTF-8 is reported unsupported.
            return null;
        }
        return safeName;
    }

    @Override
    public void setTargetFile(OCFile destination) {
        // The destination must be non-null because its name is shown right away.
        targetFile = destination;
        ((ExternalFileView) getView()).showFolderName(targetFile.getFileName());
    }

    @Override
    public void saveFile() {
        LogHelper.Companion.logError(TAG, "saveFile()", "externalFilesSize:" + files.size() + " isMobile:" + NetworkUtils.Companion.isMobileConnected(getContext()) + " sizeFiles: " + getTotalSize());
        // Uploads the current files to targetFile; the analytics value recorded afterward depends
        // on scan mode and file count.
        App.getUploadManager().uploadFiles(targetFile, files)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        ((ExternalFileView) getView()).showCount(R.string.external_file_preparing_your_files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are recorded only when they carry a localized message, but the
                        // view is always updated.
                        if (e.getLocalizedMessage() != null) {
                            saveActivity(new BundleParams(getActionLabel(ExternalFilePresenter.this), "Error", e.getLocalizedMessage()));
                        }
                        ((ExternalFileView) getView()).dismissLoading();
                        ((ExternalFileView) getView()).showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        String fileName;
                        // In scan mode and for a single file the recorded value is
                        // computeExtension of the first item; two or more non-scan files record a
                        // fixed label instead.
                        if (isScanMode(ExternalFilePresenter.this)) {
                            fileName = getFileList(ExternalFilePresenter.this).get(0).computeExtension();
                        } else {
                            if (getFileList(ExternalFilePresenter.this).size() == 1) {
                                fileName = getFileList(ExternalFilePresenter.this).get(0).computeExtension();
                            } else {
                                fileName = "Multiples archivos";
                            }
                        }
                        saveActivity(new BundleParams(getActionLabel(ExternalFilePresenter.this), "Cargar Archivo", fileName));
                        ((ExternalFileView) getView()).dismissLoading();
                        ((ExternalFileView) getView()).finish();
                    }
                });
    }

    // Body of an internet shortcut (.url) file
    public final String buildUrlShortcut(String url) {
        // Uses CRLF line endings and an [InternetShortcut] section with a single URL key.
        return "[InternetShortcut]\r\nURL=" + url + "\r\n";
    }

    /**
     * Checks the files already held against remaining quota; the private overload below checks a
     * candidate list before it is stored.
     */
    public final boolean hasEnoughSpace() {
        long totalSize = 0;
        for (FileNameWatcher file : files) {
            totalSize += file.getSize();
        }
        return getFreeSpace() >= totalSize;
    }

    private boolean hasEnoughSpace(List<FileNameWatcher> items) {
        long totalSize = 0;
        for (FileNameWatcher file : items) {
            totalSize += file.getSize();
        }
        // Remaining quota must cover the summed sizes; for example, 600 free bytes fail against
        // files totalling 700 bytes, and an empty list always passes.
        return getFreeSpace() >= totalSize;
    }

    // True when the intent carries no shared content; a home extra also sets the target folder
    public boolean isOwnCloudIntent(Intent intent) {
        if (intent.getExtras() == null || intent.getExtras().isEmpty()) {
            return intent.getData() == null && intent.getClipData() == null;
        } else if (intent.getExtras().size() == 1 && (intent.hasExtra("oc_file_from_home") || intent.hasExtra("oc_file_from_gallery"))) {
            this.targetFile = intent.getParcelableExtra("oc_file_from_home");
            return intent.getData() == null && intent.getClipData() == null;
        }
        return false;
    }

    public final boolean isUrl(String content) {
        return content.startsWith("http://") || content.startsWith("https://");
    }

    /**
     * Runs on the I/O thread and emits exactly once. The account must be ACTIVE before quota is
     * even considered, so an inactive account with too little space reports LoadError, not
     * LoadException.
     */
    public final void prepareFiles(Intent intent, SingleEmitter emitter) {
        List<Uri> uris = new ArrayList<>();
        uris.addAll(extractIntentUris(intent));
        List<FileNameWatcher> items = buildFileItems(uris);
        // Resolving the folder here keeps the database lookup off the main thread.
        updateTargetFile(targetFile);
        if (getAccountData().getStatus().equals(AccountStatus.ACTIVE)) {
            if (hasEnoughSpace(items)) {
                emitter.onSuccess(items);
            } else {
                emitter.onError(new LoadException());
            }
        } else {
            emitter.onError(new LoadError());
        }
    }

    /**
     * Each URI that passes isFileAvailable becomes an item with size, original name and extension.
     * The display name is copied only when the original name has no slash or backslash, and one
     * activity record is saved per added item.
     */
    public final List<FileNameWatcher> buildFileItems(List<Uri> sourceUris) {
        List<FileNameWatcher> result = new ArrayList<>();
        if (sourceUris == null || sourceUris.isEmpty()) {
            return result;
        }
        for (Uri uri : sourceUris) {
            if (UriUtils.isFileAvailable(uri, App.getContext())) {
                FileNameWatcher item = new FileNameWatcher();
                item.setUri(uri);
                item.setSize(UriUtils.getFileSize(item.getUri(), App.getContext()));
                item.setOriginalName(UriUtils.getDisplayName(item.getUri(), App.getContext()));
                if (!item.getOriginalName().contains("\\") && !item.getOriginalName().contains("/")) {
                    item.setDisplayName(item.getOriginalName());
                }
                item.setExtension(MimeUtils.getExtension(item.getOriginalName()));
                saveActivity(new BundleParams("Imágenes", "Edición", "Guardar como imagen nueva"));
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Sources are tried in a fixed order: clip data first, then the data URI, then scanned paths,
     * so only one source ever contributes. Clip data typed text/plain is replaced by a single
     * generated text file built from the extras, ignoring the clip items themselves.
     */
    public final Collection<Uri> extractIntentUris(Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (intent.getClipData() != null) {
            if (intent.getType() != null && intent.getType().equalsIgnoreCase("text/plain")) {
                uris.add(createTextShareUri(intent.getExtras(), getContext().getCacheDir()));
            } else {
                uris.addAll(collectClipUris(intent.getClipData()));
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        } else if (intent.getExtras() != null && intent.getType() != null && intent.getType().equalsIgnoreCase("scans/*")) {
            List<String> scannedPaths = intent.getStringArrayListExtra("allScannedFiles");
            List<Uri> scannedUris = new ArrayList<>();
            // A scan intent without the path list yields no URIs, which ends in an empty list and
            // a closed screen.
            if (scannedPaths != null) {
                for (String path : scannedPaths) {
                    scannedUris.add(Uri.fromFile(new File(path)));
                }
            }
            uris.addAll(scannedUris);
        }
        return uris;
    }

    public List<Uri> collectClipUris(ClipData clipData) {
        List<Uri> uris = new ArrayList<>();
        for (int index = 0; index < clipData.getItemCount(); index++) {
            // Only clip items that FileUtils.canOpenUri accepts are kept; the rest are dropped
            // silently.
            if (FileUtils.canOpenUri(getContext(), clipData.getItemAt(index).getUri())) {
                uris.add(clipData.getItemAt(index).getUri());
            }
        }
        return uris;
    }

    public final Uri createTextShareUri(Bundle extras, File cacheDirectory) {
        // The file name prefers the subject, then the title, then a timestamp such as
        // 20240102_140509 when neither is present.
        String subject = extras.getString("android.intent.extra.SUBJECT");
        String body = extras.getString("android.intent.extra.TEXT");
        if (subject == null) {
            subject = extras.getString("android.intent.extra.TITLE");
            if (subject == null) {
                subject = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance()).toString();
            }
        }
        return createTextFileUri(subject, body, cacheDirectory);
    }

    /**
     * Free space is quota total minus quota used from preferences; with no preferences it is 0, so
     * only file sets with a total size of 0 pass the space check.
     */
    public final long getFreeSpace() {
        PrefsStore prefs = App.getPrefs();
        if (prefs == null) {
            return 0L;
        }
        return prefs.getQuotaTotal() - prefs.getQuotaUse();
    }

    /**
     * Edited names replace original names before upload. For example, display name "report.doc"
     * with an extension of ".pdf" becomes "report.pdf", because the last dot segment is cut off
     * and the extension appended. An empty or case-insensitively equal display name leaves the
     * original as is.
     */
    public final boolean validateFileNames() {
        boolean allValid = true;
        for (FileNameWatcher file : files) {
            if (!file.getOriginalName().equalsIgnoreCase(file.getDisplayName()) && !file.getDisplayName().isEmpty()) {
                String correctedName = file.getDisplayName();
                if (!correctedName.endsWith(file.computeExtension())) {
                    int dotIndex = correctedName.lastIndexOf(".");
                    if (dotIndex >= 0) {
                        correctedName = correctedName.substring(0, dotIndex);
                    }
                    correctedName += file.computeExtension();
                }
                file.setOriginalName(correctedName);
            }
            // A slash or backslash makes the whole check fail, but the loop continues so every
            // file is still normalized.
            if (file.getDisplayName().contains("\\") || file.getDisplayName().contains("/")) {
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * Creates or overwrites the file in parentDir using the platform default charset. It returns
     * null if opening or writing fails; a failure while closing is only logged, and the file is
     * still returned.
     */
    public final File writeTextFile(String fileName, String content, File parentDir) {
        File outputFile = new File(parentDir, fileName);
        Writer writer = null;
        try {
            writer = new FileWriter(outputFile);
            writer.write(content);
            return outputFile;
        } catch (IOException e) {
            LogHelper.Companion.logError(TAG, "createTempFile()", "Error " + e.getMessage());
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LogHelper.Companion.logWarning(TAG, "createTempFile()", "Error closing file writer " + e.getMessage());
                }
            }
        }
    }

    /**
     * Uses the stored database record for the folder when one matches its parent path and name;
     * otherwise it falls back to the folder found by resolveParentFolder.
     */
    public final void updateTargetFile(OCFile shareFile) {
        OCFile fileToCheck = shareFile != null ? shareFile : new OCFile("/");
        OCFile existingFile = App.getDatabase().fileDao().findFile(fileToCheck.getParentPath(), fileToCheck.getFileName());
        targetFile = (existingFile != null) ? existingFile : resolveParentFolder(fileToCheck);
    }

    public final OCFile resolveParentFolder(OCFile originalFile) {
        // If the file manager finds no folder for the remote path, the target becomes the root
        // "/".
        OCFile existingFolder = App.getFileManager().findFolder(originalFile.getRemotePath(), true);
        String path = existingFolder != null ? existingFolder.getRemotePath() : "/";
        return new OCFile(path);
    }

    @Override
    public void cancel() {
        // Only records the cancel click; closing the screen is left to the view.
        saveActivity(new BundleParams(actionLabel, "Click", "Cancelar"));
    }

    /**
     * Sums the sizes of the held files; checkFiles compares this total to the mobile warning
     * threshold.
     */
    public long getTotalSize() {
        long totalSize = 0;
        for (FileNameWatcher file : files) {
            totalSize += file.getSize();
        }
        return totalSize;
    }

    /**
     * The static accessors below let the anonymous observers in saveFile read and replace
     * presenter state through an explicit instance.
     */
    public static String getActionLabel(ExternalFilePresenter presenter) {
        return presenter.actionLabel;
    }

    public static List<FileNameWatcher> getFileList(ExternalFilePresenter presenter) {
        return presenter.files;
    }

    public static boolean isScanMode(ExternalFilePresenter presenter) {
        return presenter.scanMode;
    }

    public static OCFile getSelectedFile(ExternalFilePresenter presenter) {
        return presenter.targetFile;
    }

    public static void setFileList(ExternalFilePresenter presenter, List<FileNameWatcher> newFiles) {
        presenter.files = newFiles;
    }
}

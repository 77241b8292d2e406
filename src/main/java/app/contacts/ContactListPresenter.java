/*
 * Loads a vCard file from remote storage and starts importing chosen contacts into a device
 * account. loadContacts resolves the current file, downloads it, then parses and sorts its vCards.
 * It pushes loading, error or list state to ContactListView. importContacts packs the account,
 * file path and checked positions into input data for a ContactImportWorker one-time request.
 * findAccounts lists distinct contact accounts from the contacts provider. setFile or setPath must
 * be called before loadContacts so a file can be resolved.
 */
package app.contacts;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.work.Data;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;
import app.util3.FileSorter;
import app.util3.ViewUtils;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.ContactImportWorker;

import ezvcard.Ezvcard;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kk.Schedulers;

import oj.Single;
import oj.SingleEmitter;
import oj.SingleObserver;
import oj.SingleSource;

import qj.AndroidSchedulers;

import rj.Disposable;

import x7.OneTimeWorkRequest;
import x7.WorkManager;

public class ContactListPresenter extends BaseFilesPresenter implements ContactListContract {

    /**
     * Log tag used when the account query fails.
     */
    public static final String TAG7 = "ue.j";
    /**
     * Remote path used only when no file has been set; starts empty.
     */
    public String path = "";
    public OCFile currentFile;
    /**
     * Receives the parsed VCard list after each successful load.
     */
    public ArrayList accounts;

    public ContactListPresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
        this.accounts = new ArrayList();
    }

    /**
     * When no file is set, fetches the remote listing for path and saves it in the file table. It
     * then reads back the rows with that remote path and keeps the first one after sorting by
     * modified date. A set file skips all lookups.
     */
    private void loadFile(SingleEmitter emitter) {
        if (currentFile == null) {
            OCFile file = new OCFile(this.path);
            List fileList = dataAccess.getRemoteRepository().fetchFiles(file, true);
            dataAccess.getDatabase().fileDao().saveAll(fileList);
            // The chosen file is taken from the stored rows rather than the fetched list, so it is
            // the database copy.
            List fileList2 = dataAccess.getDatabase().fileDao().findByRemotePath(file.getRemotePath());
            if (!fileList2.isEmpty()) {
                FileSorter.sortByModifiedDate(fileList2, false);
                currentFile = (OCFile) fileList2.get(0);
            } else {
                emitter.a(new FileNotFoundException());
            }
        }
        emitter.onSuccess(currentFile);
    }

    /**
     * The storage path is parsed as a Uri and only its path part is used. Example: a plain
     * "/sdcard/c.vcf" gives the same path back. Every vCard in the file is parsed and then sorted
     * case-insensitively by display name; parse failures propagate as IOException.
     */
    public static List loadVCards(OCFile oCFile) throws IOException {
        Uri uri = Uri.parse(oCFile.getStoragePath());
        File file = new File(uri.getPath());
        Log.i("ContactList", "LoadVCard:" + oCFile.getStoragePath() + " Uri:" + uri.getPath() + " FileExist:" + file.exists());
        List all = Ezvcard.parse(file).all();
        Log.i("ContactList", "VCards:" + all.size());
        Collections.sort(all, new VCardNameComparator());
        return all;
    }

    @Override
    public void setFile(OCFile oCFile) {
        this.currentFile = oCFile;
    }

    public final SingleSource loadFileDetails(OCFile oCFile) {
        return dataAccess.getDownloadRepository().download(oCFile);
    }

    public OCFile getFile() {
        return this.currentFile;
    }

    @Override
    public void loadContacts() {
        // The steps run in this order: loadFile, then download via loadFileDetails, then
        // loadVCards. Results are delivered to the observer below.
        Single.b(emitter -> loadFile(emitter)).h(
                oCFile -> loadFileDetails((OCFile) oCFile)
        ).i(
                oCFile -> loadVCards((OCFile) oCFile)
        ).j(AndroidSchedulers.a()).o(Schedulers.c()).a(new SingleObserver() {
             @Override
             public void a(Throwable e) {
                 // The null check is needed because Android's Log rejects a null message.
                 if (e.getMessage() != null) {
                     Log.i("contactList", e.getMessage());
                 }
                 ((ContactListView) ContactListPresenter.this.getView()).dismissLoading();
                 ((ContactListView) ContactListPresenter.this.getView()).showError();
             }

             // Called when the chain is subscribed, so the loading indicator shows before any work
             // completes.
             @Override
             public void b(Disposable disposable) {
                 ((ContactListView) ContactListPresenter.this.getView()).showLoading();
             }

             public void showContacts(List list) {
                 ((ContactListView) ContactListPresenter.this.getView()).dismissLoading();
                 ((ContactListView) ContactListPresenter.this.getView()).showList();
                 Log.i("ContactList", "VCards:" + list.size());
                 // The label defaults to the current time. When currentFile is set, it is replaced
                 // by the file's modified time formatted with the contactsDateFormat resource
                 // pattern.
                 String lastUpdate = ViewUtils.formatDate(new Date().getTime());
                 if (ContactListPresenter.this.currentFile != null) {
                     String dateFormat = ((ContactListView) ContactListPresenter.this.getView()).resolveString(R.string.contactsDateFormat);
                     lastUpdate = ViewUtils.formatDateWithPattern(ContactListPresenter.this.currentFile.getModifiedTime(), dateFormat);
                 }
                 ((ContactListView) ContactListPresenter.this.getView()).showLastUpdated(lastUpdate);
                 // Clearing then adding replaces the previous load's items in the same list
                 // object, so holders of that list see the new contents.
                 ContactListPresenter.this.accounts.clear();
                 ContactListPresenter.this.accounts.addAll(list);
                 ((ContactListView) ContactListPresenter.this.getView()).showContactItems(list);
             }

             @Override
             public void onSuccess(Object obj) {
                 showContacts((List) obj);
             }
        });
    }

    @Override
    public void importContacts(AccountKey accountKey, int[] checkedItems) {
        // These key strings form the input of the work request; a reader of the data must use the
        // same names.
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("account_name", accountKey.getAccountName());
        dataBuilder.putString("account_type", accountKey.getAccountType());
        // Without a current file the file-path key is left out of the input.
        if (getFile() != null) {
            dataBuilder.putString("vcard_file_path", getFile().getStoragePath());
        }
        // The checked items are row positions, which index the name-sorted vCard list.
        dataBuilder.putIntArray("checked_items_array", checkedItems);
        OneTimeWorkRequest request = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(ContactImportWorker.class).setInputData(dataBuilder.a())).b();
        WorkManager.getInstance(getContext()).d(request).a();
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public ArrayList getAccounts() {
        return this.accounts;
    }

    @Override
    public ArrayList findAccounts(String name) {
        // The first entry carries only the given display name, with null account name and type.
        // Rows are deduplicated through AccountKey.equals, so names and types differing only in
        // case collapse into one entry. contains calls equals on the new key, whose account name
        // is non-null. Comparing it against the null-field first entry therefore yields false
        // instead of throwing.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AccountKey(name, null, null));
        Cursor cursor = null;
        try {
            cursor = dataAccess.getContext().getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"account_name", "account_type"}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                    // Rows without an account name belong to the local entry added first.
                    if (accountName == null) {
                        continue;
                    }
                    String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                    AccountKey accountKey = new AccountKey(accountName, accountName, accountType);
                    if (!arrayList.contains(accountKey)) {
                        arrayList.add(accountKey);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure is logged and the entries collected so far are still returned, so the
            // caller always gets at least the first entry.
            Log.e(TAG7, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

}

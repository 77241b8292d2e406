/*
 * Obtains a vCard file through dataManager, lists its contacts, and hands the chosen ones to
 * ContactImportWorker for import under a chosen contacts account. loadContacts finds the file,
 * fetches it, parses and sorts its cards, and fills contacts before the view shows them.
 * importContacts later sends the chosen account and the selected indices. Call setFile or
 * setFilePath before loadContacts.
 */
package contacts;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.ContactImportWorker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.AvatarUtils;
import app.util2.FileSorter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;

public class ContactListPresenter extends FileActionsPresenter<ContactListView>
    implements ContactListPresenterContract {

  public static String           TAG      = ContactListPresenter.class.getSimpleName();
  public String                  filePath = "";
  public OCFile                  file;
  /**
   * The same list instance is kept for the presenter's lifetime; each successful load clears it
   * and refills it.
   */
  public ArrayList<VCard>        contacts = new ArrayList<>();

  public ContactListPresenter(AppDataComponent appDataComponent) {
    super(appDataComponent);
  }

  private void loadVCardFile(SingleEmitter<OCFile> emitter) throws Exception {
    // A file given through setFile skips the folder lookup and is emitted as is.
    if (file == null) {
      OCFile folder = new OCFile(filePath);

      // The folder listing is written to fileDao and read back by remote path, so the file is
      // chosen from the stored entries.
      List<OCFile> files =
          dataManager.getRemoteDataSource().getFolderFiles(folder, true);
      dataManager.getLogger().getDownloadState().insertFiles(files);
      List<OCFile> filesFound =
          dataManager.getLogger().getDownloadState()
              .getChildFiles(folder.getRemotePath());
      if (!filesFound.isEmpty()) {
        // The list is sorted by size with the flag false and the first entry is taken, so when the
        // folder holds several files, that sort decides which one is used.
        FileSorter.sortBySize(filesFound, false);

        file = filesFound.get(0);
      } else {
        emitter.onError(new FileNotFoundException());
      }

    }
    emitter.onSuccess(file);
  }

  private SingleSource<OCFile> fetchFileSingle(OCFile file) throws Exception {

    return dataManager.getPermissions().refreshFile(file);
  }

  public OCFile getFile() {
    return file;
  }

  @Override
  public void loadContacts() {
    Single.create(this::loadVCardFile)
        .flatMap(this::fetchFileSingle)
        .map(file -> {
            // The storage path is parsed as a URI, and only its path part is opened as a local
            // file.
            Uri fileUri = Uri.parse(file.getStoragePath());
            File cacheFile = new File(fileUri.getPath());
            Log.i("ContactList",
                "LoadVCard:" + file.getStoragePath() + " Uri:" + fileUri.getPath() + " FileExist:"
                    + cacheFile.exists());
            List<VCard> vCards = Ezvcard.parse(cacheFile.toPath()).all();
            Log.i("ContactList", "VCards:" + vCards.size());
            // Sorting by display name makes the list order match the names shown in each row.
            Collections.sort(vCards, new VCardNameComparator());
            return vCards;
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<List<VCard>>() {
          @Override
          public void onSubscribe(Disposable d) {
            getView().showLoading();
          }

          @Override
          public void onSuccess(List<VCard> vCards) {
            getView().hideLoading();
            getView().showContent();
            Log.i("ContactList", "VCards:" + vCards.size());
            // Uses the current time when no file is known; otherwise shows the file's modification
            // time.
            String lastUpdated = AvatarUtils.formatDate(new Date().getTime());
            if (getFile() != null) {
              lastUpdated = AvatarUtils.formatDate(getFile().getModificationTimestamp());
            }
            getView().setLastUpdated(lastUpdated);
            getContacts().clear();
            getContacts().addAll(vCards);
            getView().showContacts(vCards);
          }

          @Override
          public void onError(Throwable e) {
            // The message is logged only when present. The view then leaves the loading state and
            // shows the error state.
            if (e.getMessage() != null) {
              Log.i("contactList", e.getMessage());
            }
            getView().hideLoading();
            getView().showError();
          }
        })
    ;
  }

  @Override public void importContacts(ContactEntry entry, int[] positions) {
    Data.Builder builder = new Data.Builder();
    builder.putString("account_name", entry.getAccountName());
    builder.putString("account_type", entry.getAccountType());
    // vcard_file_path is left out when no file is known. The account keys and checked_items_array
    // are always set.
    if (getFile() != null) {
      builder.putString("vcard_file_path", getFile().getStoragePath());
    }
    builder.putIntArray("checked_items_array", positions);
    OneTimeWorkRequest uploadRequest =
        new OneTimeWorkRequest.Builder(ContactImportWorker.class).setInputData(builder.build()).build();
    WorkManager.getInstance(getContext()).beginWith(uploadRequest).enqueue();
  }

  @Override
  public ArrayList<ContactEntry> getAccounts(String string) {
    // The first entry carries only the given label and no account. It is followed by each distinct
    // account name and type found on raw contacts. ContactEntry.equals removes repeats, since
    // every raw contact of an account yields its own row.
    ArrayList<ContactEntry> accounts = new ArrayList<ContactEntry>();
    accounts.add(new ContactEntry(string, null, null));
    Cursor cursor = null;
    try {
      cursor = dataManager.getContext()
          .getContentResolver()
          .query(ContactsContract.RawContacts.CONTENT_URI,
              new String[] {
                  ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE
              }, null, null, null);
      if (cursor != null && cursor.getCount() > 0) {
        while (cursor.moveToNext()) {
          String accountName = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME));
          String accountType = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
          ContactEntry entry = new ContactEntry(accountName, accountName, accountType);
          if (!accounts.contains(entry)) {
            accounts.add(entry);
          }
        }
        // Closing the cursor here and setting it to null keeps finally from closing it twice.
        // finally still closes it when the query or a read throws.
        cursor.close();
        cursor = null;
      }
    } catch (Exception ex) {
      // Failures are logged, and the accounts collected so far are returned.
      Log.e(TAG, ex.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return accounts;
  }

  @Override
  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  @Override
  public ArrayList<VCard> getContacts() {
    return contacts;
  }

  @Override
  public void setFile(OCFile file) {
    this.file = file;
  }
}

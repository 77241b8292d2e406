/*
 * Frees the app's local storage from a one-button screen. A background task empties the cache
 * directories and the app's data folder. For each file getFavoriteFiles() returns whose storage
 * path is a file URI, it deletes that copy, marks the file synced and drops its free-up-space row.
 * It then shows a result toast and closes the screen.
 */
package com.brivivel.android.ui.activity;

import android.accounts.Account;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.selbelor.android.R;

import java.io.File;

import app.binding.ManageSpaceBinding;
import app.data.di.AppDataComponent;

/**
 * The system's "manage space" screen: one button deletes the app's caches and the local copies of
 * the account files; the account itself stays.
 */
public class ManageSpaceActivity extends BaseActivity {

    @Override
    public ManageSpaceBinding inflateBinding(LayoutInflater inflater) {
        ManageSpaceBinding spaceBinding = ManageSpaceBinding.inflate(inflater);
        spaceBinding.clearDataButton.setOnClickListener(new SpaceClickListener(this));
        return spaceBinding;
    }

    @Override
    public void performDependencyInjection(app.di.component.ActivityInjector component) {
        component.injectManageSpaceActivity(this);
    }

    /**
     * Empties dir depth-first: a subdirectory is emptied before child.delete() removes it, since a
     * non-empty directory can't be deleted. The &= keeps going after a failure but remembers it; a
     * null dir, or one whose listFiles returns null, counts as success.
     */
    public static boolean deleteContents(File dir) {
        boolean deleted = true;
        File[] children = dir != null ? dir.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleted &= deleteContents(child);
                }
                deleted &= child.delete();
            }
        }
        return deleted;
    }

    public class ManageSpaceTask extends AsyncTask<Void, Void, Boolean> {

        public ManageSpaceTask(Void unused) {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // done reflects only these three wipes; the per-file deletes below do not change it.
            boolean done = deleteContents(getCacheDir());
            done &= deleteContents(getExternalCacheDir());
            done &= deleteContents(new File(MainApp.getStorageRoot() + File.separator + MainApp.getDataFolder()));
            // The kept copies (file scheme; a content one is the user's own original) go, and the
            // database forgets them.
            AppDataComponent data = ((MainApp) getApplication()).getAppInjector().getAppComponent();
            // With no account, a null account name goes to the free-up-space delete.
            Account account = data.getAccount();
            for (OCFile file : data.getLogger().getDownloadState().getFavoriteFiles()) {
                Uri uri = Uri.parse(file.getStoragePath());
                // A path with a content scheme is left untouched, database rows included.
                if ("file".equals(uri.getScheme())) {
                    new File(uri.getPath()).delete();
                    data.getLogger().getDownloadState().markFileSynced(file.getFileId());
                    ((MainApp) getApplication()).getAppComponent().getAppComponent().getOperationsQueue().getFreeUpSpaceDao()
                            .deleteByLocalPathAndAccount(uri.getPath(), account == null ? null : account.name);
                }
            }
            return done;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // Runs on the main thread after the background work; the screen closes whether or not
            // the wipe succeeded.
            Toast.makeText(ManageSpaceActivity.this, done ? R.string.manage_space_done : R.string.manage_space_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}

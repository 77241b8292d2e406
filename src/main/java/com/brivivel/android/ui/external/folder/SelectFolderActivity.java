/*
 * Lets the user browse folders and choose a destination, then returns the chosen folder as the
 * activity result together with the files from the launching intent. The view model, a
 * FolderContract, holds the navigation state. It receives this activity through onAttach during
 * injection and is initialized in onCreate from the intent extras. It then calls back through the
 * FolderView methods to update the title, the list, the loading bar and the buttons. When
 * ACTION_EXTRA is present the screen offers copy and move; when it is absent, only pick. Back and
 * home are both routed to the view model.
 */
package com.brivivel.android.ui.external.folder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.component.ActivityInjector;
import app.ui.folder.CreateFolderDialog;
import app.files.folder.FolderContract;
import app.files.folder.FolderView;
import app.util2.ActionBarHelper;
import app.util2.DialogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import java.util.ArrayList;

public class SelectFolderActivity extends BaseActivity<FolderContract> implements FolderView {

    /**
     * Each extra key is prefixed with this class's canonical name; FOLDER_EXTRA carries the chosen
     * folder back in the result.
     */
    public static final String FOLDER_EXTRA = SelectFolderActivity.class.getCanonicalName()
            + ".EXTRA_FOLDER";

    /**
     * Read from the launching intent and copied unchanged into every result, whether from copy,
     * move or pick.
     */
    public static final String FILES_EXTRA = SelectFolderActivity.class.getCanonicalName()
            + ".EXTRA_FILES";

    public static final String ACTION_EXTRA = SelectFolderActivity.class.getCanonicalName()
            + ".EXTRA_ACTION";

    @BindView(R.id.btnMove)
    public View btnMove;
    @BindView(R.id.btnCopy)
    public View btnCopy;
    @BindView(R.id.btnPick)
    public View btnPick;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvEmptyHeadMessage)
    public TextView emptyHeadMessage;
    @BindView(R.id.imgActionBar)
    public ImageView mImgActionBar;

    /**
     * Created in onCreate, so notifyDataChanged throws NullPointerException if it is called before
     * then.
     */
    public FolderAdapter folderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.select_folder_activity;
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectSelectFolderActivity(this);
        getViewModel().onAttach(this);
    }

    @Override
    public void setBackVisible(boolean b) {
        // Only move and copy follow this flag; pick is not touched. copy and move check isEnabled
        // again before they set a result.
        btnMove.setEnabled(b);
        btnCopy.setEnabled(b);
    }

    @Override
    public void showFileList() {
        emptyHeadMessage.setVisibility(View.GONE);
    }


    @Override
    public void finishBrowsing(OCFile folder) {
       // The folder argument is ignored. No result is set here, so unless one was set earlier the
       // caller receives RESULT_CANCELED.
       finish();
    }

    @Override
    public void showEmptyContent() {
        emptyHeadMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFolder(OCFile folder) {
        // A folder named "/" counts as root and gets the app name, which setActionBarTitle turns
        // into the logo. A folder named "Photos" goes through showFolderTitle instead.
        if (!folder.getFileName().contentEquals("/")) {
            showFolderTitle(folder);
        } else {
            String title = getString(R.string.app_name);
            setActionBarTitle(title);
        }
    }

    @Override
    public void hideLoadingContent() {
        // Loading is shown by turning the bar's indeterminate animation on and off, not by
        // changing the bar's visibility.
        this.progressBar.setIndeterminate(false);
    }

    @Override
    public void showLoadingContent() {
        this.progressBar.setIndeterminate(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        ActionBarHelper.configureActionBar(getSupportActionBar());
        folderAdapter = new FolderAdapter(getViewModel());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(folderAdapter);
        // The action chooses the mode. A non-null action becomes the title and the move and copy
        // buttons stay; null leaves only the pick button.
        final String action = getIntent().getStringExtra(ACTION_EXTRA);
        final String hiddenFolders = getIntent().getStringExtra("HIDE_FOLDERS");
        final ArrayList<OCFile> initialFiles = getIntent().getParcelableArrayListExtra(FILES_EXTRA);
        if (action != null) {
            setActionBarTitle(getIntent().getStringExtra(ACTION_EXTRA));
        } else {
            showPickButtonOnly();
        }
        // Passing savedInstanceState == null lets the view model tell a fresh launch apart from a
        // recreation, for example after rotation.
        getViewModel().initializeFolder(savedInstanceState == null, action, initialFiles, hiddenFolders);
    }

    @Override
    public void onBackPressed() {
        getViewModel().onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_folder_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is handled exactly like the system back key, so both take the same path
                // through the view model.
                getViewModel().onBackPressed();
                break;
            case R.id.addFolder:
                CreateFolderDialog dialog = CreateFolderDialog.newInstance(
                        getViewModel().getCurrentFolder(),
                        getViewModel());
                dialog.show(getSupportFragmentManager(), "DIALOG_CREATE_FOLDER");
                break;
        }
        // true is returned for every item, including ids not matched above, so each one is
        // reported as handled.
        return true;
    }

    @OnClick(R.id.btnCopy)
    public void copy() {
        // The isEnabled check means a click on a button disabled through setBackVisible(false)
        // does nothing.
        if (btnCopy.isEnabled()) {
            final Intent data = new Intent();
            data.putExtra(FOLDER_EXTRA, getViewModel().getCurrentFolder());
            data.putParcelableArrayListExtra(FILES_EXTRA, getIntent().getParcelableArrayListExtra(FILES_EXTRA));
            // The "COPY" key, or "MOVE" in move(), tells the caller which operation was chosen.
            // pick() adds neither key.
            data.putExtra("COPY", 1001);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.btnMove)
    public void move() {
        if (btnMove.isEnabled()) {
            final Intent data = new Intent();
            data.putExtra(FOLDER_EXTRA, getViewModel().getCurrentFolder());
            data.putParcelableArrayListExtra(FILES_EXTRA, getIntent().getParcelableArrayListExtra(FILES_EXTRA));
            data.putExtra("MOVE", 1002);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.btnPick)
    public void pick() {
        if (btnPick.isEnabled()) {
            final Intent data = new Intent();
            data.putExtra(FOLDER_EXTRA, getViewModel().getCurrentFolder());
            data.putParcelableArrayListExtra(FILES_EXTRA, getIntent().getParcelableArrayListExtra(FILES_EXTRA));
            setResult(RESULT_OK, data);
            finish();
        } else{
            // When pick is disabled, no result is set and the activity stays open; a message
            // dialog is shown instead.
            DialogUtils.showMessageDialog(this,
                    getResources().getString(R.string.move_file_invalid_overwrite),
                    getResources().getString(R.string.common_ok),
                    null);
        }
    }
    @Override
    public void notifyDataChanged() {
        folderAdapter.notifyDataSetChanged();
    }

    public void setActionBarTitle(String title) {
        String fullTitle = getString(R.string.app_name);
        ActionBar actionBar = getSupportActionBar();
        // With no action bar the method returns early, so the logo's visibility is not changed
        // either.
        if (actionBar == null) {
            return;
        }
        // The app name shows the logo instead of a title
        if (title == null || title.equalsIgnoreCase(fullTitle)) {
            actionBar.setTitle("");
            if (mImgActionBar != null) {
                mImgActionBar.setVisibility(View.VISIBLE);
            }
        } else {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);

            if (mImgActionBar != null) {
                mImgActionBar.setVisibility(View.GONE);
            }
        }

    }

    public void showFolderTitle(OCFile currentDir) {
        final String root = getString(R.string.default_display_name_for_root_folder);
        // Falls back to the root display name when there is no folder, or when it is a folder with
        // an empty parent path. For example, "Docs" with parent path "/" is shown as "Docs".
        String title = ((currentDir == null) || (currentDir.isFolder() && "".equals(currentDir.getParentPath())))
                ? root
                : currentDir.getFileName();
        setActionBarTitle(title);

    }

    public final void showPickButtonOnly(){
        // Hides move and copy so that pick is the only button left for confirming.
        btnMove.setVisibility(View.GONE);
        btnCopy.setVisibility(View.GONE);
        btnPick.setVisibility(View.VISIBLE);
    }

    public void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ProgressBar progress = findViewById(R.id.progressBar);
        // The null check lets the toolbar be set up in a layout that has no progressBar.
        if (progress != null) {
            progress.setIndeterminateDrawable(ContextCompat.getDrawable(this,
                    R.drawable.actionbar_progress_indeterminate_horizontal));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}

/*
 * Lets the user rename files, choose a destination folder and start their upload through the
 * UploadContract view model. The files come from the intent that started the screen or from the
 * system content picker. The view model sends results back through the UploadView callbacks and
 * keeps the chosen folder and the file list across recreation. Two lazily built dialogs, one for
 * missing space and one for read-only accounts, both end the screen; a third asks before a large
 * upload over mobile data. Whether a dialog was showing is saved with the instance state and
 * restored.
 */
package com.brivivel.android.ui.external;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;

import app.di.component.ActivityInjector;
import app.upload.UploadContract;
import app.upload.UploadView;
import app.util2.DialogFactory;

public class ReceiveExternalFileActivity extends BaseActivity<UploadContract> implements UploadView {

    @BindView(R.id.rvExternalFile)
    public RecyclerView rvExternalFiles;

    @BindView(R.id.tvFolderName)
    public TextView tvFolderName;

    @BindView(R.id.svExternalFile)
    public ScrollView scrollView;

    @BindView(R.id.tvExternalFileSave)
    public View tvExternalFileSave;

    public ExternalFilesAdapter adapter;

    public AlertDialog readOnlyDialog;
    public AlertDialog noSpaceDialog;
    public AlertDialog cellularDataDialog;

    @Override
    public int getLayoutId() {
        return R.layout.external_file_activity;
    }

    @Override
    public void performDependencyInjection(ActivityInjector activityInjector) {
        activityInjector.injectReceiveExternalFileActivity(this);
        getViewModel().onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getViewModel().getAccount() == null) {
            // An account is required
            goToSplash();
        } else {
            // Configure UI
            setupFileList();

            // On a fresh start the launch intent goes to the view model. On recreation the view
            // model's folder is shown and the list is reloaded instead, and with no folder the
            // user is sent to the splash screen.
            if (savedInstanceState == null) {
                getViewModel().handleIntent(getIntent());
            } else if (getViewModel() != null && getViewModel().getOCFile() != null){
                showFolderName(getViewModel().getOCFile().getFileName());
                showFiles();

                // The no-space flag is checked first, so if both flags were saved only that dialog
                // comes back. Restored dialogs are built new because this instance starts with
                // both dialog fields null.
                if(savedInstanceState.getBoolean("DIALOG_NO_SPACE_SHOWING")) {
                    if(noSpaceDialog == null) {
                        noSpaceDialog = getDialogNoSpace();
                        noSpaceDialog.setCancelable(false);
                    }
                    noSpaceDialog.show();
                } else if(savedInstanceState.getBoolean("DIALOG_READ_ONLY_SHOWING")) {
                    if (readOnlyDialog == null) {
                        readOnlyDialog = getReadOnlyDialog();
                        readOnlyDialog.setCancelable(false);
                    }
                    readOnlyDialog.show();
                } else if (savedInstanceState.getBoolean("DIALOG_CELLULAR_DATA_SHOWING")) {
                    showEmptyState();
                }
                
            } else {
                goToSplash();
            }
        }
    }

    /**
     * setHasFixedSize tells RecyclerView that changes to the items won't change the size of the
     * list view itself.
     */
    public final void setupFileList() {
        adapter = new ExternalFilesAdapter(getViewModel());
        rvExternalFiles.setLayoutManager(new LinearLayoutManager(this));
        rvExternalFiles.setHasFixedSize(true);
        rvExternalFiles.setAdapter(adapter);
    }

    @Override
    public void showDirectUpload() {
        // Request code 1002 links the picker result to onActivityResult; the picker allows
        // selecting several files.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.upload_chooser_title)), 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the folder picker, and only an OK result updates the folder. 1002 is the content
        // picker: an OK result is handled like a launch intent, and any other result closes the
        // screen.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            OCFile folder = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
            getViewModel().setOCFile(folder);
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK)
                getViewModel().handleIntent(data);
            else
                finish();
        }
    }

    @Override
    public void showFolderName(String folderName) {
        tvFolderName.setText(getCorrectFolderName(folderName));
    }

    @Override
    public void showFiles() {
        adapter.refreshItems();
    }

    /**
     * Called when the save view is clicked, through the generated binding.
     */
    @OnClick
    public void save() {
        getViewModel().startUpload();
    }

    @Override
    public void showInvalidFiles() {

        // Hides the soft keyboard: the window mode keeps it hidden, and the input method is asked
        // to close it for the decor view's window token.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tvExternalFileSave.clearFocus();
        if (getWindow().getDecorView().getRootView() == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        }
    }

    @Override
    public void showInsufficientError() {
        // Built once and then reused; the isShowing check stops a second call from showing it
        // twice.
        if(noSpaceDialog == null) {
            noSpaceDialog = getDialogNoSpace();
        }
        if (noSpaceDialog != null && !noSpaceDialog.isShowing()) {
            noSpaceDialog.setCancelable(false);
            noSpaceDialog.show();
        }
    }

    @Override
    public void showSubscriptionError() {
        if(readOnlyDialog == null) {
            readOnlyDialog = getReadOnlyDialog();
        }
        if (readOnlyDialog != null && !readOnlyDialog.isShowing()) {
            readOnlyDialog.setCancelable(false);
            readOnlyDialog.show();
        }
    }

    /**
     * Asks before a large upload over mobile data, built once and guarded like the other dialogs.
     */
    @Override
    public void showEmptyState() {
        if (cellularDataDialog == null) {
            cellularDataDialog = createNoWifiDialog();
        }
        if (cellularDataDialog != null && !cellularDataDialog.isShowing()) {
            cellularDataDialog.setCancelable(false);
            cellularDataDialog.show();
        }
    }

    private AlertDialog createNoWifiDialog() {
        return app.util3.DialogFactory.createDialog(this,
                getString(R.string.noWifi_title),
                getString(R.string.noWifi_subTitle),
                getString(R.string.accept), this::onNoWifiAcceptClick, getString(R.string.common_cancel),
                this::onNoWifiCancelClick);
    }

    private void onNoWifiCancelClick(DialogInterface di, int i) {
        createNoWifiDialog().dismiss();
    }

    private void onNoWifiAcceptClick(DialogInterface di, int i) {
        getViewModel().confirmCellularUpload();
    }

    @OnClick
    public void cancel() {
        finish();
    }

    @OnClick
    public void showSelectFolder() {
        startActivityForResult(new Intent(this, SelectFolderActivity.class), 1001);
    }

    /**
     * The root path is shown as the app name: "/" gives app_name, while "Photos" stays "Photos".
     */
    public final String getCorrectFolderName(String folderName) {
        return "/".equals(folderName) ? getString(R.string.app_name) : folderName;
    }

    public final AlertDialog getReadOnlyDialog() {
        return DialogFactory.createCommonDialog(this,
                getString(R.string.readonly_title),
                getString(R.string.readonly_message),
                getString(R.string.generic_continue),
                (dialog, which) -> onReadOnlyConfirmed(dialog, which),
                getString(R.string.common_cancel),
                (dialog, which) -> onReadOnlyCancelled(dialog, which));
    }

    /**
     * Both the read-only and the no-space dialogs close the screen whichever button is pressed;
     * continue first asks the view model to show the upgrade plan.
     */
    private void onReadOnlyConfirmed(DialogInterface dialog, int which) {
        getViewModel().showUpgradePlan();
        finish();
    }

    private void onReadOnlyCancelled(DialogInterface dialog, int which) {
        finish();
    }

    public final AlertDialog getDialogNoSpace() {
        return DialogFactory.createCommonDialog(this,
                getString(R.string.insufficient_space),
                getString(R.string.insufficient_space_dialog_message),
                getString(R.string.generic_continue),
                (dialog, which) -> onNoSpaceConfirmed(dialog, which),
                getString(R.string.common_cancel),
                (dialog, which) -> onNoSpaceCancelled(dialog, which));
    }

    private void onNoSpaceConfirmed(DialogInterface dialog, int which) {
        getViewModel().showUpgradePlan();
        finish();
    }

    private void onNoSpaceCancelled(DialogInterface dialog, int which) {
        finish();
    }



    @Override
    public void onResume() {
        // Hides the keyboard each time the screen comes back to the foreground.
        showInvalidFiles();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed here so their windows do not outlive this instance.
        if (noSpaceDialog != null && noSpaceDialog.isShowing()) {
            noSpaceDialog.dismiss();
        }
        if (readOnlyDialog != null && readOnlyDialog.isShowing()) {
            readOnlyDialog.dismiss();
        }
        if (cellularDataDialog != null && cellularDataDialog.isShowing()) {
            cellularDataDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A flag is written only while an account exists and that dialog is up; onCreate reads the
        // flags to show the same dialog after recreation.
        if(getViewModel().getAccount() != null && noSpaceDialog != null && noSpaceDialog.isShowing()) {
            outState.putBoolean("DIALOG_NO_SPACE_SHOWING", true);
        }

        if(getViewModel().getAccount() != null && readOnlyDialog != null && readOnlyDialog.isShowing()) {
            outState.putBoolean("DIALOG_READ_ONLY_SHOWING", true);
        }

        if(getViewModel().getAccount() != null && cellularDataDialog != null && cellularDataDialog.isShowing()) {
            outState.putBoolean("DIALOG_CELLULAR_DATA_SHOWING", true);
        }
    }
}

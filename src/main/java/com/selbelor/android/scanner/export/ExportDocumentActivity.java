/*
 * Screen where the user names a scanned document, picks JPG or PDF and a destination folder, and
 * starts the export. onCreate injects and attaches the view model before super.onCreate, then asks
 * it to start with a default folder. From then on the activity passes clicks (format selectors,
 * apply, folder picker) to the view model. The view model calls back through the
 * ExportDocumentView methods to fill in the folder name and file name and to show errors or the
 * no-space dialog. The only state the activity keeps itself is that dialog, whose visibility
 * survives recreation through a saved-instance flag.
 */
package com.selbelor.android.scanner.export;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.R2;
import com.selbelor.android.scanner.di.DaggerScannerActivityComponent;
import com.selbelor.android.scanner.di.ScannerActivityModule;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;

import app.di.component.ActivityInjector;
import app.util2.DialogFactory;

public class ExportDocumentActivity extends BaseActivity<ExportDocumentViewModelInterface> implements ExportDocumentView {
    private final static String TAG = ExportDocumentActivity.class.getSimpleName();

    /**
     * Bundle key that is written only while the no-space dialog is on screen; onCreate reads it to
     * show the dialog again.
     */
    private final static String DIALOG_NO_SPACE_SHOWING = "DIALOG_NO_SPACE_SHOWING";

    @BindView(R2.id.tvToolbarTitle)
    public TextView tvToolbarTitle;
    @BindView(R2.id.tvFolderName)
    public TextView tvFolderName;
    @BindView(R2.id.tvProtectWithPassword)
    public TextView tvProtectWithPassword;
    @BindView(R2.id.tvEDFileType)
    public TextView tvEDFileType;
    @BindView(R2.id.tvEDPdfSelector)
    public TextView tvEDPdfSelector;
    @BindView(R2.id.tvEDJpgSelector)
    public TextView tvEDJpgSelector;
    @BindView(R2.id.tvEDFilename)
    public TextView tvEDFilename;
    @BindView(R2.id.etExportDocumentFileName)
    public TextInputEditText etExportDocumentFileName;
    @BindView(R2.id.tilExportDocument)
    public TextInputLayout tilExportLayout;

    /**
     * Built lazily by getDialogNoSpace the first time it is needed and reused afterwards, so only
     * one instance is ever shown.
     */
    private AlertDialog dialogNoSpaceAvailable;

    /**
     * Request code that links openSelectFolder to the result handled in onActivityResult.
     */
    private static final int SELECT_FOLDER = 1001;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Makes code and resources from installed splits available to this activity; it needs the
        // base context, so it runs after super.attachBaseContext.
        SplitCompat.installActivity(this);
    }

    /**
     * Both show paths make the dialog non-cancelable, so this button and continue are the only
     * ways out, and both close the screen.
     */
    private void onCancelNoSpaceDialog(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void changeJpgSelector() {
        changeSelectorAppearance(tvEDJpgSelector, true);
        changeSelectorAppearance(tvEDPdfSelector, false);
    }

    private void changePdfSelector() {
        changeSelectorAppearance(tvEDPdfSelector, true);
        changeSelectorAppearance(tvEDJpgSelector, false);
    }

    /**
     * Selected uses the filled shape with white_selected text, unselected uses the plain shape
     * with item_selected_state text; callers always set one selector on and the other off.
     */
    private void changeSelectorAppearance(TextView tvSelector, boolean selected) {
        if(selected) {
            tvSelector.setBackgroundResource(R.drawable.shape_selected_filetype);
            tvSelector.setTextColor(getResources().getColor(com.selbelor.android.R.color.white_selected));
        } else {
            tvSelector.setBackgroundResource(R.drawable.shape_filetype);
            tvSelector.setTextColor(getResources().getColor(com.selbelor.android.R.color.item_selected_state));
        }
    }

    /**
     * Takes a View visibility constant and applies it to the type label and both selectors
     * together.
     */
    private void changeSelectorsVisibility(int visibility) {
        tvEDFileType.setVisibility(visibility);
        tvEDJpgSelector.setVisibility(visibility);
        tvEDPdfSelector.setVisibility(visibility);
    }

    /**
     * Only the root path is replaced: "/" becomes the app_name string, while a name such as
     * "Scans" is returned unchanged.
     */
    private String getCorrectFolderName(String nameFolder) {
        if ("/".equals(nameFolder)) {
            return getString(com.selbelor.android.R.string.app_name);
        }
        return nameFolder;
    }

    private OCFile getDefaultFolder() {
        // Builds "/" + folder name + "/" from export_document_scanner_folder_name; the view model
        // looks this folder up and creates it if it is missing.
        String defaultPath = "/" + getString(com.selbelor.android.R.string.export_document_scanner_folder_name) + "/";
        return new OCFile(defaultPath);
    }

    @Override
    public String getDocumentNameDesired() {
        return etExportDocumentFileName.getText().toString();
    }

    /**
     * Continue goes to onUpgradeNoSpaceDialog and cancel to onCancelNoSpaceDialog; callers make
     * the dialog non-cancelable themselves.
     */
    private AlertDialog getDialogNoSpace() {
        return DialogFactory.createCommonDialog(
                this,
                getString(com.selbelor.android.R.string.insufficient_space),
                getString(com.selbelor.android.R.string.insufficient_space_dialog_message),
                getString(com.selbelor.android.R.string.generic_continue),
                (dialog, which) -> onUpgradeNoSpaceDialog(dialog, which),
                getString(com.selbelor.android.R.string.common_cancel),
                (dialog, which) -> onCancelNoSpaceDialog(dialog, which)
        );
    }

    @Override
    public void hideFileTypeViews() {
        changeSelectorsVisibility(View.GONE);
    }

    public void initViewModel() {
        // Must run before any getViewModel call, which is why onCreate calls this method first.
        DaggerScannerActivityComponent.builder()
                .applicationComponent(((com.brivivel.android.MainApp) getApplication()).getApplicationComponent())
                .scannerActivityModule(new ScannerActivityModule(this))
                .build()
                .inject(this);

        // Registers this activity as the view model's view so that its callbacks reach this
        // screen.
        getViewModel().onAttach(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick is handled; a cancelled picker leaves the current folder as it
        // was.
        if (requestCode == SELECT_FOLDER && resultCode == RESULT_OK) {
            OCFile folder = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
            getViewModel().setOCFile(folder);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initViewModel();

        super.onCreate(savedInstanceState);

        setupView();
        // Preparation runs in the background; results arrive later through showFolderName,
        // setFileName and the selector callbacks.
        getViewModel().start(getDefaultFolder());

        //Restore state
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(DIALOG_NO_SPACE_SHOWING)) {
                // After recreation the field is null, so the dialog is rebuilt here and shown
                // again as non-cancelable.
                if (dialogNoSpaceAvailable == null) {
                    this.dialogNoSpaceAvailable = getDialogNoSpace();
                    this.dialogNoSpaceAvailable.setCancelable(false);
                }

                this.dialogNoSpaceAvailable.show();
            }
        }

        // Any edit clears the error set by showEditError, so an old message doesn't stay under a
        // corrected name.
        etExportDocumentFileName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tilExportLayout.setErrorEnabled(false);
            }
        });
    }

    /**
     * Also called by the view model when there is a single image, which marks JPG and gives the
     * current name a .jpg extension.
     */
    @Override
    @OnClick(R2.id.tvEDJpgSelector)
    public void onJpgSelector() {
        changeJpgSelector();
        // Passes the typed name so the view model can swap its extension, for example "scan.pdf"
        // to "scan.jpg", and write it back through setFileName.
        getViewModel().setSelectedFormat(ExportDocumentViewModelInterface.FileFormat.JPG, etExportDocumentFileName.getText().toString());
    }

    @OnClick(R2.id.tvEDPdfSelector)
    public void onPdfSelectorClick() {
        changePdfSelector();
        getViewModel().setSelectedFormat(ExportDocumentViewModelInterface.FileFormat.PDF, etExportDocumentFileName.getText().toString());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // When the flag is absent, getBoolean returns false and onCreate shows nothing.
        if (dialogNoSpaceAvailable != null && dialogNoSpaceAvailable.isShowing()) {
            outState.putBoolean(DIALOG_NO_SPACE_SHOWING, true);
        }
    }

    @Override
    public void onDestroy() {
        if (dialogNoSpaceAvailable != null && dialogNoSpaceAvailable.isShowing()) {
            dialogNoSpaceAvailable.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.tvToolbarApply)
    public void onToolbarApplyClick() {
        // Sends the raw typed name; the view model corrects its extension, validates it, then
        // generates and uploads the file.
        getViewModel().saveFiles(etExportDocumentFileName.getText().toString());
    }

    @OnClick(R2.id.ivToolbarClose)
    public void onToolbarCloseClick() {
        onBackPressed();
    }

    private void onUpgradeNoSpaceDialog(DialogInterface dialog, int which) {
        getViewModel().showUpgradePlan();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_export_document;
    }

    /**
     * Left empty because injection for this screen happens in initViewModel.
     */
    @Override
    public void performDependencyInjection(ActivityInjector injector) {

    }

    @OnClick(R2.id.btnSelectFolder)
    public void openSelectFolder() {
        Intent intent = new Intent(this, SelectFolderActivity.class);
        startActivityForResult(intent, SELECT_FOLDER);
    }

    @Override
    public void setFileName(String fileName) {
        etExportDocumentFileName.setText(fileName);
    }

    @Override
    public void showEditError(int errorResId) {
        tilExportLayout.setErrorEnabled(true);
        tilExportLayout.setError(getViewModel().getContext().getResources().getString(errorResId));
    }

    @Override
    public void showFolderName(String name) {
        String correctPathName = getCorrectFolderName(name);
        tvFolderName.setText(correctPathName);
    }

    @Override
    public void showInsufficientError() {
        // Reuses the existing dialog and skips show while it is already visible, so repeated
        // errors don't stack dialogs.
        if (dialogNoSpaceAvailable == null) {
            this.dialogNoSpaceAvailable = getDialogNoSpace();
        }

        if (dialogNoSpaceAvailable != null && !dialogNoSpaceAvailable.isShowing()) {
            this.dialogNoSpaceAvailable.setCancelable(false);
            this.dialogNoSpaceAvailable.show();
        }
    }

    private void setupView() {
        updateToolbarTitle();
    }

    private void updateToolbarTitle() {
        tvToolbarTitle.setText(R.string.export_document_toolbar_title);
    }

    @Override
    public String getStringFromResourceId(int resourceId, Object... formatArgs) {
        return getString(resourceId, formatArgs);
    }
}

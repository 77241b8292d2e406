/*
 * Hosts the screen for saving files that reach the app from outside: it shows the file name and a
 * list, and lets the user pick a target folder before saving. The view model drives it through the
 * ExternalFilesView callbacks, which are wired up in injectDependencies. The button clicks and
 * picker results are passed back to that view model. On a fresh start, the launching intent goes
 * to handleIntent. On a restore, the file name is shown again and any flagged dialog is reopened.
 * Three non-cancelable dialogs are built lazily, cached in fields and remembered across recreation
 * with boolean flags in the saved state.
 */
package com.brivivel.android.ui.external

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ExternalFileActivityBinding
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.base.mvvm.BaseActivity
import com.brivivel.android.ui.external.folder.SelectFolderActivity
import app.externalfiles.ExternalFilesAdapter
import app.externalfiles.ExternalFilesView
import externalfiles.ExternalFilesViewModel
import app.injection.ActivityInjector
import app.util3.DialogFactory
import util.applyContentDescription

class ReceiveExternalFileActivity : BaseActivity<ExternalFileActivityBinding, ExternalFilesViewModel>(), ExternalFilesView {

    /**
     * Created in setupRecyclerView, so it stays null when onCreate returns early for a missing
     * account.
     */
    private var adapter: ExternalFilesAdapter? = null

    /**
     * Each dialog field is filled on first use and then reused, so isShowing checks and
     * onSaveInstanceState see the same instance that is on screen.
     */
    private var insufficientSpaceDialog: AlertDialog? = null

    private var cellularDataDialog: AlertDialog? = null

    private var readOnlyDialog: AlertDialog? = null

    /**
     * Passes null as the first button label and OK as the second, whereas the insufficient-space
     * dialog passes a Continue label.
     */
    private fun createReadOnlyDialog(): AlertDialog? {
        return DialogFactory.createDialogHidingEmpty(
            this,
            getString(R.string.readonly_title),
            getString(R.string.readonly_message),
            null,
            ::onReadOnlyOkClick, getString(R.string.common_ok),
            ::onReadOnlyCloseClick
        )
    }

    private fun createInsufficientSpaceDialog(): AlertDialog? {
        return DialogFactory.createDialogHidingEmpty(
            this,
            getString(R.string.insufficient_space),
            getString(R.string.insufficient_space_dialog_message),
            getString(R.string.generic_continue),
            ::onNoSpaceContinueClick, getString(R.string.common_cancel),
            ::onNoSpaceCancelClick
        )

    }

    /**
     * Uses createDialog, not createDialogHidingEmpty like the other two; accept and cancel go to
     * the cellular-upload callbacks.
     */
    private fun createNoWifiDialog(): AlertDialog? {
        return DialogFactory.createDialog(
            this,
            getString(R.string.noWifi_title),
            getString(R.string.noWifi_subTitle),
            getString(R.string.accept), ::onNoWifiAcceptClick, getString(R.string.common_cancel),
            ::onNoWifiCancelClick
        )

    }

    private fun onNoWifiCancelClick(di: DialogInterface, i: Int) {
        createNoWifiDialog()!!.dismiss()
    }

    /**
     * Leaves the decision to the view model, which continues the upload over cellular data.
     */
    private fun onNoWifiAcceptClick(di: DialogInterface, i: Int) {
        viewModel!!.confirmCellularUpload()
    }

    /**
     * Both read-only buttons end the activity; only OK first tells the view model to hide its
     * loading state.
     */
    private fun onReadOnlyOkClick(di: DialogInterface, i: Int) {
        viewModel!!.hideLoading()
        finish()
    }

    private fun onReadOnlyCloseClick(di: DialogInterface, i: Int) {
        finish()
    }

    /**
     * Continue and Cancel both finish the activity; Continue also calls hideLoading first.
     */
    private fun onNoSpaceContinueClick(di: DialogInterface, i: Int) {
        viewModel!!.hideLoading()
        finish()
    }

    private fun onNoSpaceCancelClick(di: DialogInterface, i: Int) {
        finish()
    }


    // The root folder is shown with the app name
    private fun displayNameOf(name: String): String {

        // Only the exact string "/" matches, so "/docs" or "photo.jpg" are shown unchanged.
        return if (name == FOLDER_SEPARATOR) {
            getString(R.string.app_name)
        } else {
            name
        }

    }

    /**
     * Each listener forwards to a private helper, so the save, cancel and folder actions have a
     * single entry point apiece.
     */
    private fun setupButtons() {
        binding!!.includeExternalFileContent.tvExternalFileCancel.setOnClickListener { onCancelClick(it) }
        binding!!.includeExternalFileContent.tvExternalFileSave.setOnClickListener { onSaveClick(it) }
        binding!!.includeExternalFileContent.btnChooseFolder.setOnClickListener { onChooseFolderClick(it) }

        // Only the save and cancel views get a content description; the choose-folder button is
        // left as it is.
        binding!!.includeExternalFileContent.tvExternalFileSave.applyContentDescription(getString(R.string.tvExternalFileSave))
        binding!!.includeExternalFileContent.tvExternalFileCancel.applyContentDescription(getString(R.string.tvExternalFileCancel))


    }

    private fun onCancelClick(v: View) {
        cancelUpload()
    }

    private fun onSaveClick(v: View) {
        saveFile()
    }

    private fun onChooseFolderClick(v: View) {
        openFolderPicker()
    }

    private fun setupRecyclerView() {
        // The adapter gets the view model itself, so the list reads from and reports to the same
        // instance that drives this screen.
        adapter = ExternalFilesAdapter(viewModel)
        binding!!.includeExternalFileContent.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.includeExternalFileContent.recyclerView.setHasFixedSize(true)
        binding!!.includeExternalFileContent.recyclerView.adapter = adapter
    }

    /**
     * Lazily builds the dialog, then shows it only if it is not already visible, so repeated calls
     * never stack copies.
     */
    override fun showInsufficientSpaceDialog() {
        if (this.insufficientSpaceDialog == null) {
            this.insufficientSpaceDialog = createInsufficientSpaceDialog()
        }
        this.insufficientSpaceDialog?.apply {
            if (!this.isShowing) {
                this.setCancelable(false)
                this.show()
            }
        }
    }

    /**
     * Despite its name, this opens the no-Wi-Fi dialog that asks whether to upload over cellular
     * data.
     */
    override fun showEmptyState() {
        if (this.cellularDataDialog == null) {
            this.cellularDataDialog = createNoWifiDialog()
        }
        this.cellularDataDialog?.apply {
            if (!this.isShowing) {
                this.setCancelable(false)
                this.show()
            }
        }
    }

    /**
     * Only redraws the list from the adapter; no message is shown here.
     */
    override fun showErrorMessage() {
        adapter!!.refresh()
    }

    override fun showReadOnlyDialog() {
        if (this.readOnlyDialog == null) {
            this.readOnlyDialog = createReadOnlyDialog()
        }
        this.readOnlyDialog?.apply {
            if (!this.isShowing) {
                this.setCancelable(false)
                this.show()
            }
        }
    }

    /**
     * Instead of touching the keyboard, this opens a document picker whose result comes back with
     * REQUEST_FILE.
     */
    override fun hideKeyboard() {

        val mimeTypes = arrayOf("image/*", "video/*")


        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .apply {
                this.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                this.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                // The persistable and read grant flags are added to the picker intent.
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.upload_chooser_title)
            ),
            REQUEST_FILE
        )
    }

    override fun createBinding(inflater: LayoutInflater?): ExternalFileActivityBinding {
        return ExternalFileActivityBinding.inflate(inflater!!)
    }

    /**
     * The view model is told to cancel before the activity closes.
     */
    private fun cancelUpload() {
        viewModel!!.cancel()
        finish()
    }

    /**
     * Hides the soft keyboard: it sets the window to keep the keyboard hidden, clears focus from
     * the save view and then asks InputMethodManager to close it.
     */
    override fun onNameSubmitted() {

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        binding!!.includeExternalFileContent.tvExternalFileSave.clearFocus()

        // Without a root view there is no window token to pass, so the explicit hide is skipped.
        if (window.decorView.rootView == null) {
            return
        }
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }


    private fun saveFile() {
        viewModel!!.checkFiles()
    }

    private fun openFolderPicker() {
        startActivityForResult(
            Intent(this, SelectFolderActivity::class.java),
            REQUEST_FOLDER
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // A folder result is handled only on RESULT_OK; a cancelled folder pick leaves the screen
        // as it was.
        if (requestCode == REQUEST_FOLDER && resultCode == Activity.RESULT_OK) {

            // selected target folder
            val targetFile = intent!!.getParcelableExtra<OCFile>(SelectFolderActivity.folderExtraKey)!!
            // The extra is read as an OCFile under SelectFolderActivity.folderExtraKey and is
            // force-unwrapped.
            viewModel!!.onFolderSelected(targetFile)

        } else if (requestCode == REQUEST_FILE) {

            // Both document pickers use REQUEST_FILE, so either one's picked files go to
            // handleIntent.
            if (resultCode == Activity.RESULT_OK) {
                viewModel!!.handleIntent(intent)
            } else {
                // Backing out of a file picker ends the whole activity.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the list and buttons are set up, so with no account only the no-account
        // state is shown.
        if (viewModel!!.account == null) {
            showNoAccount()
            return
        }

        setupRecyclerView()
        setupButtons()

        // The launching intent is handled only on a fresh start, so a rotation does not process
        // the same files twice.
        if (savedInstanceState == null) {
            viewModel!!.handleIntent(intent)
        } else {

            if (viewModel != null && viewModel!!.ocFile != null) {

                showFileName(viewModel!!.ocFile.name)
                showErrorMessage()

                // The flags are checked in a fixed order (no space, then read-only, then
                // cellular), so at most one dialog reopens even if several were saved.
                if (savedInstanceState.getBoolean(KEY_DIALOG_NO_SPACE_SHOWING)) {
                    if (insufficientSpaceDialog == null) {
                        insufficientSpaceDialog = createInsufficientSpaceDialog()
                        insufficientSpaceDialog!!.setCancelable(false)
                    }

                    insufficientSpaceDialog!!.show()
                } else if (savedInstanceState.getBoolean(KEY_DIALOG_READ_ONLY_SHOWING)) {
                    if (readOnlyDialog == null) {
                        readOnlyDialog = createReadOnlyDialog()
                        readOnlyDialog!!.setCancelable(false)
                    }

                    readOnlyDialog!!.show()
                } else if (savedInstanceState.getBoolean(KEY_DIALOG_CELLULAR_DATA_SHOWING)) {
                    if (cellularDataDialog == null) {
                        cellularDataDialog = createNoWifiDialog()
                        cellularDataDialog!!.setCancelable(false)
                    }

                    cellularDataDialog!!.show()
                }
            } else {
                showNoAccount()
            }
        }
    }

    /**
     * The keyboard is hidden each time the screen comes back to the foreground, before the
     * superclass resumes.
     */
    override fun onResume() {
        onNameSubmitted()
        super.onResume()
    }

    /**
     * A flag is written only when there is an account and its dialog is showing. Missing keys read
     * back as false in onCreate, so no dialog reopens after a restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewModel!!.account != null) {
            if (insufficientSpaceDialog != null && insufficientSpaceDialog!!.isShowing) {
                outState.putBoolean(KEY_DIALOG_NO_SPACE_SHOWING, true)
            }
        }

        if (viewModel!!.account != null) {
            if (readOnlyDialog != null && readOnlyDialog!!.isShowing) {
                outState.putBoolean(KEY_DIALOG_READ_ONLY_SHOWING, true)
            }
        }

        if (viewModel!!.account != null) {
            if (cellularDataDialog != null && cellularDataDialog!!.isShowing) {
                outState.putBoolean(KEY_DIALOG_CELLULAR_DATA_SHOWING, true)
            }
        }
    }

    /**
     * The name goes through displayNameOf, so "/" is shown as the app name.
     */
    override fun showFileName(fileName: String) {
        binding!!.includeExternalFileContent.tvFileName.text = displayNameOf(fileName)
    }

    /**
     * Despite its name, this starts an ACTION_GET_CONTENT chooser that allows multiple items and
     * has no MIME filter. The result is routed back through REQUEST_FILE like the other picker.
     */
    override fun dismissDialog() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)


        startActivityForResult(
            Intent.createChooser(
                intent.setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .apply {
                        this.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    },
                getString(R.string.upload_chooser_title)
            ),
            REQUEST_FILE
        )
    }

    /**
     * The view model is used right after injection, so injectReceiveExternalFile must set it
     * first. onResult(this) then registers this activity as the view the model calls back.
     */
    override fun injectDependencies(buildComponent: ActivityInjector) {
        buildComponent.injectReceiveExternalFile(this)
        viewModel!!.onResult(this)
    }

    companion object {
        private const val KEY_DIALOG_NO_SPACE_SHOWING = "DIALOG_NO_SPACE_SHOWING"
        private const val KEY_DIALOG_READ_ONLY_SHOWING = "DIALOG_READ_ONLY_SHOWING"
        private const val KEY_DIALOG_CELLULAR_DATA_SHOWING = "DIALOG_CELLULAR_DATA_SHOWING"
        /**
         * These two request codes tell onActivityResult whether a folder or a set of files came
         * back.
         */
        private const val REQUEST_FOLDER = 1001
        private const val REQUEST_FILE = 1002
        /**
         * Compared against whole file names in displayNameOf to detect the root folder.
         */
        private const val FOLDER_SEPARATOR = "/"
    }
}

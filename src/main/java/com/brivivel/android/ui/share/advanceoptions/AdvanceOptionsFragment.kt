/*
 * Shows and edits the advanced options of a shared link for one file or folder: password,
 * permission level and expiry date. onCreate gets the NavController, then onCreateView inflates
 * the binding and calls setupView, which reads the file from the navigation arguments, wires every
 * listener, observes presenter.shares and finally calls presenter.start. Each emitted share fills
 * the date label, permission controls and password hint. The accept button checks the password,
 * turns the checked controls into a permission number and passes both to presenter.updateLink. The
 * date picker is built once, cached in datePickerDialog and reused.
 */
package com.brivivel.android.ui.share.advanceoptions

import android.app.DatePickerDialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.binding.AdvanceOptionsFragmentBinding
import app.di.component.FragmentInjector
import app.search.model.CachedFile
import app.sharing.advanced.AdvanceOptionsFragmentArgs
import app.sharing.advanced.AdvanceOptionsPresenter
import app.sharing.advanced.AdvanceOptionsView
import app.ui.mvvm.MvpFragment
import app.util2.DateFormatter
import app.util2.TextUtils2 as TextUtils
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import java.util.Calendar

class AdvanceOptionsFragment : MvpFragment<AdvanceOptionsPresenter>(), AdvanceOptionsView {
    override val layoutResId: Int
        get() = R.layout.advance_options_fragment

    private lateinit var navController: NavController
    private lateinit var binding: AdvanceOptionsFragmentBinding
    /**
     * Null until setupView reads the navigation argument; the observer and presenter.start
     * dereference it with !!, so it must be set before either runs.
     */
    private var file: OCFile? = null
    /**
     * Built lazily by createDatePickerDialog and kept, so later calls return the same dialog with
     * its current selection.
     */
    private var datePickerDialog: DatePickerDialog? = null

    override fun injectComponent(component: FragmentInjector?) {
        // Throws if no component is supplied; the fragment then registers itself with the
        // presenter as its view.
        component!!.injectAdvanceOptions(this)
        presenter.onAttach(this)
    }

    override fun setupViews() {
        (baseActivity as AppCompatActivity).supportActionBar?.setTitle(getStringFromResourceId(R.string.fragment_title_advance_options))

        file = navArgs<AdvanceOptionsFragmentArgs>().value.ocFile

        setupInputListeners()
        setupPermissionListeners()
        setupDatePickerListener()
        setupButtons()

        val editButton = binding.includePasswordSection.tietShareSectionPassword

        // A null share hides the share section and resets its fields; a non-null share swaps the
        // loading layout for the content and fills the controls.
        presenter.shares.observe(this.viewLifecycleOwner, Observer {
            applyShareSectionVisibility(it != null)

            if (it != null) {
                binding.svContent.visibility = View.VISIBLE
                binding.clLoading.visibility = View.GONE

                // A lastSyncAt of zero or less leaves the validity label as it is.
                if (it.lastSyncAt > 0) {
                    binding.lyExpired.tvShareSelectLinkValidity.text = DateFormatter.formatTimestamp(it.lastSyncAt, "dd/MM/yyyy")
                }

                updatePermissionControls(it, file!!.isFolder)

                if (it.isHidden) {
                    editButton.hint = getString(R.string.change_password)
                } else {
                    // Once the hint reads the change-password text it is kept; the default label
                    // is applied only when no hint or a different hint is set.
                    if (editButton.hint == null || editButton.hint.toString() != getString(R.string.change_password)) {
                        editButton.hint = getString(R.string.share_via_link_password_label)
                    }
                }
            }
        })

        // Called after the observer is registered, so the first emitted share is caught; throws if
        // the navigation argument carried no file.
        presenter.start(file!!)

    }

    private fun setupInputListeners() {
        setupPasswordTextWatcher()
        setupPasswordField()
        setupEditorActionListener()
    }

    private fun setupPermissionListeners() {
        binding.rbShareCanSee.let {
            it.setOnClickListener {
                presenter.validatePermission("can_see_tag")
            }
        }

        binding.rbShareCanUploadAndEdit.setOnClickListener {
            presenter.validatePermission("can_upload_and_edit_tag")
        }

        binding.rbShareCanUpload.let {
            it.setOnClickListener {
                presenter.validatePermission("can_upload_tag")
            }
        }

        binding.cbShareCanEdit.let {
            it.setOnClickListener {
                presenter.validatePermission("can_edit_tag")
            }
        }
    }

    private fun setupDatePickerListener() {
        binding.lyExpired.tvShareSelectLinkValidity.let {
            it.setOnClickListener {
                // Both calls return the cached dialog, so the check only keeps a second tap from
                // showing a dialog that is already open.
                createDatePickerDialog()!!.let { datePicker ->
                    if (!datePicker.isShowing) {
                        createDatePickerDialog()!!.show()
                    }
                }
            }
        }
    }

    private fun setupPasswordField() {
        // With the animation off, updatePasswordHint can swap or clear the hint at once.
        binding.includePasswordSection.tilShareSectionPassword.isHintAnimationEnabled = false
        binding.includePasswordSection.tietShareSectionPassword.setOnFocusChangeListener { _, hasFocus ->
            updatePasswordHint(!hasFocus)
        }
    }

    private fun setupEditorActionListener() = binding.includePasswordSection.tietShareSectionPassword.setOnEditorActionListener { _, actionId, _ ->
        val updatedPassword = TextUtils.getText(binding.includePasswordSection.tietShareSectionPassword)
        // Like the accept button, an empty field passes and only 1 to 7 characters are flagged.
        // Returning false lets the keyboard's normal Done handling go on.
        if (actionId == EditorInfo.IME_ACTION_DONE && updatedPassword.length < 8 && updatedPassword.isNotEmpty()) {
            showPasswordError(getString(R.string.share_et_password_error_message))
        }
        false
    }

    private fun setupPasswordTextWatcher() = binding.includePasswordSection.tietShareSectionPassword.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Any edit clears the error first; the hint is then shown only while the field is empty.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val updatedPassword = TextUtils.getText(binding.includePasswordSection.tietShareSectionPassword)
            showPasswordError("")
            updatePasswordHint(updatedPassword.isEmpty())
        }
    })

    private fun showPasswordError(error: String) {
        binding.includePasswordSection.tilShareSectionPassword.let {
            if (error.isEmpty()) {
                it.isErrorEnabled = false
            } else {
                it.error = error
                it.isErrorEnabled = true
            }
        }
    }

    /**
     * True shows a hint whose text depends on presenter.hasPassword(); false clears it. The focus
     * listener passes !hasFocus, so the hint disappears while the field is focused.
     */
    private fun updatePasswordHint(updatePasswordHint: Boolean) {
        if (updatePasswordHint) {
            val hint = if (presenter.hasPassword()) {
                getString(R.string.change_password)
            } else {
                getString(R.string.share_via_link_password_label)
            }
            binding.includePasswordSection.tilShareSectionPassword.hint = hint
        } else {
            binding.includePasswordSection.tilShareSectionPassword.hint = null
        }
    }

    private fun setupButtons() {
        binding.includeCancelAddButtons.btnCommonOk.let {
            it.text = getStringFromResourceId(R.string.accept)
            it.setOnClickListener {
                val newPassword = TextUtils.getText(binding.includePasswordSection.tietShareSectionPassword)
                // An empty password passes, but 1 to 7 characters block the update. Example:
                // "abcd" has length 4, so the error is shown and updateLink is never called.
                if (newPassword.length < 8 && newPassword.isNotEmpty()) {
                    val errorMessage = getString(R.string.share_et_password_error_message)
                    showPasswordError(errorMessage)
                    return@setOnClickListener
                }

                // Stays 1 for a file whose edit box is unchecked.
                var newPermissions = 1

                file?.let {
                    if (it.isFolder) {
                        // For folders, a checked upload button gives 4, upload-and-edit gives 15,
                        // and anything else, including nothing checked, gives 1.
                        newPermissions = if (binding.rgSharePermissions.checkedRadioButtonId == binding.rbShareCanUpload.id) {
                            4 // Can upload
                        } else if (binding.rgSharePermissions.checkedRadioButtonId == binding.rbShareCanUploadAndEdit.id) {
                            15 // Can upload and edit
                        } else {
                            1 // Can see
                        }
                    } else {
                        if (binding.cbShareCanEdit.isChecked) {
                            newPermissions = 3
                        }
                    }
                }

                // Navigation happens inside the callback handed to updateLink, not straight after
                // this call.
                presenter.updateLink(newPassword, newPermissions) {
                    navController.navigateUp()
                }
            }
        }

        binding.includeCancelAddButtons.cancelButton.let {
            it.setOnClickListener {
                navController.navigateUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here, before onCreateView, so it is ready when setupButtons wires the buttons.
        navController = NavHostFragment.findNavController(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before setupView because every setup helper reads binding.
        binding = AdvanceOptionsFragmentBinding.inflate(inflater, container, false)

        setupViews()

        return binding.root
    }

    /**
     * The initial date is the later of presenter.expiryDays and the current time plus one day,
     * both treated as epoch milliseconds. Example: expiryDays of 0 is not greater than tomorrow,
     * so the picker opens on tomorrow.
     */
    private fun createDatePickerDialog(): DatePickerDialog? {
        if (datePickerDialog == null) {
            val expiryDays = presenter.expiryDays
            val calendar = Calendar.getInstance()
            // The earliest selectable date is one day from now
            val tomorrow = calendar.timeInMillis + DateUtils.DAY_IN_MILLIS

            if (expiryDays > tomorrow) {
                calendar.timeInMillis = expiryDays
            } else {
                calendar.timeInMillis = tomorrow
            }

            datePickerDialog = DatePickerDialog(
                    requireContext(),
                    { _, year, monthOfYear, dayOfMonth -> onDateSelected(year, monthOfYear, dayOfMonth) },
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH])

            // One second before tomorrow's timestamp keeps tomorrow itself selectable.
            datePickerDialog!!.datePicker.minDate = tomorrow - 1000

            // The dialog can only be closed through its buttons, not by tapping outside or
            // pressing back.
            datePickerDialog!!.setCancelable(false)
        }

        return datePickerDialog
    }

    private fun onDateSelected(year: Int, month: Int, day: Int) {
        // Only year, month and day are replaced, so the stored value keeps the current time of
        // day.
        val calendarSelection = Calendar.getInstance()
        calendarSelection[Calendar.YEAR] = year
        calendarSelection[Calendar.MONTH] = month
        calendarSelection[Calendar.DAY_OF_MONTH] = day
        // The chosen date in milliseconds goes into presenter.permissions, and the label shows it
        // as dd/MM/yyyy.
        presenter.setPermissions(calendarSelection.timeInMillis)
        binding.lyExpired.tvShareSelectLinkValidity.text = DateFormatter.formatTimestamp(calendarSelection.timeInMillis, "dd/MM/yyyy")
    }

    private fun updatePermissionControls(shareFileObject: CachedFile, isFolder: Boolean) {
        var canEdit = false
        var canUpload = false
        var canUploadAndEdit = false
        var canSee = false
        // Maps version to control state: 1 see, 4 upload, 15 upload and edit, 3 edit, and any
        // other value falls back to see. Only 3 affects a file. Example: version 15 on a file
        // leaves the edit box unchecked, and version 3 on a folder leaves all radio buttons
        // unchecked.
        when (shareFileObject.version) {
            1 -> {
                canSee = isFolder
            }
            4 -> {
                canUpload = isFolder
            }
            3 -> {
                canEdit = true
            }
            15 -> {
                canUploadAndEdit = isFolder
            }
            else -> {
                canSee = isFolder
            }
        }

        // Folders use the radio group and files use the single edit checkbox; the other control is
        // hidden.
        if (isFolder) {
            binding.rgSharePermissions.visibility = View.VISIBLE
            binding.cbShareCanEdit.visibility = View.GONE

            binding.rbShareCanSee.isChecked = canSee
            binding.rbShareCanUploadAndEdit.isChecked = canUploadAndEdit
            binding.rbShareCanUpload.isChecked = canUpload

        } else {
            binding.rgSharePermissions.visibility = View.GONE
            binding.cbShareCanEdit.visibility = View.VISIBLE
            binding.cbShareCanEdit.isChecked = canEdit
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Acts only while the dialog is showing. The field is still set, so createDatePickerDialog
        // returns the same instance, which is dismissed and shown again.
        if (datePickerDialog != null && datePickerDialog!!.isShowing) {
            datePickerDialog!!.dismiss()
            datePickerDialog = createDatePickerDialog()
            datePickerDialog?.show()
        }
    }

    private fun applyShareSectionVisibility(isVisible: Boolean) {
        binding.svContent.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Hiding the section also clears its inputs.
        if (!isVisible) {
            // reset fields
            resetShareFields()
        }
    }

    private fun resetShareFields() {
        binding.cbShareCanEdit.isChecked = false
        binding.rgSharePermissions.clearCheck()
        // Clearing the text fires the password text watcher, which removes any error and restores
        // the hint.
        binding.includePasswordSection.tietShareSectionPassword.setText("")
        // Drops any date chosen earlier so it is not carried into a later update.
        presenter.setPermissions(0L)
    }
}

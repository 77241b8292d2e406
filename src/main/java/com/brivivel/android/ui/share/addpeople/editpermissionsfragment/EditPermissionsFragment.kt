/*
 * Edits the permissions, expiration date and optional password of a share, in one of two modes
 * chosen by presenter.fileId. When fileId is zero, the screen only records the chosen permission
 * values in presenter.selectedIndices and a date in presenter.folderId, then navigates. When it is
 * nonzero, the screen starts from presenter.userAdapter and asks the presenter to confirm
 * any changed values. onCreateView inflates the binding and calls setupViews, which attaches
 * listeners and then fills the switches, labels and password section from the presenter. Each
 * permission switch stands for one power-of-two value, these are summed into one integer, and any
 * edit reveals the hidden cancel/save buttons.
 */
package com.brivivel.android.ui.share.addpeople.editpermissionsfragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.share.ShareType
import app.binding.AddPeoplePermissionsBinding
import app.di.component.FragmentInjector
import app.ui.mvvm.MvpFragment
import app.sharing.AddPeopleFragmentContract
import app.util2.DateFormatter
import app.util2.TextUtils2
import com.selbelor.android.R
import java.util.Calendar

/**
 * Fragment to manage the permissions of a shared item.
 */
class EditPermissionsFragment : MvpFragment<AddPeopleFragmentContract>() {

    /**
     * Set by either dialog button before onDateChosen runs; onDateChosen stores a date only while
     * this is true and clears it on every call.
     */
    private var waitingForDate = false
    /**
     * Built on the first request by createDatePickerDialog and reused afterwards, so its initial
     * date and minimum date are computed once per fragment instance.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Null until onCreateView runs, and every helper below uses !! on it, so none of them may run
     * before inflation.
     */
    private var binding: AddPeoplePermissionsBinding? = null
    /**
     * Obtained in onCreate so it is ready before any button listener can fire.
     */
    private var navController: NavController? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_add_people_permissions

    override fun injectDependencies(buildComponent: FragmentInjector) {
        buildComponent.injectEditPermissions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = NavHostFragment.findNavController(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before setupViews, which reads it straight away.
        binding = AddPeoplePermissionsBinding.inflate(inflater, container, false)
        setupViews()
        return binding!!.root
    }

    override fun setupViews() {
        (baseActivity as AppCompatActivity).supportActionBar?.setTitle(
            getStringFromResourceId(R.string.edit_permissions)
        )

        // Default prompt; updateExpirationLabel may replace it with a formatted date further down.
        binding!!.includeLinkValidity.tvShareSelectLinkValidity.text =
            getString(R.string.select_validity)

        // Listeners are attached first. The calls below that fill in state set isChecked directly
        // and do not go through the row click listeners, so restoring state does not reveal the
        // save buttons.
        setupCanShareAgainToggle()
        setupCanCreateToggle()
        setupCanEditToggle()
        setupCanEraseToggle()
        setupDatePickerClick()
        setupBackButton()
        setupSaveButton()

        // For files, the create and erase rows are hidden; for folders they keep the visibility
        // the layout gives them.
        updateCanCreateAndEraseVisibility(presenter!!.currentFile.isFolder)

        updatePermissionSubtexts(presenter!!.currentFile.isFolder)

        updateShareAgainVisibility()

        // Runs after the visibility updates, so hidden rows may still have their switches turned
        // on and be counted by getSelectedPermissionList.
        restoreSwitchStates()

        updateExpirationLabel()

        setupPasswordSection()
    }

    private fun setupCanShareAgainToggle() {
        binding!!.clCanShareAgain.setOnClickListener {
            // A tap anywhere on the row flips its switch and marks the form as edited.
            binding!!.swPeoplePermissionsCanShareAgain.isChecked = !binding!!.swPeoplePermissionsCanShareAgain.isChecked
            showCommonButtonsIfHidden()
        }
    }

    private fun setupCanCreateToggle() {
        binding!!.clCanCreate.setOnClickListener {
            binding!!.swPeoplePermissionsCanCreate.isChecked = !binding!!.swPeoplePermissionsCanCreate.isChecked
            showCommonButtonsIfHidden()
        }
    }

    private fun setupCanEditToggle() {
        binding!!.clCanEdit.setOnClickListener {
            binding!!.swPeoplePermissionsCanEdit.isChecked = !binding!!.swPeoplePermissionsCanEdit.isChecked
            showCommonButtonsIfHidden()
        }
    }

    private fun setupCanEraseToggle() {
        binding!!.clCanErase.setOnClickListener {
            binding!!.swPeoplePermissionsCanErase.isChecked = !binding!!.swPeoplePermissionsCanErase.isChecked
            showCommonButtonsIfHidden()
        }
    }

    private fun setupDatePickerClick() {
        binding!!.includeLinkValidity.lyLinkValidity.setOnClickListener {
            val dialog = createDatePickerDialog()
            // The dialog is null when the fragment is detached, and the isShowing check keeps a
            // second tap from showing it twice.
            if (dialog != null && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    private fun setupBackButton() {
        binding!!.includeCancelSaveButtons.btnCancel.setOnClickListener {
            navController!!.navigateUp()
        }
    }

    private fun setupSaveButton() {
        binding!!.includeCancelSaveButtons.btnSave.setText(R.string.common_save)
        binding!!.includeCancelSaveButtons.btnSave.setOnClickListener {
            val password = TextUtils2.getText(binding!!.includePasswordEditPermissions.tietShareSectionPassword)
            // An empty password passes; only a nonempty one shorter than MIN_PASSWORD_LENGTH is
            // rejected. For example, "abc" (3 characters) shows the error and stops, while ""
            // continues.
            if (password.length < MIN_PASSWORD_LENGTH && password.isNotEmpty()) {
                showDefaultPasswordError()
                return@setOnClickListener
            }
            // A nonzero fileId means an existing share is being edited, so changes go through
            // saveChanges. Zero means the selection is only kept in presenter.selectedIndices,
            // where restoreSwitchStates reads it the next time the screen opens.
            if (presenter!!.fileId != 0L) {
                saveChanges()
            } else {
                presenter!!.selectedIndices = getSelectedPermissionList()
                navController!!.navigateUp()
            }
        }
    }

    private fun updateCanCreateAndEraseVisibility(isFolder: Boolean) {
        // This only hides rows and never shows them.
        if (!isFolder) {
            binding!!.clCanCreate.visibility = View.GONE
            binding!!.clCanErase.visibility = View.GONE
        }
    }

    private fun updatePermissionSubtexts(isFolder: Boolean) {
        if (isFolder) {
            binding!!.tvCanEditSubtext.text = getText(R.string.sw_can_edit_folder_subtext)
            binding!!.tvCanShareAgainSubtext.text = getText(R.string.sw_can_share_folder_again_subtext)
        } else {
            binding!!.tvCanEditSubtext.text = getText(R.string.sw_can_edit_file_subtext)
            binding!!.tvCanShareAgainSubtext.text = getText(R.string.sw_can_share_file_again_subtext)
        }
    }

    private fun updateShareAgainVisibility() {
        // The share-again row is hidden whenever fileId is zero, whatever the share type.
        if (presenter!!.fileId == 0L) {
            binding!!.clCanShareAgain.visibility = View.GONE
            return
        }
        val shareType = presenter!!.userAdapter.shareType
        // Only user, federated and group shares show the row; an EMAIL share, for example, hides
        // it.
        if (shareType == ShareType.USER || shareType == ShareType.FEDERATED || shareType == ShareType.GROUP) {
            binding!!.clCanShareAgain.visibility = View.VISIBLE
        } else {
            binding!!.clCanShareAgain.visibility = View.GONE
        }
    }

    private fun restoreSwitchStates() {
        // With fileId zero, each stored value turns on the switch it stands for: 16 for share
        // again, 4 for create, 2 for edit and 8 for erase. The value 1, which is always stored,
        // matches none of them. An empty list leaves the layout defaults.
        if (presenter!!.fileId == 0L) {
            val indices: List<Int> = presenter!!.selectedIndices
            if (indices.isEmpty()) {
                return
            }
            for (i: Int in indices) {
                if (i == 16) {
                    binding!!.swPeoplePermissionsCanShareAgain.isChecked = true
                }
                if (i == 4) {
                    binding!!.swPeoplePermissionsCanCreate.isChecked = true
                }
                if (i == 2) {
                    binding!!.swPeoplePermissionsCanEdit.isChecked = true
                }
                if (i == 8) {
                    binding!!.swPeoplePermissionsCanErase.isChecked = true
                }
            }
            return
        }
        // Otherwise the permission integer of the existing share is read as bit flags. For 19
        // (16+2+1), share-again and edit turn on, while create (19 and 4 = 0) and erase (19 and 8
        // = 0) keep their layout default, because switches are only ever set to true here.
        val permissions = presenter!!.userAdapter.sharePermissions
        // Updates the permission switches.
        if (permissions and 16 >= 1) {
            binding!!.swPeoplePermissionsCanShareAgain.isChecked = true
        }
        if (permissions and 4 >= 1) {
            binding!!.swPeoplePermissionsCanCreate.isChecked = true
        }
        if (permissions and 2 >= 1) {
            binding!!.swPeoplePermissionsCanEdit.isChecked = true
        }
        if (permissions and 8 >= 1) {
            binding!!.swPeoplePermissionsCanErase.isChecked = true
        }
    }

    private fun updateExpirationLabel() {
        // In the new-share flow the picked date lives in presenter.folderId. Zero there leaves the
        // "select validity" prompt in place.
        if (presenter!!.fileId == 0L) {
            if (presenter!!.folderId != 0L) {
                binding!!.includeLinkValidity.tvShareSelectLinkValidity.text =
                    DateFormatter.formatTimestamp(presenter!!.folderId, "dd/MM/yyyy")
            }
        } else {
            // Only a positive expirationDate replaces the prompt with a dd/MM/yyyy date.
            if (presenter!!.userAdapter.expirationDate > 0L) {
                binding!!.includeLinkValidity.tvShareSelectLinkValidity.text =
                    DateFormatter.formatTimestamp(
                        presenter!!.userAdapter.expirationDate,
                        "dd/MM/yyyy"
                    )
            }
        }
    }

    private fun setupPasswordSection() {
        // The password section appears only for an existing EMAIL share, and its watcher, focus
        // and editor listeners are attached only in that case.
        if (presenter!!.fileId != 0L && presenter!!.userAdapter.shareType == ShareType.EMAIL) {
            binding!!.includePasswordEditPermissions.lyPassword.visibility = View.VISIBLE
            updatePasswordHint()
            setupPasswordWatcher()
            setupPasswordFocus()
            setupPasswordEditorAction()
            return
        }
        binding!!.includePasswordEditPermissions.lyPassword.visibility = View.GONE
    }

    private fun updatePasswordHint() {
        // The initial hint depends on whether the share already has a password.
        if (presenter!!.userAdapter.isPasswordProtected()) {
            binding!!.includePasswordEditPermissions.tilShareSectionPassword.hint = getString(R.string.change_password)
        } else {
            binding!!.includePasswordEditPermissions.tilShareSectionPassword.hint =
                getString(R.string.share_via_link_password_label)
        }
    }

    private fun setupPasswordWatcher() {
        binding!!.includePasswordEditPermissions.tietShareSectionPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Each change clears any error shown, updates the hint according to whether the
                // field is now empty, and reveals the buttons.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val username = TextUtils2.getText(binding!!.includePasswordEditPermissions.tietShareSectionPassword)
                    showPasswordError("")
                    updatePasswordHintForShare(username.isEmpty())
                    showCommonButtonsIfHidden()
                }

                override fun afterTextChanged(s: Editable) {
                }
            }
        )
    }

    private fun setupPasswordFocus() {
        // Disables the floating-hint animation before the focus listener starts changing the hint.
        binding!!.includePasswordEditPermissions.tilShareSectionPassword.isHintAnimationEnabled = false

        binding!!.includePasswordEditPermissions.tietShareSectionPassword.setOnFocusChangeListener { _, hasFocus ->
            updatePasswordHintForShare(!hasFocus)
        }
    }

    private fun setupPasswordEditorAction() {
        binding!!.includePasswordEditPermissions.tietShareSectionPassword.setOnEditorActionListener { _, actionId, _ ->
            val password = TextUtils2.getText(binding!!.includePasswordEditPermissions.tietShareSectionPassword)
            // Only the Done action is checked. Like the save button, an empty field passes.
            // Returning false leaves the keyboard's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_DONE && password.length < 8 && password.isNotEmpty()) {
                showDefaultPasswordError()
            }
            false
        }
    }

    private fun saveChanges() {
        // The presenter is called only when something differs; an untouched form just navigates
        // and sends no request.
        if (
            hasPermissionsChanged() ||
            hasExpirationChanged() ||
            isPasswordEntered()
        ) {
            // The permissions argument is the sum of the selected values. Since each is a distinct
            // power of two, the sum equals their bitwise OR: 1 + 16 + 2 = 19, for example. The
            // trailing lambda handed to the presenter shows the saved message and navigates when
            // invoked.
            presenter!!.requestConfirmation(
                getSelectedPermissionList()
                    .sumOf { it },
                TextUtils2.getText(binding!!.includePasswordEditPermissions.tietShareSectionPassword)
            ) {
                onError(R.string.share_changes_saved)
                navController!!.navigateUp()
            }
            return
        }
        navController!!.navigateUp()
    }

    private fun isPasswordEntered(): Boolean {
        val password = TextUtils2.getText(binding!!.includePasswordEditPermissions.tietShareSectionPassword)
        // Any nonempty text counts, so typing a password always leads saveChanges to call the
        // presenter.
        return password.isNotEmpty()
    }

    private fun hasPermissionsChanged(): Boolean {
        // Example: stored permissions of 3 with only the edit switch on gives 1 + 2 = 3, so
        // nothing has changed.
        val permissions = getSelectedPermissionList()
            .sumOf { it }

        return presenter!!.userAdapter.sharePermissions != permissions
    }

    private fun hasExpirationChanged(): Boolean {
        // Compares the stored expiration with presenter.folderId, where onDateChosen writes the
        // picked date.
        return presenter!!.userAdapter.expirationDate != presenter!!.folderId
    }

    private fun updatePasswordHintForShare(focused: Boolean) {
        // When true, a password-protected share gets the change-password hint and an unprotected
        // one gets the plain password label. A null adapter gets the plain password label. When false,
        // the hint is cleared.
        if (focused) {
            if (presenter!!.userAdapter != null) {
                if (presenter!!.userAdapter.isPasswordProtected()) {
                    binding!!.includePasswordEditPermissions.tilShareSectionPassword.hint =
                        getString(R.string.change_password)
                } else {
                    binding!!.includePasswordEditPermissions.tilShareSectionPassword.hint =
                        getString(R.string.share_via_link_password_label)
                }
            } else {
                binding!!.includePasswordEditPermissions.tilShareSectionPassword.hint =
                    getString(R.string.share_via_link_password_label)
            }
        } else {
            binding!!.includePasswordEditPermissions.tilShareSectionPassword.hint = null
        }
    }

    /**
     * Shared by the save button and the Done key check.
     */
    fun showDefaultPasswordError() =
        showPasswordError(
            getString(R.string.share_et_password_error_message)
        )

    private fun showPasswordError(message: String) {
        // An empty message turns the error off; the text watcher relies on this on every change.
        if (message.isEmpty()) {
            binding!!.includePasswordEditPermissions.tilShareSectionPassword.isErrorEnabled = false
        } else {
            binding!!.includePasswordEditPermissions.tilShareSectionPassword.error = message
            binding!!.includePasswordEditPermissions.tilShareSectionPassword.isErrorEnabled = true
        }
    }

    private fun showCommonButtonsIfHidden() {
        // Once shown, the buttons are never hidden again by this class.
        if (binding!!.includeCancelSaveButtons.lyCommonButtons.visibility == View.GONE) {
            binding!!.includeCancelSaveButtons.lyCommonButtons.visibility = View.VISIBLE
        }
    }

    private fun createDatePickerDialog(): DatePickerDialog? {
        // Built only once; later calls return the cached instance unchanged.
        if (datePickerDialog == null) {
            // The starting date is the expiration of the existing share, or the new-share date
            // kept in folderId.
            val initDateMillis: Long =
                if (presenter!!.fileId != 0L) {
                    presenter!!.userAdapter.expirationDate
                } else {
                    presenter!!.folderId
                }

            val calendar = Calendar.getInstance()
            // minDate is now plus 86,400,000 ms (one day), so the earliest selectable day is
            // tomorrow.
            val minDate = calendar.timeInMillis + 1000 * 60 * 60 * 24

            // Example: with no expiration (0) or one in the past, the picker opens on tomorrow; a
            // later date opens on that date.
            if (initDateMillis > minDate) {
                calendar.timeInMillis = initDateMillis
            } else {
                calendar.timeInMillis = minDate
            }
            // Checked before requireActivity, which throws when the fragment is detached.
            // Returning null leaves the field unset, so a later tap tries again.
            if (!isFragmentAttached()) {
                return null
            }

            // No date-set listener is passed; the custom buttons below read the picker fields
            // directly.
            datePickerDialog = DatePickerDialog(
                requireActivity(),
                null,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            datePickerDialog!!
                .setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel)) { _, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        waitingForDate = true
                        datePickerDialog!!.dismiss()
                    }
                }
            datePickerDialog!!
                .setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.done)) { _, _ ->
                    waitingForDate = true
                    // Passes the picker's year, zero-based month and day.
                    onDateChosen(
                        datePickerDialog!!.datePicker.year,
                        datePickerDialog!!.datePicker.month,
                        datePickerDialog!!.datePicker.dayOfMonth
                    )
                }

            // The lower bound is set one second before minDate, so it sits just below the computed
            // instant for tomorrow.
            datePickerDialog!!.datePicker.minDate = minDate - 1000
            datePickerDialog!!.datePicker.calendarViewShown = false

            // Not cancelable, so a back press or an outside tap cannot close it; only its two
            // buttons can.
            datePickerDialog!!.setCancelable(false)
        }
        return datePickerDialog
    }

    private fun onDateChosen(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // getInstance starts at the current moment, so only the date fields are replaced and the
        // stored timestamp keeps the current time of day.
        val date = Calendar.getInstance()
        date[Calendar.YEAR] = year
        date[Calendar.MONTH] = monthOfYear
        date[Calendar.DAY_OF_MONTH] = dayOfMonth

        if (waitingForDate) {
            // folderId is read later by updateExpirationLabel and hasExpirationChanged.
            presenter!!.folderId = date.timeInMillis
            binding!!.includeLinkValidity.tvShareSelectLinkValidity.text =
                DateFormatter.formatTimestamp(date.timeInMillis, "dd/MM/yyyy")
            showCommonButtonsIfHidden()
        }
        // Cleared on every call, so the next date needs another button press to set the flag
        // again.
        waitingForDate = false
    }

    private fun isFragmentAttached(): Boolean {
        // Requires both being added and having an activity before the dialog may use
        // requireActivity.
        return isAdded && activity != null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Acts only while the dialog is on screen. The field is still set after dismiss, so
        // createDatePickerDialog returns this same instance, which is shown again.
        if (datePickerDialog != null && datePickerDialog!!.isShowing) {
            datePickerDialog!!.dismiss()
            datePickerDialog = createDatePickerDialog()
            datePickerDialog?.show()
        }
    }

    private fun getSelectedPermissionList(): List<Int> {
        val selectedPermissionList = mutableListOf<Int>()
        // 1 is always included, so the sum is at least 1; restoreSwitchStates ignores this value.
        selectedPermissionList.add(1)
        if (binding!!.swPeoplePermissionsCanShareAgain.isChecked) {
            selectedPermissionList.add(16)
        }
        if (binding!!.swPeoplePermissionsCanCreate.isChecked) {
            selectedPermissionList.add(4)
        }
        if (binding!!.swPeoplePermissionsCanEdit.isChecked) {
            selectedPermissionList.add(2)
        }
        if (binding!!.swPeoplePermissionsCanErase.isChecked) {
            selectedPermissionList.add(8)
        }
        return selectedPermissionList
    }

    companion object {
        /**
         * Minimum length for a nonempty password on save; shorter nonempty input is rejected
         * before anything is sent.
         */
        private const val MIN_PASSWORD_LENGTH = 8
    }
}

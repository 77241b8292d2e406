/*
 * Drives a screen that either edits one existing link share or starts building a share for several
 * files, chosen in onCreate from the intent extras, and mirrors the view model's share into
 * switches, a password field and an expiry date picker. After onCreate picks the mode,
 * observeViewModel registers the LiveData observers and then attaches every click, switch, text
 * and editor listener. The listeners share the fields password, passwordEnabled, validityEnabled
 * and currentShare, and most of them end by sending the current passwordEnabled and
 * validityEnabled pair through updateShareOptions. The date picker is built once, cached and shown
 * again after configuration changes.
 */
package com.brivivel.android.ui.multishare.create

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import app.binding.MultiShareActivityBinding
import app.binding.ShareButtonsBinding
import app.injection.ActivityInjector
import app.share3.FinishableView
import app.share3.ShareView
import app.util3.DateFormatter
import app.util2.TextUtils2.getText
import app.util3.ViewUtils
import app.util3.setContentDescription as setAccessibilityId
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.base.mvvm.BaseActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CreateMultiShareActivity : BaseActivity<ShareView>(), FinishableView {
    /**
     * Second argument of every updateShareOptions call; written by the validity switch,
     * applyExpiration, onDateSelected and resetShareForm.
     */
    private var validityEnabled = false
    /**
     * Field text captured on a Share or Update click; the text watcher compares new input against
     * it, and a null value never matches.
     */
    private  var password: String? = null
    /**
     * Share last delivered by shareLiveData; null before the first emission and after
     * resetShareForm, and several branches treat null as "no existing share".
     */
    private var currentShare: OCShare?=null
    /**
     * Built lazily and cached by getDatePickerDialog, so its start and minimum dates are fixed
     * when it is first built.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var passwordEnabled = false

    /**
     * Password rule: 1 to 7 characters show the error and stop, while empty text or 8 or more
     * pass; for example "abc" (length 3) is rejected.
     */
    private fun setupUpdateButton() {
        getBinding().includeLinkShareSection.btnUpdateShare.setOnClickListener {

            password = getText(getBinding().includePasswordShareSection.passwordEditText)
            if(password?.length!! < 8 && password?.isNotEmpty()!! ){
                val minPasswordLen = getString(R.string.share_et_password_error_message)
                showPasswordError(minPasswordLen)
                return@setOnClickListener
            }
            // With the switch on and the view model reporting an existing password, an empty field
            // is sent to createShare as null instead of an empty string.
            if(getBinding().swShareEnablePassword.isChecked){
                if(getViewModel().hasPassword() && password!!.isEmpty()){
                    password = null
                }
            }

            getViewModel().createShare(password, getBinding().swShareEnablePassword.isChecked){}

        }
        getBinding().includeLinkShareSection.btnUpdateShare.setAccessibilityId(
            getString(R.string.btnUpdateShare)
        )
    }

    private fun setupToolbar() {
        // The action bar exists only after setSupportActionBar, which the following non-null
        // assertions rely on.
        setSupportActionBar(getBinding().includeToolbarShare.toolbar)
        supportActionBar!!.title = getString(R.string.bottomsheet_menu_option_share)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    private fun observeViewModel() {
        setupToolbar()
        // Setting isChecked inside applyExpiration and applyPasswordState runs the switch
        // listeners attached below whenever the checked state actually changes.
        getViewModel().shareLiveData.observe(this, FunctionObserver { share ->
            currentShare = share
            getBinding().tvFileNameShare.setText(share.fileName)
            getBinding().etShareLink.setText(share.shareLink)
            applyExpiration(share)
            applyPasswordState(share)
        })

        getViewModel().loadingLiveData.observe(this, FunctionObserver { isLoading ->
            setLoadingState(isLoading)

        })

        // Runs after both observers are registered; the listeners attached from here on read the
        // fields the share observer fills.
        setupPasswordSection()

        setupShareButton()
        setupUpdateButton()
        setupUnshareButton()
        setupExpiredField()
        setupCopyLink()
        setupPasswordSwitch()
        setupValiditySwitch()
    }

    /**
     * True hides Share and shows Update, false does the reverse; INVISIBLE keeps each button's
     * space in the layout.
     */
    private fun setLoadingState(isLoading:Boolean){
        if(isLoading){
            getBinding().includeLinkShareSection.btnShare.visibility = View.INVISIBLE
            getBinding().includeLinkShareSection.btnUpdateShare.visibility = View.VISIBLE
        }
        else{
            getBinding().includeLinkShareSection.btnShare.visibility = View.VISIBLE
            getBinding().includeLinkShareSection.btnUpdateShare.visibility = View.INVISIBLE
        }

    }

    private fun setupPasswordSection() {
        // Attaches the text watcher, the focus hint logic and the Done action handling to the same
        // password field.
        addPasswordTextWatcher()
        setupPasswordFocus()
        setupPasswordEditorAction()
        getBinding().includePasswordShareSection.passwordEditText.setAccessibilityId(
            getString(R.string.tietShareSectionPassword)
        )
    }

    private fun setupUnshareButton() {
        // Passes currentShare, which may be null, and resets the form right away without waiting
        // for a result.
        getBinding().includeLinkShareSection.btnUnShare.setOnClickListener {
            getViewModel().unshareLink(currentShare);
            resetShareForm()
        }
        getBinding().includeLinkShareSection.btnUnShare.setAccessibilityId(
            getString(R.string.btnUnShare)
        )
    }



    override fun createBinding(
        inflater: LayoutInflater?
    ): MultiShareActivityBinding {
        return MultiShareActivityBinding.inflate(inflater!!)
    }



    /**
     * Unchecking the switches runs their listeners while currentShare is still set, so the flags
     * sent below are whatever those listeners leave; for example a share with an expiration above
     * zero turns validityEnabled back to true. Clearing the password text also runs the text
     * watcher.
     */
    fun resetShareForm(){
        val linkShareSection: ShareButtonsBinding = getBinding().includeLinkShareSection
        this.validityEnabled = false
        this.passwordEnabled = false
        getBinding().includePasswordShareSection.passwordEditText.setText("");
        getBinding().lyExpired.tvShareSelectLinkValidity.setText("");
        getBinding().swShareEnablePassword.isChecked = false;
        getBinding().swShareEnableValidity.isChecked = false;
        setLoadingState(false)
        getViewModel().setExpirationDate(0)
        getViewModel().updateShareOptions(passwordEnabled, validityEnabled);
        currentShare = null
    }

    private fun copyLinkToClipboard() {
        // The clip label comes from a format string filled with the app name; the clip value is
        // the link text shown on screen.
        val shareLink = getString(R.string.clipboard_label, getString(R.string.app_name))
        val value = getText(getBinding().etShareLink)
        val clipboard = getSystemService( Context.CLIPBOARD_SERVICE ) as ClipboardManager
        val clip = ClipData.newPlainText(shareLink, value)
        clipboard.setPrimaryClip(clip)
    }

    private fun setupPasswordSwitch(){

        // On: with a share whose hasBelteVex() is true, the flag follows whether the field has
        // text; otherwise it only ever becomes true and keeps its earlier value when the field is
        // empty.
        getBinding().swShareEnablePassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if(this.currentShare?.hasBelteVex() == true){
                    if(getText(getBinding().includePasswordShareSection.passwordEditText).isEmpty()){
                        passwordEnabled = false
                    }
                    else{
                        passwordEnabled = true
                    }
                }
                else{
                        if(getText(getBinding().includePasswordShareSection.passwordEditText).isNotEmpty()){
                            passwordEnabled = true
                        }
                }
                getBinding().includePasswordShareSection.root.visibility = View.VISIBLE;
            } else {
                // Off: clearing the field runs the text watcher first, then a share whose
                // hasBelteVex() is true still sends passwordEnabled as true.
                getBinding().includePasswordShareSection.root.visibility = View.GONE
                passwordEnabled = false;
                password = "";
                getBinding().includePasswordShareSection.passwordEditText.setText("");
                if(this.currentShare?.hasBelteVex() == true){
                    passwordEnabled = true;
                }
            }
            getViewModel().updateShareOptions(passwordEnabled, validityEnabled);
        }
        getBinding().swShareEnablePassword.setAccessibilityId(
            getString(R.string.swShareEnablePassword)
        )
    }
    private fun setupValiditySwitch(){
        // On with no share or an expiration of 0 or below gives false; otherwise the flag keeps
        // its earlier value.
        getBinding().swShareEnableValidity.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                getBinding().lyExpired.rootLayout.visibility = View.VISIBLE;
                if(currentShare == null || currentShare!!.expirationDate <= 0){
                    validityEnabled = false;
                }
            } else {
                // Off stores expiration 0 in the view model; the flag ends true only when the
                // share had an expiration above 0, so turning off a missing expiry sends false.
                getBinding().lyExpired.rootLayout.visibility = View.GONE
                validityEnabled = true;
                getViewModel().setExpirationDate(0)
                getBinding().lyExpired.tvShareSelectLinkValidity.setText("")

                if(currentShare == null || currentShare!!.expirationDate <= 0){
                    validityEnabled = false;
                }
            }
            getViewModel().updateShareOptions(passwordEnabled, validityEnabled);
        }
        getBinding().swShareEnableValidity.setAccessibilityId(
            getString(R.string.swShareEnableValidity)
        )
    }

    fun initBinding() {
        // getBinding reads this field back through a cast, so it must hold a
        // MultiShareActivityBinding.
        binding = MultiShareActivityBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
    }

    /**
     * True sets "change password" or the plain label depending on whether the view model already
     * has a password; false clears the hint.
     */
    private fun updatePasswordHint(isFocused: Boolean) {
        if (isFocused){
            getBinding().includePasswordShareSection.passwordLayout.hint = if (getViewModel().hasPassword()) {
                getString(R.string.change_password)
            } else {
                getString(R.string.share_via_link_password_label)
            }
        }
        else{
            getBinding().includePasswordShareSection.passwordLayout.hint = null;
        }
    }

    private fun applyPasswordState(share: OCShare) {
        // Only the true case acts; a share without it leaves the switch and hint as they are.
        if(share.hasBelteVex() == true) {
            getBinding().swShareEnablePassword.isChecked = true
            getBinding().includePasswordShareSection.passwordEditText.hint =
                "********"

        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Only a positive expiration is applied; it checks the switch, shows the day as dd-MM-yyyy and
     * stores the timestamp in the view model.
     */
    private fun applyExpiration(share: OCShare) {
        if(share.expirationDate > 0){
            getBinding().swShareEnableValidity.isChecked = true;
            getBinding().lyExpired.tvShareSelectLinkValidity.setText(DateFormatter.formatDate(share.expirationDate,"dd-MM-yyyy"))
            getViewModel().setExpirationDate(share.expirationDate);

            // daysBetween truncates, so an expiry 20 hours ahead gives 0 and turns the date red,
            // while 30 hours ahead gives 1 and does not.
            if(daysBetween(System.currentTimeMillis(), share.expirationDate) == 0){
                validityEnabled = true;
                getBinding().lyExpired.tvShareSelectLinkValidity.setTextColor(applicationContext.getColor(R.color.red_claro));
            }

        }
    }

    /**
     * Whole days from timeInitial to timeFinal, truncated toward zero: 36 hours gives 1, minus 36
     * hours gives -1, and anything under 24 hours either way gives 0. Any exception yields 0.
     */
    private fun daysBetween(timeInitial:Long, timeFinal:Long):Int {
        var days:Int;
        try {
            days = TimeUnit.DAYS.convert(
                (timeFinal - timeInitial),
                TimeUnit.MILLISECONDS
            ).toInt()
        } catch (ex:Exception) {
            days = 0
            ex.printStackTrace()
        }
        return days
    }

    /**
     * The dialog opens on the stored expiration if it is more than one day ahead, otherwise on now
     * plus one day; with an expiration two hours ahead it opens on tomorrow. The cached instance
     * is returned on later calls.
     */
    private fun getDatePickerDialog(): DatePickerDialog {
        var dpd = datePickerDialog
        if (dpd == null) {
            val expirationTimestamp = getViewModel().getExpirationDate()
            val selectedCalendar = Calendar.getInstance()
            val minimumSelectionTimestamp = selectedCalendar.timeInMillis + ONE_DAY_IN_MS
            if (expirationTimestamp > minimumSelectionTimestamp) {
                selectedCalendar.timeInMillis = expirationTimestamp
            } else { // expiration date is expired
                selectedCalendar.timeInMillis = minimumSelectionTimestamp
            }
            val year = selectedCalendar[Calendar.YEAR]
            val month = selectedCalendar[Calendar.MONTH]
            val day = selectedCalendar[Calendar.DAY_OF_MONTH]
            dpd = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    onDateSelected(
                        year,
                        monthOfYear,
                        dayOfMonth
                    )
                },
                year,
                month,
                day
            )
            datePickerDialog = dpd
            dpd.datePicker.minDate = minimumSelectionTimestamp - 1000
            // Not cancellable, so the dialog is dismissed only by its own buttons or by
            // onConfigurationChanged.
            dpd.setCancelable(false)
        }
        return dpd
    }

    /**
     * Starts from the current time and replaces year, month and day, zeroing seconds and
     * milliseconds, so the hour and minute are those of the moment of selection.
     */
    private fun onDateSelected(year: Int, month:Int, day: Int){

        Calendar.getInstance().run{
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            getViewModel().setExpirationDate(timeInMillis)
            getBinding().lyExpired.tvShareSelectLinkValidity.setText(DateFormatter.formatDate(timeInMillis,"dd-MM-yyyy"));
            getBinding().lyExpired.tvShareSelectLinkValidity.setTextColor(applicationContext.getColor(R.color.textColor));

            // With no share the flag is false and updateShareOptions is not called here.
            if(currentShare == null){
                validityEnabled = false;
            }
            else{
                validityEnabled = true




                if(daysBetween(currentShare!!.expirationDate,timeInMillis) == 0){
                    validityEnabled = true;
                }

                // Comparing formatted dd-MM-yyyy strings matches on the calendar day only, so
                // picking the same day as the share's current expiry sends false.
                val expirationDateMulti = DateFormatter.formatDate(currentShare!!.expirationDate, "dd-MM-yyyy");
                val newSelectedDate: String = DateFormatter.formatDate(timeInMillis, "dd-MM-yyyy");

                if(expirationDateMulti!!.contentEquals(newSelectedDate)){
                    validityEnabled = false;
                }
                getViewModel().updateShareOptions(passwordEnabled, validityEnabled);
            }
        }
    }


    private fun setupCopyLink() {
        // Copies only when the link field is non-empty; the text label forwards its click through
        // performClick so both views share this check.
        getBinding().ivShareCopyLink.setOnClickListener {
            val shareLink: String = getText(getBinding().etShareLink)
            if (shareLink.isNotEmpty()) {
                copyLinkToClipboard()
                showMessage(getString(R.string.link_copied_to_clipboard))
            }
        }
        // The non-null assertion requires a view with the id tvCopyLink in the inflated layout.
        findViewById<View>(R.id.tvCopyLink)!!.setOnClickListener { getBinding().ivShareCopyLink.performClick() }
    }

    private fun setupPasswordFocus() {
        getBinding().includePasswordShareSection.passwordLayout.isHintAnimationEnabled = false
        getBinding().includePasswordShareSection.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            updatePasswordHint(!hasFocus)
        }
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The cached field is not cleared, so after dismiss getDatePickerDialog returns the same
        // instance and shows it again.
        val dpd = datePickerDialog
        // if the datePickerDialog was showing before the configuration change
        if (dpd != null && dpd.isShowing) {
            dpd.dismiss()
            // show the date picker dialog again
            val newDpd = getDatePickerDialog()
            newDpd.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edit mode: a missing or null share parcel finishes the activity.
        if (intent.hasExtra(ARG_SHARE_TO_EDIT)) {
            val share = intent.getParcelableExtra<OCShare?>(ARG_SHARE_TO_EDIT)
            if(share != null){
                this.getViewModel().setShareToEdit(share)
            }
            else{
                finish()
            }
        } else {
            // Create mode needs both the file id array and the name; if the view model reports a
            // multi-share already running, nothing new is started and the observers show its
            // existing data.
            if (intent.hasExtra(ARG_FILES_TO_CREATE_MULTI_SHARE) && intent.hasExtra(ARG_NAME_TO_CREATE_MULTI_SHARE)) {
                if(!getViewModel().resumeIfMultiShareIsRunning()){
                    val idsArray: LongArray? = intent.getLongArrayExtra(ARG_FILES_TO_CREATE_MULTI_SHARE)
                    val name: String? = intent.getStringExtra(ARG_NAME_TO_CREATE_MULTI_SHARE)
                    getBinding().tvFileNameShare.setText(name);
                    getViewModel().createMultiShare(name!!, idsArray!!)
                    getViewModel().setMultiShareRunning(true)
                }

            } else {
                finish()
            }
        }

        // Runs even after finish() was called above, since finish does not leave onCreate.
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity and still passes the item on to the superclass.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }


    private fun addPasswordTextWatcher() {
        getBinding().includePasswordShareSection.passwordEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Do Nothing
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do Nothing
            }

            // passwordEnabled becomes true only for non-empty text while a share exists; text
            // equal to the last captured password sends false for the password option instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                passwordEnabled = s.isNotEmpty() && currentShare != null;
                val currentPass: String = getText(getBinding().includePasswordShareSection.passwordEditText);
                if(password.equals(s.toString())){
                    getViewModel().updateShareOptions(false, validityEnabled);
                }
                else{
                    getViewModel().updateShareOptions(passwordEnabled, validityEnabled);
                }
                // An empty message clears the error state on every keystroke, and the hint is
                // shown only while the field is empty.
                showPasswordError("")
                updatePasswordHint(currentPass.isEmpty())
            }
        })
    }

    private fun setupShareButton(){
        // Same length rule as the Update button; a valid or empty password only opens the system
        // share sheet and is not passed on.
        getBinding().includeLinkShareSection.btnShare.setOnClickListener {

            password = getText(getBinding().includePasswordShareSection.passwordEditText)
            if(password?.length!! < 8 && password?.isNotEmpty()!! ){
                val minPasswordLen = getString(R.string.share_et_password_error_message)
                showPasswordError(minPasswordLen)
                return@setOnClickListener
            }


            shareViaLink()
        }
        getBinding().includeLinkShareSection.btnShare.setAccessibilityId(
            getString(R.string.btnShare)
        )
    }

    private fun setupExpiredField(){
        // Reuses the cached dialog and shows it only if it is not already visible.
        getBinding().lyExpired.tvShareSelectLinkValidity.setOnClickListener {
            val dpd = getDatePickerDialog()
            if (!dpd.isShowing) {
                getDatePickerDialog().show()
            }
        }
        getBinding().lyExpired.tvShareSelectLinkValidity.setAccessibilityId(
            getString(R.string.tvShareSelectLinkValidity)
        )


    }

    private fun setupPasswordEditorAction(){
        getBinding().includePasswordShareSection.passwordEditText.setOnEditorActionListener { v, actionId, event ->
            var password: String = getText(getBinding().includePasswordShareSection.passwordEditText)
            // On Done, 1 to 7 characters show the error; an empty field passes, as on the buttons.
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                if(password.length < 8 && password.isNotEmpty()){
                    val minPasswordLen = getString(R.string.share_et_password_error_message)
                    showPasswordError(minPasswordLen)
                }
            }
            // Returning false lets the default Done handling still run.
            false
        }
    }

    override fun injectDependencies(injector: ActivityInjector?) {
        // Registers this activity with the view model through onResult right after injection.
        injector!!.injectCreateMultiShare(this);
        getViewModel().onResult(this)
    }

    /**
     * An empty message turns the error off; any other message goes to the view model's
     * selectedItem through showError, and the field shows an error state whose text is a single
     * space.
     */
    private fun showPasswordError(errorMessage:String) {
        val tilPasswordTextView = getBinding().includePasswordShareSection.passwordLayout
        if(errorMessage.isEmpty()){
            tilPasswordTextView.isErrorEnabled = false;
        }
        else{
            if (errorMessage.isNotEmpty()) {
                (getViewModel().selectedItem as FinishableView).showError(errorMessage)
            }
            tilPasswordTextView.error = " "
            tilPasswordTextView.isErrorEnabled = true
        }


    }

    private fun shareViaLink() {
        // Shares the link held by the view model, not the text in the link field.
        startActivity(ViewUtils.createShareIntent(
            this,
            packageName,
            getString(R.string.share_via_link_section_title),
            getViewModel().getShareLink()
        ))
    }

    private fun getBinding(): MultiShareActivityBinding = binding as MultiShareActivityBinding

    companion object {

        private const val ARG_FILES_TO_CREATE_MULTI_SHARE = "OC_FILES_TO_MULTI_SHARE"
        private const val ARG_NAME_TO_CREATE_MULTI_SHARE = "NAME_TO_MULTI_SHARE"
        private const val ARG_SHARE_TO_EDIT = "OC_SHARE_TO_MULTI_SHARE"
        /**
         * 24 hours times 60 minutes times 60 seconds times 1000 ms.
         */
        private const val ONE_DAY_IN_MS = 86400000L
    }

}

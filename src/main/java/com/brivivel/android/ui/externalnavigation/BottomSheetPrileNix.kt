/*
 * Opens a public share link in a bottom sheet and shows an inline password form, an expired-link
 * notice, or child screens for a file list, a single-file preview and an upload. setupViews reads
 * the link from the navigation arguments and passes it to viewModel, which answers through the
 * PublicLinkView methods below. Those methods hide lyMainContainer and swap fragments into
 * flENFragmentContainer through showFragment. Each child's back callback either pops the child
 * back stack or dismisses the sheet. The sheet is sized on show and on configuration change, and a
 * password must pass a length check before the link is sent again.
 */
package com.brivivel.android.ui.externalnavigation

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.binding.PrileNixBottomSheetBinding as BottomSheetPrileNixBinding
import app.di.component.FragmentInjector
import app.fragment.util.TransactionMode
import app.ui.mvvm.BaseBottomSheetFragment
import app.sharing.link.BottomSheetPrileNixArgs
import app.sharing.link.PublicLinkContract
import app.sharing.link.PublicLinkView
import app.prilenix.files.PrileNixFragment as FilesViewPrileNixFragment
import app.publicshare.preview.PublicLinkPreviewFragment as PreviewPrileNixFragment
import app.beltevex.BelteVexFragment
import com.selbelor.android.R
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink

class BottomSheetPrileNix : BaseBottomSheetFragment<BottomSheetPrileNixBinding,
        PublicLinkContract>(), PublicLinkView {

    /**
     * Lets a fragment in flENFragmentContainer take the system back press instead of the dialog's
     * default handling, as wired in onCreateDialog.
     */
    interface BackPressListener {
        fun handleBackPress()
    }

    /**
     * Set in setupViews before anything else reads it; submitPassword writes the typed password
     * into it and assumes it is non-null.
     */
    var shareLink: PublicExternalLink? = null

    /**
     * The content shown here is a BelteVexFragment, not a dialog; it replaces the container
     * content and is pushed on the child back stack.
     */
    override fun showPasswordDialog(shareLink:PublicExternalLink,publicShareInfo: PublicShareInfo, parentPath:String){
        viewBinding.lyMainContainer.visibility = View.GONE
        viewBinding.flENFragmentContainer.visibility = View.VISIBLE
        val fragment = BelteVexFragment.companion.newInstance(object : BelteVexFragment.Callback {
            override fun onBack() {
                // With only one entry, popping would leave an empty container while
                // lyMainContainer stays hidden, so the sheet is dismissed instead.
                if(childFragmentManager.backStackEntryCount > 1){
                    childFragmentManager.popBackStack()
                }else{
                    dismiss()
                }
            }
        }, shareLink, publicShareInfo, parentPath)
        showFragment(fragment, TransactionMode.REPLACE_STACK, "javaClass")
    }

    /**
     * Swaps the loading and password layouts for lyExpiredLink, with a single OK button, labelled
     * accept, that closes the sheet.
     */
    override fun showConnectionError(){
        viewBinding.lyLoading.visibility = View.GONE
        viewBinding.lyPassword.visibility = View.GONE
        viewBinding.lyExpiredLink.visibility = View.VISIBLE
        viewBinding.commonButtons.root.visibility = View.VISIBLE
        viewBinding.commonButtons.btnCommonCancel.visibility = View.GONE
        viewBinding.commonButtons.btnCommonOk.setText(R.string.accept)
        viewBinding.commonButtons.btnCommonOk.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The error stays until the next edit of the field, which the TextWatcher set up in
     * showNotFoundError clears.
     */
    override fun showPermissionError(){
        viewBinding.tilSectionPassword.error = getStringFromResourceId(R.string.password_wrong)
    }

    /**
     * Previews the item at currentIndex in publicShareFiles and uses the same pop-or-dismiss back
     * rule as the upload screen.
     */
    override fun showSingleFile(shareLink: PublicExternalLink,publicShareInfo: PublicShareInfo, publicShareFiles: java.util.ArrayList<PublicShareFile>,currentIndex: Int, parentPath: String){
        viewBinding.lyMainContainer.visibility = View.GONE
        viewBinding.flENFragmentContainer.visibility = View.VISIBLE
        val fragment = PreviewPrileNixFragment.factory.newInstance(object : PreviewPrileNixFragment.BackCallback {
            override fun onBack() {
                if(childFragmentManager.backStackEntryCount > 1){
                    childFragmentManager.popBackStack()
                }else{
                    dismiss()
                }
            }
        }, shareLink, publicShareInfo, publicShareFiles, currentIndex, parentPath)
        showFragment(fragment, TransactionMode.REPLACE_STACK, PreviewPrileNixFragment::class.java.simpleName)
    }



    /**
     * Routes the list's upload action to showPasswordDialog and its open action to showSingleFile;
     * back from the list always dismisses the whole sheet, whatever the stack holds.
     */
    override fun showFileList(shareLink: PublicExternalLink,publicShareInfo: PublicShareInfo, publicShareFiles: java.util.ArrayList<PublicShareFile>){
        viewBinding.lyMainContainer.visibility = View.GONE
        viewBinding.flENFragmentContainer.visibility = View.VISIBLE
        val fragment = FilesViewPrileNixFragment.factory.newInstance(
            object : FilesViewPrileNixFragment.PrileNixCallback {
                override fun onUpload(
                    shareLink: PublicExternalLink,
                    shareInfo: PublicShareInfo,
                    parentPath: String
                ) {
                    showPasswordDialog(shareLink, shareInfo, parentPath)
                }

                override fun onOpenFolder(
                    shareLink: PublicExternalLink,
                    shareInfo: PublicShareInfo,
                    shareFiles: java.util.ArrayList<PublicShareFile>,
                    currentIndex: Int,
                    parentPath: String
                ) {
                    showSingleFile(shareLink, shareInfo, shareFiles, currentIndex, parentPath)
                }

                override fun onBack() {
                    dismiss()
                }

            },
            shareLink,
            publicShareInfo,
            publicShareFiles
        )
        // Because the list is on the back stack, popping a later preview or upload entry brings
        // the list back into view.
        showFragment(fragment, TransactionMode.ADD_STACK, FilesViewPrileNixFragment::class.java.simpleName)
    }

    /**
     * Shows the password form; OK, Cancel and the keyboard's done action are wired here, so these
     * listeners exist only after this has run.
     */
    override fun showNotFoundError(){
        viewBinding.lyLoading.visibility = View.GONE
        viewBinding.flENFragmentContainer.visibility = View.GONE
        viewBinding.lyExpiredLink.visibility = View.GONE
        viewBinding.lyPassword.visibility = View.VISIBLE
        viewBinding.commonButtons.root.visibility = View.VISIBLE
        viewBinding.commonButtons.btnCommonCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.commonButtons.btnCommonOk.setText(R.string.accept)
        viewBinding.commonButtons.btnCommonOk.setOnClickListener {
            submitPassword("${viewBinding.tietSectionPassword.text}")
        }

        // Returns true for every action, so the keyboard action is always consumed and the
        // keyboard hidden, but only IME_ACTION_DONE submits.
        viewBinding.tietSectionPassword.setOnEditorActionListener { textView, actionId, _ ->
            hideKeyboard(textView)

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword("${viewBinding.tietSectionPassword.text}")
            }
            true
        }

        viewBinding.tietSectionPassword.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Clears a wrong-password or length error as soon as the user types again.
                viewBinding.tilSectionPassword.error = ""
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Resizes before super so the sheet keeps 95% of the new screen height after rotation.
        resizeBottomSheet(dialog as BottomSheetDialog?)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            object : BottomSheetDialog(requireActivity(), theme) {

                // Back goes to the child in the container when it implements BackPressListener.
                // With no child there, back does nothing and the sheet stays open.
                override fun onBackPressed() {
                    val fragment = childFragmentManager.findFragmentById(R.id.flENFragmentContainer)
                    if(fragment != null){
                        if(fragment is BackPressListener){
                            fragment.handleBackPress()
                        }else{
                            super.onBackPressed()
                        }
                    }
                }
            }
        // design_bottom_sheet is looked up once the dialog is shown, so the first resize happens
        // here.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            resizeBottomSheet(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * viewModel is filled in by injection, so it must be injected before onAttach registers this
     * view.
     */
    override fun injectComponent(buildComponent: FragmentInjector) {
        buildComponent.injectPrileNixFragment(this)
        viewModel!!.onAttach(this)
    }

    /**
     * Handing the link to viewModel starts the flow that ends in one of the show methods above.
     */
    override fun setupViews() {
        val args = BottomSheetPrileNixArgs.fromBundle(requireArguments())
        shareLink = args.publicExternalLink
        viewModel!!.onPublicLinkReceived(shareLink)

        viewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        viewBinding.root.findViewById<View>(R.id.tvCloseLabel)!!.setOnClickListener { dismiss() }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetPrileNixBinding {
        return BottomSheetPrileNixBinding.inflate(inflater, container, false)
    }

    /**
     * Measures the full display height in pixels, which resizeBottomSheet uses as its base.
     */
    fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
    /**
     * Does nothing when baseActivity is null. Every mode puts the fragment into
     * flENFragmentContainer with a fade.
     */
    fun showFragment(fragment: Fragment, transactionMode: TransactionMode, tag: String) {
        baseActivity?.let {
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            when (transactionMode) {
                // Plain REPLACE is not added to the back stack, so back cannot undo it.
                TransactionMode.REPLACE -> {
                    fragmentTransaction.replace(R.id.flENFragmentContainer, fragment, tag)
                }
                TransactionMode.REPLACE_STACK -> {
                    fragmentTransaction.replace(R.id.flENFragmentContainer, fragment, tag)
                    fragmentTransaction.addToBackStack(tag)
                }
                TransactionMode.ADD_STACK -> {
                    fragmentTransaction.add(R.id.flENFragmentContainer, fragment, tag)
                    fragmentTransaction.addToBackStack(tag)
                }
                else -> {
                    // Any other mode is treated like ADD_STACK.
                    fragmentTransaction.add(R.id.flENFragmentContainer, fragment, tag)
                    fragmentTransaction.addToBackStack(tag)
                }
            }
            fragmentTransaction.commit()
        }
    }

    // Expands the sheet to 95% of the screen height
    private fun resizeBottomSheet(bottomSheetDialog: BottomSheetDialog?) {
        // Both null assertions throw if the dialog or its sheet frame is missing, for example when
        // called before the dialog exists.
        val bottomSheet = bottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getScreenHeight()
        if (layoutParams != null) {
            // For a 2000 px screen, 2000 - 2000 * 0.05 = 1900, so the sheet is 1900 px tall.
            layoutParams.height = (windowHeight - windowHeight * 0.05).toInt()
        }
        bottomSheet.layoutParams = layoutParams
        // Expanding stops the sheet from opening half collapsed at its new height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun submitPassword(password:String){
        // A 7-character entry such as "abcdefg" only shows the error; 8 or more characters are
        // sent on.
        if (password.length<8){
            viewBinding.tilSectionPassword.error = getString(R.string.share_et_password_error_message)
        }else{
            // The password travels inside the link object, and viewModel answers through the same
            // show methods, for example showPermissionError when the password is wrong.
            shareLink!!.password = password
            viewModel.onPublicLinkClicked(shareLink!!)
        }
    }
}

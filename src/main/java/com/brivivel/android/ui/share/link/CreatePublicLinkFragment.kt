/*
 * Builds the screen for sharing one file by public link or with people. initViews reads the file
 * from the navigation arguments, wires every button, subscribes to the presenter's share and
 * link-state data and then calls presenter.start with the file. Flipping the switch only informs
 * the presenter. The switch, the link section and the link text change only when publicLinkState
 * emits, through updateShareEnabled. The options and add-people rows navigate to other
 * destinations, passing the same file along.
 */
package com.brivivel.android.ui.share.link

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.binding.CreatePublicLinkBinding
import app.di.component.FragmentInjector
import app.ui.mvvm.MvpFragment
import app.sharing.publiclink.CreatePublicLinkDirections
import app.sharing.publiclink.CreatePublicLinkFragmentArgs
import app.sharing.publiclink.CreatePublicLinkPresenter
import app.sharing.publiclink.CreatePublicLinkView
import app.util2.AvatarUtils
import app.util2.TextUtils2
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile

class CreatePublicLinkFragment
    :
    MvpFragment<CreatePublicLinkPresenter>(),
    CreatePublicLinkView,
    CompoundButton.OnCheckedChangeListener {

    lateinit var navController: NavController

    override val layoutId: Int
        get() = R.layout.create_public_link_fragment

    // The presenter is given this view right after injection. This is the only onAttach call in
    // the file, and the presenter must hold the view before initViews calls presenter.start.
    override fun inject(injector: FragmentInjector?) {
        injector!!.injectCreatePublicLink(this)
        presenter.onAttach(this)
    }

    lateinit var binding: CreatePublicLinkBinding

    // initViews runs here, after binding is assigned. By this point onCreate has already set
    // navController, because a fragment's onCreate always runs before onCreateView.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreatePublicLinkBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = NavHostFragment.findNavController(this)
    }

    // ocFile must be read first, because every setup method and click listener dereferences it
    // with !!. The observers are registered before presenter.start so that values emitted on start
    // reach the views. Using viewLifecycleOwner ties them to this view's lifetime.
    override fun initViews() {
        ocFile = navArgs<CreatePublicLinkFragmentArgs>().value.ocFile
        val actionBar = (baseActivity as AppCompatActivity).supportActionBar
        actionBar?.title = ocFile!!.fileName.toString()
        setupShareWithOtherAppsButton()
        setupPeopleButton()
        setupCloseButton()
        setupOptionsButton()
        setupCopyLinkButton()
        registerSwitchListener()
        // The share sheet is built from presenter.linkName at the moment of the click, not from
        // the text shown in the field.
        binding.linkShareSection.shareButton.setOnClickListener {
            val activity = requireActivity()
            val intent =
                AvatarUtils.getShareIntent(
                    activity,
                    requireActivity().packageName,
                    getString(R.string.share_via_link_section_title),
                    presenter.linkName
                )
            startActivity(intent)
        }
        // A null value leaves the current link text unchanged.
        presenter.shares.observe(viewLifecycleOwner) { share ->
            share?.let { binding.linkShareSection.shareLink.setText(it.mimeType) }
        }
        presenter.publicLinkState.observe(viewLifecycleOwner) {
            updateShareEnabled(it)
        }
        presenter.start(ocFile!!)
    }

    private fun setupCopyLinkButton() {
        binding.linkShareSection.copyLinkIcon.setOnClickListener {
            // Nothing is copied while the field is empty. This is always the case after the link
            // is disabled, because updateShareEnabled clears the text.
            if (TextUtils2.getText(binding.linkShareSection.shareLink).isNotEmpty()) {
                copyLinkToClipboard()
                onError(getString(R.string.link_copied_to_clipboard))
            }
        }
        binding.root.findViewById<View>(R.id.tvCopyLink)!!.setOnClickListener { binding.linkShareSection.copyLinkIcon.performClick() }
    }

    private fun setupOptionsButton() {
        binding.linkShareSection.sharePermissionsContainer.setOnClickListener {
            navController.navigate(CreatePublicLinkDirections.actionToAdvancedOptionsFragment(ocFile!!))
        }
    }

    private fun setupPeopleButton() {
        binding.addPeopleLayout.setOnClickListener {
            navController.navigate(CreatePublicLinkDirections.actionToAddPeopleFragment(ocFile!!))
        }
    }

    // This does not set any view state. The switch and link section follow only what
    // publicLinkState emits back.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        presenter.setPublicLinkEnabled(isChecked)
    }

    private fun setupShareWithOtherAppsButton() {
        // For folders the other-apps row is hidden, but its click listener is still attached.
        if (ocFile!!.isFolder) {
            binding.withOtherAppsLayout.visibility = View.GONE
        }
        binding.withOtherAppsLayout.setOnClickListener {
            AvatarUtils.hideKeyboard(view)
            presenter.sendFile(ocFile)
        }
    }

    private fun copyLinkToClipboard() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipboardLabel = getString(R.string.clipboard_label, getString(R.string.app_name))
        val clip = ClipData.newPlainText(clipboardLabel, TextUtils2.getText(binding.linkShareSection.shareLink))
        clipboard.setPrimaryClip(clip)
    }

    private fun clearShareLinkText() {
        binding.linkShareSection.shareLink.setText("")
    }

    // For example, enabled = false leaves the switch unchecked, hides the link section and sets
    // the link text to "". Without the detach and reattach, setting isChecked would call
    // onCheckedChanged and push the same value back to the presenter.
    private fun updateShareEnabled(enabled: Boolean) {
        // Detach the listener so that setting the state does not trigger onCheckedChanged
        binding.enableLinkSwitch.setOnCheckedChangeListener(null)
        binding.enableLinkSwitch.isChecked = enabled
        binding.enableLinkSwitch.setOnCheckedChangeListener(this)
        binding.linkShareSection.container.visibility = if (enabled) View.VISIBLE else View.GONE
        if (!enabled) {
            clearShareLinkText()
        }
    }

    private fun registerSwitchListener() {
        binding.enableLinkSwitch.setOnCheckedChangeListener(this)
    }

    private fun setupCloseButton() {
        binding.acceptButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    // This stays null until initViews reads the navigation argument.
    private var ocFile: OCFile? = null
}

/*
 * Lets the user choose people to share an OCFile with, by typing names or emails into a chip
 * input, and shows a grid of people who already have access. The fragment is a passive view for a
 * presenter. initializeFragment reads the file from the navigation arguments, subscribes to the
 * presenter's item and sharee streams, wires the listeners, and then starts the presenter with the
 * file. Added chips become ChipModel entries through presenter.addUser. The presenter's userList
 * is the shared state used to restore chips and to toggle the share hint. Cancelling or destroying
 * the fragment resets both the widget and the presenter through showEmptyState.
 */
package com.brivivel.android.ui.share.addpeople

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.selbelor.android.R
import app.share.ShareType
import app.model.ChannelInfo as ShareWith
import com.example.chiplibrary.ChipsInput
import com.example.chiplibrary.model.Chip
import com.example.chiplibrary.model.ChipItem
import com.brivivel.android.data.db.room.model.OCFile
import app.binding.AddPeopleBinding as FragmentAddPeopleBinding
import app.di.component.FragmentInjector
import app.ui.mvvm.MvpFragment
import app.sharing.PersonAccessAdapter as PeopleWithAccessAdapter
import app.sharing.AddPeopleFragmentArgs
import app.sharing.AddPeopleFragmentContract
import app.sharing.AddPeopleView
import app.sharing.ShareeItem as ChipModel
import app.util2.TextUtils2

class AddPeopleFragment : MvpFragment<AddPeopleFragmentContract>(), AddPeopleView {

    private lateinit var binding: FragmentAddPeopleBinding
    private lateinit var peopleWithAccessAdapter: PeopleWithAccessAdapter
    private lateinit var navController: NavController
    private lateinit var ocFile: OCFile
    private val viewReadyHandler = Handler(Looper.getMainLooper())
    private var chipsRestored = false

    /**
     * Injection must come before onAttach, so the presenter exists when it receives this view and
     * can later call back into showUserNames or showWarning.
     */
    override fun injectDependencies(injector: FragmentInjector) {
        injector.injectAddPeople(this)
        presenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is fetched in onCreate, so it is ready before any click listener set up
        // in onCreateView navigates or pops.
        navController = findNavController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddPeopleBinding.inflate(inflater, container, false)
        // Must follow the inflate, because every setup step in initializeFragment reads binding.
        initializeFragment()
        return binding.root
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_add_people
    }

    override fun initializeFragment() {
        (baseActivity as AppCompatActivity).supportActionBar?.title =
            getStringFromResourceId(R.string.add_persons)

        // ocFile must be assigned before presenter.start below. requireArguments throws when the
        // fragment has no argument bundle.
        ocFile = AddPeopleFragmentArgs.fromBundle(requireArguments()).ocFile

        // LiveData delivers only once the view lifecycle is started, which is after
        // setupRecyclerView below has assigned peopleWithAccessAdapter.
        presenter.observeItems()
            .observe(
                viewLifecycleOwner,
                Observer {
                    peopleWithAccessAdapter.setItems(it)
                }
            )
        chipsRestored = false
        presenter.observeSharees()
            .observe(
                viewLifecycleOwner,
                Observer {
                    // Each sharee is cast to ShareWith, which throws on any other type. It becomes
                    // an unselected chip item carrying the name and the share type's value.
                    val chipList = it.map { info ->
                        val shareWith = info as ShareWith
                        ChipItem(shareWith.name, shareWith.type.value, false)
                    }.toMutableList()
                    binding.chipsInputAddPeople.setFilterableList(chipList)

                    // On the first sharee emission for this view the presenter's chosen users are
                    // re-added as chips, and only then is the listener registered.
                    if (!chipsRestored) {
                        addChipsToInput()
                        chipsRestored = true
                    }
                    setupChipsInputListener()
                }
            )

        setupRecyclerView()
        setupActionButtons()
        setupEditorActionListener()
        setupEditPermissionButton()
        updateShareHintVisibility()

        presenter.start(ocFile)
        // Posted on the main looper 500 ms after start. The fragment's view is read when the
        // runnable runs, not when it is posted.
        viewReadyHandler.postDelayed(
            object : Runnable {
                override fun run() {
                    onViewReady(view)
                }
            },
            500
        )
    }

    override fun showUserNames(list: List<String>) {
        for (userName in list) {
            val share =
                if (TextUtils2.isEmail(userName)) ShareType.EMAIL.value else ShareType.GROUP.value
            binding.chipsInputAddPeople.addChip(
                ChipItem(userName, share, true)
            )
        }
    }

    /**
     * The message stays visible until showEmptyState hides the error view again.
     */
    override fun showWarning(message: String) {
        binding.tvAddPeopleErrorMessage.visibility = View.VISIBLE
        binding.tvAddPeopleErrorMessage.text = message
    }

    private fun setupChipsInputListener() {
        binding.chipsInputAddPeople.setChipsListener(
            object : ChipsInput.ChipListener {

                override fun onChipAdded(chip: Chip, newSize: Int) {
                    // The chip's stored type value is turned back into a ShareType, so the
                    // presenter receives the same kind of entry that showUserNames or the
                    // typed-email path created.
                    presenter.addUser(ChipModel(chip.label, ShareType.fromValue(chip.type), chip.isSelected))
                }

                override fun onChipRemoved(chip: Chip, newSize: Int) {
                    // Removing a chip hands its label back to the presenter as a search query.
                    presenter.showSearchQuery(chip.label)
                }

                override fun onTextChanged(text: CharSequence) {
                    // The trim predicate strips spaces and control characters. The hint shows only
                    // when nothing meaningful is typed and no user has been chosen yet.
                    when {
                        text.toString().trim { it <= ' ' }.isEmpty() && presenter.userList.isEmpty() -> {
                            binding.tvShareHint.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.tvShareHint.visibility = View.GONE
                        }
                    }
                    when {
                        TextUtils2.isEmail(text.toString().trim { it <= ' ' }) && text.toString().contains(" ") -> {
                            val chip = ChipItem(
                                text.toString().trim { it <= ' ' },
                                ShareType.EMAIL.value,
                                false
                            )
                            binding.chipsInputAddPeople.addChip(chip)
                        }
                        TextUtils2.isEmail(text.toString().trim { it <= ' ' }) -> presenter.setSearchText(
                            text.toString().trim { it <= ' ' }
                        )
                        // An emptied field (also once its e-mail became a chip) leaves no pending query.
                        text.toString().trim { it <= ' ' }.isEmpty() -> presenter.setSearchText("")
                    }
                }
            }
        )
    }

    /**
     * Same rule as onTextChanged but without typed text, used once at setup to set the initial
     * hint state.
     */
    private fun updateShareHintVisibility() {
        if (presenter.userList.isEmpty()) {
            binding.tvShareHint.visibility = View.VISIBLE
        } else {
            binding.tvShareHint.visibility = View.GONE
        }
    }

    private fun clearChipsInputText() {
        binding.chipsInputAddPeople.editText.text?.clear()
    }

    /**
     * Assigns the field as a side effect, so the observer in initializeFragment can update it. The
     * grid starts empty until observeItems emits.
     */
    private fun createPeopleAdapter(): PeopleWithAccessAdapter {
        peopleWithAccessAdapter = PeopleWithAccessAdapter(
            object : PeopleWithAccessAdapter.PersonClickListener {
                override fun onClick() {
                    navController.navigate(R.id.action_addPeopleFragment_to_personDetailFragment, androidx.core.os.bundleOf("ocFile" to ocFile))
                }
            },
            emptyList<Any>()
        )
        return peopleWithAccessAdapter
    }

    private fun setupRecyclerView() {
        binding.rvAddPeopleAccess.setHasFixedSize(true)
        // Six spans per row in the access grid.
        binding.rvAddPeopleAccess.layoutManager = GridLayoutManager(requireActivity(), 6)
        binding.rvAddPeopleAccess.adapter = createPeopleAdapter()
    }

    private fun addChipsToInput() {
        if (presenter.userList.isNotEmpty()) {
            // Entries are cast to ChipModel and re-added with their stored selection state, so
            // chips survive view recreation while the presenter keeps userList.
            presenter.userList.forEach { chipsLabels ->
                val chip = chipsLabels as ChipModel
                binding.chipsInputAddPeople.addChip(
                    ChipItem(chip.name, chip.shareType.value, chip.isSelected)
                )
            }
        }
    }

    override fun onBackPressed() {
        navController.popBackStack()
    }

    private fun setupActionButtons() {
        binding.includeCancelAddButtons.btnCommonOk.setText(R.string.add)
        binding.includeCancelAddButtons.btnCommonOk.setOnClickListener {
            // A pending query is committed as an EMAIL user before showTitle runs, so the
            // presenter already holds it when the comment text is submitted.
            if (presenter.query.isNotEmpty()) {
                presenter.addUser(ChipModel(presenter.query, ShareType.EMAIL, false))
            }
            presenter.showTitle(binding.etAddPeopleComments.text.toString())
        }
        binding.includeCancelAddButtons.btnCommonCancel.setOnClickListener {
            // State is cleared before popping, so the presenter holds no leftover users, search
            // text or comment.
            showEmptyState()
            navController.popBackStack()
        }
    }

    override fun hideProgress() {
        TODO("Not yet implemented")
    }

    /**
     * Resets both sides: the widget's selected chips and text, the presenter's user list and
     * search text, the comment field and the error message. A threshold of 0 is applied to the
     * chip input.
     */
    override fun showEmptyState() {
        binding.chipsInputAddPeople.selectedChipList.clear()
        presenter.userList.clear()
        binding.chipsInputAddPeople.setThreshold(0)
        clearChipsInputText()
        presenter.userList.clear()
        presenter.setSearchText("")
        binding.etAddPeopleComments.text.clear()
        binding.tvAddPeopleErrorMessage.visibility = View.GONE
    }

    private fun setupEditorActionListener() {
        // The keyboard shows a Done action. The listener returns false, so the default editor
        // handling still runs after it.
        binding.chipsInputAddPeople.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.chipsInputAddPeople.editText.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (binding.chipsInputAddPeople.editText.text != null) {
                            val text = binding.chipsInputAddPeople.editText.text.toString().trim { it <= ' ' }
                            when {
                                // Only text that passes the email check becomes a chip on Done.
                                // Other text stays in the field, and the suggestion list is hidden
                                // for any action.
                                TextUtils2.isEmail(text) -> {
                                    val chip = ChipItem(
                                        binding.chipsInputAddPeople.editText.text.toString(),
                                        ShareType.EMAIL.value,
                                        false
                                    )
                                    binding.chipsInputAddPeople.addChip(chip)
                                }
                            }
                        }
                    }
                    binding.chipsInputAddPeople.filterableListView.hide()
                    return false
                }
            }
        )
    }

    private fun setupEditPermissionButton() {
        binding.ibAddPeopleEditPermissions.setOnClickListener {
            // Folder id 0 is set and any pending query is committed as an EMAIL user before
            // opening the permission screen.
            presenter.setFolderId(0)
            if (presenter.query.isNotEmpty()) {
                presenter.addUser(ChipModel(presenter.query, ShareType.EMAIL, false))
            }
            binding.chipsInputAddPeople.filterableListView.hide()
            navController.navigate(R.id.action_addPeopleFragment_to_editPermissionFragment)
        }
        binding.root.findViewById<View>(R.id.tvAddPeopleEditPermissionsLabel)!!.setOnClickListener { binding.ibAddPeopleEditPermissions.performClick() }
    }

    override fun onDestroyView() {
        viewReadyHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the chip and presenter state before the fragment's own teardown.
        showEmptyState()
        super.onDestroy()
    }
}

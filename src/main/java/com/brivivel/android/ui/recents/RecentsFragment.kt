/*
 * Shows the recent-activity screen: a list of recent items fed by RecentsViewModel, a card that
 * promotes an upgrade or asks for permissions or sync, and a card with auto-upload progress.
 * onAttach takes the host MainActivity as both action-bar owner and card presenter. onCreateView
 * must set viewBinding before any view work. setupViews then builds the adapter and subscribes to
 * the view model's LiveData: activitiesData switches between list and empty view, isLoading drives
 * the swipe indicator, and folderData drives the upload card. Card buttons pass string action
 * codes to the presenter. Item callbacks either navigate through navController or start a preview
 * activity.
 */
package com.brivivel.android.ui.recents

import account.AccountInfo.AccountStatus
import app.actions.ShareItemListener
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.camerauploads.UploadsConfigActivity
import com.brivivel.android.ui.files.EmptyScreenHelper
import com.brivivel.android.ui.files.FileListFragment
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.preview.media.CommonPreviewActivity
import com.brivivel.android.ui.search.category.model.SearchObject
import app.binding.FragmentRecentsBinding
import app.filelist2.FileListSection
import app.ui.progress.FileIcons
import app.injection.FragmentInjector
import prefs.PreferenceLiveData
import app.recentactivity.list.ActivityItemListener
import app.recentactivity.list.RecentAdapter
import recentactivity.RecentsViewModel
import upload.UploadProgress
import app.util3.FileUiHelper
import util.Logger
import app.util3.PromoType
import app.util3.ViewUtils
import util.isExpired
import util.setContentDescription
import java.time.Duration
import java.time.Instant

/**
 * Listens for item actions from the recent list and takes MainActivity callbacks. The view model
 * receives this fragment as its view in inject.
 */
class RecentsFragment :
    FileListFragment<RecentsViewModel>(), ActivityItemListener,
    MainActivity.MainCallback {

    private lateinit var viewBinding: FragmentRecentsBinding
    /**
     * Set in onAttach. It stays nullable so the search title methods can skip the action bar when
     * no activity is held.
     */
    private var mainActivity: MainActivity? = null
    /**
     * Null until setupLayoutManager runs. The activitiesData observer and showMessageResId
     * dereference it with !!, so setupLayoutManager must come first.
     */
    private var adapter: RecentAdapter? = null
    lateinit var rvRecents: RecyclerView
    lateinit var navController: NavController
    /**
     * The host activity, set in onAttach. It receives the card button actions together with the
     * current cardsNotifications value.
     */
    var cardsPresenter: ShareItemListener? = null
    /**
     * Assigned only in the visible branches of setReminderVisible. It must be assigned before
     * handleCardAction reads it.
     */
    private lateinit var cardsNotifications: PromoType
    /**
     * searchType and sortType are copied into the SearchObject that onItemRemoved sends to the
     * preview screen.
     */
    var searchType: SearchObject.FileType = SearchObject.FileType.IMAGES
    var sortType: SearchObject.SortOrder = SearchObject.SortOrder.CREATED_DATE_DESC
    private val TAG = RecentsFragment::class.java.simpleName

    override val title: String
        get() = getString(R.string.file_list_empty_headline_header)
    override val emptyImageResource: Int
        get() = R.drawable.ic_icon_empty_folder

    override val currentMode: FileListSection
        get() = FileListSection.RECENT

    override val isSearchEnabled
        get() = true

    override val searchSubtitle: String
        get() = getString(R.string.file_list_empty)


    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity() as MainActivity
        mainActivity = activity
        cardsPresenter = activity
    }

    /**
     * Runs only on API 33 and later, and only while POST_NOTIFICATIONS is not granted. It decides
     * whether to ask again by comparing whole days since lastAskTime (epoch seconds) against
     * reminderDays.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                var show = false
                val rConfig: Int = viewModel.reminderDays
                val date = viewModel.lastAskTime
                var dE: Long = 0
                // info only labels the branch taken, for the log line below.
                var info = "###"
                // Rationale branch: ask only once reminderDays have passed. For example, with a
                // last ask 10 days ago and reminderDays 7, dE is 10, which is at least 7, so the
                // request is shown.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    info = "2da"
                    dE = Duration.between(
                        Instant.ofEpochSecond(date),
                        Instant.now()
                    ).toDays()
                    if (dE >= rConfig) show = true
                } else {
                    // A lastAskTime of 0 means no earlier request was recorded. The current time
                    // in seconds is stored and the request is shown.
                    if (date == 0L) {
                        info = "1ra"
                        // lastAskTime is written only here, so later day counts are always
                        // measured from this first request.
                        viewModel.lastAskTime = System.currentTimeMillis() / 1000
                        show = true
                    } else {
                        // Without a rationale, the request is repeated on the same day (dE 0) or
                        // once the window has passed. For example, with a request 3 days ago and
                        // reminderDays 7, no request is shown.
                        dE = Duration.between(
                            Instant.ofEpochSecond(date),
                            Instant.now()
                        ).toDays()
                        if (dE == 0L || dE >= rConfig) show = true
                    }
                }
                Logger.logWarning(
                    TAG,
                    "askNotificationPermission",
                    "$info askNotificationPermission show:$show date:$date dE:${dE}d >= rConfig:${rConfig}d"
                )
                // The request goes through the activity with request code 1012, so the result
                // arrives at the activity's permission callback.
                if (show) {
                    // Directly ask for the permission
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1012
                    )
                }
            }
        }
    }

    /**
     * Debounces the button, then maps the action code to a presenter callback. The codes are
     * NOT_NOW to long click, ENABLE to click and ALLOW_PERMS to refresh. Unknown codes are
     * ignored.
     */
    private fun handleCardAction(v: View, action: String) {
        ViewUtils.debounce(v)
        when (action) {
            "NOT_NOW" -> cardsPresenter?.onItemLongClick(cardsNotifications)
            "ENABLE" -> cardsPresenter?.onItemClick(cardsNotifications)
            "ALLOW_PERMS" -> cardsPresenter?.onRefresh()
            else -> {}
        }
    }

    private fun setupCardButtons() {
        viewBinding.cardBackupAndPermissions.btnNotNow.setOnClickListener { v -> handleCardAction(v, "NOT_NOW") }
        viewBinding.cardBackupAndPermissions.btnEnable.setOnClickListener { v -> handleCardAction(v, "ENABLE") }
        viewBinding.cardBackupAndPermissions.btnAllowPerms.setOnClickListener { v -> handleCardAction(v, "ALLOW_PERMS") }
        // The content descriptions reuse the button label strings for accessibility.
        setContentDescription(viewBinding.cardBackupAndPermissions.btnEnable, getString(R.string.btnEnable))
        setContentDescription(viewBinding.cardBackupAndPermissions.btnNotNow, getString(R.string.btnNotNow))
        setContentDescription(viewBinding.cardBackupAndPermissions.btnAllowPerms, getString(R.string.btnAllowPerms))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is resolved once here. onItemMenuClicked and onItemClicked rely on it.
        navController = NavHostFragment.findNavController(this)
        // Observed with the fragment as owner rather than the view lifecycle, so it survives view
        // recreation. The view model resets on any nonzero quota value, or whenever isEnabled is
        // true.
        PreferenceLiveData(viewModel.sharedPreferences).observeChanges("PREF__USER_QUOTA", 0)
            .observe(this) {
                if (it != 0 || viewModel.isEnabled) {
                    viewModel.reset()
                }
            }
    }

    /**
     * The permission/sync card is wanted when a permission is missing or the filter is enabled.
     */
    private fun shouldShowPermissionCard(): Boolean {
        return viewModel.isPermissionMissing || viewModel.isFilterEnabled
    }

    /**
     * Picks one card state in priority order. First comes the upgrade promotion, if it is
     * available and its reminder has expired. Next comes the permission or sync card, if show is
     * true and the feature is not enabled. Otherwise every card is hidden.
     */
    override fun setReminderVisible(show: Boolean) {
        val showPromoUpgrade = viewModel.upgradePromoAvailable()
        viewBinding.cardBackupAndPermissions.apply {
            if (showPromoUpgrade && isExpired(
                    viewModel.getReminderDate("REMINDER_DATE_UPGRADE_PROMOTION"),
                    viewModel.promoDays
                )
            ) {
                // After the promotion is shown, its reminder date is stored as 0L. return@apply
                // leaves the apply block, which is the rest of the method.
                viewBinding.cardPermissionsLayout.visibility = View.VISIBLE
                cardsNotifications = PromoType.UPGRADE_PLAN_PROMOTION
                // View Upgrade Plan Promotion
                if (tvDescription.text.isEmpty()) tvDescription.visibility = View.GONE
                clCardPerms.visibility = View.GONE
                clCardBkpInfo.visibility = View.VISIBLE
                btnEnable.text = getString(R.string.card_bkp_enable_promotion)
                btnNotNow.text = getString(R.string.common_cancel)
                viewModel.setReminderDate("REMINDER_DATE_UPGRADE_PROMOTION", 0L)
                return@apply
            }
            // Both sub-branches set cardsNotifications to PERMISSIONS. Only the layout differs:
            // the permission panel, or the backup info panel with sync text.
            if (show && !viewModel.isEnabled) {
                viewBinding.cardPermissionsLayout.visibility = View.VISIBLE
                if (viewModel.isPermissionMissing) {
                    cardsNotifications = PromoType.PERMISSIONS // Permission Promotion
                    clCardPerms.visibility = View.VISIBLE
                    clCardBkpInfo.visibility = View.GONE
                } else {
                    // Sync  Promotion
                    cardsNotifications = PromoType.PERMISSIONS
                    tvTitle.visibility = View.VISIBLE
                    tvDescription.visibility = View.VISIBLE
                    tvTitle.text = getString(R.string.card_bkp_title)
                    tvDescription.text = getString(R.string.card_bkp_description)
                    btnEnable.text = getString(R.string.card_bkp_enable)
                    btnNotNow.text = getString(R.string.card_bkp_not_now)
                    clCardPerms.visibility = View.GONE
                    clCardBkpInfo.visibility = View.VISIBLE
                    viewModel.setReminderDate("REMINDER_DATE", 0L)
                }
                // Each time this card is shown, the notification permission check runs too,
                // subject to its own day window.
                askNotificationPermission()
            } else {
                // Hiding all the cards
                viewBinding.cardPermissionsLayout.visibility = View.GONE
                viewBinding.cardBackupAndPermissions.clCardPerms.visibility = View.GONE
                viewBinding.cardBackupAndPermissions.clCardBkpInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the card text first, then recomputes visibility. The promotion needs both an expired
     * reminder and a non-empty title.
     */
    override fun showDetail(title: String, description: String) {
        viewBinding.cardBackupAndPermissions.apply {
            tvTitle.text = title
            tvDescription.text = description
        }
        val showPromo =
            isExpired(viewModel.getReminderDate("REMINDER_DATE_UPGRADE_PROMOTION"), viewModel.promoDays) && title.isNotEmpty()
        setReminderVisible(showPromo || shouldShowPermissionCard())
    }

    override fun showEmptyState() {}

    override fun updateAutoUploadSwitch(checked: Boolean) {}

    /**
     * Fills the empty-state headline, message and icon from EmptyScreenHelper for the RECENT
     * section.
     */
    private fun updateEmptyView() {
        viewBinding.emptyRecentInclude.headline.text = title
        EmptyScreenHelper.setEmptyScreenInfo(
            requireContext(),
            currentMode,
        ) { message, imageResourceId ->
            viewBinding.emptyRecentInclude.message.text = message
            viewBinding.emptyRecentInclude.ivEmptyListIcon.setImageResource(imageResourceId)
        }
        setContentDescription(viewBinding.emptyRecentInclude.ivEmptyListIcon, getString(R.string.file_list_folder))
    }

    /**
     * The list-showing counterpart of dismissDialog.
     */
    override fun showLoading2() {
        viewBinding.list.visibility = View.VISIBLE
        viewBinding.emptyRecentInclude.container.visibility = View.GONE
    }

    /**
     * Builds a fresh adapter over the view model each time it is called. The list assumes a fixed
     * size.
     */
    fun setupLayoutManager() {
        rvRecents = viewBinding.list
        adapter = RecentAdapter(requireContext(), viewModel)
        rvRecents.layoutManager = LinearLayoutManager(requireContext())
        rvRecents.setHasFixedSize(true)
        rvRecents.adapter = adapter
    }

    fun resetActionBar() {
        mainActivity?.hideActionBar();
    }


    private fun setupCardClicks() {
        viewBinding.aucUploads.configButton.setOnClickListener {
            val intent = Intent(requireContext(), UploadsConfigActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The order matters here: the adapter must exist before the activitiesData observer
     * dereferences it. The card must be configured after its buttons are wired.
     */
    override fun setupViews() {
        resetActionBar()
        setupLayoutManager()
        setupCardButtons()
        setReminderVisible(shouldShowPermissionCard())
        viewModel.activitiesData.observe(viewLifecycleOwner) { data ->
            when {
                // An empty result switches to the empty view, but the adapter still receives the
                // empty list, so stale rows are cleared.
                data.isEmpty() -> dismissDialog()
                else -> {
                    showLoading2()
                }
            }
            adapter!!.updateList(data)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.swipeRefresh.isRefreshing = it
        }

        viewBinding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh2()
        }

        viewModel.folderData.observe(viewLifecycleOwner) { progressUpload ->
            if (progressUpload.isRunning) {
                viewBinding.aucUploads.root.visibility = View.VISIBLE
                showUploadProgress(progressUpload)
                updateUploadCounterText(progressUpload.count, progressUpload.total)
            } else {
                viewBinding.aucUploads.root.visibility = View.GONE
            }
        }
        setupCardClicks()
    }

    /**
     * Switches to the empty state, refreshing its texts before showing it.
     */
    override fun dismissDialog() {
        updateEmptyView()
        viewBinding.list.visibility = View.GONE
        viewBinding.emptyRecentInclude.container.visibility = View.VISIBLE
    }

    /**
     * resId acts as an adapter position here. -1 redraws every row, and any other value redraws
     * only that position.
     */
    override fun showMessageResId(resId: Int) {
        if (resId == -1) {
            adapter!!.notifyDataSetChanged()
        } else {
            adapter!!.notifyItemChanged(resId)
        }
    }

    /**
     * Opens the preview screen with a RECENT-sourced SearchObject that carries the item id, plus
     * the selected file.
     */
    override fun onItemRemoved(ocFile: OCFile, id: Int) {
        val intent = Intent(activity, CommonPreviewActivity::class.java)
        intent.putExtra("SEARCH_EVENT",
            SearchObject(
                SearchObject.Source.RECENT,
                searchType,
                sortType
            ).apply { setId(id) }
        )
        intent.putExtra("String OCFILE_SELECTED", ocFile)
        startActivity(intent)
    }


    /**
     * Navigates to the recent files screen filtered to the tapped group. ocFile is not used.
     */
    override fun onItemMenuClicked(ocFile: OCFile, groupId: Int, view: View) {
        ViewUtils.debounce(view)
        val direction = RecentActivityDirections
            .actionRecentActivityToRecentFiles()
            .setGroupId(groupId)
        navController.navigate(direction)
    }


    /**
     * Rapid repeat taps return early, so a double tap cannot push the destination twice.
     */
    override fun onItemClicked(ocFile: OCFile) {
        if (FileUiHelper.isRapidClick()) return
        val direction = RecentActivityDirections.actionRecentActivityToRecentHomeFragment(ocFile)
        navController.navigate(direction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is loaded only after the base class has finished its view setup.
        viewModel.loadSavedState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before super.onCreateView, so it is ready for any base-class
        // work. The super result is discarded in favour of the binding root.
        viewBinding =
            FragmentRecentsBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Shows the query as the title with an up arrow. Both calls are skipped while no activity is
     * attached.
     */
    override fun showSearchQuery(fileName: String) {
        if (mainActivity != null) {
            mainActivity!!.setActionBarTitle(fileName)
            mainActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun clearSearchQuery() {
        if (mainActivity != null) {
            mainActivity!!.setActionBarTitle(getString(R.string.app_name))
            mainActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * A null injector throws here. The view is attached only after injection, because it needs the
     * injected view model.
     */
    override fun inject(injector: FragmentInjector?) {
        injector!!.injectRecentsFragment(this)
        viewModel.attachView(this)
    }

    override fun updateFragment() {
        viewModel.load2(true)
    }

    /**
     * Unlike updateFragment, this clears view model state before reloading.
     */
    override fun reloadFragment() {
        viewModel.reset()
        viewModel.load2(true)
    }


    private fun updateUploadCounterText(count: Int, total: Int) {
        // A count of 0 shows the finished text, even for read-only accounts. A read-only account
        // otherwise shows paused. Any other case uses the plural form. For example, count 3 and
        // total 10 select the plural for 3 and format it with 3 and 10.
        val text = when {
            count == 0 -> resources.getString(R.string.home_auto_uploads_finished)
            viewModel.accountInfo.status == AccountStatus.READONLY -> resources.getString(R.string.auto_uploads_paused)
            else -> resources.getQuantityString(
                R.plurals.plural_auto_uploads_counter_sync,
                count,
                count,
                total
            )
        }

        viewBinding.aucUploads.counterText.setText(text)


    }

    private fun showUploadProgress(state: UploadProgress) {
        // Update upload icon and progress
        FileIcons.loadThumbnail(
            requireContext(),
            state.fileName,
            state.fileType,
            viewBinding.aucUploads.icon
        )


        // The bar is set to 0 and invalidated before the new value is applied, so every update
        // passes through zero first.
        viewBinding.aucUploads.progressBar.progress = 0
        viewBinding.aucUploads.progressBar.invalidate()
        viewBinding.aucUploads.progressBar.progress = state.progress
    }

}

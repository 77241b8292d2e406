/*
 * Builds the "more options" screen inside MainActivity: a collapsing header with the account's
 * name, avatar and storage quota, and a list of menu entries below it. The presenter is attached
 * at injection and then used for every data call, and it answers through the ReleaseView callbacks
 * (showQuotaInfo, showUpdateDetails, showNoUpdate, showReleaseInfo). App bar scroll offsets drive
 * a fade of the toolbar title. Each click handler is guarded by its own timestamp so rapid repeats
 * are ignored. Menu clicks either start the item's intent or, for the two items without one,
 * branch on the event name.
 */
package com.brivivel.android.ui.moreoptionsmenu

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.selbelor.android.R
import com.google.android.material.appbar.AppBarLayout
import com.brivivel.android.data.db.room.model.ReleaseInfo
import com.brivivel.android.ui.applicationpreferences.PreferencesActivity
import com.brivivel.android.ui.contactslist.ContactListActivity
import com.brivivel.android.ui.externalsite.ExternalSiteActivity
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity
import com.brivivel.android.ui.sharewithothers.ShareWithOthersActivity
import com.brivivel.android.ui.trashbin.TrashbinActivity
import com.brivivel.android.ui.upload.UploadsActivity
import com.brivivel.android.ui.wipe.WipeActivity

import app.account.AccountUtils
import app.media.BundleParams
import app.files.preview.ThumbnailSet
import app.search.model.SyncEntry
import app.binding.MoreOptionsBinding
import app.di.component.FragmentInjector
import app.ui.mvvm.MvpFragment
import app.files.dialogs.DeleteAccountDialog
import app.files.dialogs.ReleaseDialog
import app.presenter.release.DrawerView
import app.presenter.release.ReleaseView
import app.presenter.shortcut.ActionItem
import app.model2.DownloadMarker
import app.util2.AvatarUtils

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the app bar's offset listener and the adapter's click listener, so
 * all three route their callbacks into this one instance.
 */
class MoreOptionsFragment : MvpFragment<DrawerView>(), ReleaseView,
    AppBarLayout.OnOffsetChangedListener, MoreOptionsAdapter.OnOptionClickListener {

    /**
     * Assigned in onCreateView before setupViews runs; every view reference below goes through it,
     * so it must not be read before onCreateView.
     */
    private lateinit var binding: MoreOptionsBinding

    /**
     * Null until setupRecyclerView runs, which is why presenter callbacks reach it with ?. and are
     * silently skipped before the list exists.
     */
    private var adapter: MoreOptionsAdapter? = null
    /**
     * Created on first use by getLogoutDialog and then reused for later logout clicks.
     */
    private var logoutDialog: DeleteAccountDialog? = null
    /**
     * Set when a release dialog is built and cleared again in that dialog's onDismiss.
     */
    private var releaseNotesDialog: ReleaseDialog? = null
    /**
     * True while the toolbar title is faded in; updateHeaderAlpha uses it so each fade runs once
     * per threshold crossing, and the title click only acts while it is true.
     */
    private var isCollapsed = false
    private var mainActivity: MainActivity? = null

    /**
     * Last accepted click time, in SystemClock.elapsedRealtime milliseconds, for each debounced
     * target. Each target has its own field, so a click on one never blocks another.
     */
    private var lastTitleClickTime: Long = 0
    private var lastQuotaClickTime: Long = 0
    private var lastHeaderClickTime: Long = 0

    override val layoutId: Int
        get() = R.layout.more_options_collapsed_fragment

    /**
     * The presenter is attached to this view right after injection; every later viewModel!! call
     * relies on this order and throws if injection has not happened.
     */
    override fun injectDependencies(buildComponent: FragmentInjector) {
        buildComponent.injectMoreOptions(this)
        viewModel!!.onAttach(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavHostFragment.findNavController(this)

        // Back press closes the whole activity
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    /**
     * Inflates without attaching to the container, leaving the fragment manager to add the root
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        binding = MoreOptionsBinding.inflate(inflater, viewGroup, false)

        setupViews();

        return binding.root;
    }

    /**
     * Runs from onCreateView on each view creation, so listeners and the adapter are rebuilt for
     * every new binding.
     */
    override fun setupViews() {
        refreshMainActivity()
        binding.appBar.addOnOffsetChangedListener(this)

        setupUserInfo()
        setupRecyclerView()

        // A zero-length fade to invisible makes the title transparent at once, matching the
        // expanded header that isCollapsed = false assumes.
        animateView(binding.moreTextviewTitle, 0, View.INVISIBLE)
        isCollapsed = false
    }

    private fun refreshMainActivity() {
        mainActivity?.hideActionBar()
    }

    override fun onResume() {
        super.onResume()
        // Reloads quota each time the screen becomes visible, so usage changed elsewhere shows up
        // on return.
        viewModel!!.loadQuota()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        // Converts the negative offset into a collapsed fraction, for example a range of 200 and
        // an offset of -130 give 0.65.
        val percentage = abs(i).toFloat() / maxScroll.toFloat()

        updateHeaderAlpha(percentage)
    }

    // Fades the toolbar title in once the app bar is mostly collapsed
    private fun updateHeaderAlpha(percentage: Float) {
        // With a fraction of 0.65 the title fades in over 300 ms; dropping back under 0.60 fades
        // it out, and intermediate values inside either band do nothing.
        if (percentage >= 0.60f) {
            if (!isCollapsed) {
                animateView(binding.moreTextviewTitle, 300, View.VISIBLE)
                isCollapsed = true
            }
        } else {
            if (isCollapsed) {
                animateView(binding.moreTextviewTitle, 300, View.INVISIBLE)
                isCollapsed = false
            }
        }
    }


    /**
     * The click is logged before any navigation, so every option produces an event, including ones
     * that only open a dialog.
     */
    override fun onOptionClick(moreOptions: ActionItem) {
        viewModel!!.logFirebaseEvent(moreOptions.target)

        if (moreOptions.intent != null) {
            startActivity(moreOptions.intent)
        } else {
            // The two items built with a null intent in createMoreOptionsList are recognised only
            // by these exact event strings, so renaming an event there breaks this branch.
            if (moreOptions.target.value == "Liberar espacio") {
                // On API 30 and above the free-space item opens WipeActivity; on older versions it
                // asks the presenter for release info, which is shown through showReleaseInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startActivity(Intent(requireActivity(), WipeActivity::class.java))
                } else {
                    viewModel!!.loadReleaseInfo()
                }
            } else if (moreOptions.target.value == "Cerrar sesión") {
                getLogoutDialog().show(parentFragmentManager, getLogoutDialog().tag)
            }
        }
    }

    private fun setupUserInfo() {
        // With no account the header keeps its layout defaults: no name, avatar or click handlers
        // are set.
        if (viewModel!!.account != null) {
            setupUserNameViews()
            AvatarUtils.loadAvatar(
                activity, viewModel!!.baseUri, viewModel!!.accountName, viewModel!!.displayName,
                resources.getDimension(R.dimen.nav_drawer_header_avatar_radius), binding.userPicture
            )

            binding.includeHeaderUserInfo.clMyDrive.root.setOnClickListener {
                // Clicks the view with that id in the base activity before launching MainActivity
                // with the SHOW_WIZARD extra and turning sync back on.
                baseActivity.findViewById<View>(R.id.home)!!.performClick()
                val intent = Intent(activity, MainActivity::class.java).apply {
                    putExtra("SHOW_WIZARD", "")
                }
                startActivity(intent)
                viewModel!!.setSyncEnabled(true)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.includeMoreOptionFragment.rvMoreOptions.layoutManager = LinearLayoutManager(activity)
        // Fixed size lets the RecyclerView skip relayout of itself when items change; the list is
        // built once here and only grows or shrinks through insertItem and removeItemById.
        binding.includeMoreOptionFragment.rvMoreOptions.setHasFixedSize(true)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.includeHeaderUserInfo.clQuotaRoot.tvQuotaCapacityUsed.isNestedScrollingEnabled = false
        }

        // The adapter gets this fragment as its click listener, so row clicks land in
        // onOptionClick.
        adapter = MoreOptionsAdapter(this, createMoreOptionsList())
        binding.includeMoreOptionFragment.rvMoreOptions.adapter = adapter
    }

    /**
     * Called by the presenter and by onMessageEvent; it rewrites the progress bar, the more-space
     * link and the usage text from the presenter's current values.
     */
    override fun showQuotaInfo(externalLinkConfig: ThumbnailSet) {
        updateQuotaProgress()
        setupQuotaLink(externalLinkConfig.previewThumb)

        binding.includeHeaderUserInfo.clQuotaRoot.tvQuotaCapacityUsed.text = viewModel!!.quotaText
        // The block runs only when the adapter exists; its receiver is not used, it just gates the
        // onQuotaClicked call.
        adapter?.apply { viewModel!!.onQuotaClicked() }
    }

    private fun updateQuotaProgress() {
        binding.includeHeaderUserInfo.clQuotaRoot.pbQuotaPercentage.progress = viewModel!!.quotaPercentage

        // The progress drawable depends on the percentage and needs a context, so it is skipped
        // when the fragment is detached, while the numeric progress above is still set.
        activity?.let { activity ->
            AvatarUtils.setProgressDrawable(
                binding.includeHeaderUserInfo.clQuotaRoot.pbQuotaPercentage,
                AvatarUtils.getProgressDrawable(activity, viewModel!!.quotaPercentage)
            )
        }
    }

    private fun setupAvatar() {
        AvatarUtils.loadAvatar(
            activity, viewModel!!.baseUri, viewModel!!.accountName, viewModel!!.displayName,
            resources.getDimension(R.dimen.nav_drawer_header_avatar_radius), binding.userPicture
        )

        // A tap on the avatar opens storage details with no debounce, unlike the title and
        // edit-profile taps.
        binding.userPicture.setOnClickListener {
            viewModel!!.openStorageDetails()
        }
    }

    private fun setupUserNameViews() {
        // With an activity attached both labels show the display name; otherwise they fall back to
        // the account name passed through AccountUtils.stripDomain.
        activity?.let {
            binding.moreTextviewTitle.text = viewModel!!.displayName
            binding.tvMoreOptionsUserName.text = viewModel!!.displayName
        } ?: run {
            binding.moreTextviewTitle.text = AccountUtils.stripDomain(viewModel!!.account.name)
            binding.tvMoreOptionsUserName.text = AccountUtils.stripDomain(viewModel!!.account.name)
        }

        // Clicks within one second of the previous one are ignored
        binding.moreTextviewTitle.setOnClickListener {
            // Taps on the title count only while it is faded in, so an invisible title cannot
            // trigger navigation.
            if (isCollapsed) {
                if (SystemClock.elapsedRealtime() - lastTitleClickTime < 1000) {
                    return@setOnClickListener
                }
                lastTitleClickTime = SystemClock.elapsedRealtime()
                viewModel!!.openStorageDetails()
            }
        }

        // Uses its own timestamp, so a title tap just before does not suppress this one.
        binding.editProfile.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastHeaderClickTime < 1000) {
                return@setOnClickListener
            }
            lastHeaderClickTime = SystemClock.elapsedRealtime()
            viewModel!!.openStorageDetails()
        }

        setupAvatar()
    }

    private fun setupQuotaLink(externalLink: SyncEntry?) {
        externalLink?.let{ link ->
            binding.includeHeaderUserInfo.clQuotaRoot.tvQuotaMoreSpaceLink.visibility = View.VISIBLE
            binding.includeHeaderUserInfo.clQuotaRoot.tvQuotaMoreSpaceLink.text = link.title
            // The whole quota block becomes clickable, not just the link text, and each accepted
            // tap logs an event and opens the link in ExternalSiteActivity.
            binding.includeHeaderUserInfo.clQuotaRoot.root.setOnClickListener{
                if (SystemClock.elapsedRealtime() - lastQuotaClickTime < 1000) {
                    return@setOnClickListener
                }
                lastQuotaClickTime = SystemClock.elapsedRealtime()
                viewModel!!.logFirebaseEvent(createEvent("Aumenta tu espacio"))
                startActivity(createExternalSiteIntent(link))
            }
        } ?: run {
            // With no link the more-space text is hidden.
            binding.includeHeaderUserInfo.clQuotaRoot.tvQuotaMoreSpaceLink.visibility = View.GONE
        }
    }

    override fun showUpdate(externalLink: SyncEntry) {
        startActivity(createExternalSiteIntent(externalLink))
    }

    /**
     * Builds a menu entry from the family plan link and inserts it at position 1, right after the
     * first entry of createMoreOptionsList.
     */
    override fun showUpdateDetails(familyPlan: SyncEntry) {
        val intent = createExternalSiteIntent(familyPlan)
        val default = getString(R.string.drawer_item_family)
        val title = formatFamilyPlanName(familyPlan, default)
        val event = createEvent("Espacio Familiar")
        val item = ActionItem(R.drawable.ic_family_space, title, intent, event)

        adapter?.insertItem(1, item)
    }

    override fun showNoUpdate() {
        // Uses the same string that showUpdateDetails passes to createEvent for the inserted item.
        adapter?.removeItemById("Espacio Familiar")
    }

    /**
     * showReleaseNotes is called once for the dialog that is shown and again to read a tag, and
     * each call sets releaseNotesDialog and a new listener.
     */
    override fun showReleaseInfo(release: ReleaseInfo) {
        showReleaseNotes(release).show(parentFragmentManager, showReleaseNotes(release).tag)
    }

    // Drops everything up to the closing bracket of the plan name
    fun formatFamilyPlanName(familyPlan: SyncEntry, familyPlanString: String): String{
        val text = try {
            val titleFamilyPlan = familyPlan.title
            // A missing bracket makes indexOf return -1, so substring(0) keeps the whole name;
            // "[X]Plan" yields "Plan".
            titleFamilyPlan.substring(
                familyPlan.title.indexOf(']') + 1
            )

        } catch (ex: Exception) {
            // Any exception while reading or slicing the name falls back to the caller's default
            // string.
            familyPlanString
        }
        return text
    }

    private fun showReleaseNotes(release: ReleaseInfo) = ReleaseDialog.newInstance(release).also {
        releaseNotesDialog = it
        // Dismissing the release dialog clears the files cache through the presenter and drops the
        // stored reference.
        it.setListener(object : ReleaseDialog.ReleaseDialogListener {
            override fun onDismiss() {
                viewModel!!.clearFilesCache()
                releaseNotesDialog = null
            }
        })
    }

    private fun getLogoutDialog(): DeleteAccountDialog {
        // Reuses the stored dialog when one exists; otherwise builds one for the current account
        // and stores it with a listener that ends the session.
        return logoutDialog ?: run {
            DeleteAccountDialog.newInstance(
                viewModel!!.account, true)
                .also {
                    logoutDialog = it
                    it.setListener(object : DeleteAccountDialog.DeleteAccountListener {

                        override fun closeSession() {
                            viewModel!!.closeSession()
                        }
                    })
                }
        }
    }

    private fun createExternalSiteIntent(externalLink: SyncEntry): Intent {
        return Intent(activity, ExternalSiteActivity::class.java).apply {
            putExtra("TITLE", externalLink.title)
            // The URL extra is taken from the entry's checksum field and the title from its name.
            putExtra("URL", externalLink.checksum)
        }
    }

    private fun createIntentFor(activityClass: Class<*>): Intent {
        return Intent(activity, activityClass)
    }

    /**
     * Only the last field varies between menu events; the first two are fixed for this screen.
     */
    private fun createEvent(name: String): BundleParams {
        return BundleParams("Top Menú", "App-Archivo", name)
    }

    /**
     * The order here is the on-screen order; showUpdateDetails depends on it by inserting at index
     * 1.
     */
    private fun createMoreOptionsList(): List<ActionItem> {
        return arrayListOf(
            ActionItem(
                R.drawable.ic_thunderbolt_activity, getString(R.string.drawer_item_activities),
                createIntentFor(RecentActivityFeedActivity::class.java), createEvent("Actividad")
            ),
            ActionItem(
                R.drawable.ic_shared_with_others, getString(R.string.drawer_item_shared),
                createIntentFor(ShareWithOthersActivity::class.java), createEvent("Compartido con Otros")
            ),
            ActionItem(
                R.drawable.ic_shared_with_me, getString(R.string.drawer_item_shared_with_me),
                createIntentFor(ShareWithMeActivity::class.java), createEvent("Compartido Contigo")
            ),
            ActionItem(
                R.drawable.ic_link, getString(R.string.drawer_item_shared_by_link),
                createIntentFor(ShareByLinkActivity::class.java), createEvent("Compartido por liga")
            ),
            ActionItem(
                R.drawable.ic_contacts, getString(R.string.actionbar_contacts),
                createIntentFor(ContactListActivity::class.java), createEvent("Contactos")
            ),
            ActionItem(
                R.drawable.ic_uploads, getString(R.string.drawer_item_uploads_list),
                createIntentFor(UploadsActivity::class.java), createEvent("Cargas")
            ),
            ActionItem(
                R.drawable.ic_trash, getString(R.string.more_options_trash_bin_text),
                createIntentFor(TrashbinActivity::class.java), createEvent("Papelera")
            ),
            ActionItem(
                R.drawable.ic_freespace, getString(R.string.actionbar_free_up_space),
                null, createEvent("Liberar espacio")
            ),
            ActionItem(
                R.drawable.ic_settings, getString(R.string.actionbar_settings),
                createIntentFor(PreferencesActivity::class.java), createEvent("Ajustes")
            ),
            ActionItem(
                R.drawable.ic_log_out, getString(R.string.drawer_logout),
                null, createEvent("Cerrar sesión")
            )
        )
    }

    /**
     * EventBus delivers on the main thread, so views can be touched directly; the event's
     * contents, null included, are ignored and only trigger a quota redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadMarker?) {
        val externalLinkConfig = viewModel!!.quotaInfo
        showQuotaInfo(externalLinkConfig)
    }

    companion object {
        /**
         * The visibility argument picks only the fade direction, alpha 0 to 1 for VISIBLE and 1 to
         * 0 otherwise; the view's real visibility is never changed.
         */
        private fun animateView(
            view: View?,
            duration: Long,
            visibility: Int
        ) {
            val from = if (visibility == View.VISIBLE) 0.0f else 1.0f
            val to = if (visibility == View.VISIBLE) 1.0f else 0.0f

            val alphaAnimation = AlphaAnimation(from, to)
            alphaAnimation.duration = duration
            // fillAfter keeps the final alpha after the animation ends; without it the title would
            // snap back to opaque.
            alphaAnimation.fillAfter = true
            // Throws if called with a null view.
            view!!.startAnimation(alphaAnimation)
        }
    }
}

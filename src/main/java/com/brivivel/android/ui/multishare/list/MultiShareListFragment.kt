/*
 * Lists multi-shares and lets each one be opened, edited or removed. Setup runs from onCreateView,
 * and it does four things in turn. It hides the action bar and wires a RecyclerView adapter: an
 * item tap navigates with the tapped share through the toMultiShareContent action, and the options
 * action opens a bottom sheet. It then observes the view model's share and loading streams and
 * starts a load. The nav controller from onCreate and the MainActivity from onAttach are cached
 * and used later by these callbacks. Editing hands the share to CreateMultiShareActivity, while
 * removing goes through the view model.
 */
package com.brivivel.android.ui.multishare.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentMultiShareListBinding
import app.base2.BaseListFragment
import app.injection.FragmentInjector
import app.menu.AlbumBottomSheet
import app.model2.MenuSheetModel
import app.model2.TitledItem
import app.share.ui.ShareListAdapter
import app.ui.share.ShareContract
import app.ui.share.ShareActionView as ShareView
import app.util3.ViewUtils
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.multishare.create.CreateMultiShareActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController

class MultiShareListFragment : BaseListFragment<FragmentMultiShareListBinding, ShareContract>(),
    ShareView {

    /**
     * Set in onCreate and read by the adapter's item tap, which can only fire after the view
     * exists.
     */
    lateinit var navController: NavController

    lateinit var mainActivity: MainActivity

    lateinit var multiShareLinkAdapter: ShareListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = NavHostFragment.findNavController(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMultiShareListBinding = FragmentMultiShareListBinding
        .inflate(inflater!!, container, attachToParent)

    override fun inject(injector: FragmentInjector?) {
        injector!!.injectMultiShareListFragment(this)
        // Called after the injector, so the view model is reached only once injection has run.
        viewModel.onResult(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is ignored; setupViews reads binding, so it must run after
        // super.onCreateView.
        super.onCreateView(inflater, container, savedInstanceState)
        setupViews()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    fun setupViews() {
        val openTitle = getString(R.string.drawer_item_multi_shared)
        mainActivity.setActionBarTitle(openTitle)
        mainActivity.supportActionBar!!.setDisplayShowTitleEnabled(true)
        // The title is set and then the action bar is hidden; the content screen shows it again
        // when opened.
        mainActivity.hideActionBar()


        binding.shareList.layoutManager = LinearLayoutManager(requireContext())
        // The first lambda handles an item tap and the second the options action; both cast the
        // item to OCShare and throw if it is anything else.
        multiShareLinkAdapter = ShareListAdapter(
            {
                val action = MultiShareListFragmentDirections.toMultiShareContent(it as OCShare)
                navController.navigate(action)
            },
            {
                showShareOptions(it as OCShare)
            },
        )
        binding.shareList.adapter = multiShareLinkAdapter

        // On an empty list the adapter is not resubmitted, so it keeps its earlier items behind
        // the empty state.
        viewModel.sharesLiveData.observe(viewLifecycleOwner) { sharesList ->
            if (sharesList.isEmpty()) {
                showEmptyState()
            } else {
                binding.emptyMessage.emptyContainer.visibility = View.GONE
                binding.shareList.visibility = View.VISIBLE
                multiShareLinkAdapter.submitShares(sharesList)
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshLayout.isRefreshing = isLoading
        }

        // Swipe-to-refresh and the first display both call start, and loadingLiveData then drives
        // the refresh spinner.
        binding.refreshLayout.setOnRefreshListener { viewModel.start() }
        viewModel.start()
    }

    /**
     * Hides the list and shows the empty container with its icon, title and message, plus a
     * content description for the icon.
     */
    private fun showEmptyState() {
        binding.emptyMessage.emptyContainer.visibility = View.VISIBLE
        binding.shareList.visibility = View.GONE

        binding.emptyMessage.loadingView.visibility = View.GONE
        binding.emptyMessage.messageView.visibility = View.VISIBLE

        binding.emptyMessage.emptyContainer.visibility = View.VISIBLE
        binding.emptyMessage.ivEmptyListIcon.visibility = View.VISIBLE

        binding.emptyMessage.titleView.text =
            getString(R.string.multi_share_dialog_title)
        binding.emptyMessage.messageView.text =
            getString(R.string.multi_share_empty_message)
        ViewUtils.setContentDescription(binding.emptyMessage.ivEmptyListIcon, getString(R.string.file_list_folder))
    }

    /**
     * Each sheet offers EDIT and DELETE for one share, with the share passed as the sheet's
     * selected object.
     */
    fun showShareOptions(share: OCShare) {
        AlbumBottomSheet
            .newInstance(
                MenuSheetModel(
                    share.fileName,
                    R.drawable.ic_multi_share,
                    null,
                    listOf(
                        TitledItem(
                            MenuOptionType.EDIT,
                            resolveString(R.string.share_option_title),
                            R.drawable.ic_edit_pencil, null
                        ),
                        TitledItem(
                            MenuOptionType.DELETE,
                            resolveString(R.string.share_option_share_unshare_button),
                            R.drawable.ic_trash, null
                        ),
                    ),
                    share,
                ),
                object : AlbumBottomSheet.MenuOptionListener<Any> {
                    override fun onMenuOptionSelected(menuOption: TitledItem, objectSelected: Any) {
                        onMenuOptionSelected(menuOption, objectSelected as OCShare)
                    }

                    fun onMenuOptionSelected(menuOption: TitledItem, ocShare: OCShare) {
                        // The payload cast throws if a menu item carries anything other than a
                        // MenuOptionType.
                        when (menuOption.payload as MenuOptionType) {
                            MenuOptionType.EDIT -> {
                                val intent = Intent(
                                    activity,
                                    CreateMultiShareActivity::class.java
                                )
                                // This putExtra overload resolves only because OCShare is
                                // Parcelable or Serializable.
                                intent.putExtra("OC_SHARE_TO_MULTI_SHARE", ocShare)
                                startActivity(intent)
                            }
                            MenuOptionType.DELETE -> {
                                viewModel.removeShare(ocShare)
                            }
                            else -> {}
                        }
                    }
                }
            )
            .show(parentFragmentManager, "Menu")

    }

    /**
     * Used as TitledItem payloads here and also by MultiShareContentFragment, which offers only
     * DELETE.
     */
    enum class MenuOptionType {
        DELETE,
        EDIT
    }

}

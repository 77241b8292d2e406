/*
 * Shows the files inside one share picked on the multi-share list, built on FileListFragment with
 * search turned off. The share arrives through navigation arguments in setupViews, is handed to
 * the view model, and its file name becomes the action bar title. When files are selected,
 * openOptionsMenu opens a bottom sheet whose only option removes those files through the view
 * model. The fragment caches its MainActivity in onAttach, so every later title and action bar
 * call depends on it being hosted by MainActivity.
 */
package com.brivivel.android.ui.multishare.content

import android.content.Context
import android.view.MenuItem
import app.filelist2.FileListSection
import app.injection.FragmentInjector
import app.menu.AlbumBottomSheet
import app.model2.MenuSheetModel
import app.model2.TitledItem
import app.ui.progress.FileIcons
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.files.FileListFragment
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.multishare.list.MultiShareListFragment
import androidx.navigation.fragment.NavHostFragment
import sg.ContentFragmentArgs
import sg.ContentView
import sg.ContentViewModel

class MultiShareContentFragment : FileListFragment<ContentViewModel>(), ContentView {

    override val currentMode: FileListSection get() = FileListSection.SHARED

    override val title: String get() = getString(R.string.empty_folder_head)

    override val searchSubtitle: String get() = getString(R.string.empty_folder)

    override val emptyImageResource: Int get() = R.drawable.ic_link

    lateinit var mainActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not MainActivity.
        mainActivity = requireActivity() as MainActivity
    }

    override fun inject(injector: FragmentInjector?) {
        injector!!.injectMultiShareContentFragment(this)
        // Called after the injector, so the view model is reached only once injection has run.
        viewModel.onResult(this)
    }

    override val isSearchEnabled: Boolean get() = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun closeScreen() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun openOptionsMenu() {
        if (viewModel.hasSelection) {

            val menu = mutableListOf<TitledItem>()
            menu.add(TitledItem(
                MultiShareListFragment.MenuOptionType.DELETE,
                getStringFromResourceId(R.string.common_remove_one),
                R.drawable.ic_trash, null
            ))

            val name: String
            val icon: Any?
            if (viewModel.filesSelected.size == 1) {
                name = viewModel.filesSelected[0].name
                icon =  viewModel.filesSelected[0]
            } else {
                // For three selected files the header reads "3 " followed by the elements string,
                // with no icon object; the single-file branch uses the file name and passes the
                // file itself as the icon.
                name  = viewModel.filesSelected.size.toString()+" "+ getString(R.string.elements)
                icon = null
            }

            // The fallback icon always comes from the first selected file, so this relies on
            // filesSelected being non-empty whenever hasSelection is true.
            AlbumBottomSheet
                .newInstance(
                    MenuSheetModel(
                        name,
                        icon,
                        FileIcons.iconFor(
                            viewModel.filesSelected[0],
                            false,
                            viewModel.filesSelected[0].isSynced,
                        ),
                        menu,
                        viewModel.filesSelected,
                    ),
                    object : AlbumBottomSheet.MenuOptionListener<Any> {
                        override fun onMenuOptionSelected(menuOption: TitledItem, objectSelected: Any) {
                            onMenuOptionSelected(menuOption, objectSelected as ArrayList<*>)
                        }

                        fun onMenuOptionSelected(menuOption: TitledItem, objectSelected: ArrayList<*>) {
                            // Only DELETE is offered above, so any other payload falls through and
                            // does nothing.
                            when (menuOption.payload) {
                                MultiShareListFragment.MenuOptionType.DELETE -> {
                                    viewModel.deleteFiles(objectSelected)
                                }
                            }
                        }
                    }
                )
                .show(parentFragmentManager, "Menu")
        }
    }

    override fun showSearchQuery(query: String) {
        mainActivity.setActionBarTitle(query)
        mainActivity.supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    /**
     * Restores the generic multi-share title rather than the share name set in setupViews.
     */
    override fun clearSearchQuery() {
        val openTitle = getString(R.string.drawer_item_multi_shared)
        mainActivity.setActionBarTitle(openTitle)
        mainActivity.supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun clearState() {
    }

    override fun setupViews() {
        super.setupViews()

        val share: OCShare = ContentFragmentArgs.fromBundle(requireArguments()).ocShare
        viewModel.share = share
        showSearchQuery(share.fileName)
        // The list screen hides the action bar in its own setupViews, so it is shown again here.
        configureMainActivity()
    }

    private fun configureMainActivity() {
        mainActivity.supportActionBar!!.show()
    }

}

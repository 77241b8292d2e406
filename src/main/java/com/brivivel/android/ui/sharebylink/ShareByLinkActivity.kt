/*
 * Shows the user's shared items as a grid that asks the view model to reload when the user scrolls
 * past the bottom, and, for multi-shares only, offers a bottom sheet to edit the share or send its
 * link, or opens the share's content screen. Injection attaches this activity to the view model,
 * and the options menu hides search, move and share, showing the more action only in selection
 * mode. The toolbar title is always reset to the shared-section title.
 */
package com.brivivel.android.ui.sharebylink

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.AlbumBottomSheet
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.files.FilesActivity
import com.brivivel.android.ui.multishare.content.MultiShareContentActivity
import com.brivivel.android.ui.multishare.create.CreateMultiShareActivity
import app.filelist2.FileListSection
import app.di.component.ActivityInjector
import app.model2.MenuSheetModel
import app.model2.TitledItem
import app.share.ShareType
import sharesearch.SearchSharePresenterContract
import sharesearch.SearchShareView
import app.util3.ViewUtils

class ShareByLinkActivity : FilesActivity<SearchSharePresenterContract>(), SearchShareView {

    enum class MenuOptionType {
        SHARE_LINK, EDIT
    }

    override fun getEmptyHeadline(): String {
        return getString(R.string.file_list_empty_shared_headline)
    }

    fun getListType(): FileListSection {
        return FileListSection.SHARED
    }

    /**
     * Builds on the inherited setup and then replaces the layout manager, so the replacement has
     * to come after the super call.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView.layoutManager = object : GridLayoutManager(this, spanCount) {
            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                // The grid reports how far it really moved, which can be less than the requested
                // distance at the end of the list.
                val scrolled = super.scrollVerticallyBy(dy, recycler, state)
                // Scrolling past the end of the list requests the next page
                val overscroll = dy - scrolled
                if (overscroll > 0) {
                    viewModel!!.reloadCurrent()
                }
                return scrolled
            }
        }.apply {
            // Copies the span lookup from the inherited layout manager so items keep the same span
            // widths in the new grid.
            spanSizeLookup = this@ShareByLinkActivity.layoutManager.spanSizeLookup
        }
    }

    fun showShareOptions(share: OCShare?) {
        // Throws if share is null; any share type other than MULTI_SHARE shows no sheet at all.
        if (share!!.shareType == ShareType.MULTI_SHARE) {
            AlbumBottomSheet.newInstance(MenuSheetModel(
                share.fileName, R.drawable.ic_folder_multi_share,
                null,
                listOf(
                    TitledItem(MenuOptionType.EDIT, getStringFromResourceId(R.string.share_option_title),
                        R.drawable.ic_contextual_menu_share, R.color.claro_blue_chip),
                    TitledItem(MenuOptionType.SHARE_LINK, getStringFromResourceId(R.string.copy_link),
                        R.drawable.ic_contextual_menu_link, R.color.claro_blue_chip)
                ), share),
                object : AlbumBottomSheet.MenuOptionListener<OCShare> {
                    override fun onMenuOptionSelected(menuOption: TitledItem, ocShare: OCShare) {
                        // The cast expects every item in the sheet to carry a MenuOptionType
                        // payload, which holds for the two items built above.
                        when (menuOption.payload as MenuOptionType) {
                            MenuOptionType.EDIT -> {
                                val intent = Intent(this@ShareByLinkActivity, CreateMultiShareActivity::class.java)
                                // The share travels to the next screen under this string key.
                                intent.putExtra("OC_SHARE_TO_MULTI_SHARE", ocShare)
                                startActivity(intent)
                            }
                            // Copying the link hands the share's URL to the system share chooser
                            // rather than to the clipboard.
                            MenuOptionType.SHARE_LINK -> shareViaLink(ocShare.shareLink)
                        }
                    }
                })
            .show(supportFragmentManager, "Menu")
        }
    }

    fun openMultiShareContent(share: OCShare?) {
        // Like the options sheet, this throws on null and ignores shares that are not
        // multi-shares.
        if (share!!.shareType == ShareType.MULTI_SHARE) {
            val intent = Intent(this, MultiShareContentActivity::class.java)
            intent.putExtra("MULTISHARE", share)
            startActivity(intent)
        }
    }

    fun shareViaLink(shareLink: String) {
        val createShareIntent = ViewUtils.createShareIntent(
            this, packageName,
            getString(R.string.share_via_link_section_title),
            shareLink
        )
        startActivity(createShareIntent)
    }

    override fun performDependencyInjection(buildComponent: ActivityInjector) {
        buildComponent.injectShareByLinkActivity(this)
        // Attaching runs right after injection, so the view model sees this activity before any
        // later callback uses it.
        viewModel.onAttach(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Removes the window background drawable, leaving only the layout's own background drawn.
        window.setBackgroundDrawable(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // Search, move and share are hidden in both branches; only the more action changes, shown
        // during selection and hidden otherwise.
        if (viewModel.isSelectionMode()) {
            menu.findItem(R.id.action_more).isVisible = true
            menu.findItem(R.id.action_search).isVisible = false
            menu.findItem(R.id.action_move).isVisible = false
            menu.findItem(R.id.action_share).isVisible = false
        } else {
            menu.findItem(R.id.action_more).isVisible = false
            menu.findItem(R.id.action_search).isVisible = false
            menu.findItem(R.id.action_move).isVisible = false
            menu.findItem(R.id.action_share).isVisible = false
        }
        return true
    }

    fun clearSearchQuery() {
        // Despite the name, this only sets the title and touches no query state.
        setActionBarTitle(getString(R.string.drawer_item_share_parent))
    }

    override fun showDefaultToolbar() {
        // The list's root is named by this screen's title, not by the app name.
        clearSearchQuery()
    }
}

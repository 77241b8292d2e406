/*
 * Shows albums in a grid from AlbumListPresenter's LiveData, with an extra first cell for creating
 * a new album. bindViewModel does the setup: it rebuilds the adapter and grid, sets the title,
 * observes the album list and loading flag, and hooks pull-to-refresh before starting the
 * presenter. Tapping the create cell opens CreateAlbumDialog, whose confirmed name goes to the
 * presenter. Tapping a real album navigates to its files. showAlbum opens a bottom sheet whose
 * delete option leads through a confirmation dialog to deleteAlbum.
 */
package com.brivivel.android.ui.gallery.albums

import app.albums2.AlbumListPresenter
import app.albums2.AlbumView
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseListFragment
import app.menu.AlbumBottomSheet
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.ClaroAlbum
import com.brivivel.android.ui.base.mvvm.BaseActivity
import com.brivivel.android.ui.main.MainActivity
import app.ui.dialog.CreateAlbumDialog
import app.binding.AlbumsFragmentBinding
import gallery.AlbumsAdapter
import app.injection.FragmentInjector
import app.model2.MenuSheetModel
import app.model2.TitledItem
import app.util3.DialogFactory
import util.isClickTooSoon
import app.util3.setContentDescription

class AlbumsFragment : BaseListFragment<AlbumsFragmentBinding, AlbumListPresenter>(), AlbumView,
    CreateAlbumDialog.CreateAlbumListener {

    /**
     * Holds this same fragment, set in onCreate, and is passed to CreateAlbumDialog as its
     * listener so onAlbumNameConfirmed gets the result.
     */
    private lateinit var callback: AlbumsFragment
    private var mainActivity: MainActivity? = null
    private lateinit var albumsAdapter: AlbumsAdapter
    /**
     * Time of the last accepted tap, shared by the create cell and the album menu, so a quick tap
     * on one also blocks the other.
     */
    private var lastClickTime = 0L
    private lateinit var navController: NavController
    private var isEmptyStateShown = false

    /**
     * lateinit, so dismissAlbumMenu throws if called before showAlbumMenu has assigned a sheet.
     */
    private lateinit var albumBSM: AlbumBottomSheet

    /**
     * Payload type of the bottom-sheet items; the sheet listener casts the chosen item's payload
     * back to it.
     */
    enum class MenuOptionType {
        DELETE
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        attachToParent: Boolean
    ): AlbumsFragmentBinding = AlbumsFragmentBinding.inflate(inflater!!, container, attachToParent)

    private fun setupAlbumsList() {
        albumsAdapter = AlbumsAdapter(viewModel) { album ->
            // An item without id and thumbnail is the "create album" entry
            if (album.albumId == 0L && album.albumThumbnail.isEmpty()) {
                // A tap that isClickTooSoon rejects is dropped; otherwise its time is recorded
                // before the dialog opens.
                if (isClickTooSoon(lastClickTime)) {
                    return@AlbumsAdapter
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
                CreateAlbumDialog.Companion().newInstance(
                    arrayListOf(),
                    callback
                ).show(parentFragmentManager, "CREATE_ALBUM_FRAGMENT")
            } else {
                val bundle = Bundle()
                // The tapped album travels as a parcelable under the key "album" to the
                // destination of this navigation action.
                bundle.putParcelable("album", album)
                navController.navigate(R.id.action_galleryAlbums_to_AlbumFiles, bundle)
            }
        }
        // Landscape gives 4 columns and portrait 2; since onConfigurationChanged also calls
        // bindViewModel, rotating rebuilds the grid with the matching count.
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.rvAlbums.layoutManager = GridLayoutManager(requireContext(), 4)
        } else {
            binding.rvAlbums.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        binding.rvAlbums.adapter = albumsAdapter
        binding.rvAlbums.setHasFixedSize(true)

        setContentDescription(binding.ivEmptyIcon, getString(R.string.file_list_folder))
    }

    /**
     * Runs on every album-list emission: fills the empty message and icon, keeps lyEmpty hidden
     * and the refresh layout visible, then has the activity rebuild its options menu.
     */
    private fun showEmptyState() {
        isEmptyStateShown = false
        showEmptyView()
        binding.lyEmpty.visibility = View.GONE
        binding.srlRefresh.visibility = View.VISIBLE
        baseActivity.invalidateOptionsMenu()
    }

    private fun showEmptyView() {
        showEmptyMessage()
    }

    override fun showAlbum(album: ClaroAlbum) {

        showAlbumMenu(album)
    }

    override fun onAlbumNameConfirmed(albumName: String, ocFiles: List<Long>) {
        // Passes the name and file ids from CreateAlbumDialog to the presenter unchanged.
        viewModel.onAlbumNameConfirmed(albumName, ocFiles)
    }

    override fun inject(creator: FragmentInjector?) {
        // Injection must come first, because viewModel is used right after to register this
        // fragment as the presenter's view.
        creator!!.injectAlbumsFragment(this)
        viewModel.onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = this
        navController = NavHostFragment.findNavController(this)
        // Bound to this fragment's lifecycle, so the dispatcher drops it once the fragment is
        // destroyed; while it is active, back presses navigate up instead of reaching the
        // activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.albums_menu, menu)
        // Forced non-null, so onAttach must have set mainActivity before the menu is built.
        val supportActionBar: ActionBar? = mainActivity!!.supportActionBar
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }

    override fun dismissAlbumMenu() {
        albumBSM.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up button is handled, and false is returned in every case.
        if (item.itemId == android.R.id.home) {
            navController.navigateUp()
        }
        return false
    }

    fun navigateBack() {
        navController.navigateUp()
    }

    private fun showDeleteAlbumDialog(album: ClaroAlbum) {
        val activity: BaseActivity<*> = baseActivity
        // Accept deletes by albumId and closes the dialog; cancel only closes it.
        var removeDialog: Dialog? = DialogFactory.createDialogHidingEmpty(
            activity,
            resources.getString(R.string.delete_album_warn),
            "",
            resources.getString(R.string.accept),
            DialogInterface.OnClickListener { di, _ ->
                viewModel.deleteAlbum(album.albumId)
                di.dismiss()
            },
            resources.getString(R.string.common_cancel),
            { di, _ ->
                di.dismiss()
            }
        )
        // A null dialog from the factory shows nothing; otherwise the reference is cleared on
        // dismiss and the dialog is shown, which requires it to be an AlertDialog.
        removeDialog?.let {
            it.setOnDismissListener { removeDialog = null }
            (removeDialog!! as AlertDialog).show()
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        bindViewModel()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs setup again before the base handling so the column count follows the new
        // orientation.
        bindViewModel()
        super.onConfigurationChanged(newConfig)
    }

    fun bindViewModel() {

        setupAlbumsList()
        mainActivity?.setActionBarTitle(getString(R.string.title_albums))

        // Each emission rebuilds the whole adapter list: for 3 albums the adapter gets 4 items,
        // with the create entry at position 0 and then the albums in the order received.
        viewModel.getAlbumsLiveData().observe(viewLifecycleOwner) { albums ->
            showEmptyState()
            // The first entry of the list lets the user create a new album
            val createEntry = ClaroAlbum(
                0,
                0,
                "",
                getString(R.string.create_album),
                ""
            )
            val albumItems = arrayListOf<ClaroAlbum>()
            albumItems.add(createEntry)
            albumItems.addAll(albums)
            albumsAdapter.setAlbums(albumItems)
        }

        // Mirrors the loading flag onto the refresh spinner, so a spinner started by a swipe stops
        // when loading ends.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding.srlRefresh.isRefreshing = isLoading
        }

        binding.srlRefresh.setOnRefreshListener {
            viewModel.start()
        }
        viewModel.start()
    }

    private fun showEmptyMessage() {
        binding.tvEmptyMessage.setText(R.string.file_list_empty)

        binding.ivEmptyIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_list_empty_image
            )
        )
        // MULTIPLY tints the icon by multiplying its colors with the given color.
        binding.ivEmptyIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_background_for_images_black_background
            ),
            PorterDuff.Mode.MULTIPLY
        )
    }

    private fun showAlbumMenu(album: ClaroAlbum) {
        // Holds a single DELETE item whose payload the listener casts back, plus the album as the
        // sheet's selected object.
        val menuSheetModel = MenuSheetModel(
            album.albumName,
            album.albumThumbnail,
            null,
            listOf(
                TitledItem(
                    MenuOptionType.DELETE,
                    getString(R.string.album_delete),
                    R.drawable.ic_trash, null
                )
            ),
            album
        )
        // Shares lastClickTime with the create cell; a rejected call returns before a sheet is
        // built, leaving albumBSM unchanged.
        if (isClickTooSoon(lastClickTime)) {
            return
        } else {
            lastClickTime = System.currentTimeMillis()
        }
        // Kept in a field so dismissAlbumMenu can dismiss the sheet.
        albumBSM = AlbumBottomSheet.newInstance(
            menuSheetModel,
            object : AlbumBottomSheet.MenuOptionListener<ClaroAlbum> {
                override fun onMenuOptionSelected(
                    menuOption: TitledItem,
                    objectSelected: ClaroAlbum
                ) {
                    // The cast throws ClassCastException for a payload of another type; deletion
                    // uses the captured album, not objectSelected.
                    when (menuOption.payload as MenuOptionType) {
                        MenuOptionType.DELETE -> {
                            showDeleteAlbumDialog(album)
                        }
                        else -> {}
                    }
                }
            }
        )
        albumBSM.show(parentFragmentManager, "Menu")
    }
}

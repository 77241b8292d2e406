/*
 * Presents a nearly full-height bottom sheet that lists the user's albums so the files passed in
 * the arguments can be added to one of them, or used to create a new album. onCreateDialog reads
 * the target files and the analytics section. setupViews then logs the event, builds the grid and
 * subscribes to the view model's albums, addedPhotos and isLoading streams before calling start to
 * load. Clicking the leading create card opens CreateAlbumDialog with this fragment as listener,
 * and its confirmation comes back through onAlbumNameConfirmed to the view model. Any other card
 * sends the files' local ids to addPhotosToAlbum, and a non-empty result dismisses the sheet with
 * a snackbar.
 */
package app.album2

import app.account.AccountInfo
import analytics.BundleParams
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseBottomSheetFragment
import app.binding.AddFilesToAlbumBinding
import app.injection.FragmentInjector
import app.ui.dialog.CreateAlbumDialog
import app.util3.SnackbarHelper
import app.util3.setContentDescription as setImageContentDescription
import com.selbelor.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivivel.android.data.db.room.model.ClaroAlbum
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.main.MainActivity
import gallery.AlbumsAdapter

/**
 * Show albums bottomsheet
 */
class AlbumsBottomSheetFragment :
    BaseBottomSheetFragment<AddFilesToAlbumBinding, AlbumCreateContract>(),
    AlbumCreateView, CreateAlbumDialog.CreateAlbumListener {

    /**
     * Assigned only inside the dialog's show listener, so it holds a value only after the sheet
     * has been shown once.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Files to add, read from the TARGET_FILE argument; the click handler dereferences it with !!,
     * so the argument must be present before an existing album is picked.
     */
    var targetFiles: ArrayList<OCFile>? = null
    private lateinit var albumsAdapter: AlbumsAdapter
    private var mainActivity: MainActivity? = null
    /**
     * Set to this in onCreateDialog and handed to CreateAlbumDialog as its listener.
     */
    private lateinit var owner: AlbumsBottomSheetFragment
    private var showingEmpty = false
    /**
     * Analytics section label, replaced from the EVENT argument; because of the string template, a
     * missing EVENT key yields the text "null".
     */
    private var section: String = "Secciones Men\u00fa"

    /**
     * inflate binding
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddFilesToAlbumBinding {
        return AddFilesToAlbumBinding.inflate(inflater, container, false)
    }

    /**
     * A reference is kept only when the host is MainActivity; any other host leaves mainActivity
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    /**
     * Rebuilding the views picks the grid column count again for the new orientation, and the
     * sheet height is recomputed from the new screen height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setupViews()
        adjustSheetHeight(bottomSheetDialog)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments != null) {
            targetFiles = requireArguments().getParcelableArrayList("TARGET_FILE")
            section = "${requireArguments().getString("EVENT")}"
        }
        // The height can only be fixed once the dialog is showing, because the design_bottom_sheet
        // container is looked up inside it.
        val dialog = BottomSheet(requireActivity(), theme)
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            bottomSheetDialog = dialogInterface as BottomSheetDialog
            adjustSheetHeight(bottomSheetDialog)
        }
        owner = this
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    /**
     * set empty view
     */
    private fun showEmptyView(headlineId: Int, iconId: Int) {
        binding.emptyMessage.setText(headlineId)
        binding.ivEmptyIcon.setImageDrawable(resources.getDrawable(iconId))
        binding.ivEmptyIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), android.R.color.black),
            PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * set state for empty files view
     */
    private fun showEmptyMessage() {
        showEmptyView(R.string.file_list_empty, R.drawable.ic_list_empty_image)
    }

    /**
     * set state for content view
     */
    private fun showContent() {
        showingEmpty = false
        showEmptyMessage()
        // Hides the empty layout and shows the refresh layout that holds the grid, then asks the
        // activity to rebuild its options menu.
        binding.emptyLayout.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
        requireActivity().invalidateOptionsMenu()
    }
    /**
     * Called back by CreateAlbumDialog after the user confirms a name; the view model performs the
     * creation.
     */
    override fun onAlbumNameConfirmed(albumName: String, ocFiles: List<Long>) {
        viewModel.onAlbumNameConfirmed(albumName, ocFiles)
    }

    override fun injectComponent(fragmentInjector: FragmentInjector) {
        fragmentInjector.injectAlbumsBottomSheetFragment(this)
        // The view is attached right after injection so the view model can call back into this
        // fragment.
        viewModel.attachView(this)
    }

    override fun setupViews() {
        viewModel.logEvent(
            BundleParams(
                "Archivos",
                section,
                "Agregar a \u00e1lbum"
            )
        )
        setupAlbumsList()
        // Each emission rebuilds the whole list with the create card first and the loaded albums
        // after it, so three albums give the adapter four items.
        viewModel.albums.observe(viewLifecycleOwner) { albums ->
            showContent()
            val title = getString(R.string.create_album)
            // Placeholder card built from a zero id, empty strings and the create_album text.
            val newAlbumCard =
                ClaroAlbum(0L, 0, "", title, "")
            val customAlbums = ArrayList<ClaroAlbum>()
            customAlbums.add(newAlbumCard)
            customAlbums.addAll(albums)
            albumsAdapter.setAlbums(customAlbums)
        }

        // An empty result counts as a failure and leaves the sheet open with an error. One added
        // item uses the singular message and more use the plural, so adding 3 photos shows
        // album_elements_added.
        viewModel.addedPhotos.observe(viewLifecycleOwner) { added ->
            if (added.isNotEmpty()) {
                dismiss()
                if (added.size == 1) {
                    SnackbarHelper.showSnackbar(
                        requireActivity(),
                        getString(R.string.album_element_added)
                    )
                } else {
                    SnackbarHelper.showSnackbar(
                        requireActivity(),
                        getString(R.string.album_elements_added)
                    )
                }
            } else {
                showMessageRes(R.string.common_error)

            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshLayout.isRefreshing = isLoading
        }

        // Pull-to-refresh reloads through the same start call used for the first load, and
        // isLoading drives the spinner.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.start()
        }
        viewModel.start()
        binding.ivEmptyIcon.setImageContentDescription(
            getString(R.string.file_list_folder)
        )
    }

    /**
     * setup albums grid and the handling of album clicks
     */
    private fun setupAlbumsList() {
        //setup recycler view's adapter
        albumsAdapter = AlbumsAdapter(viewModel) { album ->
            // Create album dialog
            if (album.albumId == 0L && album.albumThumbnail.isEmpty()) {
                // Reached for a card with albumId 0 and an empty albumThumbnail; every other card
                // adds the target files to that album.
                val createAlbum = CreateAlbumDialog.Companion().newInstance(
                    targetFiles,
                    owner
                )
                //prevent show album creation on readonly mode
                if (viewModel.accountData.status != AccountInfo.AccountStatus.READONLY) {
                    createAlbum.show(requireFragmentManager(), "CREATE_ALBUM_FRAGMENT")
                } else {
                    onCancel()
                }
            } else {
                // The view model takes local ids rather than files, so each target file is reduced
                // to its localId.
                val ids = mutableListOf<Long>()
                for (file in targetFiles!!) {
                    ids.add(file.localId)
                }
                viewModel.addPhotosToAlbum(album, ids)
            }
        }
        // Two columns in portrait and four otherwise, so the grid uses the wider landscape screen.
        if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.albumsList.layoutManager =
                GridLayoutManager(requireContext(), 2)
        } else {
            binding.albumsList.layoutManager =
                GridLayoutManager(requireContext(), 4)
        }
        binding.albumsList.adapter = albumsAdapter
    }

    /**
     * get screen height
     */
    private val screenHeight: Int
        get() {
            // Reads heightPixels of the default display on every access, so after rotation it
            // returns the new height.
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    /**
     * Adds no behavior of its own to BottomSheetDialog.
     */
    class BottomSheet(context: FragmentActivity, theme: Int) :
        BottomSheetDialog(context, theme)

    /**
     * adjust bottomsheet height
     */
    private fun adjustSheetHeight(it: BottomSheetDialog) {
        /**
         * Gives the sheet 95% of the screen height, so 2000 px yields 2000 - 100 = 1900 px. It
         * then turns off dragging and forces the expanded state, so the sheet cannot be pulled
         * down and the toolbar close icon dismisses it instead.
         */
        val view = it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(view)
        val layoutParams = view.layoutParams
        val height = screenHeight.toDouble()
        val defaultHeight = (height - 0.05 * height).toInt()
        if (layoutParams != null) layoutParams.height = defaultHeight
        view.layoutParams = layoutParams
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * setup Toolbar from dialog
     */
    private fun setupToolbar() {
        // With startIcon cleared, the close navigation icon set below is the toolbar's only way
        // out.
        binding.appbarInclude.toolbar.inflateMenu(R.menu.albums_menu)
        //disable BackIcon imageview
        binding.appbarInclude.startIcon.setImageDrawable(null)
        binding.appbarInclude.toolbar.title =
            getString(R.string.add_to_album)
        binding.appbarInclude.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.appbarInclude.toolbar.setNavigationOnClickListener { dismiss() }
    }

    /**
     * Closing through finish() dismisses the sheet rather than ending an activity.
     */
    override fun finish() {
        dismiss()
    }

}

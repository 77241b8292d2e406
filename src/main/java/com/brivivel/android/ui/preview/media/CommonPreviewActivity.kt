/*
 * A full-screen gallery that pages horizontally through files and offers share, favourite, open
 * and delete actions on the file being shown. onCreate reads the starting file and search criteria
 * from the intent, builds the pager and asks the presenter to search. The presenter is reached
 * through viewModel, and the FileView callbacks here update the screen: showList fills the pager,
 * showFile refreshes the buttons and title, showEmpty closes the screen, and showUri hands an
 * edited image on. Each page change writes the position and file back into the presenter. Touch
 * events are checked before dispatch so that vertical or forbidden swipes do not page.
 */
package com.brivivel.android.ui.preview.media

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.widget.TextView
import analytics.BundleParams
import androidx.viewpager2.widget.ViewPager2
import app.binding.PreviewGalleryBinding
import app.fileactions.FileActionsBottomSheet
import app.injection.ActivityInjector
import app.util3.ActionBarHelper
import app.util3.DialogFactory
import app.util3.FileUiHelper
import app.util3.MimeUtils
import app.util3.ViewUtils
import util.setContentDescription
import app.viewer.FilePagerAdapter
import app.viewer.FilePresenter
import app.viewer.FileView
import app.viewer.PagePreviewTransformer
import app.viewer.SwipeDirection
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.base.mvvm.BaseActivity
import com.brivivel.android.ui.external.ReceiveExternalFileActivity
import com.brivivel.android.ui.search.category.model.SearchObject
import f7.f_2
import v3.h_2

class CommonPreviewActivity : BaseActivity<FilePresenter, PreviewGalleryBinding>(), FileView {
  private var decorView: View? = null
  private var pagerAdapter: FilePagerAdapter? = null
  /**
   * Cleared by dispatchTouchEvent when a swipe is vertical or forbidden, and set again on any
   * other event. While it is false, onPageScrolled returns before calling the base callback.
   */
  private var scrollEnabled = true
  /**
   * Coordinates of the last ACTION_DOWN, kept so that MOVE and UP events can measure the swipe
   * from where the finger first landed.
   */
  private var touchDownX = 0f
  private var touchDownY = 0f
  private var bottomSheetFragment: FileActionsBottomSheet? = null
  /**
   * Kept in a field so that onSaveInstanceState can tell whether the delete confirmation is open
   * and flag it for recreation.
   */
  private var deleteDialog: AlertDialog? = null

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val selectedFile = intent.getParcelableExtra<OCFile>("String OCFILE_SELECTED")
        val searchObject = intent.getParcelableExtra<SearchObject>("SEARCH_EVENT")

        ActionBarHelper.enableHomeButton(supportActionBar)
        setupViewPager()
        setupActionButtons()
        // The intent's file is written only on first creation; after recreation the value already
        // held by the presenter is left unchanged.
        if (savedInstanceState == null) {
            viewModel!!.ocFile = selectedFile
        }

        // The pager is filled only through showList, so it stays empty until a list is delivered
        // for this search.
        viewModel!!.search(searchObject)

        // This must be set before toggleSystemUi, because isEmpty dereferences decorView with !!.
        decorView = window.decorView
        // No hide-navigation flag is set at start, so this call takes the hiding branch and the
        // screen opens full-screen with the action container gone.
        toggleSystemUi()

        // Reopens the delete confirmation if the flag was saved. onSaveInstanceState also writes
        // this flag while the actions bottom sheet has a dialog, so in that case the delete
        // confirmation is shown here instead.
        savedInstanceState?.let {
            if (it.getBoolean(DELETE_DIALOG_SHOWING_KEY)) {
                showDeleteDialog()
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater?): PreviewGalleryBinding =
        PreviewGalleryBinding.inflate(inflater!!)

    private fun setupViewPager() {
        pagerAdapter = FilePagerAdapter(this, viewModel)
        // With saving disabled the pager restores no page of its own; the page can still be set
        // through menu(position).
        binding?.viewPager?.setSaveEnabled(false)
        binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.viewPager?.setPageTransformer(PagePreviewTransformer())
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (!scrollEnabled) return
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The presenter's position and ocFile follow the visible page, and both the
                // options menu and onResume read ocFile.
                viewModel!!.position = position
                val file = viewModel!!.getFileAt(position)
                // When getFileAt returns null, the previous file stays current and the screen is
                // not refreshed.
                if (file != null) {
                    viewModel!!.ocFile = file
                    showFile(file)
                }
            }
        })
        binding?.viewPager?.adapter = pagerAdapter

    }

    private fun setupActionButtons() {
        // Share
        binding?.commonContent?.shareIcon?.setOnClickListener { v ->  handleAction(v, "SHARE") }
        binding?.commonContent?.shareIcon?.let { setContentDescription(it, getString(R.string.common_share)) }

        // Fav
        binding?.commonContent?.favIcon?.setOnClickListener { v ->  handleAction(v, "FAVORITE") }
        binding?.commonContent?.favIcon?.let { setContentDescription(it, getString(R.string.common_fav)) }

        // Open
        binding?.commonContent?.openIcon?.setOnClickListener { v -> handleAction(v,"OPEN") }
        binding?.commonContent?.openIcon?.let { setContentDescription(it, getString(R.string.common_open)) }

        // Trash
        binding?.commonContent?.trashIcon?.setOnClickListener { v -> handleAction(v, "TRASH") }
        binding?.commonContent?.trashIcon?.let { setContentDescription(it, getString(R.string.common_trash)) }
    }

    /**
     * Every button first goes through ViewUtils.onViewClicked. An action string not listed in the
     * when block does nothing.
     */
    private fun handleAction(v: View, action: String) {
        ViewUtils.onViewClicked(v)
        when (action) {
            "SHARE" -> shareFile()
            "FAVORITE" -> toggleFavorite()
            "OPEN" -> openFile()
            "TRASH" -> showDeleteDialog()
        }
    }

    fun toggleFavorite() {
        // Passes the opposite of the current file's isAvailable, the same value setRefreshing uses
        // to pick the star. For example, isAvailable true sends false.
        if (FileUiHelper.isNonEmptyFileList(viewModel!!.selectedFiles) && viewModel!!.selectedFiles != null) {
            showLoading()
            viewModel!!.onFilesSelected(viewModel!!.selectedFiles, !viewModel!!.ocFile.isAvailable)
        }
    }

    fun openFile() {
        if (FileUiHelper.isNonEmptyFileList(viewModel!!.selectedFiles) && viewModel!!.selectedFiles != null) {
            // Only the first selected file is downloaded, even when more than one is selected.
            val file = viewModel!!.selectedFiles[0] as OCFile
            viewModel!!.downloadFile(file)
        }
    }

    fun shareFile() {
        // Sharing needs exactly one selected file; with two or more selected, nothing happens.
        if (FileUiHelper.isNonEmptyFileList(viewModel!!.selectedFiles) && viewModel!!.selectedFiles != null && viewModel!!.selectedFiles.size == 1) {
            val file = viewModel!!.selectedFiles[0] as OCFile
            viewModel!!.onFileAdded(file)
            viewModel!!.trackEvent(BundleParams("Top Menú", "Galería", "Compartidos"))
        }
    }

    fun showDeleteDialog() {
        // No dialog appears for an empty selection. The confirm handler reads selectedFiles when
        // the button is pressed, so it deletes the selection as it stands at that moment.
        if (FileUiHelper.isNonEmptyFileList(viewModel!!.selectedFiles)) {
            deleteDialog = DialogFactory.createDialogHidingEmpty(
                this,
                "",
                FileUiHelper.getRemoveConfirmationMessage(viewModel!!.selectedFiles, this), resources.getString(R.string.gallery_dialog_delete),
                { dialog, _ ->
                    viewModel!!.deleteFiles(viewModel!!.selectedFiles)
                    dialog.dismiss()
                },
                resources.getString(R.string.common_cancel), null
            )
            deleteDialog?.show()
        }
    }

    /**
     * These flags lay content out behind both bars and hide them. Because HIDE_NAVIGATION is set,
     * isEmpty returns false afterwards.
     */
    fun hideSystemUi(window: View?) {
        window!!.systemUiVisibility =
            (SYSTEM_UI_FLAG_IMMERSIVE
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun menu(position: Int) {
        // -1 means there is no position to move to; otherwise the pager jumps to the page without
        // animation.
        if (position != -1) {
            binding?.viewPager?.setCurrentItem(position, false)
        }
    }

    /**
     * For image, video and audio files, the open button appears only when the file is unsupported.
     * Otherwise, previewable files and documents hide it, and any other type shows it. For
     * example, an unsupported audio file makes the button visible.
     */
    fun updateOpenButtonVisibility(file: OCFile) {
        if (MimeUtils.isImage(file)) {
             if (FileUiHelper.isFileSupported(file)) {
                setOpenButtonVisible(false)
            } else {
                setOpenButtonVisible(true)
            }
        } else if (MimeUtils.isVideo(file)) {
            if (FileUiHelper.isFileSupported(file)) {
                setOpenButtonVisible(false)
            } else {
                setOpenButtonVisible(true)
            }
        } else if (MimeUtils.isAudio(file)) {
            if (FileUiHelper.isFileSupported(file)) {
                setOpenButtonVisible(false)
            } else {
                setOpenButtonVisible(true)
            }
        } else if (FileUiHelper.isFilePreviewable(file)) {
            setOpenButtonVisible(false)
        } else if (MimeUtils.isDocument(file)) {
            setOpenButtonVisible(false)
        } else {
            setOpenButtonVisible(true)
        }
    }

    override fun showFile(ocFile: OCFile) {
        updateOpenButtonVisibility(ocFile)
        setRefreshing(ocFile.isAvailable)
        updateFile(ocFile)
    }

    fun setOpenButtonVisible(visible: Boolean) {
        if (visible) {
            binding?.commonContent?.openIcon?.setVisibility(View.VISIBLE)
        } else {
            binding?.commonContent?.openIcon?.setVisibility(View.GONE)
        }
    }

    /**
     * Only LAYOUT_STABLE is kept, which clears both hide flags and brings the bars back.
     */
    fun showSystemUi(window: View?) {
        window!!.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Returns true while the hide-navigation bit is clear. For example, after showSystemUi the
     * value is LAYOUT_STABLE alone, so the AND gives 0 and the result is true.
     */
    override fun isEmpty(): Boolean = decorView!!.systemUiVisibility and SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0

    /**
     * Each call flips between the two states. The action container is hidden and shown together
     * with the system bars.
     */
    override fun toggleSystemUi() {
        if (isEmpty()) {
            hideSystemUi(decorView)
            binding?.commonContent?.container?.visibility = View.GONE
        } else {
            showSystemUi(decorView)
            binding?.commonContent?.container?.visibility = View.VISIBLE
        }
    }

    /**
     * Only picks the star icon: filled when true, outline when false. showFile passes
     * ocFile.isAvailable.
     */
    override fun setRefreshing(value: Boolean) {
        if (value) {
            binding?.commonContent?.favIcon?.setImageResource(R.drawable.ic_starwhite_on)
        } else {
            binding?.commonContent?.favIcon?.setImageResource(R.drawable.ic_outline_star)
        }
    }

    /**
     * The target folder is a string resource wrapped in slashes, such as "/Name/". It is sent
     * along with the edited stream to ReceiveExternalFileActivity.
     */
    override fun showUri(streamsToUpload: Uri) {
        val folder =
            "/" + resources.getString(R.string.receive_external_file_photo_editor_folder_name) + "/"
        val intent = Intent(this, ReceiveExternalFileActivity::class.java)
        intent.putExtra("oc_file_from_home", OCFile(folder))
        intent.setData(streamsToUpload)
        startActivity(intent)
    }

    /**
     * Runs for every touch before any view receives it, so paging can be blocked before the pager
     * reacts.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
            touchDownY = event.y
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            val currentX = event.x
            val currentY = event.y
            val swipeDirection =
                viewModel!!.getSwipeDirection(touchDownX, touchDownY, currentX, currentY)

            swipeDirection.toString()

            // Vertical and forbidden swipes disable scrolling and return at once, skipping the
            // line below that re-enables it.
            if (swipeDirection == SwipeDirection.FORBIDDEN || swipeDirection == SwipeDirection.UP || swipeDirection == SwipeDirection.DOWN) {
                scrollEnabled = false
                binding?.viewPager?.a()
                return super.dispatchTouchEvent(event)
            }
            val childCanScroll = binding?.viewPager?.e()!!
            if (childCanScroll) {
                binding?.viewPager?.b()
            }
        }
        // Down events, and moves or ups not stopped above, leave scrolling enabled. In both paths
        // the event still goes to the base dispatch.
        scrollEnabled = true
        return super.dispatchTouchEvent(event)
    }

    /**
     * Builds a new title view on every call: white, 23sp, single line and ellipsized at the end.
     * Both showFile and onResume call it.
     */
    override fun updateFile(ocFile: OCFile) {
        val supportActionBar = supportActionBar
        val titleTextView = TextView(applicationContext)
        val saira = h_2.g(this, R.font.amx_medium)

        titleTextView.text = ocFile.fileName
        titleTextView.textSize = 23f
        titleTextView.setTextColor(android.graphics.Color.WHITE)
        titleTextView.setTypeface(saira, Typeface.NORMAL)
        titleTextView.setSingleLine(true)
        titleTextView.ellipsize = TextUtils.TruncateAt.END

        // Show the custom title view in the action bar
        supportActionBar?.y(16)
        supportActionBar?.z(true)
        supportActionBar?.x(true)
        supportActionBar?.setCustomView(titleTextView)

        // Rebuilds the options menu so that the edit entries match the new file.
        invalidateOptionsMenu()
    }

    /**
     * An empty result closes the screen rather than showing an empty pager.
     */
    override fun showEmpty() {
        finish()
    }


    override fun showList(pagedList: f_2) {
        pagerAdapter?.submitList(pagedList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for REQUEST_PICK_PHOTO_EDIT passes the returned URI on to the
        // presenter.
        if (requestCode == REQUEST_PICK_PHOTO_EDIT && resultCode == Activity.RESULT_OK) {
            viewModel!!.onUriReceived(data!!.data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.preview_menu_with_edit, menu)
        // At most one edit entry is shown. Plain edit comes first for supported files; rich edit
        // is shown for files that are downloadable while connected; otherwise neither is shown.
        if (viewModel != null && viewModel!!.isSupportedFile(viewModel!!.ocFile)) {
            menu.findItem(R.id.action_edit).setVisible(true)
            menu.findItem(R.id.action_rich_edit).setVisible(false)
        } else if (viewModel!!.isDownloadable(viewModel!!.ocFile) && viewModel!!.isConnected()) {
            menu.findItem(R.id.action_rich_edit).setVisible(true)
            menu.findItem(R.id.action_edit).setVisible(false)
        } else {
            menu.findItem(R.id.action_edit).setVisible(false)
            menu.findItem(R.id.action_rich_edit).setVisible(false)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ViewUtils.onMenuItemClicked(item)

        // Home and the overflow entry report the item as handled, while both edit entries return
        // false even after acting.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_dummy -> {
                // The sheet is kept in a field so that onSaveInstanceState can check whether it
                // has a dialog.
                bottomSheetFragment = FileActionsBottomSheet.newInstance(viewModel)
                this.bottomSheetFragment!!.show(
                    this.supportFragmentManager,
                    this.bottomSheetFragment!!.tag
                )
                true
            }
            R.id.action_edit -> {
                // Without files nothing is opened, but the item is still reported as unhandled.
                if (viewModel!!.hasFiles()) {
                    viewModel!!.openFolder(viewModel!!.ocFile)
                }
                false
            }
            R.id.action_rich_edit -> {
                if (viewModel!!.hasFiles()) {
                    viewModel!!.selectFile(viewModel!!.ocFile)
                }
                false
            }
            else -> {
                 false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the title from the presenter's current file, which may have changed through
        // paging while the screen was away.
        updateFile(viewModel!!.ocFile)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written when the delete dialog is showing, or when a bottom sheet exists and
        // has a dialog. Otherwise nothing is written, and onCreate reads false.
        if (deleteDialog != null && deleteDialog?.isShowing == true) {
            outState.putBoolean(DELETE_DIALOG_SHOWING_KEY, true)
        } else if (bottomSheetFragment == null) return else if (bottomSheetFragment?.dialog == null) return
        else {
            outState.putBoolean(DELETE_DIALOG_SHOWING_KEY, true)
        }
    }

    override fun injectDependencies(buildComponent: ActivityInjector) {
        // Injection supplies the presenter, so viewModel must be set before onResult hands this
        // activity to it.
        buildComponent.injectCommonPreview(this)
        viewModel!!.onResult(this)
    }

    companion object {
        private const val DELETE_DIALOG_SHOWING_KEY = "DELETE_DIALOG_SHOWING"
        /**
         * Request code compared in onActivityResult to pick out the photo-edit result.
         */
        private const val REQUEST_PICK_PHOTO_EDIT = 1001
    }
}

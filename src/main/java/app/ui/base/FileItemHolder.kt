/*
 * Binds one OCFile into a list row and turns taps on that row into presenter calls. bindItem
 * stores the file and its position, then runs a fixed sequence of update steps. Each step sets
 * visibility, images or listeners on the binding, and several of them branch on
 * MainApp.currentActivityName or on whether the presenter is in selection mode. Clicks, option
 * taps and selection taps all go through handleAction, which picks a presenter call from a string
 * constant, while long clicks go straight to presenter.startSelectionMode. Every step reads the
 * shared file and position fields, so bindItem sets those before any update runs.
 */
package app.ui.base

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.FileItemBinding3
import app.filelist2.FileListPresenterApi
import app.ui.progress.FileIcons
import app.util3.ShareValidityUtils
import app.util3.ViewUtils
import app.util3.isEditedPhotosPath
import app.util3.isInstantUploadPath
import app.util3.isScannedPath
import app.util3.setContentDescription as applyContentDescription
import com.selbelor.android.R
import com.brivivel.android.MainApp
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity

class FileItemHolder(
    presenter: FileListPresenterApi,
    binding: FileItemBinding3
) : ItemViewHolder<FileItemBinding3>(presenter, binding) {
    /**
     * Set by every bindItem call; reading it before the first bind throws, and listeners read it
     * at click time, so they act on the file bound most recently.
     */
    lateinit var file: OCFile
    /**
     * The JVM accessors are named getItemPosition and setItemPosition instead of getPosition and
     * setPosition. The value is the position from the last bindItem, used in content descriptions
     * and passed to selectFile and deselectFile.
     */
    @get:JvmName("getItemPosition") @set:JvmName("setItemPosition")
    var position: Int = 0

    /**
     * Order matters here. bindNameAndSize installs the normal click listener and default
     * background, and bindState, which runs later, replaces both with selection ones while
     * selection mode is on. updateFolderIcon runs last and decides shareIcon for folders. A null
     * or non-OCFile item makes the cast throw.
     */
    override fun bindItem(item: Any?, position: Int) {
        this.file = item as OCFile
        this.position = position
        bindNameAndSize()
        updateSharedIcon()
        updateHiddenBadge()
        updateOfflineAndShareIcons()
        updateShareIcon()
        // lockIcon and validateIcon are only updated on these two screens; on any other screen
        // this bind leaves them as they were.
        if (MainApp.currentActivityName == ShareByLinkActivity::class.java.simpleName || MainApp.currentActivityName == ShareWithMeActivity::class.java.simpleName) {
            updateLockedIcon()
            updateDateBadge()
        }
        bindState()
        updateFolderIcon()
    }

    /**
     * Outside the share-with-me screen, folders get an icon chosen by remote path, checked in this
     * order: instant upload, scanned, edited photos, then a plain blue folder. For example, a path
     * matching both of the first two checks gets the uploads icon. Files get a thumbnail from
     * FileIcons.
     */
    private fun updateFolderIcon() {
        with(binding as FileItemBinding3) {
            if (MainApp.currentActivityName != ShareWithMeActivity::class.java.simpleName) {
                if (file.isFolder) {
                    when {
                        isInstantUploadPath(file.remotePath) -> {
                            FileIcons.loadTintedIcon(thumbnail, R.drawable.ic_folder_uploads)
                        }
                        isScannedPath(file.remotePath) -> {
                            FileIcons.loadTintedIcon(thumbnail, R.drawable.ic_folder_scanner)
                        }
                        isEditedPhotosPath(file.remotePath) -> {
                            FileIcons.loadTintedIcon(
                                thumbnail,
                                R.drawable.ic_folder_edit_photos
                            )
                        }
                        else -> {
                            FileIcons.loadTintedFolder(thumbnail, R.color.folder_color_blue)
                        }
                    }
                    // Reescribe si es un Folder que se sincronizo
                    if (file.isSynced) {
                        // A synced folder shows shareIcon on every screen except share-by-link.
                        if (MainApp.currentActivityName != ShareByLinkActivity::class.java.simpleName) shareIcon.visibility =
                            View.VISIBLE
                        else shareIcon.visibility = View.GONE
                    } else {
                        shareIcon.visibility = View.GONE
                    }
                } else {
                    FileIcons.loadFileThumbnail(file, thumbnail, true)
                }
            } else {
                // On share-with-me every folder is plain blue and shows shareIcon, whatever its
                // sync state.
                if (file.isFolder) {
                    FileIcons.loadTintedFolder(thumbnail, R.color.folder_color_blue)
                    shareIcon.visibility = View.VISIBLE
                } else {
                    FileIcons.loadFileThumbnail(file, thumbnail, true)
                }
            }
        }
    }

    /**
     * Sets sharedIcon. On share-with-me it follows isReshareable; elsewhere any one of favorite,
     * dirty or a positive lastAccessTime shows it. For example, a non-favorite, clean file with
     * lastAccessTime 0 hides it.
     */
    private fun updateShareIcon() {
        if (MainApp.currentActivityName == ShareWithMeActivity::class.java.simpleName) {
            if (file.isReshareable) {
                (binding as FileItemBinding3).sharedIcon.visibility = View.VISIBLE
            } else {
                (binding as FileItemBinding3).sharedIcon.visibility = View.GONE
            }
        } else {
            if (file.isFavorite || file.isDirty || file.lastAccessTime > 0) {
                (binding as FileItemBinding3).sharedIcon.visibility = View.VISIBLE
            } else {
                (binding as FileItemBinding3).sharedIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Folders skip this step, so their syncIcon is not reset here and their shareIcon is set later
     * by updateFolderIcon.
     */
    private fun updateOfflineAndShareIcons() {
        if (!file.isFolder) {
            (binding as FileItemBinding3).run {
                if (file.hasPreview()) {
                    syncIcon.setImageResource(R.drawable.ic_enable_offline)
                    syncIcon.visibility = View.VISIBLE
                } else {
                    syncIcon.visibility = View.GONE
                }

                // The infix `and` does not short-circuit, but on two Booleans it gives the same
                // result as &&.
                if (file.isShared and !(MainApp.currentActivityName == ShareByLinkActivity::class.java.simpleName)) {
                    shareIcon.visibility = View.VISIBLE
                } else {
                    shareIcon.visibility = View.GONE
                }
            }
        }
    }

    private fun updateHiddenBadge() {
        // Only a leading dot marks the file as hidden, e.g. ".profile".
        if (file.name.startsWith(".")) {
            (binding as FileItemBinding3).hiddenBackground.visibility = View.VISIBLE
        } else {
            (binding as FileItemBinding3).hiddenBackground.visibility = View.GONE
        }
    }

    private fun bindNameAndSize() {
        (binding as FileItemBinding3).run {
            // The subtitle comes from ShareValidityUtils.getFileShareText, and resetting the
            // background undoes a selected-state background left by an earlier bind of this
            // holder.
            lastModifiedAndSize.text = ShareValidityUtils.getFileShareText(file, lastModifiedAndSize.context)
            itemContainer.setBackgroundResource(R.color.color_background_for_sections)
            fileName.text = file.name
            itemContainer.setOnClickListener {
                onItemClick(this@FileItemHolder, it)
            }
            btnOptions.setOnClickListener {
                onOptionsClick(this@FileItemHolder, it)
            }

            // Content descriptions carry the position in brackets so each row's buttons can be
            // told apart; for example, position 4 gives the options label followed by "[4]".
            btnOptions.applyContentDescription(btnOptions.context.getString(R.string.btnOptions) + "[" + this@FileItemHolder.position + "]")
            checkbox.applyContentDescription(checkbox.context.getString(R.string.btnCheckBox) + "[" + this@FileItemHolder.position + "]")
        }
    }

    /**
     * Checkbox and long-click state are refreshed on every bind. Selection background, click
     * listener and shared header are touched only in selection mode, so updateSharedHeader(true)
     * is called once for each row bound while that mode is on.
     */
    private fun bindState() {
       updateCheckboxVisibility()
       updateLongClickListener()
        if (presenter.isInSelectionMode()) {
            updateSelectionState()
            presenter.updateSharedHeader(true)
        }
    }

    /**
     * Returning true from the long-click listener consumes the event, so the normal click does not
     * also fire; in selection mode the listener is removed.
     */
    private fun updateLongClickListener() {

        if (presenter.isInSelectionMode()) {
            (binding as FileItemBinding3).itemContainer.setOnLongClickListener(null)
        } else {
            (binding as FileItemBinding3).itemContainer.setOnLongClickListener {
                onItemLongClick(this@FileItemHolder, it)
            }
        }
    }

    /**
     * The checkbox and the options button are mutually exclusive: exactly one of them is visible.
     */
    private fun updateCheckboxVisibility() {
        if (presenter.isInSelectionMode()) {
            (binding as FileItemBinding3).checkbox.visibility = View.VISIBLE
            (binding as FileItemBinding3).btnOptions.visibility = View.GONE
        } else {
            (binding as FileItemBinding3).checkbox.visibility = View.GONE
            (binding as FileItemBinding3).btnOptions.visibility = View.VISIBLE
        }
    }

    /**
     * Tapping a selected row deselects it and tapping an unselected one selects it. Each branch
     * sets background, checkbox image and listener, so a rebind fully overwrites the previous
     * selection look.
     */
    private fun updateSelectionState() {
        if (presenter.isSelected(file)) {
            (binding as FileItemBinding3).let {
                it.itemContainer.setBackgroundResource(R.drawable.background_grid_item_selected)
                it.checkbox.setImageResource(R.drawable.ic_circle_checkmark_white)
                it.itemContainer.setOnClickListener { view ->
                    onRemoveSelectionClick(this@FileItemHolder, view)
                }
            }
        } else {
            (binding as FileItemBinding3).let {
                it.itemContainer.setBackgroundResource(R.color.color_background_for_sections)
                it.checkbox.setImageResource(R.drawable.ic_unselected_item)
                it.itemContainer.setOnClickListener { view ->
                    onAddSelectionClick(this@FileItemHolder, view)
                }
            }
        }
    }

    /**
     * favoriteIcon follows isAvailable.
     */
    private fun updateSharedIcon() {
        if (file.isAvailable) {
            (binding as FileItemBinding3).favoriteIcon.visibility = View.VISIBLE
        } else {
            (binding as FileItemBinding3).favoriteIcon.visibility = View.GONE
        }
    }

    private fun updateLockedIcon() {
        if (file.isDirty) {
            (binding as FileItemBinding3).lockIcon.visibility = View.VISIBLE
        } else {
            (binding as FileItemBinding3).lockIcon.visibility = View.GONE
        }
    }

    /**
     * A positive lastAccessTime shows validateIcon, tinted red_claro when daysBetween returns 2 or
     * less and warm_grey otherwise; for example, 2 gives red and 3 gives grey. mutate() keeps the
     * tint from reaching other drawables loaded from the same resource.
     */
    private fun updateDateBadge() {
        if (file.lastAccessTime > 0) {
            (binding as FileItemBinding3).let {
                it.validateIcon.visibility = View.VISIBLE
                val currentTime = System.currentTimeMillis()
                val daysBetween = ShareValidityUtils.daysBetween(currentTime, file.lastAccessTime)
                if (daysBetween <= 2) {
                    DrawableCompat.setTint(
                        it.validateIcon.drawable.mutate(),
                        ContextCompat.getColor(presenter.getContext(), R.color.red_claro)
                    )
                } else {
                    DrawableCompat.setTint(
                        it.validateIcon.drawable.mutate(),
                        ContextCompat.getColor(presenter.getContext(), R.color.warm_grey)
                    )
                }
            }
        } else {
            (binding as FileItemBinding3).validateIcon.visibility = View.GONE
        }
    }

    /**
     * These small methods adapt view listeners to handleAction; as called here, the holder
     * argument is always this holder.
     */
    private fun onItemClick(holder: FileItemHolder, view: View?) {
        holder.handleAction(view, ITEM_CLICK)
    }

    private fun onOptionsClick(holder: FileItemHolder, v: View?) {
        holder.handleAction(v, DOTS_CLICK)
    }

    /**
     * Starts selection mode with this row's file; the view argument is not read.
     */
    private fun onItemLongClick(holder: FileItemHolder, v: View?): Boolean {
        holder.presenter.startSelectionMode(holder.file)
        return true
    }

    private fun onAddSelectionClick(holder: FileItemHolder, v: View?) {
        holder.handleAction(v, ADD_FILE_SELECTED)
    }

    private fun onRemoveSelectionClick(holder: FileItemHolder, v: View?) {
        holder.handleAction(v, REMOVE_FILE_SELECTED)
    }

    /**
     * Each action first passes the view to ViewUtils.preventDoubleClick, then maps the constant to
     * one presenter call; any other string does nothing.
     */
    private fun handleAction(v: View?, action: String) {
        ViewUtils.preventDoubleClick(v)
        when (action) {
            DOTS_CLICK -> presenter.showOptionsMenu(file)
            ITEM_CLICK -> presenter.openFile(file)
            ADD_FILE_SELECTED -> presenter.selectFile(file, position)
            REMOVE_FILE_SELECTED -> presenter.deselectFile(file, position)
        }
    }

    /**
     * These keys are compared only inside handleAction.
     */
    companion object {
        private const val ITEM_CLICK = "ITEM_CLICK"
        private const val DOTS_CLICK = "DOTS_CLICK"
        private const val REMOVE_FILE_SELECTED = "REMOVE_FILE_SELECTED"
        private const val ADD_FILE_SELECTED = "ADD_FILE_SELECTED"
    }
}

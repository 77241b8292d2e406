/*
 * Binds a row from a list of OCFile items, showing only the first element, and turns taps on that
 * row into presenter calls. bindItem stores the list and position; only when the list is non-empty
 * does it take the first file and run the badge, state and icon steps in order. An empty list
 * leaves every view as an earlier bind set it. Clicks, option taps and selection taps go through
 * handleAction, where opening a file passes a RECENT search category, while long clicks start
 * selection mode directly.
 */
package app.ui.base

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.RecentItemBinding
import app.filelist2.FileListPresenterApi
import app.ui.progress.FileIcons
import app.util3.ShareValidityUtils
import app.util3.ViewUtils
import app.util3.setContentDescription as applyContentDescription
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.search.category.model.SearchObject

class RecentFileHolder(
    presenter: FileListPresenterApi,
    binding: RecentItemBinding
) : ItemViewHolder<RecentItemBinding>(presenter, binding) {
    /**
     * Set from files[0] only when the list is non-empty; listeners read it at click time.
     */
    lateinit var file: OCFile
    /**
     * The JVM accessors are getItemPosition and setItemPosition; the value is the last bound
     * position, used in content descriptions and selection calls.
     */
    @get:JvmName("getItemPosition") @set:JvmName("setItemPosition")
    var position: Int = 0
    /**
     * The whole bound list, of which only index 0 is displayed.
     */
    var files = listOf<OCFile>()

    /**
     * The cast to List<OCFile> is unchecked for its elements, so a list of another type fails only
     * when files[0] is read as OCFile. bindState runs after bindFileInfo so that, in selection
     * mode, its click listener replaces the open-file one.
     */
    override fun bindItem(item: Any?, position: Int) {
        this.files = item as List<OCFile>
        this.position = position
        if (files.isNotEmpty()) {
            file = files[0]
            bindFileInfo()
            updateHiddenBadge()
            updateLockBadge()
            updateFavoriteBadge()
            updateDateBadge()
            updateOfflineBadge()
            updateShareBadge()
            bindState()
            updateFolderIcon()
        }
    }

    /**
     * Folders always get the plain blue folder icon here, with no path-based variants; files get a
     * FileIcons thumbnail.
     */
    private fun updateFolderIcon() {
        if (files.isNotEmpty()) {
            (binding as RecentItemBinding).run {
                if (file.isFolder) {
                    FileIcons.loadTintedFolder(thumbnail, R.color.folder_color_blue)
                } else {
                    FileIcons.loadFileThumbnail(file, thumbnail, true)
                }
            }
        }
    }

    /**
     * lockIcon follows isDirty.
     */
    private fun updateFavoriteBadge() {
        if (file.isDirty) {
            (binding as RecentItemBinding).lockIcon.visibility = View.VISIBLE
        } else {
            (binding as RecentItemBinding).lockIcon.visibility = View.GONE
        }
    }

    private fun updateHiddenBadge() {
        if (file.name.startsWith(".")) {
            (binding as RecentItemBinding).hiddenBackground.visibility = View.VISIBLE
        } else {
            (binding as RecentItemBinding).hiddenBackground.visibility = View.GONE
        }
    }

    /**
     * favoriteIcon follows isAvailable.
     */
    private fun updateLockBadge() {
        if (file.isAvailable) {
            (binding as RecentItemBinding).favoriteIcon.visibility = View.VISIBLE
        } else {

            (binding as RecentItemBinding).favoriteIcon.visibility = View.GONE
        }
    }

    /**
     * syncedIcon follows hasPreview().
     */
    private fun updateOfflineBadge() {
        if (file.hasPreview()) {
            (binding as RecentItemBinding).syncedIcon.visibility = View.VISIBLE
        } else {
            (binding as RecentItemBinding).syncedIcon.visibility = View.GONE
        }
    }

    /**
     * sharedIcon follows isFavorite alone.
     */
    private fun updateShareBadge() {
        if (file.isFavorite) {
            (binding as RecentItemBinding).sharedIcon.visibility = View.VISIBLE
        } else {
            (binding as RecentItemBinding).sharedIcon.visibility = View.GONE
        }
    }

    /**
     * A lastAccessTime of 0 or less hides validateIcon. Otherwise a daysBetween result of 2 or
     * less tints it red_claro and 3 or more tints it warm_grey, on a mutated drawable so other
     * rows keep their own tint.
     */
    private fun updateDateBadge() {
        if (file.lastAccessTime > 0) {
            (binding as RecentItemBinding).let {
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
            (binding as RecentItemBinding).validateIcon.visibility = View.GONE
        }
    }

    /**
     * Unlike FileItemHolder, this step does not update the shared header in selection mode.
     */
    private fun bindState() {
        updateCheckboxVisibility()
        updateLongClickListener()
        if (presenter.isInSelectionMode()) {
            updateSelectionState()
        }
    }

    /**
     * Returning true consumes the long click, so the open-file click does not also fire.
     */
    private fun updateLongClickListener() {
        if (presenter.isInSelectionMode()) {
            (binding as RecentItemBinding).container.setOnLongClickListener(null)
        } else {
            (binding as RecentItemBinding).container.setOnLongClickListener {
                onItemLongClick(this@RecentFileHolder, it)
            }
        }
    }

    /**
     * Exactly one of the checkbox and the options button is visible.
     */
    private fun updateCheckboxVisibility() {
        if (presenter.isInSelectionMode()) {
            (binding as RecentItemBinding).checkbox.visibility = View.VISIBLE
            (binding as RecentItemBinding).btnOptions.visibility = View.GONE
        } else {
            (binding as RecentItemBinding).checkbox.visibility = View.GONE
            (binding as RecentItemBinding).btnOptions.visibility = View.VISIBLE
        }
    }

    /**
     * Selected rows get a remove-selection listener and unselected rows an add-selection one; both
     * branches reset the background and checkbox image.
     */
    private fun updateSelectionState() {
        if (presenter.isSelected(file)) {
            (binding as RecentItemBinding).let {
                it.container.setBackgroundResource(R.drawable.background_grid_item_selected)
                it.checkbox.setImageResource(R.drawable.ic_circle_checkmark_white)
                it.container.setOnClickListener { view ->
                    onRemoveSelectionClick(this@RecentFileHolder, view)
                }
            }
        } else {
            (binding as RecentItemBinding).let {
                it.container.setBackgroundResource(R.color.color_background_for_sections)
                it.checkbox.setImageResource(R.drawable.ic_unselected_item)
                it.container.setOnClickListener { view ->
                    onAddSelectionClick(this@RecentFileHolder, view)
                }
            }
        }
    }

    /**
     * Resets the background and click listener to the non-selected defaults. The position goes
     * into the content descriptions; for example, position 0 appends "[0]".
     */
    private fun bindFileInfo() {
        file = files[0]
        (binding as RecentItemBinding).run {
            lastModifiedAndSize.text = ShareValidityUtils.getFileShareText(file, lastModifiedAndSize.context)
            container.setBackgroundResource(R.color.color_background_for_sections)
            fileName.text = file.name
            container.setOnClickListener {
                onItemClick(this@RecentFileHolder, it)
            }
            btnOptions.setOnClickListener {
                onOptionsClick(this@RecentFileHolder, it)
            }
            btnOptions.applyContentDescription(btnOptions.context.getString(R.string.btnOptions) + "[" + this@RecentFileHolder.position + "]")
            checkbox.applyContentDescription(checkbox.context.getString(R.string.btnCheckBox) + "[" + this@RecentFileHolder.position + "]")
        }
    }

    /**
     * The view parameters here are non-null, matching the listener lambdas that call them.
     */
    private fun onItemClick(holder: RecentFileHolder, view: View) {
        holder.handleAction(view, ITEM_CLICK)
    }

    private fun onOptionsClick(holder: RecentFileHolder, v: View?) {
        holder.handleAction(v, DOTS_CLICK)
    }

    /**
     * Ignores the view and starts selection mode with the displayed file.
     */
    private fun onItemLongClick(holder: RecentFileHolder, v: View?): Boolean {
        holder.presenter.startSelectionMode(holder.file)
        return true
    }

    private fun onAddSelectionClick(holder: RecentFileHolder, v: View) {
        holder.handleAction(v, ADD_FILE_SELECTED)
    }

    private fun onRemoveSelectionClick(holder: RecentFileHolder, v: View) {
        holder.handleAction(v, REMOVE_FILE_SELECTED)
    }

    /**
     * Each action first passes the view to ViewUtils.preventDoubleClick. Opening a file tags it
     * with the RECENT category, and the selection calls send the displayed file together with the
     * row position.
     */
    private fun handleAction(v: View?, action: String) {
        ViewUtils.preventDoubleClick(v)
        when (action) {
            DOTS_CLICK -> presenter.showOptionsMenu(file)
            ITEM_CLICK -> presenter.openFileWithSearch(
                file,
                SearchObject(SearchObject.SearchCategoryType.RECENT)
            )
            ADD_FILE_SELECTED -> {
                presenter.selectFile(file, position)
            }
            REMOVE_FILE_SELECTED -> {
                presenter.deselectFile(file, position)
            }
        }
    }

    /**
     * These keys are compared only in handleAction.
     */
    companion object {
        private const val ITEM_CLICK = "ITEM_CLICK"
        private const val DOTS_CLICK = "DOTS_CLICK"
        private const val REMOVE_FILE_SELECTED = "REMOVE_FILE_SELECTED"
        private const val ADD_FILE_SELECTED = "ADD_FILE_SELECTED"
    }
}

/*
 * Binds a folder, given either as a plain OCFile or wrapped in a FileWithExpiration, to a list
 * row; it shows status icons from the folder's flags and routes clicks to a FileListPresenterApi.
 * When the presenter reported a root folder at construction and the item carries an expiration
 * time, the second text line shows validity text colored by the days remaining; otherwise it shows
 * share text. Selection follows the file card's path: long press starts selection mode, clicks in
 * selection mode select or deselect through the presenter and animate between 1.0 and 0.85 scale,
 * and bindItem sets the scale directly on rebind.
 */
package app.ui.base

import android.graphics.Color
import android.view.View
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.FolderItemBinding
import app.filelist2.FileListPresenterApi
import app.model.FileWithExpiration
import app.util3.ShareValidityUtils
import app.util3.ViewUtils
import app.util3.setContentDescription
import app.util3.hideKeyboard
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile

/**
 * The binding argument is asserted non-null, so null throws at construction.
 */
class FolderViewHolder(filesPresenter: FileListPresenterApi, binding: FolderItemBinding?) :
    ItemViewHolder<FolderItemBinding>(filesPresenter, binding!!) {

    @JvmField
    var ocFile: OCFile? = null
    @JvmField
    var position: Int = 0
    /**
     * Read once when the holder is built; later binds do not change it.
     */
    @JvmField
    val expirationEnabled: Boolean = filesPresenter.isRootFolder
    /**
     * -1 means the item carries no expiration time.
     */
    @JvmField
    var expirationTime: Long = -1

    override fun bindItem(item: Any?, position: Int) {
        // A plain OCFile is used directly. Anything else is cast to FileWithExpiration, so any
        // other type throws ClassCastException.
        ocFile = item as? OCFile ?: (item as FileWithExpiration).file
        this.position = position
        // Resetting to -1 for plain OCFile items stops a recycled holder from showing the previous
        // item's expiration.
        expirationTime = if (item is FileWithExpiration) item.expirationTime else -1L

        bindViews()

        updateFavoriteIcon()
        updateSharedIcon()
        updateHiddenIcon()
        updateLockIcon()
        updateSizeIndicator()

        updateSelectionUi()

        // Scale is set here rather than in updateSelectionState: 0.85 only for a selected folder
        // in selection mode, 1.0 in every other case.
        if (presenter.isInSelectionMode) {
            if (presenter.isSelected(ocFile)) {
                setScale(0.85f)
            } else {
                setScale(1f)
            }
        } else {
            setScale(1f)
        }
    }

    private fun updateSelectionUi() {
        updateSelectionMode()
        updateLongClickListener()

        // Outside selection mode the ITEM_CLICK listener from bindViews stays in place.
        if (presenter.isInSelectionMode) {
            updateSelectionState()
        }
    }

    private fun updateLongClickListener() {
        if (presenter.isInSelectionMode) {
            binding!!.cvFolderRoot.setOnLongClickListener(null)
        } else {
            binding!!.cvFolderRoot.setOnLongClickListener {
                presenter.startSelectionMode(ocFile)
                true
            }
        }
    }

    /**
     * INVISIBLE keeps the options button's space, so the row does not shift when selection mode
     * toggles.
     */
    private fun updateSelectionMode() {
        if (presenter.isInSelectionMode) {
            binding!!.ivFolderSelect.visibility = View.VISIBLE
            binding.btnOptions.visibility = View.INVISIBLE
        } else {
            binding!!.ivFolderSelect.visibility = View.GONE
            binding.btnOptions.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the ITEM_CLICK listener with a select or deselect action that matches the
     * presenter's current selection.
     */
    private fun updateSelectionState() {
        if (presenter.isSelected(ocFile)) {
            binding!!.vFolderSelectedBackground.visibility = View.VISIBLE
            binding.ivFolderSelect.setImageResource(R.drawable.ic_circle_checkmark_white)
            binding.cvFolderRoot.setOnClickListener { dispatchAction(it, REMOVE_FILE_SELECTED) }
        } else {
            binding!!.vFolderSelectedBackground.visibility = View.GONE
            binding.ivFolderSelect.setImageResource(R.drawable.ic_unselected_item)
            binding.cvFolderRoot.setOnClickListener { dispatchAction(it, ADD_FILE_SELECTED) }
        }
    }

    /**
     * The shared icon follows isAvailable.
     */
    private fun updateSharedIcon() {
        if (ocFile!!.isAvailable) {
            binding!!.ivFolderSharedItem.visibility = View.VISIBLE
        } else {
            binding!!.ivFolderSharedItem.visibility = View.GONE
        }
    }

    private fun updateFavoriteIcon() {
        if (ocFile!!.isFavorite) {
            binding!!.ivFolderFavorite.visibility = View.VISIBLE
        } else {
            binding!!.ivFolderFavorite.visibility = View.GONE
        }
    }

    private fun updateHiddenIcon() {
        // Only a leading dot marks the folder as hidden.
        if (ocFile!!.name.startsWith(".")) {
            binding!!.vHiddenBackground.visibility = View.VISIBLE
        } else {
            binding!!.vHiddenBackground.visibility = View.GONE
        }
    }


    /**
     * Same rule as the file card: shown only for a positive lastAccessTime, tinted red_claro when
     * daysBetween(now, lastAccessTime) is 2 or less, else warm_grey. mutate() keeps the tint to
     * this view's drawable.
     */
    private fun updateSizeIndicator() {
        if (ocFile!!.lastAccessTime > 0) {
            binding!!.ivFileValidate.visibility = View.VISIBLE
            val fileDate = ocFile!!.lastAccessTime
            val currentDate = System.currentTimeMillis()
            val daysDiff = ShareValidityUtils.daysBetween(currentDate, fileDate)

            if (daysDiff <= 2) {
                DrawableCompat.setTint(binding.ivFileValidate.drawable.mutate(), ContextCompat.getColor(presenter.context, R.color.red_claro))
            } else {
                DrawableCompat.setTint(binding.ivFileValidate.drawable.mutate(), ContextCompat.getColor(presenter.context, R.color.warm_grey))
            }
        } else {
            binding!!.ivFileValidate.visibility = View.GONE
        }
    }

    private fun updateLockIcon() {
        if (ocFile!!.isDirty) {
            binding!!.ivFileLock.visibility = View.VISIBLE
        } else {
            binding!!.ivFileLock.visibility = View.GONE
        }
    }

    private fun bindViews(
    ) {
        // Hides the selection background first, so a recycled row does not look selected before
        // updateSelectionState runs.
        binding!!.vFolderSelectedBackground.visibility = View.GONE

        binding.tvFolderFirstLine.text = ocFile!!.name
        // Validity text is used only when expirationEnabled is true and expirationTime is 0 or
        // more. The text turns red when daysBetween(now, expirationTime) is 2 or less; a result of
        // 5, for example, keeps it warm_grey.
        if (expirationEnabled && expirationTime > -1L) {
            if (ShareValidityUtils.daysBetween(System.currentTimeMillis(), expirationTime) <= 2) {
                binding.tvFolderSecondLine.setTextColor(Color.RED)
            } else {
                binding.tvFolderSecondLine.setTextColor(binding.tvFolderSecondLine.context.resources.getColor(R.color.warm_grey))
            }
            binding.tvFolderSecondLine.text =
                ShareValidityUtils.getValidityText(
                    binding.tvFolderSecondLine.context,
                    this.expirationTime,
                    this.ocFile!!.lastUsed
                )
        } else {
            // Setting the color again here keeps a recycled row from carrying red text over from
            // an expiring item.
            binding.tvFolderSecondLine.setTextColor(binding.tvFolderSecondLine.context.resources.getColor(R.color.warm_grey))
            binding.tvFolderSecondLine.text =
                ShareValidityUtils.getFileShareText(ocFile!!, binding.tvFolderSecondLine.context)
        }

        binding.btnOptions.setOnClickListener { dispatchAction(it, DOTS_CLICK) }
        binding.cvFolderRoot.setOnClickListener { dispatchAction(it, ITEM_CLICK) }

        // The options description carries no position suffix; the checkbox description below does.
        setContentDescription(binding.btnOptions, binding.btnOptions.context.getString(R.string.btnOptions).toString())
        setContentDescription(binding.ivFolderSelect, binding.ivFolderSelect.context.getString(R.string.btnCheckBox) + "[$position]")
    }


    companion object {
        const val DOTS_CLICK: String = "DOTS_CLICK"
        const val ITEM_CLICK: String = "ITEM_CLICK"
        const val ADD_FILE_SELECTED: String = "ADD_FILE_SELECTED"
        const val REMOVE_FILE_SELECTED: String = "REMOVE_FILE_SELECTED"
    }

    /**
     * Listeners read ocFile and position when the click happens, so after a rebind they act on the
     * current folder. Select and deselect animate the row between 1.0 and 0.85.
     */
    private fun dispatchAction(view: View, actionCode: String) {
        hideKeyboard(view)
        when(actionCode) {
            ITEM_CLICK -> {
                presenter.openFile(ocFile)
            }
            DOTS_CLICK -> {
                presenter.showOptionsMenu(ocFile)
            }
            ADD_FILE_SELECTED -> {
                presenter.selectFile(ocFile, position)
                animateScale(1f, 0.85f)
            }
            REMOVE_FILE_SELECTED -> {
                presenter.deselectFile(ocFile, position)
                animateScale(0.85f, 1f)
            }
        }
    }


    /**
     * A 200 ms scale around the row's centre. fillAfter holds the end scale without changing the
     * view's scale properties.
     */
    private fun animateScale(from: Float, to: Float) {
        val anim = ScaleAnimation(
            from, to, // from X, to X
            from, to,  // from Y, to Y
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            fillAfter = true
            duration = 200
        }
        binding!!.cvFolderRoot.startAnimation(anim)
    }

    /**
     * clearAnimation removes any transform held by animateScale. The properties are written only
     * when both scaleX and scaleY differ from value.
     */
    fun setScale(value: Float) {
        binding!!.cvFolderRoot.clearAnimation()
        if (binding!!.cvFolderRoot.scaleX != value && binding.cvFolderRoot.scaleY != value) {
            binding.cvFolderRoot.scaleX = value
            binding.cvFolderRoot.scaleY = value
        }
    }
}

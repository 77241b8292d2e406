/*
 * Binds one OCFile to a card in a file list: it shows or hides status icons from the file's flags
 * and from the name of the current activity, and it routes clicks to a FileListPresenterApi.
 * bindItem first stores the file and position in public fields, because every update method reads
 * those fields instead of taking parameters. Each click goes through dispatchAction, which hides
 * the keyboard and then asks the presenter to open, show options, select or deselect. In selection
 * mode the card's ITEM_CLICK listener is replaced by a select or deselect listener. A selected
 * card shrinks to 0.85 scale, animated on click and set directly with setScale on rebind.
 */
package app.ui.base

import android.view.View
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.FileNewCardItemBinding
import app.filelist2.FileListPresenterApi
import app.ui.progress.FileIcons
import app.util3.ShareValidityUtils
import app.util3.ViewUtils
import app.util3.setContentDescription
import app.util3.hideKeyboard
import com.bumptech.glide.Glide
import com.selbelor.android.R
import com.brivivel.android.MainApp
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity

/**
 * Both constructor arguments are nullable but asserted non-null, so passing null throws before the
 * base class is built.
 */
class FileCardViewHolder(filesPresenter: FileListPresenterApi?, binding: FileNewCardItemBinding?) : ItemViewHolder<FileNewCardItemBinding>(filesPresenter!!, binding!!) {

    /**
     * The item must be an OCFile, or the cast throws ClassCastException. ocFile and position are
     * set before anything that reads them. updateSelectionUi runs after bindViews, so in selection
     * mode its click listener replaces the ITEM_CLICK one.
     */
    override fun bindItem(item: Any?, position: Int) {
        this.ocFile = item as OCFile
        this.position = position

        bindViews()
        updateShareState()
        updateFavoriteIcon()

        // The lock and expiry badges are updated only when the current activity's simple name
        // equals ShareByLinkActivity's. In any other activity this method leaves lockIcon and
        // validateIcon as they were.
        if (MainApp.currentActivityName.equals(ShareByLinkActivity::class.java.simpleName)) {
            updateLockIcon()
            updateSizeBadge()
            refreshLockIcon()
            refreshSizeBadge()
        }

        updateHiddenIcon()
        updateFavoriteBadge()

        // Previewable files load a thumbnail into previewImage; all other files get theirs through
        // setThumbnail.
        if (FileIcons.isPreviewable(ocFile)) {
            FileIcons.loadFileThumbnail(ocFile, binding!!.previewImage, false)
        } else {
            FileIcons.setThumbnail(ocFile, binding!!.previewImage)
        }

        updateOfflineIcon()
        loadThumbnail()
        updateSelectionUi()
        updateBadgeVisibility(ocFile!!)
    }

    /**
     * iconsLayout is shown when any one of five conditions holds: available, dirty, a positive
     * lastAccessTime, favorite or synced. Every other case hides it. For example, a file with only
     * isSynced true shows the layout, while a file with every flag false and lastAccessTime 0
     * hides it.
     */
    fun updateBadgeVisibility(file: OCFile) {
        if (file.isAvailable ||
            file.isDirty ||
            file.lastAccessTime > 0 ||
            file.isFavorite ||
            file.isSynced
        ) {
            binding!!.iconsLayout.visibility = View.VISIBLE
        } else if ((!file.isAvailable && !file.isDirty && file.lastAccessTime < 0 && !file.isFavorite) || !file.isSynced) {
            binding!!.iconsLayout.visibility = View.GONE
        } else {
            binding!!.iconsLayout.visibility = View.GONE
        }
    }

    fun updateOfflineIcon() {
        if (ocFile!!.isSynced) {
            binding!!.image16.visibility = View.VISIBLE
        } else {
            binding!!.image16.visibility = View.GONE
        }
    }

    /**
     * favoriteIcon follows isAvailable, not isFavorite.
     */
    private fun updateFavoriteIcon() {
        if (ocFile!!.isAvailable) {
            binding!!.favoriteIcon.visibility = View.VISIBLE
        } else {
            binding!!.favoriteIcon.visibility = View.GONE
        }
    }

    /**
     * Outside selection mode the scale is reset to 1.0, so a recycled card that was shown selected
     * does not stay shrunk.
     */
    private fun updateSelectionUi() {
        updateSelectionMode()
        updateLongClickListener()
        if (presenter.isInSelectionMode) {
            updateCheckState()
        } else {
            setScale(1.0f)
        }
    }

    /**
     * Glide loads the resource that iconFor returns for this file into iconImage, center-cropped,
     * with the request tied to the view's context.
     */
    fun loadThumbnail() {
        Glide.with(binding!!.iconImage.context)
            .load(FileIcons.iconFor(ocFile, true, false))
            .centerCrop()
            .into(binding.iconImage)
    }


    /**
     * validateIcon shows only when lastAccessTime is positive. It is tinted red_claro when
     * daysBetween(now, lastAccessTime) is 2 or less and warm_grey otherwise, so a result of 1
     * gives red and 5 gives grey. mutate() gives this view its own drawable state, so the tint is
     * not shared with other views that use the same drawable.
     */
    fun updateSizeBadge() {
        if (ocFile!!.lastAccessTime > 0) {
            binding!!.validateIcon.visibility = View.VISIBLE
            val fileDate = ocFile!!.lastAccessTime
            val currentDate = System.currentTimeMillis()
            val daysDiff = ShareValidityUtils.daysBetween(currentDate, fileDate)
            if (daysDiff <= 2) {
                DrawableCompat.setTint(binding.validateIcon.drawable.mutate(), ContextCompat.getColor(presenter.context, R.color.red_claro))
            } else {
                DrawableCompat.setTint(binding.validateIcon.drawable.mutate(), ContextCompat.getColor(presenter.context, R.color.warm_grey))
            }
        } else {
            binding!!.validateIcon.visibility = View.GONE
        }
    }

    /**
     * Applies the same check and colors as updateSizeBadge but tints the drawable without calling
     * mutate first. bindItem calls it right after updateSizeBadge.
     */
    private fun refreshSizeBadge() {
        if (ocFile!!.lastAccessTime > 0) {
            binding!!.validateIcon.visibility = View.VISIBLE
            val fileDate = ocFile!!.lastAccessTime
            val currentDate = System.currentTimeMillis()
            val daysDiff = ShareValidityUtils.daysBetween(currentDate, fileDate)
            if (daysDiff <= 2) {
                DrawableCompat.setTint(binding.validateIcon.drawable, ContextCompat.getColor(presenter.context, R.color.red_claro))
            } else {
                DrawableCompat.setTint(binding.validateIcon.drawable, ContextCompat.getColor(presenter.context, R.color.warm_grey))
            }
        } else {
            binding!!.validateIcon.visibility = View.GONE
        }
    }

    private fun updateHiddenIcon() {
        // Only a leading dot marks the file as hidden.
        if (ocFile!!.name.startsWith(".")) {
            binding!!.hiddenBackground.visibility = View.VISIBLE
        } else {
            binding!!.hiddenBackground.visibility = View.GONE
        }
    }

    /**
     * In ShareWithMeActivity the share icon follows isReshareable. In any other activity it shows
     * for favorite or dirty files, or when lastAccessTime is positive, and hides otherwise.
     */
    private fun updateShareState() {
        if (MainApp.currentActivityName.equals(ShareWithMeActivity::class.java.simpleName)) {
            if (ocFile!!.isReshareable) {
                binding!!.shareIcon.visibility = View.VISIBLE
            } else {
                binding!!.shareIcon.visibility = View.GONE
            }
        } else {
            if (ocFile!!.isFavorite || ocFile!!.isDirty) {
                binding!!.shareIcon.visibility = View.VISIBLE
            } else if (ocFile!!.lastAccessTime > 0) {
                binding!!.shareIcon.visibility = View.VISIBLE
            } else {
                binding!!.shareIcon.visibility = View.GONE
            }
        }
    }

    /**
     * syncedIcon follows hasPreview().
     */
    private fun updateFavoriteBadge() {
        if (ocFile!!.hasPreview()) {
            binding!!.syncedIcon.visibility = View.VISIBLE
        } else {
            binding!!.syncedIcon.visibility = View.GONE
        }
    }

    /**
     * lockIcon follows isDirty. refreshLockIcon applies the same rule, and bindItem calls both.
     */
    fun updateLockIcon() {
        if (ocFile!!.isDirty) {
            binding!!.lockIcon.visibility = View.VISIBLE
        } else {
            binding!!.lockIcon.visibility = View.GONE
        }
    }

    private fun refreshLockIcon() {
        if (ocFile!!.isDirty) {
            binding!!.lockIcon.visibility = View.VISIBLE
        } else {
            binding!!.lockIcon.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the options button's space, so the card layout does not
     * shift when selection mode toggles.
     */
    private fun updateSelectionMode() {
        if (presenter.isInSelectionMode) {
            binding!!.selectIcon.visibility = View.VISIBLE
            binding.optionsButton.visibility = View.INVISIBLE
        } else {
            binding!!.selectIcon.visibility = View.GONE
            binding.optionsButton.visibility = View.VISIBLE
        }
    }

    /**
     * A selected card gets a REMOVE_FILE_SELECTED listener and scale 0.85; an unselected card gets
     * ADD_FILE_SELECTED and scale 1.0. Either way this replaces the ITEM_CLICK listener that
     * bindViews set.
     */
    private fun updateCheckState() {
        if (presenter.isSelected(ocFile)) {
            binding!!.selectedBackground.visibility = View.VISIBLE
            binding.selectIcon.setImageResource(R.drawable.ic_circle_checkmark_white)
            binding.cardLayout.setOnClickListener { dispatchAction(it, REMOVE_FILE_SELECTED) }
            setScale(0.85f)
        } else {
            binding!!.selectedBackground.visibility = View.GONE
            binding.selectIcon.setImageResource(R.drawable.ic_unselected_item)
            binding.cardLayout.setOnClickListener { dispatchAction(it, ADD_FILE_SELECTED) }
            setScale(1.0f)
        }
    }

    /**
     * Long press starts selection mode only while selection mode is off. Returning true consumes
     * the long press, so no ordinary click follows it.
     */
    private fun updateLongClickListener() {
        if (presenter.isInSelectionMode) {
            binding!!.cardLayout.setOnLongClickListener(null)
        } else {
            binding!!.cardLayout.setOnLongClickListener {
                presenter.startSelectionMode(ocFile)
                true
            }
        }
    }

    /**
     * Hides selectedBackground first, so a recycled card does not look selected until
     * updateCheckState decides. The listeners set here are the defaults for normal mode.
     */
    fun bindViews(
    ) {
        binding!!.selectedBackground.visibility = View.GONE

        binding.fileNameText.text = ocFile!!.name
        binding.modificationText.text = ShareValidityUtils.getFileShareText(
            ocFile!!, binding.modificationText.context
        )

        binding.optionsButton.setOnClickListener { dispatchAction(it, DOTS_CLICK) }
        binding.cardLayout.setOnClickListener { dispatchAction(it, ITEM_CLICK) }

        // Appending the position, so that position 3 adds "[3]", makes the options and checkbox
        // descriptions differ from card to card.
        setContentDescription(binding.optionsButton, binding.optionsButton.context.getString(R.string.btnOptions) + "[$position]")
        setContentDescription(binding.selectIcon, binding.selectIcon.context.getString(R.string.btnCheckBox) + "[$position]")
    }

    /**
     * Action codes used only to pick a branch in dispatchAction.
     */
    companion object {
        const val DOTS_CLICK: String = "DOTS_CLICK"
        const val ITEM_CLICK: String = "ITEM_CLICK"
        const val ADD_FILE_SELECTED: String = "ADD_FILE_SELECTED"
        const val REMOVE_FILE_SELECTED: String = "REMOVE_FILE_SELECTED"
    }

    /**
     * Stays null until the first bindItem. Every update method asserts it non-null, so calling one
     * before binding throws.
     */
    @JvmField
    var ocFile: OCFile? = null
    @JvmField
    var position: Int = 0


    /**
     * The listeners capture the holder rather than the file, so ocFile and position are read when
     * the click happens; after a rebind, a click acts on the newly bound file. Select and deselect
     * also animate the card between 1.0 and 0.85.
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
     * Scales around the card's centre (pivot 0.5 relative to itself) for 200 ms. fillAfter keeps
     * the end scale on screen, but the view's scaleX and scaleY properties are left unchanged.
     */
    fun animateScale(from: Float, to: Float) {
        val anim = ScaleAnimation(
            from, to, // from X, to X
            from, to,  // from Y, to Y
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            fillAfter = true
            duration = 200
        }
        binding!!.cardLayout.startAnimation(anim)
    }

    /**
     * clearAnimation drops any transform kept by animateScale, so only the property scale applies.
     * The properties are written only when both scaleX and scaleY differ from value.
     */
    fun setScale(value: Float) {
        binding!!.cardLayout.clearAnimation()
        if (binding!!.cardLayout.scaleX != value && binding.cardLayout.scaleY != value) {
            binding.cardLayout.scaleX = value
            binding.cardLayout.scaleY = value
        }
    }
}

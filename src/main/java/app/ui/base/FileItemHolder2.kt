/*
 * Binds one folder entry to a list row and routes the row's taps to the presenter. bindItem stores
 * the entry and its position, sets the icon, texts and status badges, then bindState applies the
 * selection-mode state, and finally sets the row's scale. Order matters: updateFolderIcon installs
 * the open-on-tap listener, and bindState may then replace it with a select or deselect listener.
 * All taps go through dispatchAction, which calls the presenter with the stored entry and position
 * and animates the row between full size and 0.85.
 */
package app.ui.base

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.HomeNewFolderItemBinding
import app.filelist2.FileListPresenterApi
import app.ui.progress.loadTintedIcon
import com.selbelor.android.R
import com.brivivel.android.MainApp
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity
import com.brivivel.android.utils.FilesAdapterUtils
import app.util3.ShareValidityUtils
import app.util3.hideKeyboard
import app.util3.isEditedPhotosPath
import app.util3.isInstantUploadPath
import app.util3.isScannedPath
import app.util3.setContentDescription

/**
 * Item view holder with behaviour to represent folders.
 */
class FileItemHolder2(presenter: FileListPresenterApi?, binding: HomeNewFolderItemBinding?) : ItemViewHolder<HomeNewFolderItemBinding>(presenter!!, binding!!) {
  /**
   * The entry bound by the latest bindItem call; the update methods assert it non-null, so they
   * must not run before binding.
   */
  var ocFile: OCFile? = null
  /**
   * Adapter position from bindItem, passed to select/deselect calls and added to content
   * descriptions; its JVM accessors are named getItemPosition and setItemPosition.
   */
  @get:JvmName("getItemPosition") @set:JvmName("setItemPosition")
  var position: Int = 0

  /**
   * Animates the card's scale around its centre (pivot 0.5 of its own size on both axes).
   */
  private fun animateScale(from: Float, to: Float) {
    val animation = ScaleAnimation(
      from, to, // Start and end values for the X axis scaling
      from, to, // Start and end values for the Y axis scaling
      Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
      Animation.RELATIVE_TO_SELF, 0.5f
    ) // Pivot point of Y scaling

    // fillAfter keeps the end scale after the 200 ms run, so a selected card stays at 0.85 until
    // the next rebind.
    animation.fillAfter = true
    animation.duration = 200
    (binding as HomeNewFolderItemBinding).cvFolderRoot.startAnimation(animation)
  }

  /**
   * Drops any kept animation and sets the scale directly, so a recycled row shows its new entry's
   * scale without animating.
   */
  private fun setScale(scale: Float) {
    (binding as HomeNewFolderItemBinding).cvFolderRoot.clearAnimation()
    if ((binding as HomeNewFolderItemBinding).cvFolderRoot.scaleX != scale && (binding as HomeNewFolderItemBinding).cvFolderRoot.scaleY != scale) {
      (binding as HomeNewFolderItemBinding).cvFolderRoot.scaleX = scale
      (binding as HomeNewFolderItemBinding).cvFolderRoot.scaleY = scale
    }
  }

  /**
   * While selected, a tap deselects; otherwise a tap selects, which replaces the open-on-tap
   * listener set in updateFolderIcon.
   */
  private fun updateSelectionState() {
    if (presenter.isSelected(ocFile)) {
      (binding as HomeNewFolderItemBinding).vFolderSelectedBackground.visibility = View.VISIBLE
      (binding as HomeNewFolderItemBinding).ivFolderSelect.setImageResource(R.drawable.ic_circle_checkmark_white)
      (binding as HomeNewFolderItemBinding).cvFolderRoot.setOnClickListener(::onRemoveSelectClick)
    } else {
      (binding as HomeNewFolderItemBinding).vFolderSelectedBackground.visibility = View.GONE
      (binding as HomeNewFolderItemBinding).ivFolderSelect.setImageResource(R.drawable.ic_unselected_item)
      (binding as HomeNewFolderItemBinding).cvFolderRoot.setOnClickListener(::onAddSelectClick)
    }
  }

  private fun onRemoveSelectClick(view: View) {
    dispatchAction(view, FOLDER_HOLDER_REMOVE_FILE_SELECTED_ACTION)
  }

  private fun onAddSelectClick(view: View) {
    dispatchAction(view, FOLDER_HOLDER_ADD_FILE_SELECTED_ACTION)
  }

  private fun updateCheckmarkVisibility() {
    if (presenter.isInSelectionMode()) {
      (binding as HomeNewFolderItemBinding).ivFolderSelect.visibility = View.VISIBLE
      (binding as HomeNewFolderItemBinding).btnOptions.visibility = View.INVISIBLE
    } else {
      (binding as HomeNewFolderItemBinding).ivFolderSelect.visibility = View.GONE
      (binding as HomeNewFolderItemBinding).btnOptions.visibility = View.VISIBLE
    }
  }

  /**
   * Hides the keyboard first, then acts on the action string; strings not listed here are ignored.
   */
  private fun dispatchAction(view: View, action: String) {
    hideKeyboard(view)
    when (action) {
      FOLDER_HOLDER_DOTS_CLICK_ACTION -> presenter.showOptionsMenu(ocFile)
      FOLDER_HOLDER_ITEM_CLICK_ACTION -> presenter.openFile(ocFile)
      FOLDER_HOLDER_ADD_FILE_SELECTED_ACTION -> {
        presenter.selectFile(ocFile, position)
        // Shrinks from 1.0 to 0.85, the same size setScale gives selected rows on rebind;
        // deselecting reverses this.
        animateScale(1.0f, 0.85f)
      }
      FOLDER_HOLDER_REMOVE_FILE_SELECTED_ACTION -> {
        presenter.deselectFile(ocFile, position)
        animateScale(0.85f, 1.0f)
      }
      else -> {
      }
    }
  }

  private fun updateFavoriteIcon() {
    // The share badge follows the entry's isAvailable flag.
    if (ocFile!!.isAvailable) {
      (binding as HomeNewFolderItemBinding).ivFileShare.visibility = View.VISIBLE
    } else {
      (binding as HomeNewFolderItemBinding).ivFileShare.visibility = View.GONE
    }
  }

  private fun updateHiddenIcon() {
    // The overlay shows only when the name starts with a dot.
    if (ocFile!!.name.startsWith(".")) {
      (binding as HomeNewFolderItemBinding).vHiddenBackground.visibility = View.VISIBLE
    } else {
      (binding as HomeNewFolderItemBinding).vHiddenBackground.visibility = View.GONE
    }
  }

  private fun updateDateColor() {
    // A lastAccessTime of zero or less hides the badge; otherwise it is tinted by how near that
    // time is.
    if (ocFile!!.lastAccessTime > 0) {
      (binding as HomeNewFolderItemBinding).ivFileValidate.visibility = View.VISIBLE
      val currentTime = System.currentTimeMillis()

      // Two days or fewer gives the red tint, e.g. a value 1 day from now is red and one 5 days
      // away is grey; mutate() keeps the tint off other users of the same drawable.
      if (FilesAdapterUtils.daysBetween(currentTime, ocFile!!.lastAccessTime) <= 2) {
        DrawableCompat.setTint((binding as HomeNewFolderItemBinding).ivFileValidate.drawable.mutate(), ContextCompat.getColor(presenter.context, R.color.red_claro))
      } else {
        DrawableCompat.setTint((binding as HomeNewFolderItemBinding).ivFileValidate.drawable.mutate(), ContextCompat.getColor(presenter.context, R.color.warm_grey))
      }
    } else {
      (binding as HomeNewFolderItemBinding).ivFileValidate.visibility = View.GONE
    }
  }

  private fun updateOfflineIcon() {
    if (ocFile!!.isDirty) {
      (binding as HomeNewFolderItemBinding).ivFileSynced.visibility = View.VISIBLE
    } else {
      (binding as HomeNewFolderItemBinding).ivFileSynced.visibility = View.GONE
    }
  }

  private fun updateShareIcon() {
    // In the share-with-me screen the badge means "reshareable"; elsewhere it shows if the entry
    // is a favourite, dirty, or has a lastAccessTime above zero.
    if (MainApp.currentActivityName.equals(ShareWithMeActivity::class.java.simpleName)) {
      if (ocFile!!.isReshareable) {
        (binding as HomeNewFolderItemBinding).ivFolderSharedItem.visibility = View.VISIBLE
      } else {
        (binding as HomeNewFolderItemBinding).ivFolderSharedItem.visibility = View.GONE
      }
    } else {
      if (ocFile!!.isFavorite || ocFile!!.isDirty || ocFile!!.lastAccessTime > 0) {
        (binding as HomeNewFolderItemBinding).ivFolderSharedItem.visibility = View.VISIBLE
      } else {
        (binding as HomeNewFolderItemBinding).ivFolderSharedItem.visibility = View.GONE
      }
    }
  }

  /**
   * Must run after updateFolderIcon so the selection listener can override the plain tap listener.
   */
  private fun bindState() {
    updateCheckmarkVisibility()
    updateLongClickListener()
    // Outside selection mode nothing is changed here, so the tap still opens the folder.
    if (presenter.isInSelectionMode()) updateSelectionState()
  }

  private fun updateLongClickListener() {
    // Long-press only starts selection mode when it is not already active.
    if (presenter.isInSelectionMode()) (binding as HomeNewFolderItemBinding).cvFolderRoot.setOnLongClickListener(null)
    else (binding as HomeNewFolderItemBinding).cvFolderRoot.setOnLongClickListener(::onLongClick)
  }

  private fun onLongClick(view: View): Boolean {
    presenter.startSelectionMode(ocFile)
    // Returning true consumes the long-press so no tap follows it.
    return true
  }

  private fun updateFolderIcon() {
    // Picks the icon by the first matching special path: uploads, then scanned, then edited
    // photos, else the plain folder icon.
    if (isInstantUploadPath(ocFile!!.remotePath)) {
      (binding as HomeNewFolderItemBinding).ivFolder.loadTintedIcon(R.drawable.ic_folder_uploads)
    } else if (isScannedPath(ocFile!!.remotePath)) {
      (binding as HomeNewFolderItemBinding).ivFolder.loadTintedIcon(R.drawable.ic_folder_scanner)
    } else if (isEditedPhotosPath(ocFile!!.remotePath)) {
      (binding as HomeNewFolderItemBinding).ivFolder.loadTintedIcon(R.drawable.ic_folder_edit_photos)
    } else {
      (binding as HomeNewFolderItemBinding).ivFolder.loadTintedIcon(R.drawable.ic_folder_tint)
    }
    // The lock badge follows isSynced.
    if (ocFile!!.isSynced) {
      (binding as HomeNewFolderItemBinding).ivFileLock.visibility = View.VISIBLE
    } else {
      (binding as HomeNewFolderItemBinding).ivFileLock.visibility = View.GONE
    }
    (binding as HomeNewFolderItemBinding).vFolderSelectedBackground.visibility = View.GONE
    (binding as HomeNewFolderItemBinding).tvFolderFirstLine.text = ocFile!!.name
    (binding as HomeNewFolderItemBinding).tvFolderSecondLine.text = ShareValidityUtils.getFileShareText(ocFile!!, (binding as HomeNewFolderItemBinding).tvFolderSecondLine.context)
    (binding as HomeNewFolderItemBinding).btnOptions.setOnClickListener(::onDotsClick)
    (binding as HomeNewFolderItemBinding).cvFolderRoot.setOnClickListener(::onItemClick)
    // Adds the position so each row's button is told apart, e.g. position 3 gives the label text
    // followed by "[3]".
    setContentDescription((binding as HomeNewFolderItemBinding).btnOptions, (binding as HomeNewFolderItemBinding).btnOptions.context.getString(R.string.btnOptions) + "[$position]")
    setContentDescription((binding as HomeNewFolderItemBinding).ivFolderSelect, (binding as HomeNewFolderItemBinding).ivFolderSelect.context.getString(R.string.btnOptions) + "[$position]")
  }

  private fun onDotsClick(view: View) {
    dispatchAction(view, FOLDER_HOLDER_DOTS_CLICK_ACTION)
  }

  private fun onItemClick(view: View) {
    dispatchAction(view, FOLDER_HOLDER_ITEM_CLICK_ACTION)
  }

  /**
   * The cast throws if the item is not an OCFile.
   */
  override fun bindItem(item: Any?, position: Int) {
    this.ocFile = item as OCFile
    this.position = position

    updateFolderIcon()
    updateShareIcon()
    if (MainApp.currentActivityName.equals(ShareByLinkActivity::class.java.simpleName)) {
      // The dirty and date badges are only updated in the share-by-link screen.
      updateOfflineIcon()
      updateDateColor()
    }
    updateFavoriteIcon()
    updateHiddenIcon()
    bindState()
    // Selected items are shown shrunk while in selection mode
    if (presenter.isInSelectionMode()) {
      if (presenter.isSelected(ocFile)) {
        setScale(0.85f)
      } else {
        setScale(1.0f)
      }
    } else {
      setScale(1.0f)
    }
  }

  /**
   * Action strings passed to dispatchAction by the click handlers.
   */
  companion object {
    const val FOLDER_HOLDER_ITEM_CLICK_ACTION = "ITEM_CLICK"
    const val FOLDER_HOLDER_DOTS_CLICK_ACTION = "DOTS_CLICK"
    const val FOLDER_HOLDER_ADD_FILE_SELECTED_ACTION = "ADD_FILE_SELECTED"
    const val FOLDER_HOLDER_REMOVE_FILE_SELECTED_ACTION = "REMOVE_FILE_SELECTED"
  }
}

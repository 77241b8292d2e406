/*
 * Renders one OCShare as a list row through FileItemShareBinding and sends taps to the file-list
 * presenter. bindItem drives each refresh. It stores the item and position, fills the text, click
 * listeners and accessibility labels, and toggles the hidden-file, password, expiration and
 * shared-link indicators. It then applies selection-mode visibility. The password and expiration
 * icons are updated only while the current activity's name equals ShareByLinkActivity's simple
 * name; otherwise they keep whatever state the view already had. Every helper reads shareItem, so
 * it must be set by bindItem before any of them runs.
 */
package app.share.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import app.binding.FileItemShareBinding
import app.filelist2.FileListPresenterApi
import app.ui.base.ItemViewHolder
import app.util3.ShareValidityUtils
import app.util3.ViewUtils
import app.util2.AvatarUtils
import com.selbelor.android.R
import com.brivivel.android.MainApp
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity

class ShareLinkViewHolder(
    filesPresenter: FileListPresenterApi,
    binding: ViewBinding?
) : ItemViewHolder<ViewBinding>(filesPresenter, binding!!) {

    private var shareItem: OCShare? = null
    private var position: Int = 0
    /**
     * This is a safe cast, so with any other binding type it is null and the first binding2!!
     * access in bindItem throws.
     */
    private var binding2: FileItemShareBinding? = binding as? FileItemShareBinding
    /**
     * Read once at construction, so a later change in the presenter's root-folder state does not
     * affect this holder.
     */
    private val selectionEnabled: Boolean = filesPresenter.isRootFolder()
    /**
     * -1 means unset, and bindItemViews takes its color-only branch only when this is above -1.
     */
    private var lastUpdateTime: Long = -1

    override fun bindItem(item: Any?, position: Int) {
        shareItem = item as OCShare
        this.position = position
        bindItemViews()
        updateExtensionVisibility()

        if (MainApp.currentActivityName == ShareByLinkActivity::class.java.simpleName) {
            updatePasswordIcon()
            updateExpirationIcon()
        }

        updateExpirationVisibility()
        refreshSelection()
    }

    private fun bindItemViews() {
        // With selection enabled and a timestamp set, only the text color changes (red when
        // daysBetween returns 2 or less, else warm_grey) and the existing text is kept. Otherwise
        // the text is replaced by the share summary in warm_grey.
        if (selectionEnabled && lastUpdateTime > -1) {
            if (ShareValidityUtils.daysBetween(
                    System.currentTimeMillis(),
                    lastUpdateTime
                ) <= 2
            ) {
                binding2!!.tvFileLastModificationAndSize.setTextColor(Color.RED)
            } else {
                binding2!!.tvFileLastModificationAndSize.setTextColor(
                    binding2!!.tvFileLastModificationAndSize.context.resources.getColor(R.color.warm_grey)
                )
            }
        } else {
            binding2!!.tvFileLastModificationAndSize.setTextColor(
                binding2!!.tvFileLastModificationAndSize.context.resources.getColor(R.color.warm_grey)
            )
            binding2!!.tvFileLastModificationAndSize.setText(
                ShareValidityUtils.getShareText(
                    shareItem!!,
                    binding2!!.tvFileLastModificationAndSize.context
                )
            )
        }

        binding2!!.rootContainer.setBackgroundResource(R.drawable.list_selector)
        binding2!!.fileName.setText(shareItem!!.fileName)
        binding2!!.rootContainer.setOnClickListener { view -> handleClick(view, "ITEM_CLICK") }
        binding2!!.btnOptions.setOnClickListener { view -> handleClick(view, "DOTS_CLICK") }

        // The row position is appended to each label, so position 3 gives the options string
        // followed by "[3]", which keeps every row's buttons distinct for accessibility services.
        ViewUtils.setContentDescription(
            binding2!!.btnOptions,
            binding2!!.btnOptions.context.getString(R.string.btnOptions) + "[" + this.position + "]"
        )

        ViewUtils.setContentDescription(
            binding2!!.checkbox,
            binding2!!.checkbox.context.getString(R.string.btnCheckBox) + "[" + this.position + "]"
        )
    }

    /**
     * The keyboard is hidden before dispatch. A row tap is ignored while the presenter is in
     * selection mode, but the options button calls onShareUpdated in either mode.
     */
    private fun handleClick(view: View, action: String) {
        AvatarUtils.hideKeyboard(view)
        when (action) {
            "ITEM_CLICK" -> if (!presenter!!.isInSelectionMode()) {
                presenter.onShareUpdated(shareItem)
            }
            "DOTS_CLICK" -> presenter.onShareUpdated(shareItem)
        }
    }

    /**
     * For example, ".profile" shows the hidden background, while "notes.txt" and "a.b" hide it.
     */
    private fun updateExtensionVisibility() {
        val fileName = shareItem!!.fileName
        // Only a leading dot marks the file as hidden.
        if (fileName.startsWith(".")) {
            binding2!!.vHiddenBackground.visibility = View.VISIBLE
        } else {
            binding2!!.vHiddenBackground.visibility = View.GONE
        }
    }

    private fun updateExpirationVisibility() {
        // The shared-link icon depends only on shareLink being non-null and is updated on every
        // bind, regardless of the activity check.
        if (shareItem!!.shareLink != null) {
            binding2!!.sharedIcon.visibility = View.VISIBLE
        } else {
            binding2!!.sharedIcon.visibility = View.GONE
        }
    }

    private fun updatePasswordIcon() {
        if (shareItem!!.hasBelteVex()) {
            binding2!!.ivFileLock.visibility = View.VISIBLE
        } else {
            binding2!!.ivFileLock.visibility = View.GONE
        }
    }

    private fun updateExpirationIcon() {
        // An expirationDate of 0 or below counts as no expiration and hides the icon. Otherwise
        // the icon's drawable is tinted by comparing now with expirationDate.
        if (shareItem!!.expirationDate > 0) {
            binding2!!.ivFileValidate.visibility = View.VISIBLE

            // Tint red when the expiration is at most two days away
            val currentTime = System.currentTimeMillis()
            if (ShareValidityUtils.daysBetween(
                    currentTime,
                    shareItem!!.expirationDate
                ) <= 2
            ) {
                DrawableCompat.setTint(
                    binding2!!.ivFileValidate.drawable,
                    ContextCompat.getColor(presenter.getContext(), R.color.red_claro)
                )
            } else {
                DrawableCompat.setTint(
                    binding2!!.ivFileValidate.drawable,
                    ContextCompat.getColor(presenter.getContext(), R.color.warm_grey)
                )
            }
        } else {
            binding2!!.ivFileValidate.visibility = View.GONE
        }
    }

    private fun updateSelectionViews() {
        // In selection mode the options button gives way to a non-clickable checkbox that is reset
        // to the unselected image on every bind. Leaving selection mode also hides the selected
        // background, which this branch does not set.
        if (presenter.isInSelectionMode()) {
            binding2!!.btnOptions.visibility = View.GONE
            binding2!!.checkbox.visibility = View.VISIBLE
            binding2!!.checkbox.isClickable = false
            binding2!!.checkbox.setImageResource(R.drawable.ic_unselected_item_invisible)
        } else {
            binding2!!.checkbox.visibility = View.GONE
            binding2!!.btnOptions.visibility = View.VISIBLE
            binding2!!.vSelectedBackground.visibility = View.GONE
        }
    }

    /**
     * Called last in bindItem, so selection visibility is applied after the share's own
     * indicators.
     */
    private fun refreshSelection() {
        updateSelectionViews()
    }
}

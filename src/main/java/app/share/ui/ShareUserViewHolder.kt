/*
 * Renders one OCShare as a list row through MultiNewShareLinkItemBinding and routes taps to the
 * file-list presenter. bindItem stores the item and position, then fills the name and share-text
 * lines with click listeners and accessibility labels, and hides the favorite icon. It updates the
 * password and expiration icons only when the current activity's name equals ShareByLinkActivity's
 * simple name. It then shows the shared-link icon when shareLink is non-null and applies
 * selection-mode visibility last. Every helper reads shareItem, so bindItem must set it first.
 */
package app.share.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.MultiNewShareLinkItemBinding
import app.filelist2.FileListPresenterApi
import app.ui.base.ItemViewHolder
import app.util3.ViewUtils
import app.util2.AvatarUtils
import com.selbelor.android.R
import com.brivivel.android.MainApp
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity
import app.util3.ShareValidityUtils

/**
 * Both constructor arguments are non-null asserted, so a null presenter or binding throws at
 * construction. The base class holds the binding, and each access here casts it back to
 * MultiNewShareLinkItemBinding.
 */
class ShareUserViewHolder(
    filesPresenter: FileListPresenterApi?,
    binding: MultiNewShareLinkItemBinding?
) : ItemViewHolder<MultiNewShareLinkItemBinding>(filesPresenter!!, binding!!) {

    private var shareItem: OCShare? = null
    private var position: Int = 0

    override fun bindItem(item: Any?, position: Int) {
        shareItem = item as OCShare
        this.position = position
        bindTextFields()
        hideNoteIcon()

        if (MainApp.currentActivityName == ShareByLinkActivity::class.java.simpleName) {
            updatePasswordIcon()
            updateExpirationIcon()
        }

        updateExpirationVisibility()
        refreshSelection()
    }

    /**
     * The second line comes from ShareValidityUtils.getShareText. Each label appends the position,
     * so row 0 gives the options string plus "[0]".
     */
    private fun bindTextFields() {
        (binding!! as MultiNewShareLinkItemBinding).tvFolderFirstLine.text = shareItem!!.fileName
        (binding as MultiNewShareLinkItemBinding).tvFolderSecondLine.text = ShareValidityUtils.getShareText(shareItem!!, (binding as MultiNewShareLinkItemBinding).tvFolderSecondLine.context)
        (binding as MultiNewShareLinkItemBinding).btnOptions.setOnClickListener { view -> handleClick(view, "DOTS_CLICK") }
        (binding as MultiNewShareLinkItemBinding).cvFolderRoot.setOnClickListener { view -> handleClick(view, "ITEM_CLICK") }

        ViewUtils.setContentDescription(
            (binding!! as MultiNewShareLinkItemBinding).btnOptions,
            (binding!! as MultiNewShareLinkItemBinding).btnOptions.context.getString(R.string.btnOptions) + "[" + this.position + "]"
        )

        ViewUtils.setContentDescription(
            (binding!! as MultiNewShareLinkItemBinding).ivFolderSelect,
            (binding!! as MultiNewShareLinkItemBinding).ivFolderSelect.context.getString(R.string.btnCheckBox) + "[" + this.position + "]"
        )
    }

    /**
     * A row tap does nothing in selection mode, while the options button calls onShareUpdated in
     * either mode. The keyboard is hidden first in both cases.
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

    private fun updateExpirationIcon() {
        // An expirationDate of 0 or below hides the icon. Otherwise the tint depends on
        // daysBetween(now, expirationDate), where 2 or less gives red_claro and anything larger
        // gives warm_grey.
        if (shareItem!!.expirationDate > 0) {
            (binding!! as MultiNewShareLinkItemBinding).ivFileValidate.visibility = View.VISIBLE

            // Tint red when the expiration is at most two days away
            val currentTime = System.currentTimeMillis()
            if (ShareValidityUtils.daysBetween(
                    currentTime,
                    shareItem!!.expirationDate
                ) <= 2
            ) {
                DrawableCompat.setTint(
                    (binding as MultiNewShareLinkItemBinding).ivFileValidate.drawable,
                    ContextCompat.getColor(presenter.getContext(), R.color.red_claro)
                )
            } else {
                DrawableCompat.setTint(
                    (binding as MultiNewShareLinkItemBinding).ivFileValidate.drawable,
                    ContextCompat.getColor(presenter.getContext(), R.color.warm_grey)
                )
            }
        } else {
            (binding!! as MultiNewShareLinkItemBinding).ivFileValidate.visibility = View.GONE
        }
    }

    /**
     * Runs on every bind with no condition, so this row type never shows the favorite icon.
     */
    private fun hideNoteIcon() {
        (binding!! as MultiNewShareLinkItemBinding).ivFolderFavoriteIcon.visibility = View.GONE
    }

    private fun updatePasswordIcon() {
        // hasBelteVex alone decides the lock icon. This runs only under the ShareByLinkActivity
        // check in bindItem, so elsewhere the icon keeps its previous visibility.
        if (shareItem!!.hasBelteVex()) {
            (binding!! as MultiNewShareLinkItemBinding).ivFileLock.visibility = View.VISIBLE
        } else {
            (binding!! as MultiNewShareLinkItemBinding).ivFileLock.visibility = View.GONE
        }
    }

    private fun updateExpirationVisibility() {
        if (shareItem!!.shareLink != null) {
            (binding!! as MultiNewShareLinkItemBinding).ivFolderSharedItem.visibility = View.VISIBLE
        } else {
            (binding!! as MultiNewShareLinkItemBinding).ivFolderSharedItem.visibility = View.GONE
        }
    }

    private fun updateSelectionViews() {
        // INVISIBLE rather than GONE keeps the options button's space, so the row layout does not
        // shift. The selected background is shown for every row while selection mode is on.
        if (presenter!!.isInSelectionMode()) {
            (binding!! as MultiNewShareLinkItemBinding).btnOptions.visibility = View.INVISIBLE
            (binding as MultiNewShareLinkItemBinding).vFolderSelectedBackground.visibility = View.VISIBLE
        } else {
            (binding!! as MultiNewShareLinkItemBinding).btnOptions.visibility = View.VISIBLE
            (binding as MultiNewShareLinkItemBinding).vFolderSelectedBackground.visibility = View.GONE
        }
    }

    /**
     * Called last in bindItem, so selection visibility is applied after the share's own indicators
     * are set.
     */
    private fun refreshSelection() {
        updateSelectionViews()
    }
}

/*
 * Shows a list of RemoteComment rows with avatar, author, relative time, collapsible text and an
 * options menu for editing or removing. The adapter keeps its own copy of the comments, while the
 * view model stores the index of the selected row through getSortOrder3 and setSortOrder, with -1
 * meaning no selection. Each holder reports saves, removals, cancels and option toggles to the
 * CommentActionListener along with its current adapter position. Per-row UI state such as the
 * options flag lives on the RemoteComment objects themselves, so it survives view recycling.
 */
package comments

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.util3.ViewUtils
import util.setContentDescription as applyContentDescription

import com.selbelor.android.R

import model.RemoteComment

class CommentsAdapter(
    private val context: Context,
    private val clickListener: CommentActionListener,
    private val viewModel: CommentsView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read from here by position in bind, and the list is changed in place by
     * updateComments, removeItem and editItemText.
     */
    private val comments = mutableListOf<RemoteComment>()

    interface CommentActionListener {
        fun onCommentEdited(comment: RemoteComment, position: Int)
        fun onCommentRemove(comment: RemoteComment, position: Int)
        fun onEditStarted(holder: Any, position: Int)
        fun onEditCancelled()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // Positions at or past the end are ignored. With no selection, the position is simply
        // recorded. With a different row selected, that row's text is written back and its options
        // are hidden before the index moves. For example, with row 2 selected, selecting row 5
        // rebinds row 2 and stores 5. Reselecting the same comment id only rebinds it.
        if (position < comments.size) {
            // reset the previous selected item before collapse
            if (viewModel.getSortOrder3() == -1) {
                viewModel.setSortOrder(position)
            } else if (viewModel.getSortOrder3() > -1){
                val prevComment = comments[viewModel.getSortOrder3()]
                if (prevComment.id() != comments[position].id()) {
                    editItemText(viewModel.getSortOrder3(), prevComment.text())
                    viewModel.setSortOrder(position)
                }
            }
            notifyItemChanged(position)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateComments(list: List<RemoteComment>) {
        // The diff runs against a copy of the view model's list, not this adapter's list, so that
        // list must match what is currently shown for the dispatched changes to line up.
        val oldComments = ArrayList(viewModel.getCommentsList())
        val diffResult = DiffUtil.calculateDiff(
            CommentsDiffCallback(oldComments, list)
        )
        comments.clear()
        comments.addAll(list)
        // An empty result uses a full refresh rather than the diff updates.
        if (comments.isEmpty()) notifyDataSetChanged() else diffResult.dispatchUpdatesTo(this)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int) {
        // The options flag is stored on the model object, so it is cleared before the row leaves
        // the list.
        comments[position].setOptionsVisible(false)
        comments.removeAt(position)
        // A selection index past the removed row moves down by one; removing the selected row clears it.
        if  (viewModel.getSortOrder3() == position) viewModel.setSortOrder(-1)
        else if (viewModel.getSortOrder3() > position) viewModel.setSortOrder(viewModel.getSortOrder3() - 1)
        if (comments.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(position)
    }

    fun editItemText(position: Int, value: String) {
        // The model object is changed in place. The reassignment stores the same instance, and the
        // notify rebinds the row so it shows collapsed text.
        val prevItem = comments[position]
        prevItem.setOptionsVisible(false)
        prevItem.setText(value)
        comments[position] = prevItem
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentViewHolder).bind(comments, context, clickListener, viewModel, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.comments_detail_item, parent, false)
        return CommentViewHolder(view)
    }

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: ImageView = itemView.findViewById(R.id.ivUser)
        val author: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.time)
        private val optionsButton: ImageView = itemView.findViewById(R.id.ivCommentOptions)
        private val commentText: TextView = itemView.findViewById(R.id.tvComment)
        private val editText: EditText = itemView.findViewById(R.id.etxComment)
        private val optionsMenu: ConstraintLayout = itemView.findViewById(R.id.sub_item_options)
        private val editOption: View = itemView.findViewById(R.id.sub_item_edit)
        private val removeOption: View = itemView.findViewById(R.id.sub_item_remove)
        private val editMenu: ConstraintLayout = itemView.findViewById(R.id.edit_menu_options)
        private val cancelButton: Button = itemView.findViewById(R.id.cancel_edit)
        private val okButton: Button = itemView.findViewById(R.id.ok_edit)
        /**
         * The whole list is passed in and indexed here. Every listener is reassigned on each bind,
         * so it captures this row's comment rather than one left from a recycled row.
         */
        fun bind(
            remoteCommentList: List<RemoteComment>,
            context: Context,
            clickListener: CommentActionListener,
            viewModel: CommentsView,
            position: Int
        ) {
            val comment = remoteCommentList[position]

            ViewUtils.loadAvatar(
                context,
                viewModel.getTitle(),
                comment.userId(),
                comment.author(),
                75f,
                avatar
            )
            author.text = comment.author()
            val commentDate = comment.timestamp()
            date.text = commentDate.toString()
            commentText.text = comment.text()

            // Setup click listener to expand/collapse text
            commentText.setOnClickListener {
                toggleTextExpansion()
            }

            // A timestamp of zero or below shows an empty date. Otherwise the relative time
            // replaces the raw value set just above.
            date.text = if (comment.timestamp() > 0){
                ViewUtils.formatRelativeTime(context, comment.timestamp()).toString() } else {
                ""
            }
            optionsMenu.visibility = if (comment.isOptionsVisible()) View.VISIBLE else View.GONE

            // Only rows whose options flag is off are forced back to collapsed text with the edit
            // menu hidden. Rows with the flag on keep whatever edit views the holder already had.
            if (!comment.isOptionsVisible()){
                showCollapsedText(comment)
                editMenu.visibility = View.GONE
            }

            optionsButton.setOnClickListener {
                optionsButton.requestFocus()
                (viewModel.getSelectedItem() as FileCommentsView).showEmptyState()

                // Only the model flag flips here. The menu's visibility is set in bind, so it
                // changes once this row is rebound.
                comment.setOptionsVisible(!comment.isOptionsVisible())
                showCollapsedText(comment)
                // Like the save and remove handlers, this passes the holder's current position.
                clickListener.onEditStarted(this, adapterPosition)
            }

            editOption.setOnClickListener {
                // Switches the row to an EditText filled with the full comment and places the
                // cursor at the end. The options flag on the model is left unchanged.
                editMenu.visibility = View.VISIBLE
                optionsMenu.visibility = View.GONE
                (viewModel.getSelectedItem() as FileCommentsView).showErrorState()
                commentText.visibility = View.GONE
                editText.visibility = View.VISIBLE
                editText.maxLines = Int.MAX_VALUE
                commentText.ellipsize = null
                editText.requestFocus()
                val commentString = comment.text()
                editText.setText(commentString)
                editText.setSelection(commentString.length)
            }

            cancelButton.setOnClickListener {
                editMenu.visibility = View.GONE
                optionsMenu.visibility = View.GONE
                // showCollapsedText reloads the EditText from the model text, so anything typed is
                // discarded.
                showCollapsedText(comment)
                clickListener.onEditCancelled()
            }

            okButton.setOnClickListener {
                saveEdit(comment, clickListener, adapterPosition) }

            removeOption.setOnClickListener {
                clickListener.onCommentRemove(comment, adapterPosition)
            }
            optionsButton.applyContentDescription(optionsButton.context.getString(R.string.empty))
        }

        /**
         * Does nothing unless the editor is showing. The new text is written into the model before
         * the listener is called, so the listener receives the edited object. pos is the adapter
         * position at tap time.
         */
        private fun saveEdit(comment: RemoteComment, listener: CommentActionListener, pos: Int) {
            if (editText.visibility == View.VISIBLE) {
                comment.setText(editText.text.toString())
                listener.onCommentEdited(comment, pos)
                editMenu.visibility = View.GONE
                optionsMenu.visibility = View.GONE
                showCollapsedText(comment)
            }


        }

        /**
         * Restores the three-line ellipsized view and resets the hidden editor to the model's
         * text.
         */
        private fun showCollapsedText(comment: RemoteComment) {
            commentText.visibility = View.VISIBLE
            editText.visibility = View.GONE
            commentText.maxLines = 3
            commentText.ellipsize = TextUtils.TruncateAt.END
            editText.setText(comment.text())
        }

        private fun toggleTextExpansion() {
            // A maxLines of 3 marks the collapsed state. Any other value counts as expanded, so
            // the next tap collapses the text.
            if (commentText.maxLines == 3) {
                commentText.maxLines = Int.MAX_VALUE
                commentText.ellipsize = null
            } else {
                commentText.maxLines = 3
                commentText.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}

/*
 * Shows a list of ActivityPayload comments in a RecyclerView. Each row can open an options strip,
 * switch into an inline editor, and then save, cancel or remove the comment. The adapter keeps its
 * own copy of the comments, while the presenter contract holds the edit position and the previous
 * list used for diffing. setComments, selectItem, removeItem and updateText change that copy and
 * then notify the RecyclerView. Each row's isRead flag also serves as the open state of its
 * options strip, and user actions flow from the holder to CommentActionListener with the comment
 * and a position.
 */
package app.comments.details

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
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

import com.selbelor.android.R

import app.entity.key.ActivityPayload
import app.util2.AvatarUtils

class CommentsAdapter(private val context: Context,
                      private val listener: CommentActionListener,
                      private val viewModel: CommentsPresenterContract) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy of the shown comments. Every position passed to the methods below indexes
     * into this list, and the holders read from it in bind.
     */
    private val comments: MutableList<ActivityPayload> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.comments_detail_item, parent, false)
        return CommentViewHolder(v)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CommentViewHolder, and there is
     * a single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentViewHolder).bind(comments, context, listener, viewModel, position)
    }

    // An edit position of -1 means that no comment is selected
    fun selectItem(position: Int) {
        // Positions at or past the end are ignored, with no notification. When another comment is
        // already being edited, its message is written back through updateText, which clears its
        // isRead flag and redraws it, before the new position takes over. For example, with
        // editPosition 1 and a call for position 3 holding a different id, row 1 is redrawn and
        // editPosition becomes 3. Selecting a row with the same id leaves editPosition unchanged,
        // but the row is still redrawn.
        if (position < comments.size) {
            if (viewModel.editPosition == -1) {
                viewModel.editPosition = position
            } else if (viewModel.editPosition > -1) {
                val selectedComment = comments[viewModel.editPosition]
                if (selectedComment.id != comments[position].id) {
                    updateText(viewModel.editPosition, selectedComment.message)
                    viewModel.editPosition = position
                }
            }
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = comments.size

    /**
     * The diff runs against the presenter's comments, not this adapter's list, so the update
     * animations match the screen only when viewModel.comments equals what is currently shown.
     * That list is copied first so the diff works on a snapshot.
     */
    fun setComments(data: List<ActivityPayload>) {
        val oldComments = mutableListOf<ActivityPayload>()
        oldComments.addAll(viewModel.comments)
        val result = DiffUtil
                .calculateDiff(CommentDiffCallback(oldComments, data))
        // The new data must be in place before dispatching, because the RecyclerView rebinds from
        // this list as the updates arrive.
        comments.clear()
        comments.addAll(data)
        // An empty result is sent as a full refresh instead of as item removals.
        if (comments.isEmpty()) {
            notifyDataSetChanged()
        } else {
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * The comment's isRead flag is cleared before the comment is dropped, so the payload object no
     * longer reads as having its options open.
     */
    fun removeItem(position: Int) {
        comments[position].isRead = false
        comments.removeAt(position)
        // An edit position past the removed row shifts down by one; removing the edited row clears it.
        if (viewModel.editPosition == position) {
            viewModel.editPosition = -1
        } else if (viewModel.editPosition > position) {
            viewModel.editPosition--
        }
        if (comments.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }
    }

    /**
     * Writes the text into the stored payload and clears its options state. The row is then
     * redrawn, so bind shows it as plain text.
     */
    fun updateText(position: Int, text: String) {
        val comment = comments[position]
        comment.isRead = false
        comment.message = text
        comments[position] = comment
        notifyItemChanged(position)
    }

    /**
     * Callbacks fired by the row holders. onOptionsClicked receives the holder and its current
     * adapterPosition; the others get the holder's adapterPosition at the time of the click.
     */
    interface CommentActionListener {
        fun onRemoveClicked(comment: ActivityPayload?, position: Int)
        fun onOptionsClicked(view: Any, position: Int)
        fun onEditSaved(comment: ActivityPayload?, position: Int)
        fun onEditCancelled()
    }

    /**
     * Holds one row's views and has three modes: plain text, the options strip in subItemOptions,
     * and the inline editor, which is commentEditor together with editMenuOptions.
     */
    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: ImageView = itemView.findViewById<View>(R.id.ivUser) as ImageView
        private val title: TextView = itemView.findViewById<View>(R.id.title) as TextView
        private val time: TextView = itemView.findViewById<View>(R.id.time) as TextView
        private val optionsButton: ImageView = itemView.findViewById<View>(R.id.ivCommentOptions) as ImageView
        private val commentText: TextView = itemView.findViewById<View>(R.id.tvComment) as TextView
        private val commentEditor: EditText = itemView.findViewById<View>(R.id.etxComment) as EditText
        private val subItemOptions: ConstraintLayout = itemView.findViewById<View>(R.id.sub_item_options) as ConstraintLayout
        private val subItemEdit: View = itemView.findViewById<View>(R.id.sub_item_edit)!!
        private val subItemRemove: View = itemView.findViewById<View>(R.id.sub_item_remove)!!
        private val editMenuOptions: ConstraintLayout = itemView.findViewById<View>(R.id.edit_menu_options) as ConstraintLayout
        private val cancelButton: Button = itemView.findViewById<View>(R.id.cancel_edit) as Button
        private val okButton: Button = itemView.findViewById<View>(R.id.ok_edit) as Button

        /**
         * Every listener is set again on each call, so the handlers always refer to this bind's
         * comment and read the holder's current position when clicked.
         */
        fun bind(remoteCommentList: List<ActivityPayload>, context: Context,
                 listener: CommentActionListener, viewModel: CommentsPresenterContract,
                 position: Int) {
            val comment = remoteCommentList[position]
            AvatarUtils.setAvatar(context, viewModel.baseUri, comment.actorId, comment.actorDisplayName,
                    75.0f, avatar)
            title.text = comment.actorDisplayName
            // This raw value is replaced a few lines below by the relative timestamp.
            time.text = comment.creationDateTime.toString()
            commentText.text = comment.message
            commentText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    toggleMaxLines()
                }
            })

            // A creationDateTime of zero or less is treated as unknown and shows an empty time.
            val timeString = if (comment.creationDateTime > 0) {
                AvatarUtils.getRelativeTimestamp(context, comment.creationDateTime).toString()
            } else {
                ""
            }
            time.text = timeString

            // When isRead is set, the options strip is open. Otherwise the row is forced back to
            // three-line text with the editor and its buttons hidden, which also resets a recycled
            // view that was left in edit mode.
            if (comment.isRead) {
                subItemOptions.visibility = View.VISIBLE
            } else {
                subItemOptions.visibility = View.GONE
                showText(comment)
                editMenuOptions.visibility = View.GONE
            }

            optionsButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    optionsButton.requestFocus()
                    (viewModel.getView() as CommentsView).showEmptyState()
                    // Flips the options state on the payload itself and does not touch the strip's
                    // visibility here; the strip follows isRead on the next bind. showText leaves
                    // any editor closed.
                    val isRead = comment.isRead
                    comment.isRead = !isRead
                    showText(comment)
                    listener.onOptionsClicked(this@CommentViewHolder, adapterPosition)
                }
            })
            itemView.findViewById<View>(R.id.tvCommentOptions)!!.setOnClickListener { optionsButton.performClick() }

            // On API 21 and below, the edit item's compound drawables are tinted here.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                tintDrawables(subItemEdit as EditText, context)
            }
            subItemEdit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    editMenuOptions.visibility = View.VISIBLE
                    subItemOptions.visibility = View.GONE
                    (viewModel.getView() as CommentsView).showCommentsError()

                    // Swaps the text view for the editor, prefilled with the message and with the
                    // cursor placed at its end.
                    commentText.visibility = View.GONE
                    commentEditor.visibility = View.VISIBLE
                    commentEditor.maxLines = Integer.MAX_VALUE
                    commentText.ellipsize = null
                    commentEditor.requestFocus()
                    val text = comment.message
                    commentEditor.setText(text)
                    commentEditor.setSelection(text!!.length)
                }
            })

            // Discards what was typed: showText reloads the editor from the stored message, which
            // is still unchanged.
            cancelButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    editMenuOptions.visibility = View.GONE
                    subItemOptions.visibility = View.GONE
                    showText(comment)
                    listener.onEditCancelled()
                }
            })
            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    saveEdit(comment, listener, adapterPosition)
                }
            })

            subItemRemove.setOnClickListener { CommentClickListener(listener, comment, adapterPosition).onClick(it) }
        }

        /**
         * Acts only while the editor is visible, so a tap after the row has gone back to text mode
         * does nothing. The payload's message is changed in place before the listener is told.
         */
        fun saveEdit(comment: ActivityPayload, listener: CommentActionListener, position: Int) {
            if (commentEditor.visibility == View.VISIBLE) {
                comment.message = commentEditor.text.toString()
                listener.onEditSaved(comment, position)
                editMenuOptions.visibility = View.GONE
                subItemOptions.visibility = View.GONE
                showText(comment)
            }
        }

        /**
         * Returns the row to collapsed text mode, three lines ellipsized at the end. The editor is
         * reset to the stored message, so unsaved typing is dropped.
         */
        fun showText(comment: ActivityPayload) {
            commentText.visibility = View.VISIBLE
            commentEditor.visibility = View.GONE
            commentText.maxLines = 3

            commentText.ellipsize = TextUtils.TruncateAt.END
            commentEditor.setText(comment.message)
        }

        /**
         * Applies the color as an SRC_IN filter, so each non-null drawable keeps its shape but is
         * drawn in that single color.
         */
        private fun tintDrawables(text: EditText, context: Context) {
            for (drawable in text.compoundDrawables) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(context.resources.getColor(
                            R.color.action_mode_background), PorterDuff.Mode.SRC_IN)
                }
            }
        }

        /**
         * Keeps the comment and position it was created with and reports them to onRemoveClicked.
         */
        private class CommentClickListener(private val listener: CommentActionListener,
                                           private val comment: ActivityPayload, private val position: Int)
            : View.OnClickListener {
            override fun onClick(v: View) {
                listener.onRemoveClicked(comment, position)
            }
        }

        // Switches the comment text between three ellipsized lines and its full length
        private fun toggleMaxLines() {
            // Any max-lines value other than 3 counts as expanded, so the next tap collapses the
            // text back to three ellipsized lines.
            if (commentText.getMaxLines() == 3) {
                commentText.setMaxLines(Integer.MAX_VALUE)
                commentText.setEllipsize(null)
            } else {
                commentText.setMaxLines(3)
                commentText.setEllipsize(TextUtils.TruncateAt.END)
            }
        }

    }

}

/*
 * Shows the paged comment thread for one OCFile, with a text field for posting a new comment and
 * editing an existing one. onCreate resolves the file. onCreateView builds the list, listeners and
 * LiveData observer through loadComments. onViewCreated resets the paging flags and asks the view
 * model to open the file. Results come back through commentsLiveData and the FileCommentsView
 * callbacks, which update the adapter. The loading and noMoreComments flags are shared with the
 * nested LoadMoreScrollListener: scrolling to the end sets loading, and showComments clears it and
 * either advances the page or marks the end.
 */
package comments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base2.BaseListFragment
import app.binding.CommentsDetailsBinding
import app.injection.FragmentInjector
import app.model.RemoteComment
import app.util3.ViewUtils
import app.util3.setContentDescription
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile

class CommentsFragment : BaseListFragment(), FileCommentsView, CommentsAdapter.CommentActionListener {

    /**
     * Assigned in setupCommentsList, which runs from loadComments; any adapter call made before
     * onCreateView would throw because it is still uninitialised.
     */
    private lateinit var commentsAdapter : CommentsAdapter
    /**
     * Becomes true when a page after the first comes back empty, and stops the scroll listener
     * from requesting more; onViewCreated resets it to false.
     */
    private var noMoreComments: Boolean = false
    /**
     * Set by LoadMoreScrollListener.loadMore and cleared in showComments, so only one page request
     * is pending at a time.
     */
    private var loading: Boolean = false

    private lateinit var ocFile: OCFile

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate. A non-null viewModel supplies the file; otherwise it comes
        // from the "KEY_COMMENTS" argument written by newInstance, and the !! throws if that
        // argument is absent.
        ocFile =
            if (viewModel != null) (viewModel as CommentsView).getOcFile()
            else requireArguments().getParcelable("KEY_COMMENTS")!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call runs first because loadComments reads binding.
        super.onCreateView(inflater, container, savedInstanceState)
        loadComments()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view starts paging afresh; openFile is called only after loadComments has
        // attached the observer.
        noMoreComments = false
        loading = false

        (viewModel as CommentsView).openFile(ocFile)
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        attachToParent: Boolean
    ): CommentsDetailsBinding {
        return CommentsDetailsBinding.inflate(inflater!!, container, attachToParent)
    }

    override fun inject(fragmentInjector: FragmentInjector?) {
        // Injection happens before attachView so the view model exists when it is handed this
        // view; every `viewModel as CommentsView` cast here and below throws if the view model is
        // another type.
        fragmentInjector!!.injectShareAlt(this)
        (viewModel as CommentsView).attachView(this)
    }

    override fun onCommentRemove(remoteComment: RemoteComment, position: Int) {
        (viewModel as CommentsView).deleteComment(remoteComment.id, position)
    }

    override fun onEditCancelled() {
        hideKeyboard()
    }

    /**
     * Listener overload: forwards the user's edit of a row to the view model, which reports back
     * through the three-argument overload.
     */
    override fun onCommentEdited(remoteComment: RemoteComment, position: Int) {
        (viewModel as CommentsView).editComment(remoteComment.id, remoteComment.commentMessage, position)
    }

    override fun onEditStarted(commentsViewHolder: Any, position: Int) {
        commentsAdapter.selectItem(position)
    }

    /**
     * Callback overload: writes the text into the adapter row; showMessage is false when called
     * from the focus listener, so no "changes saved" subtitle is shown then.
     */
    override fun onCommentEdited(commentPosition: Int, commentText: String, showMessage: Boolean) {
        commentsAdapter.editItemText(commentPosition, commentText)
        if (showMessage) {
            ((viewModel as CommentsView).selectedItem as FileCommentsView).showSubtitleRes(R.string.share_changes_saved)
        }
    }

    override fun showComments(comments: MutableList<RemoteComment>, page: Int) {
        loading = false
        binding.commentsList.visibility = View.VISIBLE
        binding.emptyContent.root.visibility = View.GONE
        // Paging advances by 10. Page 0 with 5 comments becomes page 10, page 10 with items
        // becomes 20, and an empty result on page 10 sets noMoreComments, resets to page 0 and
        // returns without touching the adapter. An empty page 0 matches no branch and passes the
        // empty list to the adapter.
        if (page == 0 && comments.isNotEmpty()) {
            (viewModel as CommentsView).setPage(page + 10)
        } else if (comments.isNotEmpty() && page > 0) {
            (viewModel as CommentsView).setPage(page + 10)
        } else if (comments.isEmpty() && page > 0) {
            noMoreComments = true // not more comments to load
            (viewModel as CommentsView).setPage(0)
            return
        }
        commentsAdapter.updateComments(comments)
    }

    override fun onCommentDeleted(position: Int) {
        commentsAdapter.removeItem(position)
        // Removing the last remaining comment swaps the list for the empty view.
        if (commentsAdapter.itemCount == 0) {
            showEmptyState2()
        }
    }

    override fun onCommentsRefreshed() {
        binding.commentsList.scrollToPosition(0)
    }

    override fun showErrorState() {
        binding.commentEditText.setText("")
    }

    override fun showEmptyState() {
        binding.commentEditText.setText("")
        binding.buttonsLayout.visibility = View.GONE
        hideKeyboard()
    }

    override fun finish() {
        requireActivity().finish()
    }

    /**
     * Toggles only the list and empty views; the input field and buttons stay as they are.
     */
    open fun showEmptyState2() {
        binding.commentsList.visibility = View.GONE
        binding.emptyContent.root.visibility = View.VISIBLE
    }

    open fun loadComments() {
        ViewUtils.loadUserAvatar(
            requireContext(),
            (viewModel as CommentsView).getAvatarUrl(),
            (viewModel as CommentsView).getUserId(),
            (viewModel as CommentsView).getDisplayName(),
            resources.getDimension(R.dimen.nav_drawer_header_avatar_radius),
            binding.imageView
        )

        setupCommentsList()
        setEmptyStateContent()

        // The hint is the fixed prompt followed by the display name, drawn at half size by the
        // RelativeSizeSpan spanning the whole string.
        val hintText =
            resources.getString(R.string.details_comments_hint) + " " + (viewModel as CommentsView).getDisplayName()
        val hintSpannable = SpannableString(hintText)
        hintSpannable.setSpan(RelativeSizeSpan(0.5f), 0, hintText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.commentEditText.setHint(hintSpannable)
        // Gives initial focus to the avatar rather than the text field, so the field's focus
        // listener is not triggered on load.
        binding.imageView.requestFocus()
        setContentDescription(binding.imageView, getString(R.string.empty))

        setupListeners()

        (viewModel as CommentsView).commentsLiveData.observe(
            viewLifecycleOwner) {
                // Each emission is merged into a copy of the stored list; items already present by
                // equality are skipped, so repeated pages add no duplicates. The merged list is
                // shown before it is stored back.
                if (it.isNotEmpty()) {
                    val commentsList = ArrayList<RemoteComment>((viewModel as CommentsView).getCommentsList())
                    it.forEach { remoteComment ->
                        if (!commentsList.contains(remoteComment)) {
                            commentsList.add(remoteComment)
                        }
                    }
                    showComments(commentsList, (viewModel as CommentsView).getPage())
                    (viewModel as CommentsView).setCommentsList(commentsList)
                } else {
                    // An empty emission on page 0 means no comments at all; on a later page it
                    // goes through showComments, which marks the end.
                    if ((viewModel as CommentsView).getPage() == 0 && it.isEmpty()) {
                        showEmptyState2()
                    } else {
                        showComments(ArrayList(), (viewModel as CommentsView).getPage())
                    }
                }
                // Checks the stored list again after either branch, so an empty thread always ends
                // on the empty view.
                if ((viewModel as CommentsView).getCommentsList().isEmpty()) {
                    showEmptyState2()
                }

            }
    }

    private fun setupCommentsList() {
        commentsAdapter = CommentsAdapter(
            requireContext(),
            this,
            viewModel as CommentsView
        )
        (binding.commentsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        val layoutManager = LinearLayoutManager(context)
        binding.commentsList.layoutManager = layoutManager
        binding.commentsList.adapter = commentsAdapter
        // The scroll listener holds this fragment to read and set its paging flags.
        binding.commentsList.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
    }

    private fun setupListeners() {
        with(binding) {
            commentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Buttons appear only when the text contains a non-whitespace character;
                    // isBlank already covers the empty case.
                    binding.buttonsLayout.visibility =
                        if (s.toString().isEmpty() || s.toString().isBlank()) View.GONE
                        else View.VISIBLE
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            commentEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // getSortOrder3 is used as the index of the comment selected for editing, with
                    // -1 meaning none; on gaining focus, that comment's stored text is written
                    // back into its row.
                    val itemPosition = (viewModel as CommentsView).getSortOrder3()
                    if (itemPosition > -1) {
                        val commentPosition = (viewModel as CommentsView).getSortOrder3()
                        val commentText = (viewModel as CommentsView).getCommentsList()[itemPosition].commentMessage
                        onCommentEdited(commentPosition, commentText, false)
                    }
                } else {
                    hideKeyboard()
                }
            }

            cancelButton.setOnClickListener {
                showEmptyState()
            }

            commentButton.setOnClickListener {
                // Trimmed before checking, so whitespace-only input shows the error message rather
                // than being posted.
                var content = binding.commentEditText.text.toString().trim()

                if (content.isEmpty() || content.isBlank()) {
                    (viewModel as CommentsView).showErrorMessage(R.string.empty_field_or_incorrect_format)
                } else {
                    (viewModel as CommentsView).postComment(content)
                    // After posting, the field and buttons are reset at once, without waiting for
                    // the view model's reply.
                    binding.buttonsLayout.visibility = View.GONE
                    binding.commentEditText.setText("")
                    hideKeyboard()
                }

            }
        }
    }

    fun setEmptyStateContent() {
        resources.getDrawable(R.drawable.ic_empty_comments)
        binding.emptyContent.ivEmptyListIcon.setImageResource(R.drawable.ic_empty_comments)
        binding.emptyContent.tvEmptyListMessage.setText(R.string.empty_comment_description)
        setContentDescription(binding.emptyContent.ivEmptyListIcon, getString(R.string.file_list_folder))
    }

    /**
     * Asks for more once the last visible position reaches the item count. With 10 items, first
     * visible 4 and 6 children, 4 + 6 >= 10 triggers loadMore. pastVisibleItems >= 0 excludes the
     * -1 returned when nothing is laid out.
     */
    abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemsCount = layoutManager.childCount
            val totalItemsCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading() && !isEndReached() && visibleItemsCount + pastVisibleItems >= totalItemsCount && pastVisibleItems >= 0) {
                loadMore()
            }
        }

        abstract fun isLoading(): Boolean
        abstract fun isEndReached(): Boolean
        abstract fun loadMore()
    }

    class LoadMoreScrollListener(manager: LinearLayoutManager, private val fragment: CommentsFragment) :
        EndlessScrollListener(manager) {

        override fun isLoading(): Boolean {
            return fragment.loading
        }

        override fun isEndReached(): Boolean {
            return fragment.noMoreComments
        }

        override fun loadMore() {
            // loading is set before the delayed post, so further scroll events in the 200 ms gap
            // do not queue extra requests; it is cleared only when showComments runs.
            fragment.loading = true
            if (!fragment.noMoreComments) {
                // The Handler uses the current thread's looper, which for scroll callbacks is the
                // main thread.
                Handler().postDelayed({ loadNextPage(fragment) }, 200)
            }
        }

        /**
         * The next page arrives through commentsLiveData, not as a return value.
         */
        private fun loadNextPage(fragment: CommentsFragment) {
            (fragment.viewModel as CommentsView).observeComments()
        }
    }

    /**
     * Forces the hidden soft-input state, drops focus from the field, then hides any open keyboard
     * using the decor view's window token; each step is skipped if the activity, window or context
     * is missing.
     */
    private fun hideKeyboard() {
        if (activity != null && requireActivity().window != null) {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            binding.commentEditText.clearFocus()
            if (requireActivity().window.decorView.rootView == null) return
            if (context != null) {
                val inputManager: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    requireActivity().window.decorView.rootView.windowToken,
                    0
                )
            }
        }
    }

    companion object {
        /**
         * Stores the file under "KEY_COMMENTS", the key onCreate reads when no view model is
         * present.
         */
        fun newInstance(ocFile: OCFile): CommentsFragment {
            return CommentsFragment().apply {
                val args = Bundle()
                args.putParcelable("KEY_COMMENTS", ocFile)
                arguments = args
            }
        }
    }


}

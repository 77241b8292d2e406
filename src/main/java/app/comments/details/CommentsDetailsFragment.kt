/*
 * Shows a file's comments in a paged list and lets the user write, edit and delete them, while a
 * view model holds the loaded comments and the paging offset. The fragment takes the file in
 * onCreate, builds the list and input field in onCreateView, and asks the view model to initialize
 * in onViewCreated. Each batch that the view model publishes through commentsLiveData is merged
 * into its stored list and shown. Scrolling to the end makes EndlessScrollListener request the
 * next batch while isLoading and isLastPage are both false. Adapter callbacks pass edits and
 * removals to the view model, and results come back through the CommentsView methods.
 */
package app.comments.details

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
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CommentsDetailsBinding
import app.di.component.FragmentInjector
import app.entity.key.ActivityPayload
import app.ui.mvvm.MvpFragment
import app.util2.AvatarUtils
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile

/**
 * Serves both as the view that the view model drives and as the listener for the adapter's
 * per-comment actions.
 */
class CommentsDetailsFragment : MvpFragment<CommentsPresenterContract>(),
                                CommentsView,
                                CommentsAdapter.CommentActionListener {

    override val layoutId: Int get() = R.layout.fragment_comments_details

    /**
     * Set when the scroll listener asks for more and cleared when showComments receives a batch;
     * while it is true, further scrolling does not start another load.
     */
    private var isLoading = false
    /**
     * Set once a page after the first comes back empty, which stops loadMore from requesting more
     * batches; both flags are reset in onViewCreated.
     */
    private var isLastPage = false

    lateinit var commentsAdapter: CommentsAdapter
    private lateinit var ocFile: OCFile
    private lateinit var binding: CommentsDetailsBinding

    companion object {
        /**
         * Stores the file under the key that onCreate reads back when the view model supplies no
         * file.
         */
        fun newInstance(ocFile: OCFile): CommentsDetailsFragment {
            val shareDetailsFragment = CommentsDetailsFragment()
            val bundle = Bundle().apply {
                putParcelable("KEY_COMMENTS", ocFile)
            }
            shareDetailsFragment.arguments = bundle
            return shareDetailsFragment
        }

    }

    override fun inject(injector: FragmentInjector?) {
        injector!!.injectCommentsDetailsFragment(this)
        // Hands this fragment to the view model right after injection, so later view-model calls
        // can reach this view.
        viewModel.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Uses the file held by the view model first and falls back to the fragment arguments; the
        // !! throws if the arguments lack the file.
        this.ocFile = viewModel.file ?: requireArguments().getParcelable<OCFile>("KEY_COMMENTS")!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
                             ): View? {
        binding = CommentsDetailsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the paging flags each time the view is recreated, so a fresh view can load from
        // the start.
        isLastPage = false
        isLoading = false
        viewModel.initialize(ocFile)
    }

    override fun initViews() {
        AvatarUtils.setAvatar(
                requireContext(),
                viewModel.baseUri,
                viewModel.userId,
                viewModel.displayName,
                resources.getDimension(R.dimen.nav_drawer_header_avatar_radius),
                binding.imageView
                     )
        setupRecyclerView()
        initEmptyView()
        // The hint adds the user's display name, and the span shrinks the whole hint to half the
        // text size.
        val hint = resources.getString(R.string.details_comments_hint) + " " +
                   viewModel.displayName
        val spannable = SpannableString(hint)
        spannable.setSpan(
                RelativeSizeSpan(.5f),
                0,
                hint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                         )
        binding.editText.hint = spannable
        // Focus goes to the avatar rather than the text field, so the field's focus listener does
        // not run when the view opens.
        binding.imageView.requestFocus()
        setupListeners()
        viewModel.commentsLiveData.observe(viewLifecycleOwner, object : Observer<List<ActivityPayload>> {
            override fun onChanged(comments: List<ActivityPayload>) {
                // Example: with stored comments [a, b] and a batch [b, c], the merged list is [a,
                // b, c], because contains relies on the payload's equality. That list is shown at
                // the current offset and then saved back.
                if (comments.isNotEmpty()) {
                    // Merge the newly loaded comments into the ones already shown
                    val values = ArrayList(viewModel.comments)
                    for (comment in comments) {
                        if (!values.contains(comment)) values.add(comment)
                    }
                    showComments(values, viewModel.currentPosition)
                    viewModel.setComments(values)
                } else if (viewModel.currentPosition != 0 || comments.isNotEmpty()) {
                    showComments(arrayListOf(), viewModel.currentPosition)
                } else {
                    // An empty batch at offset zero means the file has no comments.
                    showEmptyState2()
                }
                // Checked again after every branch, so the empty layout shows whenever the stored
                // list is still empty.
                if (viewModel.comments.isEmpty()) showEmptyState2()
            }
        })
    }

    /**
     * Sets the empty-state icon, sized square from a single dimension, and its texts;
     * showEmptyState2 and showComments toggle its visibility.
     */
    private fun initEmptyView() {
        val drawable = resources.getDrawable(R.drawable.ic_chat)
        binding.emptyContent.ivEmptyListIcon.setImageDrawable(drawable)
        binding.emptyContent.ivEmptyListIcon.setColorFilter(
                resources.getColor(android.R.color.darker_gray)
                                                         )
        binding.emptyContent.ivEmptyListIcon.layoutParams.width =
                resources.getDimensionPixelSize(R.dimen.image_final_width)
        binding.emptyContent.ivEmptyListIcon.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.image_final_width)
        binding.emptyContent.ivEmptyListIcon.requestLayout()
        binding.emptyContent.tvEmptyListDescription.setText(R.string.empty_comment_description)
        binding.emptyContent.tvEmptyListHeadline.setText(R.string.empty)
    }

    override fun showLoadingContent() {
    }

    override fun hideLoadingContent() {
    }

    private fun setupListeners() {
        binding.editText.addTextChangedListener(object : TextWatcher {

            // The save and cancel buttons appear only while the field holds text.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    binding.llButtons.visibility = View.GONE
                } else {
                    binding.llButtons.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // On gaining focus with an edit position of -1 or lower, nothing happens; otherwise that
        // adapter row is refreshed with its stored message, with no toast. Losing focus hides the
        // keyboard.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val pos = viewModel.editPosition
                if (pos > -1) {
                    onCommentPosted(
                            viewModel.editPosition,
                            viewModel.comments[pos].message,
                            false
                                   )
                }
            } else {
                hideKeyboard()
            }
        }
        // Clears the text and hides the buttons and keyboard without touching the list.
        binding.btnCancel.setOnClickListener {
            showEmptyState()
        }
        binding.btnComment.setOnClickListener {
            // Only zero-length text is rejected; text made only of spaces passes and is sent.
            if (binding.editText.text.toString().isEmpty()) {
                Toast.makeText(
                        context,
                        R.string.empty_field_or_incorrect_format,
                        Toast.LENGTH_LONG
                              ).show()
            } else {
                // Clearing the field afterwards also hides the buttons through the text watcher,
                // on top of hiding them directly.
                viewModel.createComment(binding.editText.text.toString())
                binding.llButtons.visibility = View.GONE
                binding.editText.setText("")
                hideKeyboard()
            }
        }
    }

    /**
     * Removes the row locally; once the adapter has no rows left, the empty layout is shown.
     */
    override fun onCommentDeleted(pos: Int) {
        commentsAdapter.removeItem(pos)
        if (commentsAdapter.itemCount == 0) {
            showEmptyState2()
        }
    }

    override fun onEditCancelled() {
        hideKeyboard()
    }

    /**
     * The !! throws if the adapter passes a null payload.
     */
    override fun onEditSaved(payload: ActivityPayload?, pos: Int) {
        viewModel.postComment(payload!!.id, payload.message, pos)
    }

    override fun onOptionsClicked(commentsViewHolder: Any, pos: Int) {
        commentsAdapter.selectItem(pos)
    }

    override fun onRemoveClicked(payload: ActivityPayload?, pos: Int) {
        // The !! throws on a null payload; the view model receives the id and the row position.
        viewModel.deleteComment(payload!!.id, pos)
    }

    /**
     * The focus listener also calls this with notify false, which refreshes the row without a
     * toast.
     */
    override fun onCommentPosted(pos: Int, content: String, notify: Boolean) {
        commentsAdapter.updateText(pos, content)
        if (notify) {
            Toast.makeText(
                    context,
                    R.string.share_changes_saved,
                    Toast.LENGTH_LONG
                          ).show()
        }
    }

    override fun showCommentsError() {
        binding.editText.setText("")
    }

    /**
     * Example: pos 0 with 10 comments sets the offset to 10, and a later call with pos 10 and more
     * comments sets it to 20. An empty list at pos 20 marks the last page, resets the offset to 0
     * and leaves the adapter unchanged. An empty list at pos 0 matches no branch and clears the
     * adapter.
     */
    override fun showComments(comments: List<ActivityPayload>, pos: Int) {
        isLoading = false
        binding.rvComments.visibility = (View.VISIBLE)
        binding.emptyContent.content.visibility = (View.GONE)
        // Advance the paging offset, or reset it once a page comes back empty
        when {
            pos == 0 && comments.isNotEmpty() -> {
                viewModel.currentPosition = pos + 10
            }
            comments.isNotEmpty() && pos > 0 -> {
                viewModel.currentPosition = pos + 10
            }
            comments.isEmpty() && pos > 0 -> {
                isLastPage = true
                viewModel.currentPosition = 0
                return
            }
        }
        commentsAdapter.setComments(comments)
    }

    override fun showEmptyState() {
        binding.editText.setText("")
        binding.llButtons.visibility = View.GONE
        hideKeyboard()
    }

    /**
     * Forces the soft keyboard hidden for the window and clears the field's focus. It then asks
     * the input method manager to hide the keyboard using the decor root's window token. It does
     * nothing when the fragment has no activity.
     */
    override fun hideKeyboard() {
        if (activity != null && requireActivity().window != null) {
            requireActivity().window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                                     )
            // Clearing focus fires the focus listener, which calls hideKeyboard again; that nested
            // call clears an already unfocused field, so the calls stop there.
            binding.editText.clearFocus()
            val view = requireActivity().window.decorView
            if (view.rootView == null) return
            if (context != null) {
                val imm = requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                                                           ) as InputMethodManager
                imm.hideSoftInputFromWindow(requireActivity().window.decorView.rootView.windowToken, 0)
            }
        }
    }

    override fun finish() {
        requireActivity().finish()
    }

    private fun setupRecyclerView() {
        // The adapter receives the view model as well as this listener. Change animations are
        // switched off, so rows updated in place redraw without a cross-fade.
        commentsAdapter = CommentsAdapter(requireContext(), this, viewModel)
        (binding.rvComments.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager = LinearLayoutManager(context)
        binding.rvComments.layoutManager = layoutManager
        binding.rvComments.adapter = commentsAdapter
        binding.rvComments.addOnScrollListener(
                object : EndlessScrollListener(layoutManager) {
                    override fun loadMore() {
                        isLoading = true
                        if (!isLastPage) {
                            // The request is posted 200 ms later; because isLoading is already
                            // set, scrolls in the meantime do not queue further requests.
                            Handler().postDelayed(
                                    {
                                        viewModel.reloadComments()
                                    },
                                    200
                                                 )
                        }
                    }

                    override fun isLastPage(): Boolean {
                        return isLastPage
                    }

                    override fun isLoading(): Boolean {
                        return isLoading
                    }
                }
                                            )

    }

    /**
     * Shows the empty layout in place of the list; showComments reverses this.
     */
    fun showEmptyState2() {
        binding.rvComments.visibility = View.GONE
        binding.emptyContent.content.visibility = View.VISIBLE
    }


    /**
     * Only scrolls back to the top; the adapter's data is not changed here.
     */
    override fun notifyCommentsChanged() {
        binding.rvComments.scrollToPosition(0)
    }

    // Calls loadMore() once the end of the list scrolls into view
    abstract class EndlessScrollListener(var layoutManager: LinearLayoutManager) :
            RecyclerView.OnScrollListener() {

        /**
         * Example: with 5 rows visible starting at position 15 of 20, 5 + 15 >= 20, so loadMore
         * runs. A first visible position of -1 (no rows laid out) is skipped.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading() && !isLastPage() && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
            ) {
                loadMore()
            }
        }

        abstract fun loadMore()

        /**
         * Subclasses supply both flags, so the listener keeps no paging state of its own.
         */
        abstract fun isLoading(): Boolean
        abstract fun isLastPage(): Boolean

    }
}
